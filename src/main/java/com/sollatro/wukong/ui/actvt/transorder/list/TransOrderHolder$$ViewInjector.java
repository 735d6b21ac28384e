/*
 * Fills TransOrderHolder's view fields from an inflated order row and clears them again. inject
 * resolves each field from source by its view id and casts it to the field's declared type; every
 * field except tvSn is required, so a layout missing any of those ids makes the finder fail at
 * inject time. reset sets all twenty-two fields back to null, so reading them before another
 * inject gives null.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TransOrderHolder$$ViewInjector<T extends TransOrderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each of the twenty-one required lookups passes the field name as the description the finder
    // uses when it reports a missing view.
    target.civAvatar = finder.castView(finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'"), R.id.civ_avatar, "field 'civAvatar'");
    target.tvRealname = finder.castView(finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'"), R.id.tv_realname, "field 'tvRealname'");
    target.tvBill = finder.castView(finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'"), R.id.tv_bill, "field 'tvBill'");
    target.tvInsurance = finder.castView(finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'"), R.id.tv_insurance, "field 'tvInsurance'");
    target.tvDeposit = finder.castView(finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'"), R.id.tv_deposit, "field 'tvDeposit'");
    target.llSpecial = finder.castView(finder.findRequiredView(source, R.id.ll_special, "field 'llSpecial'"), R.id.ll_special, "field 'llSpecial'");
    target.tvAction = finder.castView(finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'"), R.id.tv_action, "field 'tvAction'");
    target.tvExpiredTitle = finder.castView(finder.findRequiredView(source, R.id.tv_expired_title, "field 'tvExpiredTitle'"), R.id.tv_expired_title, "field 'tvExpiredTitle'");
    // tvExpiredContent is cast to CountDownTextView, the field's type, so the view at
    // tv_expired_content must be of that type.
    target.tvExpiredContent = finder.castView(finder.findRequiredView(source, R.id.tv_expired_content, "field 'tvExpiredContent'"), R.id.tv_expired_content, "field 'tvExpiredContent'");
    target.rlExpired = finder.castView(finder.findRequiredView(source, R.id.rl_expired, "field 'rlExpired'"), R.id.rl_expired, "field 'rlExpired'");
    target.llSpot = finder.castView(finder.findRequiredView(source, R.id.ll_spot, "field 'llSpot'"), R.id.ll_spot, "field 'llSpot'");
    target.llStartTime = finder.castView(finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'"), R.id.ll_start_time, "field 'llStartTime'");
    target.llVehicleSize = finder.castView(finder.findRequiredView(source, R.id.ll_vehicle_size, "field 'llVehicleSize'"), R.id.ll_vehicle_size, "field 'llVehicleSize'");
    target.llBid = finder.castView(finder.findRequiredView(source, R.id.ll_bid, "field 'llBid'"), R.id.ll_bid, "field 'llBid'");
    target.tvBidNum = finder.castView(finder.findRequiredView(source, R.id.tv_bid_num, "field 'tvBidNum'"), R.id.tv_bid_num, "field 'tvBidNum'");
    // rvBid receives the nested RecyclerView that TransOrderHolder.bind later fills with bid rows.
    target.rvBid = finder.castView(finder.findRequiredView(source, R.id.rv_bid, "field 'rvBid'"), R.id.rv_bid, "field 'rvBid'");
    target.tvSpot = finder.castView(finder.findRequiredView(source, R.id.tv_spot, "field 'tvSpot'"), R.id.tv_spot, "field 'tvSpot'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvVehicleSize = finder.castView(finder.findRequiredView(source, R.id.tv_vehicle_size, "field 'tvVehicleSize'"), R.id.tv_vehicle_size, "field 'tvVehicleSize'");
    target.tvOriginalSn = finder.castView(finder.findRequiredView(source, R.id.tv_original_sn, "field 'tvOriginalSn'"), R.id.tv_original_sn, "field 'tvOriginalSn'");
    // ftlServices is cast to FlowTagLayout, which bind uses to show the order's service tags.
    target.ftlServices = finder.castView(finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'"), R.id.ftl_services, "field 'ftlServices'");
    // tv_sn is looked up with findOptionalView, so a layout without that id leaves tvSn null
    // instead of failing; TransOrderHolder.bind checks for null before writing the serial number.
    target.tvSn = finder.castView(finder.findOptionalView(source, R.id.tv_sn, null), R.id.tv_sn, "field 'tvSn'");
  }

  /**
   * Clears every field set by inject, including the optional tvSn, so the holder no longer holds
   * references to the row's views.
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
    target.llBid = null;
    target.tvBidNum = null;
    target.rvBid = null;
    target.tvSpot = null;
    target.tvStartTime = null;
    target.tvVehicleSize = null;
    target.tvOriginalSn = null;
    target.ftlServices = null;
    target.tvSn = null;
  }
}
