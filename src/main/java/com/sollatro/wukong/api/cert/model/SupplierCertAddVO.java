package com.sollatro.wukong.api.cert.model;

import java.io.Serializable;

/**
 * Submission form for a shipper certification. All fields are public and may stay null.
 */
public class SupplierCertAddVO implements Serializable
{
    public String realname;
    public String mobile;
    public String idCard;
    public String cardFront;
    public String cardBack;
    // 名片
    public String businessCard;
}
