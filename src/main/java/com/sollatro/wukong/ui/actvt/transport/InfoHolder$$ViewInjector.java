/*
 * ButterKnife view binder for InfoHolder. inject looks up each of the three view IDs in the source
 * and fails if any is absent. It then casts each view to its field type and stores it. reset sets
 * the same fields back to null so the holder drops its view references.
 */
package com.sollatro.wukong.ui.actvt.transport;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class InfoHolder$$ViewInjector<T extends InfoHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing. The description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
