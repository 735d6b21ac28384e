/*
 * Binds DriverHolderPick's three view fields by resource id from the given source, and nulls them
 * on reset. findRequiredView fails with a message naming the field when an id is missing, and
 * castView converts each view it finds to its field's type.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DriverHolderPick$$ViewInjector<T extends DriverHolderPick> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
  }

  @Override public void reset(T target) {
    target.civAvatar = null;
    target.tvPlate = null;
    target.tvRealname = null;
  }
}
