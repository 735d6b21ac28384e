package com.sollatro.wukong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A sum to pay (cents) and the ways it can be paid.
 */
public class PaymentSelect implements Serializable {
    public long amount;
    public List<PayWayVo> payments;
}
