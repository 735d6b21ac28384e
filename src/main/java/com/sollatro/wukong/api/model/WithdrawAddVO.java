/*
 * Carries a withdrawal request's bank card, identity, amount and captcha fields. Every field
 * starts non-null, and amount and card id start at zero.
 */
package com.sollatro.wukong.api.model;

import java.io.Serializable;

public class WithdrawAddVO implements Serializable {

    public String bank = "";
    public String cardNumber = "";
    public String bankBranch = "";
    public String idCard = "";
    public Integer amount = 0;
    public String realname = "";
    public String mobile = "";
    public String captcha = "";
    public Long banCardId = 0L;
}
