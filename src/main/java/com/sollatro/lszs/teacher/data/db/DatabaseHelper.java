/*
 * Keeps an ORMLite SQLite database in a file under the directory DataStore returns for "database",
 * instead of the default app database location. The constructor resolves the paths and then opens
 * that file directly. A missing file gets every model table created through the one-argument
 * OrmLite hooks, which call the overrides below. An existing file with a different stored version
 * is upgraded by dropping and recreating all tables. The getters reopen the same path on every
 * call, and because the paths are static the latest constructor's values apply to all users.
 */
package com.sollatro.lszs.teacher.data.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

/**
 * Wukong 数据库类，负责初始化和数据库更新
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String JOURNAL_SUFFIX = "-journal";
    private final Context context;

    private static final String DB_NAME = "wukong.db";

   //数据库存储路径
    private static String dbPath = Environment.getExternalStorageDirectory() + File.separator + DB_NAME;
    //数据库日志文件存储路径
    private static String journalPath = Environment.getExternalStorageDirectory() + File.separator + DB_NAME + JOURNAL_SUFFIX;

    /**
     * Opens the file once so that tables and the version number are in place before ORMLite asks
     * for a database.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, CustomConfig.getDbVersion());
        this.context = context;
        // Must run before the opens below, since dbPath starts as a default path under external
        // storage.
        resolveDatabasePaths();
        try {
            File file = new File(dbPath);
            if (!file.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                onCreate(db);
                db.close();
            } else {
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                // Any mismatch, lower or higher, triggers onUpgrade.
                if (db.getVersion() != CustomConfig.getDbVersion()) {
                    onUpgrade(db, db.getVersion(), CustomConfig.getDbVersion());
                }
                db.close();
            }
            // Both files are passed to FileUtils.scanUri again after the open may have created
            // them. Errors in this block are only logged, and the constructor still completes.
            prepareStorageFile(dbPath);
            prepareStorageFile(journalPath);
        } catch (Exception e) {
            // 记录数据库初始化异常
            LogUtils.e(e);
        }
    }

    /**
     * Converts the path to a URI and hands it, with the DrawApp instance, to FileUtils.scanUri.
     */
    public static void prepareStorageFile(String path) {
        FileUtils.scanUri(FileUtils.pathToUri(path), DrawApp.get());
    }

    @SuppressLint("SdCardPath")
    private void resolveDatabasePaths() {
        String database = DataStore.ensureDirectory("database");
        LogUtils.e("data_base"+database);
        dbPath = database + File.separator + DB_NAME;
        journalPath = database + File.separator + DB_NAME + JOURNAL_SUFFIX;
        prepareStorageFile(dbPath);
        prepareStorageFile(journalPath);
    }

    /**
     * Does nothing without a context. It removes the default-location file named DB_NAME (falling
     * back to deleteDatabase when that file is absent), then the resolved database and journal
     * files.
     */
    public void deleteDatabaseFiles() {
        if (context == null) {
            return;
        }
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            dbFile.delete();
        } else {
            context.deleteDatabase(DB_NAME);
        }
        File f = context.getDatabasePath(dbPath);
        if (f.exists()) {
            f.delete();
        }
        f = context.getDatabasePath(journalPath);
        if (f.exists()) {
            f.delete();
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Opens dbPath afresh on each call rather than reusing a cached connection.
        return SQLiteDatabase.openDatabase(
            dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openDatabase(
            dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(
        SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creates only the missing tables, so running it on an existing database keeps its
            // rows. The version is stamped only after every table succeeds; a SQLException is
            // rethrown before that.
            for (Object modelClass : CustomConfig.getModelClasses()) {
                TableUtils.createTableIfNotExists(connectionSource, (Class) modelClass);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        database.setVersion(CustomConfig.getDbVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Object modelClass : CustomConfig.getModelClasses()) {
                // ignoreErrors is true, so a table that is absent does not stop the loop. Every
                // model table is dropped and rebuilt whatever the versions, and the rows are lost.
                TableUtils.dropTable(connectionSource, (Class) modelClass, true);
            }
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
