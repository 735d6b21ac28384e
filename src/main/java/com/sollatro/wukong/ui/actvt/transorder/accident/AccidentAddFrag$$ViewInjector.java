/*
 * ButterKnife injector that fills AccidentAddFrag's eight view fields from its layout and clears
 * them again. inject looks up each id with findRequiredView, then casts the view to the field's
 * type. reset sets the same eight fields to null.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

public class AccidentAddFrag$$ViewInjector<T extends AccidentAddFrag> implements ButterKnife.Injector<T> {

    /**
     * The field description passed with each id lets ButterKnife name the field in its error when
     * a view is missing or has the wrong type. So a layout change that drops one of these ids
     * fails at bind time, not later.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.line_sn, "field 'lineSn'");
      target.lineSn = (LinearLayout) finder.castView(view, R.id.line_sn, "field 'lineSn'");
      view = (View) finder.findRequiredView(source, R.id.line_type, "field 'lineType'");
      target.lineType = (LinearLayout) finder.castView(view, R.id.line_type, "field 'lineType'");
      view = (View) finder.findRequiredView(source, R.id.line_occur_time, "field 'lineOccurTime'");
      target.lineOccurTime = (LinearLayout) finder.castView(view, R.id.line_occur_time, "field 'lineOccurTime'");
      view = (View) finder.findRequiredView(source, R.id.line_place, "field 'linePlace'");
      target.linePlace = (LinearLayout) finder.castView(view, R.id.line_place, "field 'linePlace'");
      view = (View) finder.findRequiredView(source, R.id.line_description, "field 'lineDescription'");
      target.lineDescription = (LinearLayout) finder.castView(view, R.id.line_description, "field 'lineDescription'");
      view = (View) finder.findRequiredView(source, R.id.rv_photo, "field 'rvPhoto'");
      target.rvPhoto = (RecyclerView) finder.castView(view, R.id.rv_photo, "field 'rvPhoto'");
      view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
      target.btnSubmit = (DrawMeTextView) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      view = (View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
      target.llAction = (LinearLayout) finder.castView(view, R.id.ll_action, "field 'llAction'");
    }

    /**
     * Drops the fragment's references to its views. Any field added to inject must be cleared here
     * as well.
     */
    @Override public void reset(T target) {
      target.lineSn = null;
      target.lineType = null;
      target.lineOccurTime = null;
      target.linePlace = null;
      target.lineDescription = null;
      target.rvPhoto = null;
      target.btnSubmit = null;
      target.llAction = null;
    }
  }
