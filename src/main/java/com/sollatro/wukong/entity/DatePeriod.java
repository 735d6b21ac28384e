package com.sollatro.wukong.entity;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

/**
 * Time windows of a day for loading or delivery; start and end are seconds from midnight.
 */
public enum DatePeriod implements DisplayEnum {
    ALL_DAY("全天 00:00-24:00", 0, 86400),
    MORNING("上午 08:00-12:00", 28800, 43200),
    AFTERNOON("下午 12:00-18:00", 43200, 64800),
    EVENING("晚上 18:00-24:00", 64800, 86400);
    public String myname;
    public long start;
    public long end;

    DatePeriod(String displayName, long start, long end) {
        myname = displayName;
        this.start = start;
        this.end = end;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
