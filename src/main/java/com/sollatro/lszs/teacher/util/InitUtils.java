/*
 * Application start-up wiring that configures the domain and logging from CustomConfig, installs a
 * Cockroach handler that reports uncaught exceptions, and sets up Umeng analytics. init runs these
 * steps in order, finishing with the analytics debug mode and the channel from getChannel; push
 * setup is separate, per activity or per app.
 */
package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sollatro.dd.UmengPushImpl;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.cockroach.Cockroach;
import com.quavinex.jjrzj.ui.DrawApp;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class InitUtils {
    public static boolean pushRegistrationPending = false;
    public static int maxPushRegisterRetries = 320;

    /**
     * Prefers the channel from PackerNg, then Umeng's AnalyticsConfig, and falls back to "pcweb"
     * when both are empty; the result is logged at error level under the tag "channel".
     */
    public static String getChannel(Context c) {
        String channel = PackerNg.getChannel(c);
        if (TextUtils.isEmpty(channel)) {
            channel = AnalyticsConfig.getChannel(c);
            if (TextUtils.isEmpty(channel)) {
                channel = "pcweb";
            }
        }
        Log.e("channel", channel);
        return channel;
    }

    public static void initPushForActivity(Activity a) {
        UmengPushImpl.newInstance().onActivityStart(a);
    }

    public static void init(final Application c) {

        CustomConfig.initDomain();

        // Logging is enabled only in debug builds, with every tag prefixed.
        LogUtils.getLogConfig().configAllowLog(CustomConfig.isDebugEnabled()).configTagPrefix("wukong");
        if (CustomConfig.isDebugEnabled()) {
        }

        // report uncaught exceptions on the main thread instead of crashing
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handleException(final Thread t, final Throwable throwable) {
                // The report is posted to the main looper so SMsg.show and the Umeng call run on
                // the UI thread whatever thread threw.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Anything thrown while logging or reporting is swallowed by the empty
                        // catch, so the posted task does not throw.
                        try {
                            LogUtils.e("test-cockroach");
                            LogUtils.e(throwable);
                            if(CustomConfig.isDebugEnabled()){
                                SMsg.show(throwable.getLocalizedMessage());
                            }
                            UmengUtils.reportError("#cockroach#Exception Happend\n" + t + "\n" + throwable.toString());

                        } catch (Throwable throwable) {
                        }
                    }
                });
            }
        });



        initUmeng(c);

    }

    public static void initApp(final DrawApp c) {


    }

    private static void initUmeng(final Context c) {
        MobclickAgent.setDebugMode(CustomConfig.isDebugEnabled());
        AnalyticsConfig.setChannel(getChannel(c));
    }

    public static void initPushForApp(final DrawApp c) {
        UmengPushImpl.newInstance().init(c);
    }
}
