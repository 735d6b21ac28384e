/*
 * Binds the diary fragment's six view fields to the views with the matching ids in the inflated
 * layout, and clears them again on reset.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;

public class TransOrderDetailDiaryFrag$$ViewInjector<T extends TransOrderDetailDiaryFrag> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, so every one of these six ids must exist; castView then casts the found view to
        // the type of the target field.
        view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
        target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");

        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");

        view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
        target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");

        view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
        target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");

        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");

        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject set, so the fragment must not touch these fields
        // after reset until inject runs again.
        target.rvMain = null;
        target.swipeTarget = null;
        target.stlMain = null;
        target.llAction = null;
        target.tvSend = null;
        target.etContent = null;
    }
}
