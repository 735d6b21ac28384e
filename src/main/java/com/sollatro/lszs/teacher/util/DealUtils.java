/*
 * Null-tolerant teardown helpers for dialogs, timers, refresh widgets, EventBus registrations and
 * view bindings, for lifecycle callbacks where the target may already be gone. Most wrap the call
 * in a catch of Throwable and log it through LogUtils, so a failed dismiss or unregister does not
 * propagate. The action sheet, material dialog and ButterKnife helpers swallow failures without
 * logging. The countdown timer, Timer, restart and pull-to-refresh helpers have no catch at all,
 * so exceptions from those calls reach the caller.
 */
package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.RProgressDg;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.ui.base.BaseDFragV1;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Timer;

import me.drakeet.materialdialog.MaterialDialog;
import me.shaohui.bottomdialog.BaseBottomDialog;

public class DealUtils {
    public static void unregisterActivity(Activity a) {
        try {
            EventBus.getDefault().unregister(a);
        } catch (Throwable t) {
            LogUtils.e(t);
        }
    }

    public static void dismissDialog(Dialog d) {
        if (d != null) {
            try {
                d.dismiss();
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    /**
     * Cancelling a CountDownTimer stops its further onTick and onFinish callbacks.
     */
    public static void cancelCountDownTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void unregisterFragment(Fragment fragment) {
        try {
            EventBus.getDefault().unregister(fragment);
        } catch (Throwable t) {
            LogUtils.e(t);
        }
    }

    public static void stopRefreshing(SwipeRefreshLayout layout) {
        if (layout != null) {
            try {
                layout.setRefreshing(false);
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    public static void dismissAlertDialog(AlertDialog dg) {
        if (dg != null) {
            try {
                dg.dismiss();
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    public static void dismissProgressDg(RProgressDg dg) {
        if (dg != null) {
            try {
                dg.dismiss();
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    public static void dismissProgressDgInContext(RProgressDg dg, Context context) {
        // Logs 0 on entry and 1 when the context is not an Activity, including null, and dismisses
        // only for an Activity context; any other context leaves the dialog showing.
        LogUtils.e(0);
        if (!(context instanceof Activity)) {
            LogUtils.e(1);
        } else if (context == null) {
            LogUtils.e(2);

        } else if (dg != null) {
            try {
                dg.dismiss();
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    public static void dismissActionSheet(ActionSheetDialog dialog) {
        try {
            // A null dialog raises a NullPointerException inside the try, which is swallowed, so
            // null input is a silent no-op.
            dialog.dismiss();
        } catch (Throwable t) {

        }
    }

    public static void dismissBaseFragment(BaseDFragV1 fragment) {
        if (fragment != null) {
            try {
                fragment.dismiss();
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    public static void stopPtrRefresh(PtrFrameLayout ptrFrameLayout) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void dismissMaterialDialog(MaterialDialog md) {
        // Null is handled the same silent way as in dismissActionSheet.
        try {
            md.dismiss();
        } catch (Throwable t) {

        }
    }

    public static void dismissBottomDialog(BaseBottomDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable throwable) {
                LogUtils.e(throwable);
            }
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule new tasks, so this cancels the old one and
     * always returns a fresh Timer; callers must store the returned value, since reassigning the
     * parameter does not change their variable.
     */
    public static Timer restartTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
        } else {
            timer = new Timer();
        }
        return timer;
    }

    public static void unbindButterKnife(Fragment fragment) {
        try {
            ButterKnife.reset(fragment);
        } catch (Throwable t) {

        }
    }
}
