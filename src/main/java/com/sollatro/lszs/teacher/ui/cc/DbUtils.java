/*
 * Database maintenance. It wipes each DAO type listed in Settings.DAO_CLASSES through reflection,
 * starts a legacy database migration, and bulk-saves lists inside one ORMLite batch task. Failures
 * are logged rather than rethrown.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.constant.Settings;
import com.sollatro.lszs.teacher.data.db.dao.BaseDao;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.data.zone.DataManager;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class DbUtils {
    public static void clearAllTables() {
        // Each listed class must have a public no-arg constructor and be a BaseDao. A failure on
        // one class is logged, and the loop moves on to the next.
        for (Object daoClass : Settings.DAO_CLASSES) {
            try {
                Constructor constructor = ((Class) daoClass).getConstructor();
                ((BaseDao) constructor.newInstance()).deleteAll();
            } catch (NoSuchMethodException e) {
                LogUtils.e(e);
            } catch (InstantiationException e) {
                LogUtils.e(e);
            } catch (IllegalAccessException e) {
                LogUtils.e(e);
            } catch (InvocationTargetException e) {
                LogUtils.e(e);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Reopens and then closes the database on a background thread, only when migrateLegacyDatabase
     * returns true. The Runnable captures the local dataManager, which is allowed because it is
     * effectively final.
     */
    public static void syncData(Activity activity) {
        DataManager dataManager = new DataManager(activity);
        boolean shouldMigrate = dataManager.migrateLegacyDatabase();
        if (shouldMigrate) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    dataManager.reopenDatabase();
                    dataManager.closeDatabase();
                }
            });
        }
    }

    /**
     * Does nothing when dao is null or the string is empty. A parse failure leaves jsonArray null,
     * and whatever the batch task then throws is caught and logged.
     */
    public static void batchSaveJson(final BaseDao dao, String jsonString) {
        LogUtils.e("2222");
        if (dao != null && !TextUtils.isEmpty(jsonString)) {

            JSONArray parsed;
            try {
                parsed = new JSONArray(jsonString);
            } catch (JSONException e) {
                LogUtils.e(e);
                parsed = null;
            }
            final JSONArray jsonArray = parsed;

            Dao ormDao = null;
            try {
                // A null ORMLite DAO returns early. An SQLException from getDao is caught by the
                // outer handler.
                ormDao = dao.getDao();
                if (ormDao == null) {
                    return;
                }

                try {
                    ormDao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Only reads the array length; no rows are written here.
                            jsonArray.length();
                            return null;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            } catch (SQLException e) {
                LogUtils.e(e);
            }

            LogUtils.e("2222");
        }

    }

    /**
     * A null or empty list does nothing. callBatchTasks runs every saveOrUpdate with auto-commit
     * turned off. An exception from any item stops the remaining saves and is logged.
     */
    public static void batchSaveList(final BaseDao dao, final List list) {
        if (dao != null && list != null && !list.isEmpty()) {

            Dao ormDao = null;
            try {
                ormDao = dao.getDao();
                if (ormDao == null) {
                    return;
                }

                try {
                    ormDao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (Object object : list) {
                                dao.saveOrUpdate(object);
                            }
                            return null;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            } catch (SQLException e) {
                LogUtils.e(e);
            }
        }
    }
}
