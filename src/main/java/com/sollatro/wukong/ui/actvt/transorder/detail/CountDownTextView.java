/*
 * Text view that rewrites its own text with a countdown to targetDate once per second. Each
 * constructor disables focus and input and starts the refresh loop through init; setUp only stores
 * the target, which appears on the next tick. doWork formats the text, sets it on the UI thread
 * and schedules itself again, and onAttachedToWindow resumes a refresh that was held while the
 * view was detached.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.apkfuns.logutils.LogUtils;

import java.util.Date;

public class CountDownTextView extends AppCompatTextView {
    public Date targetDate;

    public CountDownTextView(Context context) {
        super(context);
        init(1);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(2);

    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(3);
    }


    /**
     * type only tags the log line and is carried through every later doWork call.
     */
    private void init(final int type) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Disabled and unfocusable, so the countdown is display-only.
        setEnabled(false);

        LogUtils.e("test-countdown.init" + type);
        doWork(type);
    }

    // Refreshes the text every second
    private void doWork(final int type) {
        // Empty text until a target date is set; formatted on the calling thread, then set on the
        // UI thread through the hosting Activity, which getContext must be.
        final String text = targetDate == null ? "" : TransOrderUtil.formatCountdown(targetDate, true);
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setText(text );
            }
        });

        // Each run posts the next one while the view is attached. Off the window the refresh is
        // held until the view is attached again, so a closed screen's view stops ticking.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttachedToWindow()) {
                    doWork(type);
                } else {
                    pausedRefresh = this;
                }
            }
        }, 1000);

    }

    /**
     * Refresh runnable held while detached; set by the delayed runnable and cleared once reposted.
     */
    private Runnable pausedRefresh;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the held refresh once and clears it, so each reattach resumes at most one loop.
        if (pausedRefresh != null) {
            post(pausedRefresh);
            pausedRefresh = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On any message it shows the remaining time from formatRemainingTime, or empty text
            // without a target.
            final String text = targetDate == null ? "" : TransOrderUtil.formatRemainingTime(targetDate);
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setText(text);
                }
            });
        }


    };

    public void setUp(Date date) {
        // No redraw here; the next one-second tick picks the new date up.
        this.targetDate = date;

    }

}
