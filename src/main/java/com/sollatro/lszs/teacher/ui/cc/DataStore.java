/*
 * File-system helpers. The storage root is the app's external files directory when external
 * storage is mounted, otherwise a subfolder of the internal files directory. On top of it, the
 * helpers create named subdirectories, write and read text files, and tell the media scanner about
 * new paths. The class also holds a range classifier, OSS bucket and endpoint lookups by index
 * into Settings.BUCKETS, and a timestamped relative-path builder.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.os.Environment;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.constant.Settings;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

public class DataStore {

    public static final int RESULT_ABOVE = 1;
    public static final int RESULT_BELOW = 2;
    public static final int RESULT_WITHIN = 0;

    /**
     * Both bounds count as outside. For min 0 and max 10: 5 gives WITHIN, 10 gives ABOVE, and 0
     * gives BELOW. When min >= max, no value is WITHIN.
     */
    public static int compareRange(float value, float min, float max) {
        if (value >= max) {
            return RESULT_ABOVE;
        } else if (value <= min) {
            return RESULT_BELOW;
        } else {
            return RESULT_WITHIN;
        }
    }

    public static String getZoneDir() {
        return ensureDirectory("zone");
    }

    /**
     * mod indexes Settings.BUCKETS directly, so an out-of-range value throws.
     */
    private static String getOssEndpoint(int mod) {
        return "http://" + Settings.BUCKETS[mod] + ".oss-cn-hangzhou.aliyuncs.com";
    }

    public static String getPrefixedName(long uid) {
        return "a" + uid;
    }

    /**
     * Returns the full path, or null if creating or writing the file fails. The file is written
     * with the platform default charset. A media-scanner failure is only logged and does not null
     * the result.
     */
    public static String writeOrderFile(String filename, String content) {
        String fullName;
        try {
            ensureDirectory("order");
            fullName = getFilePath("order", filename);
            FileOutputStream fos = new FileOutputStream(fullName);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
            try {
                notifyMediaScanner(fullName);
            } catch (Throwable ignored) {
                LogUtils.e(ignored);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            fullName = null;
        }
        return fullName;
    }

    public static void notifyMediaScanner(String path) {
        FileUtils.scanUri(FileUtils.pathToUri(path), DrawApp.get());
    }

    /**
     * Any Throwable, including a bad index, falls back to DrawApp.get().sampleBucket.
     */
    private static OSSBucket getOssBucket(int mod) {
        OSSBucket bucket = null;
        try {
            LogUtils.e(mod);
            LogUtils.e(Settings.BUCKETS[mod]);
            bucket = new OSSBucket(Settings.BUCKETS[mod]);
        } catch (Throwable th) {
            bucket = DrawApp.get().sampleBucket;
        }

        return bucket;
    }

    public static String getDatedFilePath() {
        Calendar calendar = Calendar.getInstance();

        String year = String.valueOf(calendar.get(Calendar.YEAR));

        DecimalFormat df = new DecimalFormat("00");

        // Calendar months start at 0, hence the +1. The "00" format pads month 3 to "03".
        String month = df.format(calendar.get(Calendar.MONTH) + 1);
        long dayTimeInMillis = System.currentTimeMillis();
        // Result shape: <year>/<two-digit month>/a<epoch seconds>.
        return year + File.separator + month + File.separator + "a" + (dayTimeInMillis / 1000);

    }

    public static String ensureDirectory(String name) {
        String dir = getStorageDir(name);
        File dirPath = new File(dir);
        if (dirPath == null || !dirPath.exists()) {
            // The return value of mkdirs is not checked.
            dirPath.mkdirs();
        }
        // The scanner is notified of the path both with and without a trailing slash.
        notifyMediaScanner(dir);
        notifyMediaScanner(dir + "/");
        return dir;
    }

    public static String getFilePath(String dirName, String fileName) {
        String f = getStorageDir(dirName) + File.separator + fileName;
        LogUtils.e(f);
        return f;
    }

    public static String getStorageDir(String name) {
        String dir;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
            LogUtils.e(DrawApp.get().getExternalFilesDir(name).getAbsolutePath());
            dir = DrawApp.get().getExternalFilesDir(name).getAbsolutePath();
        } else {
            // On this branch the path is only built, not created; ensureDirectory does the
            // creation.
            dir = DrawApp.get().getFilesDir().getAbsolutePath() + File.separator + name;
        }

        return dir;
    }

    /**
     * Reads through openFileInput, so filename is a bare name inside the internal files directory.
     * The buffer is sized from available() and filled with one read. Returns "" on any error.
     */
    public static String readFileText(String filename) {
        String res = "";
        try {
            FileInputStream fin = DrawApp.get().openFileInput(filename);
            try {
                int length = fin.available();

                byte[] buffer = new byte[length];
                fin.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");
            } finally {
                fin.close();
            }
        } catch (Exception e) {
            LogUtils.e(e);

        }
        return res;
    }

    public static String getInternalFilePath(String filename) {
        return DrawApp.get().getFilesDir() + File.separator + filename;
    }

}
