/*
 * Lists the accident kinds, each holding a fixed Chinese label that getDisplayName returns to
 * satisfy DisplayEnum.
 */
package com.sollatro.wukong.api.accident.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum  AccidentType implements DisplayEnum{
    LOSS("货物遗失"),
    LATE("货物延误")
    ;

    public String myname="";

    AccidentType(String name) {
        this.myname=name;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }

}
