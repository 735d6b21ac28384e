/*
 * Keeps a focused input visible when a view's bottom edge moves, as when a soft keyboard opens or
 * closes. ScrollOnLayoutChange, a layout-change listener, compares the old and new bottom edges.
 * When the bottom rises by more than threshold, it scrolls the ScrollView so the focused view, or
 * the view with focusId, sits above the new bottom. When the bottom drops by more than threshold,
 * it resets the scroll to the top.
 */
package com.sollatro.wukong.ui.actvt.transorder.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.graphics.Rect;
import android.view.View;

public class KeyWordUtils {
    @SuppressLint("NewApi")
    public static void adjustForKeyboard(final Activity activity,final ViewGroup viewContainer,final int adjustHeight,final ScrollView  scrollView) {
    }

    static final class ScrollOnLayoutChange
            implements View.OnLayoutChangeListener{
        /**
         * A focusId of 0 means the currently focused view is used; any other id forces the view
         * with that id.
         */
        ScrollOnLayoutChange(int threshold, ScrollView scrollView, Activity activity, int focusId){
            this.threshold = threshold;
            this.scrollView = scrollView;
            this.activity = activity;
            this.focusId = focusId;

        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Positive when the bottom moved up, e.g. oldBottom 1800 and bottom 1000 give 800,
            // which exceeds a threshold of 200.
            int scroll = oldBottom - bottom;
            if (scroll > threshold) {
                // Posted so that finding and measuring the view happen after the current layout
                // pass.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView localScrollView = scrollView;
                        View localView = activity.getWindow().getDecorView().findFocus();
                        if (focusId != 0) {
                            localView = activity.findViewById(focusId);
                        }
                        // get the coordinates of the focused item
                        int[] coordinates = new int[2];
                        localView.getLocationOnScreen(coordinates);

                        // calculate the scroll amount
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.top;
                        // How far the view's bottom reaches past the new bottom, less the visible
                        // frame's top offset. E.g. y 1100, height 100, bottom 1000 and r.top 60
                        // give 140, so the view scrolls by 140 px; zero or less means no scroll.
                        int height = coordinates[1] + localView.getHeight() - bottom - screenHeight;
                        if (height > 0) {
                            localScrollView.scrollBy(0, height);
                        }
                    }
                });
            } else if (-scroll > threshold) {
                scrollView.scrollTo(0, 0);
            }
        }

        final int threshold;
        final ScrollView scrollView;
        final Activity activity;
        final int focusId;

    }
}
