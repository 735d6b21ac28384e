/*
 * Binds a FormHeaderHolder's views. inject finds each of the three ids in the source and stores
 * the view in the field of the same name, and reset sets those fields back to null.
 */
package com.sollatro.fang.ui.actvt.room.add;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class FormHeaderHolder$$ViewInjector<T extends FormHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // These lookups are required, so a layout without one of these ids fails here. The quoted text
    // names the field in that failure.
    target.lineLeft = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivArrowRight = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight'"), R.id.iv_arrow_right, "field 'ivArrowRight'");
  }

  @Override public void reset(T target) {
    target.lineLeft = null;
    target.tvTitle = null;
    target.ivArrowRight = null;
  }
}
