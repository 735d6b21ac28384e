/*
 * Binds the views of BidListFragV2Inline's layout to its fields and clears them again. inject
 * looks up each required view by resource id in the given source, casts it to the field's type and
 * assigns it, while reset nulls the same eight fields. inject has to run before the fragment uses
 * any of these fields, and after reset they stay null until the next inject.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

public class BidListFragV2Inline$$ViewInjector<T extends BidListFragV2Inline> implements ButterKnife.Injector<T> {

  @Override
  public void reset(T target) {
    // Drops every reference that inject set, so the fragment stops holding these views; the fields
    // remain null until inject runs again.
    target.rvMain = null;
    target.llAction = null;
    target.btnSubmit = null;
    target.llAction1 = null;
    target.btnDelay = null;
    target.btnRecall = null;
    target.btnRepost = null;
    target.llHandin = null;
  }

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup: findRequiredView fails if the id is absent, castView
    // fails on a wrong type, and the quoted field name is the description used in that error.
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.<RecyclerView>castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = finder.<LinearLayout>castView(view, R.id.ll_action, "field 'llAction'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.<DrawMeTextView>castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ll_action1, "field 'llAction1'");
    target.llAction1 = finder.<LinearLayout>castView(view, R.id.ll_action1, "field 'llAction1'");
    view = finder.findRequiredView(source, R.id.btn_delay, "field 'btnDelay'");
    target.btnDelay = finder.<DrawMeTextView>castView(view, R.id.btn_delay, "field 'btnDelay'");
    view = finder.findRequiredView(source, R.id.btn_recall, "field 'btnRecall'");
    target.btnRecall = finder.<DrawMeTextView>castView(view, R.id.btn_recall, "field 'btnRecall'");
    view = finder.findRequiredView(source, R.id.btn_repost, "field 'btnRepost'");
    target.btnRepost = finder.<DrawMeTextView>castView(view, R.id.btn_repost, "field 'btnRepost'");
    view = finder.findRequiredView(source, R.id.ll_handin, "field 'llHandin'");
    target.llHandin = finder.<LinearLayout>castView(view, R.id.ll_handin, "field 'llHandin'");
  }
}
