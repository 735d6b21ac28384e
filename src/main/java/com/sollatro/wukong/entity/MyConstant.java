package com.sollatro.wukong.entity;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

/**
 * Value sets shared by the order forms.
 */
public class MyConstant {

    /**
     * 付款模式 of a cargo order, sent by name.
     */
    public enum PayType implements DisplayEnum {
        CASH("现付"),
        ARRIVE("到付"),
        RECEIPT("回单付"),
        MONTHLY("月结");
        public String myname;

        PayType(String displayName) {
            myname = displayName;
        }

        @Override
        public String getDisplayName() {
            return myname;
        }
    }
}
