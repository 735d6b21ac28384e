/*
 * Binds the views of MyTransOrderDetailFragV2's layout to the fragment's fields and later clears
 * them. inject looks up each id in source through the Finder, casts the result to the field's
 * declared type and stores it on the target. Required lookups pass a field description that the
 * Finder uses when the view is missing, and optional lookups pass null so that a missing view does
 * not stop binding. reset nulls the same fields, so it belongs after inject, once the fragment
 * releases its view tree.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

// Generated code from Butter Knife. Do not modify!
public class MyTransOrderDetailFragV2$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.MyTransOrderDetailFragV2> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps: findRequiredView or findOptionalView locates the view by id,
   * then castView converts it to the field type. The description string names the field in any
   * error, so a missing required id or a wrong view type points straight to the field that caused
   * it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
    view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
    view = finder.findRequiredView(source, R.id.ll_action_normal, "field 'llActionNormal'");
    target.llActionNormal = finder.castView(view, R.id.ll_action_normal, "field 'llActionNormal'");
    view = finder.findRequiredView(source, R.id.ll_action_assign, "field 'llActionAssign'");
    target.llActionAssign = finder.castView(view, R.id.ll_action_assign, "field 'llActionAssign'");
    view = finder.findRequiredView(source, R.id.btn_driver_sign, "field 'btnDriverSign'");
    target.btnDriverSign = finder.castView(view, R.id.btn_driver_sign, "field 'btnDriverSign'");
    view = finder.findRequiredView(source, R.id.btn_call_supplier, "field 'btnCallSupplier'");
    target.btnCallSupplier = finder.castView(view, R.id.btn_call_supplier, "field 'btnCallSupplier'");
    view = finder.findRequiredView(source, R.id.btn_recall, "field 'btnRecall'");
    target.btnRecall = finder.castView(view, R.id.btn_recall, "field 'btnRecall'");
    view = finder.findRequiredView(source, R.id.btn_recall_repost, "field 'btnRecallRepost'");
    target.btnRecallRepost = finder.castView(view, R.id.btn_recall_repost, "field 'btnRecallRepost'");
    view = finder.findRequiredView(source, R.id.ll_action_common, "field 'llActionCommon'");
    target.llActionCommon = finder.castView(view, R.id.ll_action_common, "field 'llActionCommon'");
    view = finder.findRequiredView(source, R.id.btn_common, "field 'btnCommon'");
    target.btnCommon = finder.castView(view, R.id.btn_common, "field 'btnCommon'");
    // The lookups from signature_pad through ll_transfer are optional, matching the fields marked
    // @Optional in the fragment. findOptionalView gives null instead of failing when the layout
    // lacks the id, so the fragment code that uses these fields has to allow for null.
    view = finder.findOptionalView(source, R.id.signature_pad, null);
    target.signaturePad = finder.castView(view, R.id.signature_pad, "field 'signaturePad'");
    view = finder.findOptionalView(source, R.id.ll_my_trans_order_detail, null);
    target.llMyTransOrderDetail = finder.castView(view, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
    view = finder.findOptionalView(source, R.id.tv_download, null);
    target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view = finder.findOptionalView(source, R.id.line_delivery_contacts, null);
    target.lineDeliveryContacts = finder.castView(view, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    view = finder.findOptionalView(source, R.id.line_delivery_mobile, null);
    target.lineDeliveryMobile = finder.castView(view, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    view = finder.findOptionalView(source, R.id.line_delivery_address, null);
    target.lineDeliveryAddress = finder.castView(view, R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    view = finder.findOptionalView(source, R.id.line_receive_contacts, null);
    target.lineReceiveContacts = finder.castView(view, R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    view = finder.findOptionalView(source, R.id.line_receive_mobile, null);
    target.lineReceiveMobile = finder.castView(view, R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    view = finder.findOptionalView(source, R.id.line_receive_address, null);
    target.lineReceiveAddress = finder.castView(view, R.id.line_receive_address, "field 'lineReceiveAddress'");
    view = finder.findOptionalView(source, R.id.ll_driver_sign, null);
    target.llDriverSign = finder.castView(view, R.id.ll_driver_sign, "field 'llDriverSign'");
    view = finder.findOptionalView(source, R.id.ll_transfer, null);
    target.llTransfer = finder.castView(view, R.id.ll_transfer, "field 'llTransfer'");
    // Required lookups resume here for the route, arrival, bid container and bid action views, so
    // the layout must contain every one of them.
    view = finder.findRequiredView(source, R.id.ll_route_con, "field 'llRouteCon'");
    target.llRouteCon = finder.castView(view, R.id.ll_route_con, "field 'llRouteCon'");
    view = finder.findRequiredView(source, R.id.rl_route, "field 'rlRoute'");
    target.rlRoute = finder.castView(view, R.id.rl_route, "field 'rlRoute'");
    view = finder.findRequiredView(source, R.id.ll_arrive_con, "field 'llArriveCon'");
    target.llArriveCon = finder.castView(view, R.id.ll_arrive_con, "field 'llArriveCon'");
    view = finder.findRequiredView(source, R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'");
    target.llArriveInnerCon = finder.castView(view, R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'");
    view = finder.findRequiredView(source, R.id.fl_bid_con, "field 'flBidCon'");
    target.flBidCon = finder.castView(view, R.id.fl_bid_con, "field 'flBidCon'");
    view = finder.findRequiredView(source, R.id.ll_action_bid, "field 'llActionBid'");
    target.llActionBid = finder.castView(view, R.id.ll_action_bid, "field 'llActionBid'");
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid'");
    target.btnBid = finder.castView(view, R.id.btn_bid, "field 'btnBid'");
    view = finder.findRequiredView(source, R.id.btn_call_supplier1, "field 'btnCallSupplier1'");
    target.btnCallSupplier1 = finder.castView(view, R.id.btn_call_supplier1, "field 'btnCallSupplier1'");
  }

  /**
   * Clears every field that inject assigned, the optional ones included, so the fragment keeps no
   * references into a released view tree. A binding added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.swipeTarget = null;
    target.stlMain = null;
    target.llAction = null;
    target.llActionNormal = null;
    target.llActionAssign = null;
    target.btnDriverSign = null;
    target.btnCallSupplier = null;
    target.btnRecall = null;
    target.btnRecallRepost = null;
    target.llActionCommon = null;
    target.btnCommon = null;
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
    target.llRouteCon = null;
    target.rlRoute = null;
    target.llArriveCon = null;
    target.llArriveInnerCon = null;
    target.flBidCon = null;
    target.llActionBid = null;
    target.btnBid = null;
    target.btnCallSupplier1 = null;
  }
}
