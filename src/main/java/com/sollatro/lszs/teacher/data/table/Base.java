/*
 * Common columns stored through ORMLite annotations: the owning uid taken from DrawApp, a creation
 * time in epoch milliseconds and a sort order that defaults to 0.
 */
package com.sollatro.lszs.teacher.data.table;

import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 基数据表
 */

public class Base implements Serializable {

    /**
     * Read from DrawApp on every construction, so the app object must exist before any instance is
     * made.
     */
    @DatabaseField
    public long appUid = DrawApp.get().getUid();

    @DatabaseField
    public long appCreated = System.currentTimeMillis();

    @DatabaseField
    public int appOrder = 0;

    public long getAppCreated() {
        return appCreated;
    }

    public int getAppOrder() {
        return appOrder;
    }

    public long getAppUid() {
        return appUid;
    }

    public void setAppCreated(long appCreated) {
        this.appCreated = appCreated;
    }

    public void setAppOrder(int appOrder) {
        this.appOrder = appOrder;
    }

    public void setAppUid(long appUid) {
        this.appUid = appUid;
    }


}
