/*
 * Fills DriverDialog's eight view fields from its inflated layout and clears them again. inject
 * looks up each id through the ButterKnife finder and casts the view into the matching field.
 * reset sets the same fields back to null. DriverDialog triggers inject from bindView and reset
 * from onDestroyView, so both methods must cover the same set of fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DriverDialog$$ViewInjector<T extends DriverDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these views must exist in the layout. castView then converts the view to the field's
    // declared type, and the shared local is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.dg_header, "field 'dgHeader'");
    target.dgHeader = finder.castView(view, R.id.dg_header, "field 'dgHeader'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
  }

  /**
   * Drops every view reference so the dialog holds no views once its view is destroyed.
   */
  @Override public void reset(T target) {
    target.tvLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.dgHeader = null;
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
    target.btnMain = null;
  }
}
