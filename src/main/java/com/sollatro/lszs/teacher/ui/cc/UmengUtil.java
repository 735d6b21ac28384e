/*
 * Polls the Umeng PushAgent for a registration id, saving it in DrawApp.get().umtoken and passing
 * it to WukongCenter once it is non-empty. start resets the shared static retryCount, raises
 * InitUtils.pushRegistrationPending and makes the first attempt. Each empty result schedules
 * another attempt 2000 ms later on the activity's mBaseHandler. Clearing the pending flag or
 * exceeding the retry limit ends the chain.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.wukong.api.WukongCenter;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.umeng.message.PushAgent;

public class UmengUtil {
    /**
     * Static and shared by every caller; a second start() resets it to 0 while earlier callbacks
     * may still be queued.
     */
    public static int retryCount = 0;

    public static void start(final BaseActivityV1 activity) {
        InitUtils.pushRegistrationPending = true;
        retryCount = 0;
        retryRegister(activity);
    }

    public static void retryRegister(final BaseActivityV1 activity) {
        // Stops after a token was obtained or once retryCount exceeds
        // InitUtils.maxPushRegisterRetries. With maxPushRegisterRetries 5, the id is read at most
        // six times.
        if (retryCount > InitUtils.maxPushRegisterRetries || !InitUtils.pushRegistrationPending) {
            return;
        }
        // Overwritten on each attempt, so umtoken holds an empty value until a later read
        // succeeds.
        DrawApp.get().umtoken = PushAgent.getInstance(DrawApp.get()).getRegistrationId();
        retryCount++;
        if (!TextUtils.isEmpty(DrawApp.get().umtoken)) {
            WukongCenter.setUmengToken(DrawApp.get().umtoken);
            // Clearing the flag makes any callback still queued return at once.
            InitUtils.pushRegistrationPending = false;
        } else {
            try {
                // With no handler, nothing is rescheduled and polling ends with
                // pushRegistrationPending still true.
                if (activity.mBaseHandler != null) {
                    // token not ready yet, try again later
                    activity.mBaseHandler
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With a limit of 5, the reads fall at about 0, 2, 4, 6, 8 and
                                    // 10 seconds. The callback at 12 seconds finds retryCount at 6
                                    // and stops.
                                    retryRegister(activity);
                                }
                            }, 2000);
                }
            } catch (Throwable e) {
                // An exception while posting is only logged, and no further attempt is scheduled.
                LogUtils.e(e);
            }
        }
    }

}
