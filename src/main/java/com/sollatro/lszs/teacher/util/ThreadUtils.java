package com.sollatro.lszs.teacher.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs r on a background thread.
     */
    public static void runInBackground(Runnable r) {
        EXECUTOR.execute(r);
    }

    /**
     * Runs r on the main thread after delayMillis.
     */
    public static void runDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
