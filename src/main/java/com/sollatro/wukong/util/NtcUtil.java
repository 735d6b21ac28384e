/*
 * Keeps notification read state on the current user held by DrawApp. Each change reads the user,
 * mutates it and writes it back through setUser, so the change is stored; failures in setUser are
 * logged. When there is no user, the calls do nothing and isUnread returns false.
 */
package com.sollatro.wukong.util;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.table.User;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.ui.DrawApp;

public class NtcUtil {

    public static void markNotificationRead(final int ntcId) {
        User user = DrawApp.get().getUser_2();
        if (null != user) {
            user.markRead(ntcId);
            try {
                DrawApp.get().setUser(user);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Only pushes with non-empty data update the read list.
     */
    public static void handlePushMessage(PushMsg msg) {
        if (null != msg && !TextUtils.isEmpty(msg.data)) {
            NtcUtil.updateReadList(msg.data);
        }
    }

    public static void updateReadList(String readList) {
        User user = DrawApp.get().getUser_2();
        if (null != user) {
            user.updateReadList(readList);
            try {
                DrawApp.get().setUser(user);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    public static boolean isUnread(int ntcId) {
        User user = DrawApp.get().getUser_2();
        if (null != user) {
            return user.needRead(ntcId);
        }
        return false;
    }

    /**
     * Uses the same read-modify-write path to store a driver count on the user.
     */
    public static void setDriverNum(int num) {
        User user = DrawApp.get().getUser_2();
        if (null != user) {
            user.driverNum = num;
            try {
                DrawApp.get().setUser(user);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }
}
