/*
 * Binds four view fields of MyTransOrderFragment by resource id and clears them again. inject
 * finds each required view in source and casts it to the field's type, in the order container,
 * tbMain1, llCon, fl0. reset sets the same four fields to null so the fragment holds no view
 * references once its views go away.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class MyTransOrderFragment$$ViewInjector<T extends MyTransOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The field tbMain1 maps to id tb_main1a, so the field and the id must be renamed together
    // with this line.
    view = finder.findRequiredView(source, R.id.tb_main1a, "field 'tbMain1'");
    target.tbMain1 = finder.castView(view, R.id.tb_main1a, "field 'tbMain1'");
    view = finder.findRequiredView(source, R.id.ll_con, "field 'llCon'");
    target.llCon = finder.castView(view, R.id.ll_con, "field 'llCon'");
    view = finder.findRequiredView(source, R.id.fl_0, "field 'fl0'");
    target.fl0 = finder.castView(view, R.id.fl_0, "field 'fl0'");
  }

  @Override public void reset(T target) {
    target.container = null;
    target.tbMain1 = null;
    target.llCon = null;
    target.fl0 = null;
  }
}
