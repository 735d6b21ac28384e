/*
 * Binds ReceiptDialog's pager and indicator fields. inject finds each required id in source and
 * casts it into the matching field, and reset sets both back to null.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReceiptDialog$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.ReceiptDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the dialog layout
    // must contain both views.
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
