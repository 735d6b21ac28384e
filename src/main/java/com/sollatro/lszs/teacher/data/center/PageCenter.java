package com.sollatro.lszs.teacher.data.center;

import com.sollatro.wukong.api.WukongCenter;

public class PageCenter {

    /**
     * Reloads the current user (and the online config); the result arrives as -13004 tagged
     * "PageCenter".
     */
    public static void refreshWukong() {
        WukongCenter.loginByToken(PageCenter.class.getSimpleName());
    }
}
