package com.quavinex.jjrzj.data.zone;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sollatro.lszs.teacher.data.db.DatabaseHelper;
import com.sollatro.lszs.teacher.ui.cc.DataStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves a database left in the app's private database folder to the storage folder that
 * DatabaseHelper uses.
 */
public class DataManager {

    private static final String DB_NAME = "wukong.db";

    private final Activity activity;

    public DataManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true when a legacy database was copied over and the database must be reopened
     */
    public boolean migrateLegacyDatabase() {
        File legacy = activity.getDatabasePath(DB_NAME);
        File target = new File(DataStore.ensureDirectory("database"), DB_NAME);
        if (!legacy.exists() || target.exists()) {
            return false;
        }
        // The two folders may be on different file systems, so the file is copied, not renamed.
        try (InputStream in = new FileInputStream(legacy); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e(e);
            target.delete();
            return false;
        }
        activity.deleteDatabase(DB_NAME);
        return true;
    }

    public void reopenDatabase() {
        OpenHelperManager.getHelper(activity, DatabaseHelper.class).getWritableDatabase().close();
    }

    public void closeDatabase() {
        OpenHelperManager.releaseHelper();
    }
}
