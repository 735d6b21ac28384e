/*
 * Reads facts about the device and the package: the screen width with a 300dp fallback, a channel
 * name stored as the name of a zip entry in the installed APK, and whether this app's own process
 * is in the foreground. The methods share no state.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.sollatro.im.common.DensityUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

    public static int getScreenWidth() {
        int screenWidth;
        try {
            screenWidth = DrawApp.get().getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable ignored) {
            screenWidth = DensityUtils.dp2px(DrawApp.get(), 300.0F);
        }
        return screenWidth;
    }

    /**
     * Scans the installed APK file as a zip and stops at the first entry whose name starts with
     * "mtchannel". A zip read failure is logged, and the zip is closed in finally either way.
     */
    public static String getChannelName(Context context) {
        String ch = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("mtchannel")) {
                    ch = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ch.split("_");

        if (split != null && split.length >= 2) {
            // Keeps everything after the first underscore, including any later underscores. For
            // example, "mtchannel_abc_1" gives "abc_1". A name with no underscore, or no matching
            // entry, gives "".
            ch = ch.substring(split[0].length() + 1);
        } else {
            ch = "";
        }
        return ch;
    }

    /**
     * Only the first process whose name equals the package name decides. Any importance other than
     * IMPORTANCE_FOREGROUND, visible included, counts as background.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (android.app.ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : tasks) {
            if (appProcess.processName.equals(context.getPackageName())) {
                LogUtils.e(context.getPackageName() + "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtils.e(context.getPackageName() + "处于后台" + appProcess.processName);
                    return true;
                } else {
                    LogUtils.e(context.getPackageName() + "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        // Reached when no running process matches the package name.
        LogUtils.e(context.getPackageName() + "默认处于前台");
        return false;
    }
}
