/*
 * Holds the views of one transport-order row and fills them from a TransOrderVO. The constructor
 * binds the annotated fields through ButterKnife, and bindData then writes the name, avatar,
 * serial number, status and four icon-label-value rows from the order. Most fields are marked
 * optional, so a layout may omit those ids and leave the fields null; tv_status is the one id
 * every layout must have.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;

public class MyTransOrderForAdapterHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.civ_avatar)
    @Optional
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_realname)
    @Optional
    TextView tvRealname;
    @InjectView(R.id.tv_bill)
    @Optional
    TextView tvBill;
    @InjectView(R.id.tv_insurance)
    @Optional
    TextView tvInsurance;
    @InjectView(R.id.tv_deposit)
    @Optional
    TextView tvDeposit;
    @InjectView(R.id.ll_special)
    @Optional
    LinearLayout llSpecial;

    @InjectView(R.id.tv_action)
    @Optional
    TextView tvAction;
    @InjectView(R.id.tv_expired_title)
    @Optional
    TextView tvExpiredTitle;
    @InjectView(R.id.tv_expired_content)
    @Optional
    CountDownTextView tvExpiredContent;
    @InjectView(R.id.rl_expired)
    @Optional
    RelativeLayout rlExpired;
    @InjectView(R.id.ll_spot)
    @Optional
    LinearLayout llSpot;
    @InjectView(R.id.ll_start_time)
    @Optional
    LinearLayout llStartTime;
    @InjectView(R.id.ll_vehicle_size)
    @Optional
    LinearLayout llVehicleSize;
    @InjectView(R.id.ll_fee)
    @Optional
    LinearLayout llFee;
    @InjectView(R.id.ll_bid)
    @Optional
    LinearLayout llBid;
    @InjectView(R.id.tv_bid_num)
    @Optional
    TextView tvBidNum;
    @InjectView(R.id.rv_bid)
    @Optional
    RecyclerView rvBid;
    @InjectView(R.id.tv_spot)
    @Optional
    TextView tvSpot;
    @InjectView(R.id.tv_start_time)
    @Optional
    TextView tvStartTime;
    @InjectView(R.id.tv_vehicle_size)
    @Optional
    TextView tvVehicleSize;
    @InjectView(R.id.ftl_services)
    @Optional
    FlowTagLayout ftlServices;
    /**
     * tvStatus is bound to tv_status_content; the tv_status id belongs to tvStatusA below.
     */
    @InjectView(R.id.tv_status_content)
    @Optional
    TextView tvStatus;
    @InjectView(R.id.tv_status_title)
    @Optional
    TextView tvStatusTitle;
    @InjectView(R.id.iv_arrow_right)
    @Optional
    ImageView ivArrowRight;
    @InjectView(R.id.rl_action)
    @Optional
    RelativeLayout rlAction;
    @InjectView(R.id.ll_action)
    @Optional
    LinearLayout llAction;
    @InjectView(R.id.tv_diary_list)
    @Optional
    TextView tvDiaryList;
    @InjectView(R.id.ll_transfer_supplier_caction)
    @Optional
    LinearLayout llTransferSupplierCaction;
    @InjectView(R.id.tv_add_diary)
    @Optional
    TextView tvAddDiary;
    @InjectView(R.id.tv_add_accident)
    @Optional
    TextView tvAddAccident;
    @InjectView(R.id.tv_confirm)
    @Optional
    TextView tvConfirm;
    @InjectView(R.id.tv_return_receipt)
    @Optional
    TextView tvReturnReceipt;
    @InjectView(R.id.fl_add_diary)
    @Optional
    FrameLayout flAddDiary;
    @InjectView(R.id.fl_add_accident)
    @Optional
    FrameLayout flAddAccident;
    @InjectView(R.id.fl_confirm)
    @Optional
    FrameLayout flConfirm;
    @InjectView(R.id.fl_return_receipt)
    @Optional
    FrameLayout flReturnReceipt;
    @InjectView(R.id.ll_transfer_carrier_caction)
    @Optional
    LinearLayout llTransferCarrierCaction;
    @InjectView(R.id.ll_transfer_action)
    @Optional
    LinearLayout llTransferAction;
    @InjectView(R.id.tv_memo)
    @Optional
    TextView tvMemo;
    @InjectView(R.id.tv_delivery_title)
    @Optional
    TextView tvDeliveryTitle;
    @InjectView(R.id.tv_delivery_content)
    @Optional
    TextView tvDeliveryContent;
    @InjectView(R.id.tv_delivery_content_tip)
    @Optional
    TextView tvDeliveryContentTip;
    @InjectView(R.id.tv_deposit_title)
    @Optional
    TextView tvDepositTitle;
    @InjectView(R.id.tv_deposit_content)
    @Optional
    TextView tvDepositContent;

    LinearLayout llRoot;

    @InjectView(R.id.ll_done_action)
    @Optional
    LinearLayout llDoneAction;
    @InjectView(R.id.tv_sn)
    @Optional
    TextView tvSn;
    @InjectView(R.id.tv_status)
    TextView tvStatusA;

    public MyTransOrderForAdapterHolder(View itemView) {
        super(itemView);
        // Must run here, before any bindData call, because every annotated field stays null until
        // inject fills it.
        ButterKnife.inject(this, itemView);
    }

    public void bindData(TransOrderVO order) {
        // A null order returns before anything is written, so a reused row keeps whatever the
        // previous bind set.
        if (order == null) return;
        // Any Throwable from the steps below is logged and swallowed, so one bad order or missing
        // view ends this row's binding without failing the list; steps done before the failure
        // keep their effect.
        try {
            // The activity comes from this holder through RvHelper and is handed to the avatar
            // loader below.
            Activity activity = RvHelper.getActivity(this);

            tvRealname.setText(order.getRealName());
            GlideUtils.loadAvatarUrl(order.getAvatar(), civAvatar, activity);
            // tv_sn may be absent from the layout, so sn is written only when the view was found.
            if (tvSn != null) {
                tvSn.setText(order.sn);
            }
            // A null status shows as an empty string instead of throwing; otherwise the text comes
            // from getDisplayInAccident.
            tvStatusA.setText(order.status == null ? "" : order.status.getDisplayInAccident());

            // Each InfoHolder wraps one of the four row layouts; bind then gives it an icon
            // resource, a label and the display value.
            InfoHolder spot = new InfoHolder(llSpot);
            InfoHolder startTime = new InfoHolder(llStartTime);
            InfoHolder vehicleSize = new InfoHolder(llVehicleSize);
            InfoHolder fee = new InfoHolder(llFee);

            spot.bind(R.mipmap.left_marker, "起止地址：", order.getSpotDisplay());
            startTime.bind(R.mipmap.left_time, "装车时间：", order.getDeliveryDateDisplay());
            vehicleSize.bind(R.mipmap.left_car, "车辆要求：", order.getVehicleDisplay());
            // predictFee goes through FormatHelper.formatWithYuan first, while the other three
            // values come ready-made from the order's display getters.
            fee.bind(R.mipmap.left_amount, "预算费用：", FormatHelper.formatWithYuan(order.predictFee));
        }catch (Throwable e){
            // The error is only logged; nothing is shown to the user, and the row stays partly
            // filled.
            LogUtils.e(e);
        }
    }
}
