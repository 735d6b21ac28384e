/*
 * Binds the version TextView of AboutUsFrag by id onto its tvVersion field, failing with the field
 * name if the layout lacks it, and clears the field on reset.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class AboutUsFrag$$ViewInjector<T extends AboutUsFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void reset(T target) {
    target.tvVersion = null;
  }
}
