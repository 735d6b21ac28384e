/*
 * A single-constant enum; getDisplayName returns the Chinese label set in the constructor, as
 * DisplayEnum requires.
 */
package com.sollatro.wukong.api.app.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum Insurance implements DisplayEnum {

    cargoInsurance("货险");
    public String myname;

    Insurance(String myname) {
        this.myname=myname;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }

}
