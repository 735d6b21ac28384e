package com.quavinex.jjrzj.core.v2.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

/**
 * Short toasts. Callable from any thread: the toast is always shown on the main thread.
 */
public class SMsg {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // An empty message (the list screens' show("") after an end page) shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DrawApp.get(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showResource(int resId) {
        show(DrawApp.get().getString(resId));
    }

    /**
     * Developer message: always logged, shown only in debug builds.
     */
    public static void logMessage(String msg) {
        LogUtils.e(msg);
        if (CustomConfig.isDebugEnabled()) {
            show(msg);
        }
    }
}
