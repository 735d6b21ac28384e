/*
 * Binds the list fragment's three views from its layout and clears them on reset. Unlike the row
 * holder, every lookup uses findRequiredView, so a layout missing rv_main, swipe_target or
 * stl_main makes inject fail, naming the field, rather than leaving a null.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;

public class SumListFrag$$ViewInjector<T extends SumListFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    }

    /**
     * Nulls the same three fields so the fragment no longer holds its views.
     */
    @Override
    public void reset(T target) {
        target.rvMain = null;
        target.swipeTarget = null;
        target.stlMain = null;
    }
}
