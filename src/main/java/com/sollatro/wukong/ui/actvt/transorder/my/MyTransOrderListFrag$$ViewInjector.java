/*
 * Binds and clears the fragment's dropDownMenu field: inject looks up R.id.drop_down_menu in the
 * source as an optional view and casts it onto the target, and reset sets the field back to null.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.baiiu.filter.DropDownMenu;

public class MyTransOrderListFrag$$ViewInjector<T extends MyTransOrderListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.drop_down_menu, null);
    target.dropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'dropDownMenu'");
  }

  @Override public void reset(T target) {
    target.dropDownMenu = null;
  }
}
