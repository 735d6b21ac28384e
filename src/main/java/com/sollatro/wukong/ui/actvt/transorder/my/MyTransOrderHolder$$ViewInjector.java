/*
 * Binds each view field of MyTransOrderHolder to its view in an inflated row, and clears those
 * fields again. inject looks each id up through the ButterKnife Finder against the source view and
 * casts the result to the field's declared type. reset sets the same 47 fields back to null.
 * Required lookups fail with the quoted field description when an id is absent, while the two
 * optional lookups leave their field null. MyTransOrderHolder's constructor triggers inject
 * through ButterKnife.inject, so every field set here is populated before bindTransOrder reads it.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * The bound on T lets this injector serve MyTransOrderHolder or a subclass of it. It writes the
 * holder's package-private fields directly, which works only because this class sits in the same
 * package.
 */
public class MyTransOrderHolder$$ViewInjector<T extends MyTransOrderHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view handed to the holder's constructor, and finder searches inside it. Each
   * pair of lines reuses the local view for one lookup and one cast, so the order of the pairs
   * does not matter.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the error quotes the given field
    // description. castView throws when the found view is not the field's type, again quoting the
    // description, so a layout change surfaces here at construction time rather than later in
    // bindTransOrder.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    // Optional lookup: the description is null and a missing view yields null. castView passes the
    // null through, so ivBadge may stay null and any code using it must check first.
    view = finder.findOptionalView(source, R.id.iv_badge, null);
    target.ivBadge = finder.castView(view, R.id.iv_badge, "field 'ivBadge'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'");
    target.tvBill = finder.castView(view, R.id.tv_bill, "field 'tvBill'");
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    // llSpecial is required by the layout, but bindTransOrder never changes it, so it keeps
    // whatever visibility the layout gives it.
    view = finder.findRequiredView(source, R.id.ll_special, "field 'llSpecial'");
    target.llSpecial = finder.castView(view, R.id.ll_special, "field 'llSpecial'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.tv_expired_title, "field 'tvExpiredTitle'");
    target.tvExpiredTitle = finder.castView(view, R.id.tv_expired_title, "field 'tvExpiredTitle'");
    // Same optional pattern as ivBadge: tvExpiredContent is null when the layout has no
    // tv_expired_content, otherwise it must be a CountDownTextView or the cast fails.
    view = finder.findOptionalView(source, R.id.tv_expired_content, null);
    target.tvExpiredContent = finder.castView(view, R.id.tv_expired_content, "field 'tvExpiredContent'");
    view = finder.findRequiredView(source, R.id.rl_expired, "field 'rlExpired'");
    target.rlExpired = finder.castView(view, R.id.rl_expired, "field 'rlExpired'");
    // The next four containers (spot, start time, vehicle size, fee) are each wrapped in a fresh
    // InfoHolder by bindTransOrder to show one labelled info row.
    view = finder.findRequiredView(source, R.id.ll_spot, "field 'llSpot'");
    target.llSpot = finder.castView(view, R.id.ll_spot, "field 'llSpot'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    view = finder.findRequiredView(source, R.id.ll_vehicle_size, "field 'llVehicleSize'");
    target.llVehicleSize = finder.castView(view, R.id.ll_vehicle_size, "field 'llVehicleSize'");
    view = finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
    target.llFee = finder.castView(view, R.id.ll_fee, "field 'llFee'");
    // llBid and its children are bound but bindTransOrder only ever hides llBid, so rvBid and
    // tvBidNum stay out of sight in this row.
    view = finder.findRequiredView(source, R.id.ll_bid, "field 'llBid'");
    target.llBid = finder.castView(view, R.id.ll_bid, "field 'llBid'");
    view = finder.findRequiredView(source, R.id.tv_bid_num, "field 'tvBidNum'");
    target.tvBidNum = finder.castView(view, R.id.tv_bid_num, "field 'tvBidNum'");
    view = finder.findRequiredView(source, R.id.rv_bid, "field 'rvBid'");
    target.rvBid = finder.castView(view, R.id.rv_bid, "field 'rvBid'");
    view = finder.findRequiredView(source, R.id.tv_spot, "field 'tvSpot'");
    target.tvSpot = finder.castView(view, R.id.tv_spot, "field 'tvSpot'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_size, "field 'tvVehicleSize'");
    target.tvVehicleSize = finder.castView(view, R.id.tv_vehicle_size, "field 'tvVehicleSize'");
    // ftlServices receives a new BidTagSelectAdapter on every bind and shows every service tag as
    // selected.
    view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
    target.ftlServices = finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
    // The id and the field name differ here: tv_status_content feeds tvStatus, and the error text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_status_content, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status_content, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_title, "field 'tvStatusTitle'");
    target.tvStatusTitle = finder.castView(view, R.id.tv_status_title, "field 'tvStatusTitle'");
    view = finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight'");
    target.ivArrowRight = finder.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'");
    view = finder.findRequiredView(source, R.id.rl_action, "field 'rlAction'");
    target.rlAction = finder.castView(view, R.id.rl_action, "field 'rlAction'");
    view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
    view = finder.findRequiredView(source, R.id.tv_diary_list, "field 'tvDiaryList'");
    target.tvDiaryList = finder.castView(view, R.id.tv_diary_list, "field 'tvDiaryList'");
    // Supplier and carrier variants of the transfer actions live inside llTransferAction, and
    // bindTransOrder shows exactly one of them when the order status is TRANSFER.
    view = finder.findRequiredView(source, R.id.ll_transfer_supplier_caction, "field 'llTransferSupplierCaction'");
    target.llTransferSupplierCaction = finder.castView(view, R.id.ll_transfer_supplier_caction, "field 'llTransferSupplierCaction'");
    view = finder.findRequiredView(source, R.id.tv_add_diary, "field 'tvAddDiary'");
    target.tvAddDiary = finder.castView(view, R.id.tv_add_diary, "field 'tvAddDiary'");
    view = finder.findRequiredView(source, R.id.tv_add_accident, "field 'tvAddAccident'");
    target.tvAddAccident = finder.castView(view, R.id.tv_add_accident, "field 'tvAddAccident'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_return_receipt, "field 'tvReturnReceipt'");
    target.tvReturnReceipt = finder.castView(view, R.id.tv_return_receipt, "field 'tvReturnReceipt'");
    view = finder.findRequiredView(source, R.id.fl_add_diary, "field 'flAddDiary'");
    target.flAddDiary = finder.castView(view, R.id.fl_add_diary, "field 'flAddDiary'");
    view = finder.findRequiredView(source, R.id.fl_add_accident, "field 'flAddAccident'");
    target.flAddAccident = finder.castView(view, R.id.fl_add_accident, "field 'flAddAccident'");
    view = finder.findRequiredView(source, R.id.fl_confirm, "field 'flConfirm'");
    target.flConfirm = finder.castView(view, R.id.fl_confirm, "field 'flConfirm'");
    view = finder.findRequiredView(source, R.id.fl_return_receipt, "field 'flReturnReceipt'");
    target.flReturnReceipt = finder.castView(view, R.id.fl_return_receipt, "field 'flReturnReceipt'");
    view = finder.findRequiredView(source, R.id.ll_transfer_carrier_caction, "field 'llTransferCarrierCaction'");
    target.llTransferCarrierCaction = finder.castView(view, R.id.ll_transfer_carrier_caction, "field 'llTransferCarrierCaction'");
    // llAction, llTransferAction and llDoneAction are the three status panels that bindTransOrder
    // hides and then shows one at a time, depending on status.
    view = finder.findRequiredView(source, R.id.ll_transfer_action, "field 'llTransferAction'");
    target.llTransferAction = finder.castView(view, R.id.ll_transfer_action, "field 'llTransferAction'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'");
    target.tvDeliveryTitle = finder.castView(view, R.id.tv_delivery_title, "field 'tvDeliveryTitle'");
    view = finder.findRequiredView(source, R.id.tv_delivery_content, "field 'tvDeliveryContent'");
    target.tvDeliveryContent = finder.castView(view, R.id.tv_delivery_content, "field 'tvDeliveryContent'");
    view = finder.findRequiredView(source, R.id.tv_delivery_content_tip, "field 'tvDeliveryContentTip'");
    target.tvDeliveryContentTip = finder.castView(view, R.id.tv_delivery_content_tip, "field 'tvDeliveryContentTip'");
    view = finder.findRequiredView(source, R.id.tv_deposit_title, "field 'tvDepositTitle'");
    target.tvDepositTitle = finder.castView(view, R.id.tv_deposit_title, "field 'tvDepositTitle'");
    view = finder.findRequiredView(source, R.id.tv_deposit_content, "field 'tvDepositContent'");
    target.tvDepositContent = finder.castView(view, R.id.tv_deposit_content, "field 'tvDepositContent'");
    // llDoneAction holds the memo, fee and deposit texts that are filled only for ARRIVED and
    // RECEIPT orders.
    view = finder.findRequiredView(source, R.id.ll_done_action, "field 'llDoneAction'");
    target.llDoneAction = finder.castView(view, R.id.ll_done_action, "field 'llDoneAction'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
  }

  /**
   * Nulls exactly the fields that inject assigned, one line each, so the holder drops its
   * references to the row's views. It does not touch the views themselves.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
    target.ivBadge = null;
    target.tvRealname = null;
    target.tvBill = null;
    target.tvInsurance = null;
    target.tvDeposit = null;
    target.llSpecial = null;
    target.tvAction = null;
    target.tvExpiredTitle = null;
    target.tvExpiredContent = null;
    target.rlExpired = null;
    target.llSpot = null;
    target.llStartTime = null;
    target.llVehicleSize = null;
    target.llFee = null;
    target.llBid = null;
    target.tvBidNum = null;
    target.rvBid = null;
    target.tvSpot = null;
    target.tvStartTime = null;
    target.tvVehicleSize = null;
    target.ftlServices = null;
    target.tvStatus = null;
    target.tvStatusTitle = null;
    target.ivArrowRight = null;
    target.rlAction = null;
    target.llAction = null;
    target.tvDiaryList = null;
    target.llTransferSupplierCaction = null;
    target.tvAddDiary = null;
    target.tvAddAccident = null;
    target.tvConfirm = null;
    target.tvReturnReceipt = null;
    target.flAddDiary = null;
    target.flAddAccident = null;
    target.flConfirm = null;
    target.flReturnReceipt = null;
    target.llTransferCarrierCaction = null;
    target.llTransferAction = null;
    target.tvMemo = null;
    target.tvDeliveryTitle = null;
    target.tvDeliveryContent = null;
    target.tvDeliveryContentTip = null;
    target.tvDepositTitle = null;
    target.tvDepositContent = null;
    target.llDoneAction = null;
    target.tvSn = null;
  }
}
