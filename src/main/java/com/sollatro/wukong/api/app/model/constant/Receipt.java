/*
 * Two receipt kinds, paper and electronic, each returning its constructor-supplied Chinese label
 * through getDisplayName for DisplayEnum.
 */
package com.sollatro.wukong.api.app.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum  Receipt implements DisplayEnum{
    paperReceipt("纸质回单"),
    electronicReceipt("电子回单");


    public String myname;

    Receipt(String myname) {
        this.myname=myname;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }

}
