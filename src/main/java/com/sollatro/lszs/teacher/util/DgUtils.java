/*
 * Shows a non-cancellable progress dialog and schedules its dismissal after a timeout through
 * ThreadUtils.runDelayed, optionally running a callback first if the dialog is still up. Dismissal
 * goes through DealUtils.dismissProgressDgInContext, which dismisses only when the context is an
 * Activity, so a dialog built on any other context is not closed by the timer.
 */
package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.content.Context;

import com.sollatro.im.common.widget.RProgressDg;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;

public class DgUtils {
    public static RProgressDg showProgressDg(String msg, final Context context) {
        // Debug builds wait 2000 ms before auto-dismissal, others 5000 ms.
        int timeout = CustomConfig.isDebugEnabled() ? 2000 : 5000;
        return showProgressDgWithTimeout(msg, context, timeout);
    }

    public static RProgressDg showProgressDgWithTimeout(String msg, final Context context, int timeout) {
        final RProgressDg progressDg = new RProgressDg(context, msg);
        progressDg.setCancelable(false);
        progressDg.setCanceledOnTouchOutside(false);
        // If the activity is already finishing, the dialog is returned unshown and no dismissal is
        // scheduled.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return progressDg;
            }
        }
        progressDg.show();

        // dismiss automatically once the timeout has passed
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDg != null) {
                    try {
                        LogUtils.e(progressDg.isShowing());
                        DealUtils.dismissProgressDgInContext(progressDg, context);
                    } catch (Throwable t) {
                        LogUtils.e(t);
                    }
                }
            }
        }, timeout);
        return progressDg;
    }

    public static RProgressDg showProgressDgWithCallback(String msg, final Context context, int timeout, final Runnable callback) {
        final RProgressDg progressDg = new RProgressDg(context, msg);
        progressDg.setCancelable(false);
        progressDg.setCanceledOnTouchOutside(false);
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return progressDg;
            }
        }
        progressDg.show();

        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDg != null) {
                    try {
                        LogUtils.e(progressDg.isShowing());
                        // The callback runs only when the dialog is still showing at the timeout,
                        // meaning the caller has not dismissed it earlier; it runs before the
                        // dismissal, and an exception from it is logged and skips that dismissal.
                        if (progressDg.isShowing() && callback != null) {
                            callback.run();
                        }
                        DealUtils.dismissProgressDgInContext(progressDg, context);
                    } catch (Throwable t) {
                        LogUtils.e(t);
                    }
                }
            }
        }, timeout);
        return progressDg;
    }
}
