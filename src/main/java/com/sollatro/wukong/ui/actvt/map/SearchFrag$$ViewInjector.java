/*
 * Binds the three views SearchFrag uses, the recycler list, the multi-state container and the
 * swipe-to-load wrapper, by resource id onto the fragment's package-private fields, and clears
 * them again on reset.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;

public class SearchFrag$$ViewInjector<T extends SearchFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so each of these
    // ids must exist in the layout the fragment inflates.
    view = (View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = (RecyclerView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (MultiStateView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = (View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once reset is called.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
  }
}
