package com.sollatro.lszs.teacher.ui.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * SwipeToLoadLayout whose swipe_target is a com.kennyc.view.MultiStateView. Inflated from layouts.
 */
public class SwipeToLoadForMultiStateView extends SwipeToLoadLayout {

    public SwipeToLoadForMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
