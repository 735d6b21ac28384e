package com.quavinex.jjrzj.ui.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.constant.Settings;
import com.sollatro.lszs.teacher.ui.cc.DataStore;

import java.io.File;

/**
 * The image store: the OSS bucket that uploads go to, and the local "crop" folder of images
 * waiting to be uploaded.
 */
public class StoreUtils {

    /**
     * Run at main start, before any upload.
     */
    public static void initStore(Activity activity) {
        if (DrawApp.get().sampleBucket == null) {
            DrawApp.get().sampleBucket = new OSSBucket(Settings.BUCKETS[0]);
        }
        DataStore.ensureDirectory("crop");
    }

    /**
     * After an upload the local working copies are no longer needed.
     */
    public static void onUploadSuccess(Context context) {
        File[] files = new File(DataStore.getStorageDir("crop")).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
