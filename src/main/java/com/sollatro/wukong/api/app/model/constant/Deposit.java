/*
 * A single-constant enum whose getDisplayName returns the Chinese label given to its constructor,
 * as DisplayEnum requires.
 */
package com.sollatro.wukong.api.app.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum Deposit implements DisplayEnum {

    need("交保证金");

    public String myname;

    Deposit(String myname) {
        this.myname=myname;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }

}
