/*
 * Binds the views of one transport row layout into a TransportHolder's fields and releases them
 * again. inject is reached through ButterKnife.inject in the TransportHolder constructor, and
 * reset nulls every field that inject set.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * T may be TransportHolder or a subclass; the quoted field descriptions appear in the error
 * ButterKnife raises when a required view is missing.
 */
public class TransportHolder$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transport.list.TransportHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when its id is missing from the row layout, so the layout needs
    // all fourteen required views. findRequiredView and castView run as a pair: the first finds
    // the view, and the second casts it to the field's declared type, here RoundedImageView.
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
    // tvExpiredContent is cast to CountDownTextView, so the view with this id must be of that type
    // or the cast fails.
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
    view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
    target.ftlServices = finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
    // tv_sn is the only optional view. When the layout lacks it, the lookup returns null and tvSn
    // stays null, which is why TransportHolder.bind checks tvSn before use.
    view = finder.findOptionalView(source, R.id.tv_sn, null);
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
  }

  @Override public void reset(T target) {
    // Clearing all fifteen references lets the row views be released once the holder no longer
    // uses them.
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
    target.ftlServices = null;
    target.tvSn = null;
  }
}
