/*
 * Fills SignFragV2's view fields by id from a layout source, and clears them again. inject looks
 * up each id through ButterKnife's Finder. The eight fields that lack @Optional in SignFragV2 go
 * through findRequiredView, which fails with the given field description when the id is absent.
 * The other nineteen use findOptionalView and may end up null. castView then casts each found view
 * to the field's declared type. reset sets all twenty-seven fields back to null, so the two
 * methods must cover the same set of fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * The type parameter is bounded by SignFragV2, so the injector works for that fragment or a
 * subclass of it. It writes straight into the package-visible fields, so those fields cannot be
 * made private without breaking it.
 */
public class SignFragV2$$ViewInjector<T extends SignFragV2> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find call overwrites it before castView reads it.
    View view;
    // Optional pattern: findOptionalView gets a null description and returns null when the id is
    // missing from the source. castView then stores that null in the field.
    view = finder.findOptionalView(source, R.id.swipe_target, null);
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findOptionalView(source, R.id.stl_main, null);
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
    view = finder.findOptionalView(source, R.id.signature_pad, null);
    target.signaturePad = finder.castView(view, R.id.signature_pad, "field 'signaturePad'");
    view = finder.findOptionalView(source, R.id.ll_my_trans_order_detail, null);
    target.llMyTransOrderDetail = finder.castView(view, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
    view = finder.findOptionalView(source, R.id.tv_download, null);
    target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view = finder.findOptionalView(source, R.id.ll_driver_sign, null);
    target.llDriverSign = finder.castView(view, R.id.ll_driver_sign, "field 'llDriverSign'");
    // First required lookup: if tv_resign is missing from the inflated layout, injection stops
    // here with an error that names the field 'tvResign'.
    view = finder.findRequiredView(source, R.id.tv_resign, "field 'tvResign'");
    target.tvResign = finder.castView(view, R.id.tv_resign, "field 'tvResign'");
    view = finder.findOptionalView(source, R.id.tv_mid, null);
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findOptionalView(source, R.id.tbl_main, null);
    target.tblMain = finder.castView(view, R.id.tbl_main, "field 'tblMain'");
    view = finder.findOptionalView(source, R.id.ll_detail_con, null);
    target.llDetailCon = finder.castView(view, R.id.ll_detail_con, "field 'llDetailCon'");
    view = finder.findOptionalView(source, R.id.ll_sign_con, null);
    target.llSignCon = finder.castView(view, R.id.ll_sign_con, "field 'llSignCon'");
    view = finder.findOptionalView(source, R.id.btn_drive_sign, null);
    target.btnDriveSign = finder.castView(view, R.id.btn_drive_sign, "field 'btnDriveSign'");
    view = finder.findOptionalView(source, R.id.ll_action_sign, null);
    target.llActionSign = finder.castView(view, R.id.ll_action_sign, "field 'llActionSign'");
    view = finder.findOptionalView(source, R.id.line_drive_plate, null);
    target.lineDrivePlate = finder.castView(view, R.id.line_drive_plate, "field 'lineDrivePlate'");
    view = finder.findOptionalView(source, R.id.line_drive_name, null);
    target.lineDriveName = finder.castView(view, R.id.line_drive_name, "field 'lineDriveName'");
    view = finder.findOptionalView(source, R.id.line_drive_mobile, null);
    target.lineDriveMobile = finder.castView(view, R.id.line_drive_mobile, "field 'lineDriveMobile'");
    view = finder.findOptionalView(source, R.id.rv_drive_cert, null);
    // The id and the field name differ here: rv_drive_cert fills rvPhoto. Renaming either one
    // means updating this pair and the matching @InjectView in SignFragV2.
    target.rvPhoto = finder.castView(view, R.id.rv_drive_cert, "field 'rvPhoto'");
    view = finder.findOptionalView(source, R.id.tv_download_owner, null);
    target.tvDownloadOwner = finder.castView(view, R.id.tv_download_owner, "field 'tvDownloadOwner'");
    view = finder.findOptionalView(source, R.id.ll_sign_driver_con, null);
    target.llSignDriverCon = finder.castView(view, R.id.ll_sign_driver_con, "field 'llSignDriverCon'");
    view = finder.findOptionalView(source, R.id.ll_sign_owner_con, null);
    target.llSignOwnerCon = finder.castView(view, R.id.ll_sign_owner_con, "field 'llSignOwnerCon'");
    // Every lookup from this one to the end of inject is required. These fields match the ones
    // without @Optional that SignFragV2 uses directly.
    view = finder.findRequiredView(source, R.id.ll_bid_in_sign, "field 'llBidInSign'");
    target.llBidInSign = finder.castView(view, R.id.ll_bid_in_sign, "field 'llBidInSign'");
    view = finder.findRequiredView(source, R.id.rl_driver_display, "field 'rlDriverDisplay'");
    target.rlDriverDisplay = finder.castView(view, R.id.rl_driver_display, "field 'rlDriverDisplay'");
    view = finder.findRequiredView(source, R.id.ll_driver_pick, "field 'llDriverPick'");
    target.llDriverPick = finder.castView(view, R.id.ll_driver_pick, "field 'llDriverPick'");
    view = finder.findRequiredView(source, R.id.tv_driver_add, "field 'tvDriverAdd'");
    target.tvDriverAdd = finder.castView(view, R.id.tv_driver_add, "field 'tvDriverAdd'");
    view = finder.findRequiredView(source, R.id.fl_driver_con, "field 'flDriverCon'");
    target.flDriverCon = finder.castView(view, R.id.fl_driver_con, "field 'flDriverCon'");
    view = finder.findRequiredView(source, R.id.fl_detail_con, "field 'flDetailCon'");
    target.flDetailCon = finder.castView(view, R.id.fl_detail_con, "field 'flDetailCon'");
    view = finder.findRequiredView(source, R.id.btn_call_supplier, "field 'btnCallSupplier'");
    target.btnCallSupplier = finder.castView(view, R.id.btn_call_supplier, "field 'btnCallSupplier'");
  }

  /**
   * Drops every view reference held by the target. After this call, each of the twenty-seven
   * fields stays null until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.swipeTarget = null;
    target.stlMain = null;
    target.signaturePad = null;
    target.llMyTransOrderDetail = null;
    target.tvDownload = null;
    target.llDriverSign = null;
    target.tvResign = null;
    target.tvMid = null;
    target.tblMain = null;
    target.llDetailCon = null;
    target.llSignCon = null;
    target.btnDriveSign = null;
    target.llActionSign = null;
    target.lineDrivePlate = null;
    target.lineDriveName = null;
    target.lineDriveMobile = null;
    target.rvPhoto = null;
    target.tvDownloadOwner = null;
    target.llSignDriverCon = null;
    target.llSignOwnerCon = null;
    target.llBidInSign = null;
    target.rlDriverDisplay = null;
    target.llDriverPick = null;
    target.tvDriverAdd = null;
    target.flDriverCon = null;
    target.flDetailCon = null;
    target.btnCallSupplier = null;
  }
}
