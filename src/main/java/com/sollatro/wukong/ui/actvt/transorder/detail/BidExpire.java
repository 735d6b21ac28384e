/*
 * Lists the fixed bid validity periods, each pairing a display label with a length in seconds that
 * BidDialog adds to the current time to get the expiry.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum BidExpire implements DisplayEnum {
    hour_1("1小时", 3600),
    hour_2("2小时", 7200),
    hour_4("4小时", 4 * 60 * 60),
    hour_6("6小时", 6 * 60 * 60),
    hour_12("12小时", 12 * 60 * 60),
    hour_24("24小时", 24 * 60 * 60);

    public String myname = "";
    public long second = 0;

    BidExpire(String name, long second) {
        this.myname = name;
        this.second = second;
    }

    @Override
    public String getDisplayName() {
        return this.myname;
    }

}
