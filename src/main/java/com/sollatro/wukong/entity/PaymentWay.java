package com.sollatro.wukong.entity;

/**
 * How a payment is made: from the wallet balance or on the bank's web page.
 */
public enum PaymentWay {
    WALLET_PAY,
    UNION_PAY
}
