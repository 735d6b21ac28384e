/*
 * Enumerates account transaction kinds, each with a display label returned by getDisplayName and
 * an isadd flag that the constructor sets true only for RECHARGE and DEFREEZE.
 */
package com.sollatro.wukong.api.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum TradeType implements DisplayEnum {

    RECHARGE("充值",true),
    WITHDRAW("提现",false),
    DEFREEZE("退回",true),
    FREEZE("冻结",false),
    FINE("罚没",false),
    SPEND("支出",false) ;

    public String myname;
    public boolean isadd=false;

    TradeType(String l, boolean add) {
        this.myname = l;
        this.isadd = add;
    }


    @Override
    public String getDisplayName() {
        return myname;
    }
}
