/*
 * Lists the four tabs of the order screen, each carrying the Chinese label that getDisplayName
 * returns for display.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum MyTransOrderStatus implements DisplayEnum {
    NORMAL("发布/议价"),
    ASSIGNED("已定价/待签约"),
    TRANSFER("运输中/未送达"),
    ARRIVED("已送达/未回单");

    public String myname = "";

    private MyTransOrderStatus(String customName) {
        myname = customName;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
