/*
 * Binds AddressHolder's view fields from a row: inject looks up the required tv_title and ll_title
 * views in source and casts them to the field types, and reset clears both fields back to null.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class AddressHolder$$ViewInjector<T extends AddressHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llTitle = null;
  }
}
