/*
 * Binds the four view fields of MyTransOrderDetailHomeFrag from a view hierarchy. inject looks up
 * each id in source, casts the view to the field's type and assigns it. reset clears the same
 * fields again.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MyTransOrderDetailHomeFrag$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.MyTransOrderDetailHomeFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description in its message, when the id is
    // absent, so each of these four ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.child_container, "field 'container'");
    target.container = finder.castView(view, R.id.child_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tbl_main, "field 'tbMain1'");
    target.tbMain1 = finder.castView(view, R.id.tbl_main, "field 'tbMain1'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fl_home_ev, "field 'flHomeEv'");
    target.flHomeEv = finder.castView(view, R.id.fl_home_ev, "field 'flHomeEv'");
  }

  /**
   * Nulls exactly the four fields that inject set, so the fragment holds no references to views
   * that are gone.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.tbMain1 = null;
    target.progressBar = null;
    target.flHomeEv = null;
  }
}
