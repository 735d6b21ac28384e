/*
 * Binds the view fields of MyTransOrderDetailFrag to views in its inflated layout, and clears them
 * again later. inject looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it. reset sets every one of those fields back to null.
 * Every lookup is required, so the fragment's layout must contain all thirty ids, and inject has
 * to run before the fragment reads any of these fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * T is bounded by the fragment type so that the field assignments compile. The fields are
 * package-private in the fragment, which lets this class in the same package write them directly.
 */
public class MyTransOrderDetailFrag$$ViewInjector<T extends MyTransOrderDetailFrag> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, such as the fragment's root view. findRequiredView
   * throws, naming the quoted field description, when an id is absent. castView throws when the
   * found view's class does not match the field's type, so changing a widget type in the layout
   * needs the matching field type changed too.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.stlMain = finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    target.llAction = finder.castView((View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'"), R.id.ll_action, "field 'llAction'");
    target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
    // The layout must provide a SignaturePad here, because the fragment takes the drawn signature
    // bitmap from this field.
    target.signaturePad = finder.castView((View) finder.findRequiredView(source, R.id.signature_pad, "field 'signaturePad'"), R.id.signature_pad, "field 'signaturePad'");
    target.llMyTransOrderDetail = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'"), R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
    target.tvDownload = finder.castView((View) finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'"), R.id.tv_download, "field 'tvDownload'");
    target.lineDeliveryContacts = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'"), R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    target.lineDeliveryMobile = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'"), R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    target.lineDeliveryAddress = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_address, "field 'lineDeliveryAddress'"), R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    target.lineReceiveContacts = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_contacts, "field 'lineReceiveContacts'"), R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    target.lineReceiveMobile = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_mobile, "field 'lineReceiveMobile'"), R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    target.lineReceiveAddress = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_address, "field 'lineReceiveAddress'"), R.id.line_receive_address, "field 'lineReceiveAddress'");
    target.llDriverSign = finder.castView((View) finder.findRequiredView(source, R.id.ll_driver_sign, "field 'llDriverSign'"), R.id.ll_driver_sign, "field 'llDriverSign'");
    target.llTransfer = finder.castView((View) finder.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer'"), R.id.ll_transfer, "field 'llTransfer'");
    target.tvMid = finder.castView((View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // The layout must provide a TabLayout here, because the fragment adds tabs to it and walks its
    // child views to resize tab titles.
    target.tblMain = finder.castView((View) finder.findRequiredView(source, R.id.tbl_main, "field 'tblMain'"), R.id.tbl_main, "field 'tblMain'");
    target.llDetailCon = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_con, "field 'llDetailCon'"), R.id.ll_detail_con, "field 'llDetailCon'");
    target.llSignCon = finder.castView((View) finder.findRequiredView(source, R.id.ll_sign_con, "field 'llSignCon'"), R.id.ll_sign_con, "field 'llSignCon'");
    target.btnDriveSign = finder.castView((View) finder.findRequiredView(source, R.id.btn_drive_sign, "field 'btnDriveSign'"), R.id.btn_drive_sign, "field 'btnDriveSign'");
    target.llActionSign = finder.castView((View) finder.findRequiredView(source, R.id.ll_action_sign, "field 'llActionSign'"), R.id.ll_action_sign, "field 'llActionSign'");
    target.lineDrivePlate = finder.castView((View) finder.findRequiredView(source, R.id.line_drive_plate, "field 'lineDrivePlate'"), R.id.line_drive_plate, "field 'lineDrivePlate'");
    target.lineDriveName = finder.castView((View) finder.findRequiredView(source, R.id.line_drive_name, "field 'lineDriveName'"), R.id.line_drive_name, "field 'lineDriveName'");
    target.lineDriveMobile = finder.castView((View) finder.findRequiredView(source, R.id.line_drive_mobile, "field 'lineDriveMobile'"), R.id.line_drive_mobile, "field 'lineDriveMobile'");
    // Field and id names differ here: rvPhoto is bound to rv_drive_cert, so renaming either side
    // must keep this pairing.
    target.rvPhoto = finder.castView((View) finder.findRequiredView(source, R.id.rv_drive_cert, "field 'rvPhoto'"), R.id.rv_drive_cert, "field 'rvPhoto'");
    target.tvDownloadOwner = finder.castView((View) finder.findRequiredView(source, R.id.tv_download_owner, "field 'tvDownloadOwner'"), R.id.tv_download_owner, "field 'tvDownloadOwner'");
    target.llSignDriverCon = finder.castView((View) finder.findRequiredView(source, R.id.ll_sign_driver_con, "field 'llSignDriverCon'"), R.id.ll_sign_driver_con, "field 'llSignDriverCon'");
    target.llSignOwnerCon = finder.castView((View) finder.findRequiredView(source, R.id.ll_sign_owner_con, "field 'llSignOwnerCon'"), R.id.ll_sign_owner_con, "field 'llSignOwnerCon'");
    target.llMainCon = finder.castView((View) finder.findRequiredView(source, R.id.ll_main_con, "field 'llMainCon'"), R.id.ll_main_con, "field 'llMainCon'");
    // flTransferCon must be a FrameLayout, and llMainCon must sit inside a FrameLayout, because
    // the fragment casts llMainCon's layout params to FrameLayout.LayoutParams.
    target.flTransferCon = finder.castView((View) finder.findRequiredView(source, R.id.fl_transfer_con, "field 'flTransferCon'"), R.id.fl_transfer_con, "field 'flTransferCon'");
  }

  /**
   * Nulls exactly the set of fields that inject fills, so the fragment holds no view references
   * after this runs. Any of these fields read afterwards is null.
   */
  @Override public void reset(T target) {
    target.swipeTarget = null;
    target.stlMain = null;
    target.llAction = null;
    target.btnSubmit = null;
    target.signaturePad = null;
    target.llMyTransOrderDetail = null;
    target.tvDownload = null;
    target.lineDeliveryContacts = null;
    target.lineDeliveryMobile = null;
    target.lineDeliveryAddress = null;
    target.lineReceiveContacts = null;
    target.lineReceiveMobile = null;
    target.lineReceiveAddress = null;
    target.llDriverSign = null;
    target.llTransfer = null;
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
    target.llMainCon = null;
    target.flTransferCon = null;
  }
}
