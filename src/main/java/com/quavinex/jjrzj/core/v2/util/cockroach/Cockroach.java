package com.quavinex.jjrzj.core.v2.util.cockroach;

import android.os.Looper;

/**
 * Keeps the app alive after an uncaught exception. Every uncaught exception, on any thread, goes
 * to the installed handler instead of killing the process. When the main thread is the one that
 * failed, it does not end: it goes on running its looper, and each later exception that ends
 * Looper.loop() is handed over the same way.
 */
public class Cockroach {

    public interface ExceptionHandler {
        void handleException(Thread thread, Throwable throwable);
    }

    public static void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handler.handleException(t, e);
                if (t == Looper.getMainLooper().getThread()) {
                    // Still on the failed main thread: keep serving its message queue here.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable th) {
                            handler.handleException(t, th);
                        }
                    }
                }
            }
        });
    }
}
