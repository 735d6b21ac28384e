package com.sollatro.wukong.entity;

import java.io.Serializable;

/**
 * One offered way to pay: balance is the wallet balance (cents, WALLET_PAY), payUrl the bank page
 * (UNION_PAY), objId the thing paid for (bid or insurance).
 */
public class PayWayVo implements Serializable {
    public PaymentWay type;
    public long balance;
    public String payUrl;
    public Long objId;
}
