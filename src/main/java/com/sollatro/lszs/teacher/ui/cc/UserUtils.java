/*
 * Answers questions about the logged-in user, read from DrawApp.get().getUser_2() and getUid():
 * identity checks, case-insensitive role checks, permission to check rooms or records,
 * pay-password status and balance. When getUser_2() returns null, role and flag checks return
 * false and the balance is 0. isSpecialUser is the exception, since it still returns true when
 * CustomConfig.isDebugEnabled() does.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.text.TextUtils;

import com.sollatro.fang.entity.Room;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.data.entity.Check;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.data.table.UserBase;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

public class UserUtils {

    /**
     * True when iscs is exactly 1, or whenever debug is enabled, whoever is logged in.
     */
    public static boolean isSpecialUser() {
        User user = DrawApp.get().getUser_2();
        if (user != null && user.iscs == 1) {
            return true;
        }
        return false || CustomConfig.isDebugEnabled();
    }

    public static boolean isCurrentUser(UserBase user) {
        return (user != null) && isCurrentUserId(user.getId());
    }

    public static boolean isCurrentUserId(long userId) {
        return userId == DrawApp.get().getUid();
    }

    public static void applyFlag(int flag) {
    }

    /**
     * Requires the checker role and icancheck exactly 2; any other value, such as 1, refuses.
     */
    public static boolean canCheckRoom(Room room) {
        return isChecker() && room != null && room.icancheck == 2;
    }


    /**
     * Same rule as canCheckRoom, applied to a Check record's icancheck field.
     */
    public static boolean canCheckRecord(Check record) {
        return isChecker() && record != null && record.icancheck == 2;
    }

    public static boolean isCurrentUserIdString(String userId) {
        return isCurrentUserId(NumUtils.parseLong(userId));
    }

    public static void logUser(UserBase user) {
        LogUtils.e(user);
    }

    /**
     * user must be non-null, since isMale calls getGender() on it. Either branch returns
     * R.mipmap.logo, so every gender gets the same resource.
     */
    public static int getAvatarResource(UserBase user) {
        if (isMale(user)) {
            return R.mipmap.logo;
        } else {
            return R.mipmap.logo;
        }
    }

    private static boolean isMale(UserBase user) {
        // Calling equalsIgnoreCase on the literal makes a null gender return false, not throw.
        return "male".equalsIgnoreCase(user.getGender());
    }

    public static boolean isAllowed() {
        return true;
    }

    public static boolean hasPayPassword() {
        User user = DrawApp.get().getUser_2();
        if (user != null && user.haspaypwd == 1) {
            return true;
        }
        return false;
    }

    public static boolean isRoomCreator(Room room) {
        return room != null && room.creator == DrawApp.get().getUid();
    }

    /**
     * A null or empty role returns false before any comparison. The match ignores case, so "Admin"
     * passes isAdmin.
     */
    public static boolean hasRole(String role) {
        User user = DrawApp.get().getUser_2();
        return !TextUtils.isEmpty(role) && user != null && role.equalsIgnoreCase(user.role);
    }

     public static boolean isUser() {
        return hasRole("user");
    }

    public static boolean isManager() {
        return hasRole("mgr");
    }

    public static boolean isAdmin() {
        return hasRole("admin");
    }

    public static boolean isChecker() {
        return hasRole("checker");
    }

    /**
     * Returns 0 with no logged-in user, which callers cannot tell apart from a real zero balance.
     */
    public static long getBalance() {
        User user = DrawApp.get().getUser_2();
        if (user != null) {
            return user.balance;
        }
        return 0;
    }


}
