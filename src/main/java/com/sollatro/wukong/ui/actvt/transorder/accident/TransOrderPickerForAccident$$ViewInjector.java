/*
 * Binds the three list-screen views of TransOrderPickerForAccident by resource id and clears them
 * again. inject looks each id up through the Finder in the given source object and casts the view
 * to the field's type. reset nulls the same three fields, so the target stops holding references
 * to those views.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;

public class TransOrderPickerForAccident$$ViewInjector<T extends TransOrderPickerForAccident> implements ButterKnife.Injector<T>
{
    public TransOrderPickerForAccident$$ViewInjector()
    {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj)
    {
        // The quoted field name goes to the Finder with the id, for both the lookup and the cast
        // of that view.
        t.rvMain = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        t.swipeTarget = (MultiStateView)finder.castView((View)finder.findRequiredView(obj, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        t.stlMain = (SwipeToLoadForMultiStateView)finder.castView((View)finder.findRequiredView(obj, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    }

    @Override
    public void reset(T t)
    {
        // These fields must be set again by inject before any code that dereferences them, such as
        // initData's calls on stlMain, runs.
        t.rvMain = null;
        t.swipeTarget = null;
        t.stlMain = null;
    }
}
