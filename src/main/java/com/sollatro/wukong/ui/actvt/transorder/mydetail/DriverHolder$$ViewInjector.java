/*
 * ButterKnife binder for DriverHolder. inject finds nine views in source by id: the avatar, the
 * name and serial texts, the driver name and plate texts with their container rows, and the
 * certificate list with its row. It casts each view to its field type and assigns it, and reset
 * nulls the same nine fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DriverHolder$$ViewInjector<T extends DriverHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the given field description, if the layout lacks the id.
    // Every one of these ids must therefore exist in the item layout.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    // castView converts the view to the field's declared type; a view of another class fails and
    // is reported under the same description.
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
    view = finder.findRequiredView(source, R.id.tv_content_drive_name, "field 'tvContentDriveName'");
    target.tvContentDriveName = finder.castView(view, R.id.tv_content_drive_name, "field 'tvContentDriveName'");
    view = finder.findRequiredView(source, R.id.ll_info_drive_name, "field 'llInfoDriveName'");
    target.llInfoDriveName = finder.castView(view, R.id.ll_info_drive_name, "field 'llInfoDriveName'");
    view = finder.findRequiredView(source, R.id.tv_content_drive_plate, "field 'tvContentDrivePlate'");
    target.tvContentDrivePlate = finder.castView(view, R.id.tv_content_drive_plate, "field 'tvContentDrivePlate'");
    view = finder.findRequiredView(source, R.id.ll_info_drive_plate, "field 'llInfoDrivePlate'");
    target.llInfoDrivePlate = finder.castView(view, R.id.ll_info_drive_plate, "field 'llInfoDrivePlate'");
    view = finder.findRequiredView(source, R.id.rv_drive_cert, "field 'rvDriveCert'");
    target.rvDriveCert = finder.castView(view, R.id.rv_drive_cert, "field 'rvDriveCert'");
    view = finder.findRequiredView(source, R.id.ll_info_drive_cert, "field 'llInfoDriveCert'");
    target.llInfoDriveCert = finder.castView(view, R.id.ll_info_drive_cert, "field 'llInfoDriveCert'");
  }

  /**
   * Clears each field injected above so the holder stops referencing the views. Any new field must
   * be added both here and in inject.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
    target.tvRealname = null;
    target.tvSn = null;
    target.tvContentDriveName = null;
    target.llInfoDriveName = null;
    target.tvContentDrivePlate = null;
    target.llInfoDrivePlate = null;
    target.rvDriveCert = null;
    target.llInfoDriveCert = null;
  }
}
