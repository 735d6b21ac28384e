package com.sollatro.wukong.entity;

/**
 * A bank card of the user, as listed by wallet/getBankCardList.
 */
public class BankCard {
    public Long id;
    public String realname;
    public String bankAccount;
    public String mobile;
}
