package com.sollatro.wukong.entity;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

/**
 * Shipper certification state of a user; only VERIFIED may post a cargo order.
 */
public enum SupplierCert implements DisplayEnum {
    NONE("未认证"),
    APPLIED("审核中"),
    VERIFIED("已认证"),
    DECLINED("未通过");
    public String myname;

    SupplierCert(String displayName) {
        myname = displayName;
    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
