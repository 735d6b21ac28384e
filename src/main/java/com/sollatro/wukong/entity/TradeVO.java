package com.sollatro.wukong.entity;

import com.sollatro.wukong.api.constant.TradeType;

import java.util.Date;

/**
 * One wallet trade: amount and the balance after it in cents.
 */
public class TradeVO {
    public Long id;
    public TradeType type;
    public long amount;
    public long balance;
    public String memo;
    public Date created;
}
