/*
 * Renders one transport order as a RecyclerView row. The constructor binds the annotated view
 * fields through ButterKnife. bindTransOrder then fills those fields from a TransOrderVO: name,
 * avatar and serial number, an action panel chosen by order status, four info rows, the service
 * tags, and a status line. Both the transfer panel variant and the status wording depend on
 * whether the order's creator equals the signed-in uid from DrawApp. Because RecyclerView reuses
 * holders, each bind resets panel visibility and status text rather than relying on what the
 * previous item left.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;
import com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.ui.DrawApp;

public class MyTransOrderHolder extends RecyclerView.ViewHolder {
    LinearLayout llRoot;
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    /**
     * Optional binding: ivBadge stays null when the row layout lacks iv_badge.
     */
    @InjectView(R.id.iv_badge)
    @Optional
    ImageView ivBadge;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.tv_bill)
    TextView tvBill;
    @InjectView(R.id.tv_insurance)
    TextView tvInsurance;
    @InjectView(R.id.tv_deposit)
    TextView tvDeposit;
    @InjectView(R.id.ll_special)
    LinearLayout llSpecial;

    @InjectView(R.id.tv_action)
    TextView tvAction;
    @InjectView(R.id.tv_expired_title)
    TextView tvExpiredTitle;
    /**
     * Optional binding: tvExpiredContent may be null, so any use must check for it first.
     */
    @InjectView(R.id.tv_expired_content)
    @Optional
    CountDownTextView tvExpiredContent;
    @InjectView(R.id.rl_expired)
    RelativeLayout rlExpired;

    @InjectView(R.id.ll_spot)
    LinearLayout llSpot;
    @InjectView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @InjectView(R.id.ll_vehicle_size)
    LinearLayout llVehicleSize;
    @InjectView(R.id.ll_fee)
    LinearLayout llFee;

    @InjectView(R.id.ll_bid)
    LinearLayout llBid;
    @InjectView(R.id.tv_bid_num)
    TextView tvBidNum;
    @InjectView(R.id.rv_bid)
    RecyclerView rvBid;
    @InjectView(R.id.tv_spot)
    TextView tvSpot;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_vehicle_size)
    TextView tvVehicleSize;
    @InjectView(R.id.ftl_services)
    FlowTagLayout ftlServices;

    /**
     * Bound to tv_status_content; bindTransOrder writes the role-dependent status wording here.
     */
    @InjectView(R.id.tv_status_content)
    TextView tvStatus;
    @InjectView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @InjectView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @InjectView(R.id.rl_action)
    RelativeLayout rlAction;
    @InjectView(R.id.ll_action)
    LinearLayout llAction;
    @InjectView(R.id.tv_diary_list)
    TextView tvDiaryList;
    @InjectView(R.id.ll_transfer_supplier_caction)
    LinearLayout llTransferSupplierCaction;
    @InjectView(R.id.tv_add_diary)
    TextView tvAddDiary;
    @InjectView(R.id.tv_add_accident)
    TextView tvAddAccident;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.tv_return_receipt)
    TextView tvReturnReceipt;
    @InjectView(R.id.fl_add_diary)
    FrameLayout flAddDiary;
    @InjectView(R.id.fl_add_accident)
    FrameLayout flAddAccident;
    @InjectView(R.id.fl_confirm)
    FrameLayout flConfirm;
    @InjectView(R.id.fl_return_receipt)
    FrameLayout flReturnReceipt;
    @InjectView(R.id.ll_transfer_carrier_caction)
    LinearLayout llTransferCarrierCaction;

    @InjectView(R.id.ll_transfer_action)
    LinearLayout llTransferAction;

    @InjectView(R.id.tv_memo)
    TextView tvMemo;
    @InjectView(R.id.tv_delivery_title)
    TextView tvDeliveryTitle;
    @InjectView(R.id.tv_delivery_content)
    TextView tvDeliveryContent;
    @InjectView(R.id.tv_delivery_content_tip)
    TextView tvDeliveryContentTip;
    @InjectView(R.id.tv_deposit_title)
    TextView tvDepositTitle;
    @InjectView(R.id.tv_deposit_content)
    TextView tvDepositContent;
    @InjectView(R.id.ll_done_action)
    LinearLayout llDoneAction;
    @InjectView(R.id.tv_sn)
    TextView tvSn;

    /**
     * Injection must happen in the constructor: bindTransOrder dereferences the bound fields
     * directly and would throw on an unbound holder.
     */
    public MyTransOrderHolder(View v) {
        super(v);
        ButterKnife.inject(this, v);
    }

    /**
     * A null item returns before any view is touched, so the row keeps the previous item's
     * content. item.status and item.creator must be non-null, because switching on a null enum or
     * unboxing a null Long throws NullPointerException.
     */
    public void bindTransOrder(TransOrderVO item) {
        boolean isMy = false;
        Activity activity;
        if (item != null) {
            // activity is found from the holder's view. It supplies the context for Glide avatar
            // loading and for the tag adapter.
            activity = RvHelper.getActivity(this);
        } else {
            return;
        }

        tvRealname.setText(item.getRealName());
        GlideUtils.loadAvatarUrl(item.getAvatar(), civAvatar, activity);

        tvSn.setText(item.sn);

        // All four panels are hidden first so that a recycled row never keeps the previous order's
        // panel. A status not matched in the switch below leaves all four hidden.
        llBid.setVisibility(View.GONE);
        llAction.setVisibility(View.GONE);
        llTransferAction.setVisibility(View.GONE);
        llDoneAction.setVisibility(View.GONE);
        //按当前状态分别显示不同的view
        switch (item.status) {
            // ASSIGNED and SIGNED share the general action panel.
            case ASSIGNED:
            case SIGNED: {
                llAction.setVisibility(View.VISIBLE);
                llTransferAction.setVisibility(View.GONE);
                llDoneAction.setVisibility(View.GONE);
            }
            break;
            case TRANSFER:
                llAction.setVisibility(View.GONE);
                llTransferAction.setVisibility(View.VISIBLE);
                llDoneAction.setVisibility(View.GONE);
                // The creator sees the supplier variant and everyone else sees the carrier
                // variant. For example, with uid 42 and creator 42, llTransferSupplierCaction is
                // shown.
                if (item.creator.longValue() == DrawApp.get().getUid()) {
                    llTransferSupplierCaction.setVisibility(View.VISIBLE);
                    llTransferCarrierCaction.setVisibility(View.GONE);
                } else {
                    llTransferSupplierCaction.setVisibility(View.GONE);
                    llTransferCarrierCaction.setVisibility(View.VISIBLE);
                }
                break;
            case ARRIVED:
            case RECEIPT: {
                llAction.setVisibility(View.GONE);
                llTransferAction.setVisibility(View.GONE);
                llDoneAction.setVisibility(View.VISIBLE);
                // Shown only for ARRIVED and RECEIPT. The texts are the memo (labelled "Memo:"),
                // the fee, the tax-inclusive fee in parentheses, and the deposit, with amounts
                // formatted by FormatHelper.
                tvMemo.setText("备注：" + TransOrderUtil.valueOrNone(item.memo));
                tvDeliveryContent.setText("￥" + FormatHelper.formatMoneyPlain(item.fee));
                tvDeliveryContentTip.setText(String.format("(含税运费：￥%s)", FormatHelper.formatMoneyPlain(item.taxFee)));
                tvDepositContent.setText(String.format("￥%s", FormatHelper.formatMoneyPlain(item.depositAmount)));
            }
        }

        // Fresh InfoHolders wrap the reused containers on every bind, so no per-row state is kept
        // between binds.
        final InfoHolder spotHolder = new InfoHolder(llSpot);
        final InfoHolder startTimeHolder = new InfoHolder(llStartTime);
        final InfoHolder vehicleSizeHolder = new InfoHolder(llVehicleSize);
        final InfoHolder feeHolder = new InfoHolder(llFee);

        spotHolder.bind(R.mipmap.left_marker, "起止地址：", item.getSpotDisplay());
        // Only the address row's content is enlarged to 16dip. It is set after bind, and because
        // the view is reused, the size stays on it.
        spotHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        startTimeHolder.bind(R.mipmap.left_time, "装车时间：", FormatHelper.formatMonthDayTime(item.deliveryDate));
        vehicleSizeHolder.bind(R.mipmap.left_car, "车辆要求：", item.getVehicleDisplay());
        feeHolder.bind(R.mipmap.left_amount, "预算费用：", FormatHelper.formatWithYuan(item.predictFee));

        // every service tag is shown as selected
        BidTagSelectAdapter<BidService> tagAdapter = new BidTagSelectAdapter<BidService>(activity) {
            @Override
            public boolean isSelectedPosition(int pos) {
                return true;
            }
        };

        // The adapter is filled before being attached, and notifyDataSetChanged makes the layout
        // draw the tags.
        tagAdapter.clearAndAddAll(TransOrderUtil.getOrderServices(item));
        ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlServices.tagClickable = false;
        ftlServices.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();
        // Same creator check as the TRANSFER case, reused here to pick the status wording.
        isMy = item.creator.longValue() == DrawApp.get().getUid();

        String text = "";
        // ASSIGNED reads "waiting for driver to sign" for the creator, otherwise "waiting for your
        // signing". SIGNED reads "driver has signed" for the creator, otherwise "waiting for you
        // to pick up". Any other status leaves text empty.
        switch (item.status) {
            case ASSIGNED:
                text = (isMy ? "等待司机签约" : "等待您的签约");
                break;
            case SIGNED:
                text = (isMy ? "司机已签约" : "等待您去提货");
                break;
        }

        // An empty text clears tvStatus, so a recycled row never shows a stale status.
        tvStatus.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
