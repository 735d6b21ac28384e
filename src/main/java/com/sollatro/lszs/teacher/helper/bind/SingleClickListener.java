package com.sollatro.lszs.teacher.helper.bind;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when at least interval ms have gone by since the last one passed, so a
 * double tap does not run the action twice.
 */
public class SingleClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private final long interval;
    private long lastClick = 0;

    public SingleClickListener(View.OnClickListener listener) {
        this(listener, 500);
    }

    public SingleClickListener(View.OnClickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= interval) {
            lastClick = now;
            listener.onClick(v);
        }
    }
}
