/*
 * Binds the four views that DriverListFrag declares with @InjectView, looking each one up by its
 * layout id in the given source and casting it to the field's type.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

public class DriverListFrag$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.driver.DriverListFrag>
        implements ButterKnife.Injector<T> {
    @Override public void inject(
            ButterKnife.Finder finder,
            T target,
            Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted text names
        // the field in that error, so a layout missing any of these ids stops injection at that
        // view.
        view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
        target.rvMain = (RecyclerView) finder.castView(view,
                R.id.rv_main, "field 'rvMain'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = (MultiStateView) finder.castView(view,
                R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
        target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view,
                R.id.stl_main, "field 'stlMain'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
        target.btnMain = (DrawMeTextView) finder.castView(view,
                R.id.btn_main, "field 'btnMain'");
    }

    /**
     * Clears every field set by inject, so the fragment no longer holds these views once it is
     * reset.
     */
    @Override public void reset(T target) {
        target.rvMain = null;
        target.swipeTarget = null;
        target.stlMain = null;
        target.btnMain = null;
    }
}
