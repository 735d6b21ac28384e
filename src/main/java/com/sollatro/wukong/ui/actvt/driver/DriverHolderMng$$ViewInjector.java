/*
 * Binds the six DriverHolderMng view fields by resource id from the given source, and nulls them
 * on reset. Each lookup uses findRequiredView, which fails with a message naming the field if the
 * id is missing. castView then converts the view to the field's type.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DriverHolderMng$$ViewInjector<T extends DriverHolderMng> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.rv_cert, "field 'rvCert'");
    target.rvCert = finder.castView(view, R.id.rv_cert, "field 'rvCert'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Clears the same six fields that inject set, leaving the holder with no view references.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
    target.tvPlate = null;
    target.tvRealname = null;
    target.rvCert = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
