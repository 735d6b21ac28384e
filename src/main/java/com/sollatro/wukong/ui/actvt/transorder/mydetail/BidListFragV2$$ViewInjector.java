/*
 * Binds the ten views of BidListFragV2 to its fields and clears them again. inject looks each view
 * up by id in the given source and casts it to the field's type; reset sets every one of those
 * fields back to null. The fragment's code reads these fields, so inject has to run before any of
 * that code.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

public class BidListFragV2$$ViewInjector<T extends BidListFragV2> implements ButterKnife.Injector<T>{
	/**
	 * Each lookup uses findRequiredView, so a missing id throws with the quoted field description
	 * rather than leaving a null field. castView reports a wrong view type with the same
	 * description.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
	    target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
	    target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
	    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
	    target.llAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'"), R.id.ll_action, "field 'llAction'");
	    target.btnSubmit = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
	    target.llAction1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action1, "field 'llAction1'"), R.id.ll_action1, "field 'llAction1'");
	    target.btnDelay = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_delay, "field 'btnDelay'"), R.id.btn_delay, "field 'btnDelay'");
	    target.btnRecall = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_recall, "field 'btnRecall'"), R.id.btn_recall, "field 'btnRecall'");
	    target.btnRepost = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_repost, "field 'btnRepost'"), R.id.btn_repost, "field 'btnRepost'");
	    target.llHandin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_handin, "field 'llHandin'"), R.id.ll_handin, "field 'llHandin'");
	}
	
	/**
	 * Nulls exactly the ten fields that inject sets, in the same order, so the fragment keeps no
	 * references to views that have been torn down.
	 */
	@Override 
	public void reset(T target) {
	    target.rvMain = null;
	    target.swipeTarget = null;
	    target.stlMain = null;
	    target.llAction = null;
	    target.btnSubmit = null;
	    target.llAction1 = null;
	    target.btnDelay = null;
	    target.btnRecall = null;
	    target.btnRepost = null;
	    target.llHandin = null;

	}
}
