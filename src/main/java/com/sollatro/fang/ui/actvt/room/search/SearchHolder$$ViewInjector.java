/*
 * Binds the eleven view fields of a SearchHolder from a root view: inject looks up each id in
 * source and stores the view in its field, and reset clears those fields again.
 */
package com.sollatro.fang.ui.actvt.room.search;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.R;

public class SearchHolder$$ViewInjector<T extends SearchHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the id is absent, so a
    // layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
    // castView converts the found view to the field's declared type, TextView here and
    // FlowTagLayout for ftlType.
    target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.ftl_type, "field 'ftlType'");
    target.ftlType = finder.castView(view, R.id.ftl_type, "field 'ftlType'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    // The dividers are plain View fields, so they are stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_spec_title, "field 'tvSpecTitle'");
    target.tvSpecTitle = finder.castView(view, R.id.tv_spec_title, "field 'tvSpecTitle'");
    view = finder.findRequiredView(source, R.id.ftl_spec, "field 'ftlSpec'");
    target.ftlSpec = finder.castView(view, R.id.ftl_spec, "field 'ftlSpec'");
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_size_title, "field 'tvSizeTitle'");
    target.tvSizeTitle = finder.castView(view, R.id.tv_size_title, "field 'tvSizeTitle'");
    view = finder.findRequiredView(source, R.id.ftl_size, "field 'ftlSize'");
    target.ftlSize = finder.castView(view, R.id.ftl_size, "field 'ftlSize'");
    view = finder.findRequiredView(source, R.id.sv_search, "field 'svSearch'");
    target.svSearch = finder.castView(view, R.id.sv_search, "field 'svSearch'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  @Override public void reset(T target) {
    // Every bound field goes back to null and stays so until inject runs again.
    target.tvTypeTitle = null;
    target.ftlType = null;
    target.line1 = null;
    target.tvSpecTitle = null;
    target.ftlSpec = null;
    target.line2 = null;
    target.tvSizeTitle = null;
    target.ftlSize = null;
    target.svSearch = null;
    target.tvReset = null;
    target.tvConfirm = null;
  }
}
