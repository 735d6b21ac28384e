/*
 * Links each view field of MyTransOrderForAdapterHolder to its view in a row layout, and later
 * clears those links. inject looks up each id under source through the ButterKnife finder and
 * casts the result to the field's type; reset sets every one of those fields back to null. Every
 * lookup except the one for tvStatusA is optional, so this injector also works with layouts that
 * lack some of these ids, and code that reads an optional field can find null there. The fields
 * assigned here match the annotated fields of the holder one for one, with the same ids.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView;
import com.hhl.library.FlowTagLayout;

/**
 * Generic over T, so the same lookups also fill a subclass of the holder.
 */
public class MyTransOrderForAdapterHolder$$ViewInjector<T extends MyTransOrderForAdapterHolder> implements ButterKnife.Injector<T> {
    /**
     * Reached through ButterKnife.inject in the holder's constructor, with the row's itemView as
     * source. Each optional line passes null as the description to findOptionalView, so a missing
     * id yields null instead of an error; castView then passes that null through unchanged, and
     * the field stays null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // civAvatar must be a RoundedImageView; if the view found at civ_avatar has another type,
        // castView throws and names the field in its message.
        target.civAvatar = (RoundedImageView) finder.castView((View) finder.findOptionalView(source, R.id.civ_avatar, null), R.id.civ_avatar, "field 'civAvatar'");
        target.tvRealname = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_realname, null), R.id.tv_realname, "field 'tvRealname'");
        target.tvBill = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_bill, null), R.id.tv_bill, "field 'tvBill'");
        target.tvInsurance = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_insurance, null), R.id.tv_insurance, "field 'tvInsurance'");
        target.tvDeposit = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_deposit, null), R.id.tv_deposit, "field 'tvDeposit'");
        target.llSpecial = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_special, null), R.id.ll_special, "field 'llSpecial'");
        target.tvAction = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_action, null), R.id.tv_action, "field 'tvAction'");
        target.tvExpiredTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_expired_title, null), R.id.tv_expired_title, "field 'tvExpiredTitle'");
        // The expiry content view must be a CountDownTextView, not a plain TextView, for this cast
        // to pass.
        target.tvExpiredContent = (CountDownTextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_expired_content, null), R.id.tv_expired_content, "field 'tvExpiredContent'");
        target.rlExpired = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.rl_expired, null), R.id.rl_expired, "field 'rlExpired'");
        target.llSpot = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_spot, null), R.id.ll_spot, "field 'llSpot'");
        target.llStartTime = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_start_time, null), R.id.ll_start_time, "field 'llStartTime'");
        target.llVehicleSize = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_vehicle_size, null), R.id.ll_vehicle_size, "field 'llVehicleSize'");
        target.llFee = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_fee, null), R.id.ll_fee, "field 'llFee'");
        target.llBid = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_bid, null), R.id.ll_bid, "field 'llBid'");
        target.tvBidNum = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_bid_num, null), R.id.tv_bid_num, "field 'tvBidNum'");
        // rvBid is a nested RecyclerView; this line only finds it and sets nothing on it.
        target.rvBid = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv_bid, null), R.id.rv_bid, "field 'rvBid'");
        target.tvSpot = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_spot, null), R.id.tv_spot, "field 'tvSpot'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_start_time, null), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvVehicleSize = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_vehicle_size, null), R.id.tv_vehicle_size, "field 'tvVehicleSize'");
        // ftlServices uses FlowTagLayout from the com.hhl library, so the layout must declare that
        // same class at ftl_services.
        target.ftlServices = (FlowTagLayout) finder.castView((View) finder.findOptionalView(source, R.id.ftl_services, null), R.id.ftl_services, "field 'ftlServices'");
        // tvStatus comes from tv_status_content, not from tv_status; the tv_status view goes to
        // tvStatusA at the end, so the two names are easy to swap by mistake.
        target.tvStatus = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_status_content, null), R.id.tv_status_content, "field 'tvStatus'");
        target.tvStatusTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_status_title, null), R.id.tv_status_title, "field 'tvStatusTitle'");
        target.ivArrowRight = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_arrow_right, null), R.id.iv_arrow_right, "field 'ivArrowRight'");
        target.rlAction = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.rl_action, null), R.id.rl_action, "field 'rlAction'");
        target.llAction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_action, null), R.id.ll_action, "field 'llAction'");
        target.tvDiaryList = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_diary_list, null), R.id.tv_diary_list, "field 'tvDiaryList'");
        // The field name and the id both use the spelling Caction, and the two must keep matching.
        target.llTransferSupplierCaction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_transfer_supplier_caction, null), R.id.ll_transfer_supplier_caction, "field 'llTransferSupplierCaction'");
        target.tvAddDiary = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_add_diary, null), R.id.tv_add_diary, "field 'tvAddDiary'");
        target.tvAddAccident = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_add_accident, null), R.id.tv_add_accident, "field 'tvAddAccident'");
        target.tvConfirm = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_confirm, null), R.id.tv_confirm, "field 'tvConfirm'");
        target.tvReturnReceipt = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_return_receipt, null), R.id.tv_return_receipt, "field 'tvReturnReceipt'");
        // flAddDiary, flAddAccident, flConfirm and flReturnReceipt pair by name with the four
        // TextViews above; each member of a pair is looked up on its own, so either can be found
        // while the other is null.
        target.flAddDiary = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_add_diary, null), R.id.fl_add_diary, "field 'flAddDiary'");
        target.flAddAccident = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_add_accident, null), R.id.fl_add_accident, "field 'flAddAccident'");
        target.flConfirm = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_confirm, null), R.id.fl_confirm, "field 'flConfirm'");
        target.flReturnReceipt = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_return_receipt, null), R.id.fl_return_receipt, "field 'flReturnReceipt'");
        // llTransferCarrierCaction sits beside llTransferSupplierCaction and llTransferAction; all
        // three are separate optional lookups.
        target.llTransferCarrierCaction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_transfer_carrier_caction, null), R.id.ll_transfer_carrier_caction, "field 'llTransferCarrierCaction'");
        target.llTransferAction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_transfer_action, null), R.id.ll_transfer_action, "field 'llTransferAction'");
        target.tvMemo = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_memo, null), R.id.tv_memo, "field 'tvMemo'");
        target.tvDeliveryTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_delivery_title, null), R.id.tv_delivery_title, "field 'tvDeliveryTitle'");
        target.tvDeliveryContent = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_delivery_content, null), R.id.tv_delivery_content, "field 'tvDeliveryContent'");
        target.tvDeliveryContentTip = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_delivery_content_tip, null), R.id.tv_delivery_content_tip, "field 'tvDeliveryContentTip'");
        target.tvDepositTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_deposit_title, null), R.id.tv_deposit_title, "field 'tvDepositTitle'");
        target.tvDepositContent = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_deposit_content, null), R.id.tv_deposit_content, "field 'tvDepositContent'");
        // llDoneAction and tvSn are optional like the rest, so bindData guards tvSn with a null
        // check before writing to it.
        target.llDoneAction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_done_action, null), R.id.ll_done_action, "field 'llDoneAction'");
        target.tvSn = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_sn, null), R.id.tv_sn, "field 'tvSn'");
        // The one required lookup: findRequiredView throws if tv_status is absent under source,
        // naming tvStatusA in the message. So every layout used with this holder must contain that
        // id, and bindData writes to tvStatusA without a null check.
        target.tvStatusA = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatusA'"), R.id.tv_status, "field 'tvStatusA'");
    }

    /**
     * Drops every view reference set by inject so the holder no longer holds the old view tree;
     * reached through ButterKnife.reset. After this, any code that reads these fields sees null.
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
        // tvStatusA is cleared as well, even though inject treats it as required.
        target.tvStatusA = null;
    }
}
