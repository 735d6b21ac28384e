package com.sollatro.wukong.entity;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

/**
 * The user's order records: orders shipped, orders carried, breaches.
 */
public enum SumType implements DisplayEnum {
    supplier("发货记录"),
    carrier("运货记录"),
    abreak("违约记录");
    public String myname;

    SumType(String displayName) {
        myname = displayName;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
