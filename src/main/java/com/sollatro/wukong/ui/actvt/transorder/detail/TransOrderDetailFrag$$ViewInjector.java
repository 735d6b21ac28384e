package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

/**
 * ButterKnife injector for TransOrderDetailFrag. findRequiredView throws when an id is missing, so
 * every id listed here must exist in the fragment's layout, including btn_recall, which the
 * fragment never binds. The target fields are assigned directly, so they must not be private.
 */
public class TransOrderDetailFrag$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.detail.TransOrderDetailFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.googleProgressHeader = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'"), R.id.googleProgress_header, "field 'googleProgressHeader'");
        target.googleProgressFooter = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'"), R.id.googleProgress_footer, "field 'googleProgressFooter'");
        target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
        target.llAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'"), R.id.ll_action, "field 'llAction'");
        target.btnSubmit = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.llAction1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action1, "field 'llAction1'"), R.id.ll_action1, "field 'llAction1'");
        target.btnDelay = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_delay, "field 'btnDelay'"), R.id.btn_delay, "field 'btnDelay'");
        target.btnRecall = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_recall, "field 'btnRecall'"), R.id.btn_recall, "field 'btnRecall'");
        target.btnRepost = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_repost, "field 'btnRepost'"), R.id.btn_repost, "field 'btnRepost'");
    }

    /**
     * Nulls every injected field so the fragment keeps no references to a destroyed view.
     */
    @Override public void reset(T target) {
        target.rvMain = null;
        target.swipeTarget = null;
        target.googleProgressHeader = null;
        target.googleProgressFooter = null;
        target.stlMain = null;
        target.llAction = null;
        target.btnSubmit = null;
        target.llAction1 = null;
        target.btnDelay = null;
        target.btnRecall = null;
        target.btnRepost = null;
    }
}
