/*
 * Binds the optional drop-down filter menu into TransportListFrag.dropDownMenu and clears it on
 * reset; if the layout has no drop_down_menu view, the field is set to null instead of failing.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TransportListFrag$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.drop_down_menu, null);
    target.dropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'dropDownMenu'");
  }

  @Override public void reset(T target) {
    target.dropDownMenu = null;
  }
}
