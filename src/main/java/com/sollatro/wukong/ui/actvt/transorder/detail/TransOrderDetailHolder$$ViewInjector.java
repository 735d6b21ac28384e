/*
 * Fills TransOrderDetailHolder's view fields from an item view and clears them again. inject
 * resolves twenty-four ids as required and tv_sn as optional, casting each view into the field of
 * the same name. reset nulls all twenty-five fields. The holder runs inject from both of its
 * constructors and reads tvSn only after a null check, which suits the optional lookup here. If a
 * field is added to the holder, it has to appear in both methods, or it stays unbound or keeps its
 * view after reset.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TransOrderDetailHolder$$ViewInjector<T extends TransOrderDetailHolder> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with the quoted field description when its id is missing from the
   * item layout. castView converts the view to the field's declared type, so a view of the wrong
   * class also fails here. The local is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'");
    target.tvBill = finder.castView(view, R.id.tv_bill, "field 'tvBill'");
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.ll_special, "field 'llSpecial'");
    target.llSpecial = finder.castView(view, R.id.ll_special, "field 'llSpecial'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.tv_expired_title, "field 'tvExpiredTitle'");
    target.tvExpiredTitle = finder.castView(view, R.id.tv_expired_title, "field 'tvExpiredTitle'");
    // The target field is a CountDownTextView, so the view under tv_expired_content must be of
    // that type.
    view = finder.findRequiredView(source, R.id.tv_expired_content, "field 'tvExpiredContent'");
    target.tvExpiredContent = finder.castView(view, R.id.tv_expired_content, "field 'tvExpiredContent'");
    view = finder.findRequiredView(source, R.id.rl_expired, "field 'rlExpired'");
    target.rlExpired = finder.castView(view, R.id.rl_expired, "field 'rlExpired'");
    view = finder.findRequiredView(source, R.id.ll_spot, "field 'llSpot'");
    target.llSpot = finder.castView(view, R.id.ll_spot, "field 'llSpot'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    view = finder.findRequiredView(source, R.id.ll_vehicle_size, "field 'llVehicleSize'");
    target.llVehicleSize = finder.castView(view, R.id.ll_vehicle_size, "field 'llVehicleSize'");
    view = finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
    target.llFee = finder.castView(view, R.id.ll_fee, "field 'llFee'");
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
    view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
    target.ftlServices = finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
    view = finder.findRequiredView(source, R.id.ll_expire, "field 'llExpire'");
    target.llExpire = finder.castView(view, R.id.ll_expire, "field 'llExpire'");
    view = finder.findRequiredView(source, R.id.ll_memo, "field 'llMemo'");
    target.llMemo = finder.castView(view, R.id.ll_memo, "field 'llMemo'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    // findOptionalView takes no description and returns null when tv_sn is absent. The cast then
    // leaves tvSn null instead of failing, so layouts without a serial-number row still bind.
    view = finder.findOptionalView(source, R.id.tv_sn, null);
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
  }

  /**
   * Clears all twenty-five references, including the optional tvSn.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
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
    target.llExpire = null;
    target.llMemo = null;
    target.tvMemo = null;
    target.tvSn = null;
  }
}
