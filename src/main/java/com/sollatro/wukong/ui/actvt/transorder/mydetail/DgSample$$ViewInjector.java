/*
 * ButterKnife binder for DgSample. inject looks up the pager and indicator views in source and
 * assigns them to the target's fields, and a missing id makes findRequiredView throw rather than
 * leave a field null. reset nulls both fields so the target no longer holds the views.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DgSample$$ViewInjector<T extends DgSample> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
  }

  @Override public void reset(T target) {
    target.vpMain = null;
    target.magicIndicator = null;
  }
}
