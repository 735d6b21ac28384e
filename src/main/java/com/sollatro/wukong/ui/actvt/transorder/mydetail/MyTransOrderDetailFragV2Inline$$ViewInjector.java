/*
 * Binds the views of a MyTransOrderDetailFragV2Inline to its fields through ButterKnife's Finder,
 * and later clears them. inject looks up each resource id in source, casts the view to the field's
 * declared type and stores it on target. reset sets the same thirty fields back to null. Nineteen
 * lookups are required and eleven are optional, and the optional ones match the fields marked
 * @Optional in the fragment. Any field added to or removed from one method needs the matching
 * change in the other, or a view reference would be left on the fragment.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.wukong.R;

/**
 * The type parameter bounded by the fragment class lets this injector bind any subclass of the
 * fragment, since only the inherited fields are touched.
 */
public class MyTransOrderDetailFragV2Inline$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.MyTransOrderDetailFragV2Inline>
implements butterknife.ButterKnife.Injector<T>
{

  /**
   * Each required lookup calls findRequiredView with a description such as "field 'swipeTarget'".
   * When source has no view with that id, the call fails and the description names the field in
   * the error. castView then converts the found view to the field type and reuses the same id and
   * description if the cast fails.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable used only by the optional lookups below. Each one overwrites it before the
    // cast, so no value carries over from one lookup to the next.
    View view;
    // The first required block binds the swipe and multi-state containers, the three action bars
    // and their buttons.
    target.swipeTarget = (com.kennyc.view.MultiStateView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.stlMain = (com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    target.llAction = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'"), R.id.ll_action, "field 'llAction'");
    target.llActionNormal = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_action_normal, "field 'llActionNormal'"), R.id.ll_action_normal, "field 'llActionNormal'");
    target.llActionAssign = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_action_assign, "field 'llActionAssign'"), R.id.ll_action_assign, "field 'llActionAssign'");
    target.btnDriverSign = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_driver_sign, "field 'btnDriverSign'"), R.id.btn_driver_sign, "field 'btnDriverSign'");
    target.btnCallSupplier = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_call_supplier, "field 'btnCallSupplier'"), R.id.btn_call_supplier, "field 'btnCallSupplier'");
    target.btnRecall = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_recall, "field 'btnRecall'"), R.id.btn_recall, "field 'btnRecall'");
    target.btnRecallRepost = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_recall_repost, "field 'btnRecallRepost'"), R.id.btn_recall_repost, "field 'btnRecallRepost'");
    target.llActionCommon = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_action_common, "field 'llActionCommon'"), R.id.ll_action_common, "field 'llActionCommon'");
    target.btnCommon = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_common, "field 'btnCommon'"), R.id.btn_common, "field 'btnCommon'");
    // Optional lookups pass null as the description, so a layout without this id leaves the field
    // null instead of failing. Code that reads signaturePad, llMyTransOrderDetail, tvDownload, the
    // six line* rows, llDriverSign or llTransfer must therefore allow for null.
    view = finder.findOptionalView(source, R.id.signature_pad, null);
    target.signaturePad = (com.github.gcacace.signaturepad.views.SignaturePad) finder.castView(view, R.id.signature_pad, "field 'signaturePad'");
    view = finder.findOptionalView(source, R.id.ll_my_trans_order_detail, null);
    target.llMyTransOrderDetail = (android.widget.LinearLayout) finder.castView(view, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
    view = finder.findOptionalView(source, R.id.tv_download, null);
    target.tvDownload = (android.widget.TextView) finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view = finder.findOptionalView(source, R.id.line_delivery_contacts, null);
    target.lineDeliveryContacts = (android.widget.LinearLayout) finder.castView(view, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    view = finder.findOptionalView(source, R.id.line_delivery_mobile, null);
    target.lineDeliveryMobile = (android.widget.LinearLayout) finder.castView(view, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    view = finder.findOptionalView(source, R.id.line_delivery_address, null);
    target.lineDeliveryAddress = (android.widget.LinearLayout) finder.castView(view, R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    view = finder.findOptionalView(source, R.id.line_receive_contacts, null);
    target.lineReceiveContacts = (android.widget.LinearLayout) finder.castView(view, R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    view = finder.findOptionalView(source, R.id.line_receive_mobile, null);
    target.lineReceiveMobile = (android.widget.LinearLayout) finder.castView(view, R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    view = finder.findOptionalView(source, R.id.line_receive_address, null);
    target.lineReceiveAddress = (android.widget.LinearLayout) finder.castView(view, R.id.line_receive_address, "field 'lineReceiveAddress'");
    view = finder.findOptionalView(source, R.id.ll_driver_sign, null);
    target.llDriverSign = (android.widget.LinearLayout) finder.castView(view, R.id.ll_driver_sign, "field 'llDriverSign'");
    view = finder.findOptionalView(source, R.id.ll_transfer, null);
    target.llTransfer = (android.widget.LinearLayout) finder.castView(view, R.id.ll_transfer, "field 'llTransfer'");
    // The required lookups resume here for the route, arrive and bid containers, the bid action
    // bar and its two buttons. A layout used with this fragment must contain all of these ids.
    target.llRouteCon = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_route_con, "field 'llRouteCon'"), R.id.ll_route_con, "field 'llRouteCon'");
    target.rlRoute = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_route, "field 'rlRoute'"), R.id.rl_route, "field 'rlRoute'");
    target.llArriveCon = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_arrive_con, "field 'llArriveCon'"), R.id.ll_arrive_con, "field 'llArriveCon'");
    target.llArriveInnerCon = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'"), R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'");
    target.flBidCon = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.fl_bid_con, "field 'flBidCon'"), R.id.fl_bid_con, "field 'flBidCon'");
    target.llActionBid = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_action_bid, "field 'llActionBid'"), R.id.ll_action_bid, "field 'llActionBid'");
    target.btnBid = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid'"), R.id.btn_bid, "field 'btnBid'");
    target.btnCallSupplier1 = (com.rafakob.drawme.DrawMeTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_call_supplier1, "field 'btnCallSupplier1'"), R.id.btn_call_supplier1, "field 'btnCallSupplier1'");
  }

  /**
   * Clears all thirty fields that inject sets, in the same order, optional ones included. The
   * target then no longer holds references to the views once this runs.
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
