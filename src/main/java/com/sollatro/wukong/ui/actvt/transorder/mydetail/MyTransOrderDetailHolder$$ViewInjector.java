/*
 * Attaches each view field of MyTransOrderDetailHolder to the view with the matching resource id
 * inside a given source, and clears those fields again. The holder's constructor passes its item
 * view to ButterKnife.inject, which runs inject with a Finder that searches that view. reset
 * undoes the binding. Both methods touch the same thirty-four fields, so a field added to the
 * holder must be added to both, or reset leaves a stale view reference behind.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * The type parameter accepts the holder or any subclass, so these bindings also fill the fields a
 * subclass inherits.
 */
public class MyTransOrderDetailHolder$$ViewInjector<T extends MyTransOrderDetailHolder> implements ButterKnife.Injector<T> {
    /**
     * Views are looked up and cast in the fixed order below, reusing the local view variable. The
     * first required id that is not found stops the method with an error naming the field, and
     * every field after it stays unset.
     */
    @Override 
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description only appears in the error raised when the id is missing or the
        // view has the wrong type. For example, a layout whose civ_avatar is a plain ImageView
        // fails here, not later when bindOrder uses it.
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = (com.sollatro.im.common.widget.round.RoundedImageView) finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
        target.tvRealname = (android.widget.TextView) finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
        view = finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'");
        target.tvBill = (android.widget.TextView) finder.castView(view, R.id.tv_bill, "field 'tvBill'");
        view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
        target.tvInsurance = (android.widget.TextView) finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
        view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
        target.tvDeposit = (android.widget.TextView) finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
        view = finder.findRequiredView(source, R.id.ll_special, "field 'llSpecial'");
        target.llSpecial = (android.widget.LinearLayout) finder.castView(view, R.id.ll_special, "field 'llSpecial'");
        view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
        target.tvAction = (android.widget.TextView) finder.castView(view, R.id.tv_action, "field 'tvAction'");
        view = finder.findRequiredView(source, R.id.tv_expired_title, "field 'tvExpiredTitle'");
        target.tvExpiredTitle = (android.widget.TextView) finder.castView(view, R.id.tv_expired_title, "field 'tvExpiredTitle'");
        view = finder.findRequiredView(source, R.id.tv_expired_content, "field 'tvExpiredContent'");
        // The cast target is the countdown view type, so the layout must declare
        // tv_expired_content with that class. The holder exposes this field publicly, unlike the
        // rest.
        target.tvExpiredContent = (com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView) finder.castView(view, R.id.tv_expired_content, "field 'tvExpiredContent'");
        view = finder.findRequiredView(source, R.id.rl_expired, "field 'rlExpired'");
        target.rlExpired = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_expired, "field 'rlExpired'");
        view = finder.findRequiredView(source, R.id.ll_original_sn, "field 'llOriginalSn'");
        target.llOriginalSn = (android.widget.LinearLayout) finder.castView(view, R.id.ll_original_sn, "field 'llOriginalSn'");
        view = finder.findRequiredView(source, R.id.ll_spot, "field 'llSpot'");
        target.llSpot = (android.widget.LinearLayout) finder.castView(view, R.id.ll_spot, "field 'llSpot'");
        view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
        target.llStartTime = (android.widget.LinearLayout) finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
        view = finder.findRequiredView(source, R.id.ll_vehicle_size, "field 'llVehicleSize'");
        target.llVehicleSize = (android.widget.LinearLayout) finder.castView(view, R.id.ll_vehicle_size, "field 'llVehicleSize'");
        view = finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
        target.llFee = (android.widget.LinearLayout) finder.castView(view, R.id.ll_fee, "field 'llFee'");
        view = finder.findRequiredView(source, R.id.ll_bid, "field 'llBid'");
        target.llBid = (android.widget.LinearLayout) finder.castView(view, R.id.ll_bid, "field 'llBid'");
        view = finder.findRequiredView(source, R.id.tv_bid_num, "field 'tvBidNum'");
        target.tvBidNum = (android.widget.TextView) finder.castView(view, R.id.tv_bid_num, "field 'tvBidNum'");
        view = finder.findRequiredView(source, R.id.rv_bid, "field 'rvBid'");
        target.rvBid = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rv_bid, "field 'rvBid'");
        view = finder.findRequiredView(source, R.id.tv_spot, "field 'tvSpot'");
        target.tvSpot = (android.widget.TextView) finder.castView(view, R.id.tv_spot, "field 'tvSpot'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = (android.widget.TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_vehicle_size, "field 'tvVehicleSize'");
        target.tvVehicleSize = (android.widget.TextView) finder.castView(view, R.id.tv_vehicle_size, "field 'tvVehicleSize'");
        view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
        // ftl_services must be the flow-tag layout from the tag library, because bindOrder sets
        // its adapter and checked mode.
        target.ftlServices = (com.hhl.library.FlowTagLayout) finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
        view = finder.findRequiredView(source, R.id.ll_memo, "field 'llMemo'");
        target.llMemo = (android.widget.LinearLayout) finder.castView(view, R.id.ll_memo, "field 'llMemo'");
        view = finder.findRequiredView(source, R.id.ll_expire, "field 'llExpire'");
        target.llExpire = (android.widget.LinearLayout) finder.castView(view, R.id.ll_expire, "field 'llExpire'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = (android.widget.TextView) finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
        // The next three ids are optional. findOptionalView gets no description and does not fail
        // when the id is absent, so tvSn, llArriveTime and llInsurance can end up null for a
        // layout that omits them.
        view = finder.findOptionalView(source, R.id.tv_sn, null);
        target.tvSn = (android.widget.TextView) finder.castView(view, R.id.tv_sn, "field 'tvSn'");
        view = finder.findOptionalView(source, R.id.ll_arrive_time, null);
        target.llArriveTime = (android.widget.LinearLayout) finder.castView(view, R.id.ll_arrive_time, "field 'llArriveTime'");
        view = finder.findOptionalView(source, R.id.ll_insurance, null);
        target.llInsurance = (android.widget.LinearLayout) finder.castView(view, R.id.ll_insurance, "field 'llInsurance'");
        // Required lookups resume here. The remaining six views form the settled-amount panel and
        // its rows, which bindOrder fills only for later order statuses.
        view = finder.findRequiredView(source, R.id.tv_delivery_content, "field 'tvDeliveryContent'");
        target.tvDeliveryContent = (android.widget.TextView) finder.castView(view, R.id.tv_delivery_content, "field 'tvDeliveryContent'");
        view = finder.findRequiredView(source, R.id.tv_delivery_content_tip, "field 'tvDeliveryContentTip'");
        target.tvDeliveryContentTip = (android.widget.TextView) finder.castView(view, R.id.tv_delivery_content_tip, "field 'tvDeliveryContentTip'");
        view = finder.findRequiredView(source, R.id.tv_safety_content, "field 'tvSafetyContent'");
        target.tvSafetyContent = (android.widget.TextView) finder.castView(view, R.id.tv_safety_content, "field 'tvSafetyContent'");
        view = finder.findRequiredView(source, R.id.ll_safety, "field 'llSafety'");
        target.llSafety = (android.widget.LinearLayout) finder.castView(view, R.id.ll_safety, "field 'llSafety'");
        view = finder.findRequiredView(source, R.id.tv_deposit_content, "field 'tvDepositContent'");
        target.tvDepositContent = (android.widget.TextView) finder.castView(view, R.id.tv_deposit_content, "field 'tvDepositContent'");
        view = finder.findRequiredView(source, R.id.ll_done_action, "field 'llDoneAction'");
        target.llDoneAction = (android.widget.LinearLayout) finder.castView(view, R.id.ll_done_action, "field 'llDoneAction'");
    }

    /**
     * Sets every field that inject assigned back to null, in the same order, so the holder stops
     * referencing the views. The holder must not be bound again until inject has run once more.
     */
    @Override 
    public void reset(T target) {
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
        target.llOriginalSn = null;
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
        target.llMemo = null;
        target.llExpire = null;
        target.tvMemo = null;
        target.tvSn = null;
        target.llArriveTime = null;
        target.llInsurance = null;
        target.tvDeliveryContent = null;
        target.tvDeliveryContentTip = null;
        target.tvSafetyContent = null;
        target.llSafety = null;
        target.tvDepositContent = null;
        target.llDoneAction = null;
    }
}
