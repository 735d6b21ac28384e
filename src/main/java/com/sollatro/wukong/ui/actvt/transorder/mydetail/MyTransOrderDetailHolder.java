/*
 * Fills one list item with an order's details: the person's name and avatar, labelled rows for
 * addresses, loading time, vehicle needs and fees, a premium line whose insured-sum part is
 * smaller, an expiry countdown, read-only service tags and a memo. The constructor binds the views
 * once. bindOrder then writes into them and can run again when the row is reused, so it sets each
 * visibility it depends on explicitly on every call. The order status decides whether the expiry
 * block and the settled-amount panel appear.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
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

import java.util.List;

public class MyTransOrderDetailHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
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
     * Public, unlike the other views, so code outside the holder can reach the countdown view.
     */
    @InjectView(R.id.tv_expired_content)
    public CountDownTextView tvExpiredContent;
    @InjectView(R.id.rl_expired)
    RelativeLayout rlExpired;


    @InjectView(R.id.ll_original_sn)
    LinearLayout llOriginalSn;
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
    LinearLayout rootLayout;
    @InjectView(R.id.ll_memo)
    LinearLayout llMemo;
    @InjectView(R.id.ll_expire)
    LinearLayout llExpire;
    @InjectView(R.id.tv_memo)
    TextView tvMemo;

    @InjectView(R.id.tv_sn)
    @Optional
    TextView tvSn;
    @InjectView(R.id.ll_arrive_time)
    @Optional
    LinearLayout llArriveTime;
    @InjectView(R.id.ll_insurance)
    @Optional
    LinearLayout llInsurance;
    @InjectView(R.id.tv_delivery_content)
    TextView tvDeliveryContent;
    @InjectView(R.id.tv_delivery_content_tip)
    TextView tvDeliveryContentTip;
    @InjectView(R.id.tv_safety_content)
    TextView tvSafetyContent;
    @InjectView(R.id.ll_safety)
    LinearLayout llSafety;
    @InjectView(R.id.tv_deposit_content)
    TextView tvDepositContent;
    @InjectView(R.id.ll_done_action)
    LinearLayout llDoneAction;

    /**
     * All annotated fields are bound here, before bindOrder can run. A layout missing a required
     * view makes construction fail.
     */
    public MyTransOrderDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * A null order returns at once, leaving the views with whatever an earlier bind wrote.
     */
    public void bindOrder(TransOrderVO order) {

        if (order == null) return;
        Activity activity = RvHelper.getActivity(this);
        tvRealname.setText(order.getRealName());
        GlideUtils.loadAvatarUrl(order.getAvatar(), civAvatar, activity);
        tvSn.setText(order.sn);

        // A new InfoHolder wraps each row layout on every bind. Each row then receives an icon
        // resource, a label and its content text.
        InfoHolder hOriginalSn = new InfoHolder(llOriginalSn);
        InfoHolder hSpot = new InfoHolder(llSpot);
        InfoHolder hStartTime = new InfoHolder(llStartTime);
        InfoHolder hVehicleSize = new InfoHolder(llVehicleSize);
        InfoHolder hFee = new InfoHolder(llFee);
        InfoHolder hArriveTime = new InfoHolder(llArriveTime);
        InfoHolder hArriveInsu = new InfoHolder(llInsurance);

        // TextUtils.isEmpty covers both null and "", so either shows 无 instead of a blank.
        hOriginalSn.bind(R.mipmap.left_sn, "原始单号：", !TextUtils.isEmpty(order.original_sn) ? order.original_sn : "无");
        hSpot.bind(R.mipmap.left_marker, "起止地址：", order.getSpotDisplay());
        hStartTime.bind(R.mipmap.left_time, "装车时间：", order.getDeliveryDateDisplay());

        hVehicleSize.bind(R.mipmap.left_car, "车辆要求：", order.getVehicleDisplay());
        hFee.bind(R.mipmap.left_amount, "预算费用：", FormatHelper.formatWithYuan(order.predictFee));
        hArriveTime.bind(R.mipmap.left_time, "预期到达：", FormatHelper.formatMonthDayTime(order.expectDate));

        // The row is bound with empty content, then its tvContent is overwritten directly with the
        // styled string built below.
        hArriveInsu.bind(R.mipmap.left_safety, "保险费用：", "");

        // the insured-sum part is shown at a smaller size
        String pay = "￥" + FormatHelper.formatMoneyPlain(order.premium) + "(保额：￥" + FormatHelper.formatMoneyPlain(order.sumInsured) + ")";
        SpannableString pay2 = new SpannableString(pay);
        // The literal always contains "(保额", so start is never -1. For example, if the amounts
        // format as 12 and 300, pay is "￥12(保额：￥300)", start is 3, and the span shrinks the
        // bracketed part to 0.8 of normal size.
        int start = pay.indexOf("(保额");
        pay2.setSpan(new RelativeSizeSpan(0.8F), start, pay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hArriveInsu.tvContent.setText(pay2);

        tvExpiredContent.setUp(order.expireTime);


        // In this holder the action label and the bid list are always hidden.
        tvAction.setVisibility(View.GONE);
        llBid.setVisibility(View.GONE);

        // Every position reports selected, so all of the order's service tags appear checked.
        BidTagSelectAdapter bidTagSelectAdapter = new BidTagSelectAdapter<BidService>(activity) {
            @Override
            public boolean isSelectedPosition(int position) {
                return true;
            }
        };
        List<BidService> serviceList = TransOrderUtil.getOrderServices(order);
        bidTagSelectAdapter.role = BidTagSelectAdapter.ROLE_SUPPLIER;
        bidTagSelectAdapter.clearAndAddAll(serviceList);
        // Multi-check mode lets all tags show as checked at once, and tagClickable is switched off
        // before the adapter is attached.
        ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlServices.tagClickable = false;
        ftlServices.setAdapter(bidTagSelectAdapter);
        bidTagSelectAdapter.notifyDataSetChanged();
        // The expiry and memo blocks are made visible first. The status switch below may hide the
        // expiry block again.
        llExpire.setVisibility(View.VISIBLE);
        llMemo.setVisibility(View.VISIBLE);
        tvMemo.setText("备注：" + TransOrderUtil.valueOrNone(order.memo));


        // Only EDIT and NORMAL orders keep the expiry block. Any other status, such as ARRIVED,
        // hides it.
        switch (order.getStatus()) {
            case EDIT:
            case NORMAL:
                llExpire.setVisibility(View.VISIBLE);
                break;
            default:
                llExpire.setVisibility(View.GONE);
        }


        // The settled-amount panel appears for TRANSFER, ARRIVED, RECEIPT and CONFIRMED and is
        // hidden for all other statuses, so a reused row cannot keep a stale panel.
        switch (order.getStatus()) {
            case TRANSFER:
            case ARRIVED:
            case RECEIPT:
            case CONFIRMED:
                llDoneAction.setVisibility(View.VISIBLE);
                // creator is unboxed, so it must be non-null for these statuses. It is compared
                // with the app's current uid.
                boolean isOwner = order.creator.longValue() == DrawApp.get().getUid();
                boolean hasCorp = TransOrderUtil.hasSupplierCompany(order);
                // The creator sees taxFee when the order has a supplier company and fee otherwise,
                // with no tip. Anyone else sees fee plus the hand-in price in brackets.
                if (isOwner) {
                    tvDeliveryContent.setText(String.format("￥%s", hasCorp ? FormatHelper.formatMoneyPlain(order.taxFee) : FormatHelper.formatMoneyPlain(order.fee)));
                    // Cleared explicitly because the same TextView may still hold a tip from an
                    // earlier bind.
                    tvDeliveryContentTip.setText("");
                } else {

                    tvDeliveryContent.setText(String.format("￥%s", FormatHelper.formatMoneyPlain(order.fee)));
                    tvDeliveryContentTip.setText(String.format("(到手：￥%s)", FormatHelper.formatMoneyPlain(order.handInPrice)));
                }

                tvDepositContent.setText(String.format("￥%s", FormatHelper.formatMoneyPlain(order.depositAmount)));

                // The premium row shows only when cargo insurance is on. Otherwise it is hidden,
                // so a reused row drops any earlier amount.
                if (order.cargoInsurance) {
                    llSafety.setVisibility(View.VISIBLE);
                    tvSafetyContent.setText(String.format("￥%s", FormatHelper.formatMoneyPlain(order.premium)));

                } else {
                    llSafety.setVisibility(View.GONE);
                }
                break;
            default:
                llDoneAction.setVisibility(View.GONE);
        }

    }
}
