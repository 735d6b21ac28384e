/*
 * Butter Knife binding for the fragment's filter menu: inject finds the view by id in the source
 * and stores it on the target, and reset clears it.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.baiiu.filter.DropDownMenu;

// Generated code from Butter Knife. Do not modify!
public class TransOrderListFrag$$ViewInjector<T extends TransOrderListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a layout without this id gives null instead of an error.
    view = finder.findOptionalView(source, R.id.drop_down_menu, null);
    target.dropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'dropDownMenu'");
  }

  @Override public void reset(T target) {
    target.dropDownMenu = null;
  }
}
