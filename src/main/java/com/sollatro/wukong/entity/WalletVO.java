package com.sollatro.wukong.entity;

/**
 * Wallet of the user: balance and frozen amount, in cents.
 */
public class WalletVO {
    public long balance;
    public long amount;
}
