/*
 * Cargo types with Chinese display names given through DisplayEnum. All four constants pass a
 * name, so getDisplayName never returns null.
 */
package com.sollatro.wukong.api.model.constant;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

public enum TransOrderContent implements DisplayEnum{
    NORMAL("普货"),
    EXPRESS("快递"),
    GIGGIT("快运"),
    FROZEN("冷藏");
    public String myname;
    TransOrderContent(){}
    TransOrderContent(String displayName){
        myname = displayName;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
