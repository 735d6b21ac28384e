/*
 * Required vehicle lengths, each constant carrying its length in meters as display text through
 * DisplayEnum. All seven pass a name, so getDisplayName is never null.
 */
package com.sollatro.wukong.api.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum VehicleSize implements DisplayEnum{
    DM42("4.2米"),
    DM52("5.2米"),
    DM76("7.6米"),
    DM96("9.6米"),
    DM125("12.5米"),
    DM150("15米"),
    DM175("17.5米");
    public String myname;
    VehicleSize(){}
    VehicleSize(String displayName){
        myname = displayName;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
