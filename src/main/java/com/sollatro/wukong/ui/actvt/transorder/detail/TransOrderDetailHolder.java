/*
 * A RecyclerView holder that shows one transport order. The constructors inject the item's views
 * and optionally set a display mode. bindOrder fills in the person, four requirement rows, the
 * expiry countdown and a read-only services tag list, and hides the action label and bid section.
 * The mode then decides whether the memo row or the expiry row is shown. A null order leaves every
 * view as it was.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.sollatro.wukong.entity.TransOrderDetailType;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.hhl.library.FlowTagLayout;

public class TransOrderDetailHolder extends RecyclerView.ViewHolder {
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
    @InjectView(R.id.tv_expired_content)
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
    @InjectView(R.id.ll_expire)
    LinearLayout llExpire;
    @InjectView(R.id.ll_memo)
    LinearLayout llMemo;
    @InjectView(R.id.tv_memo)
    TextView tvMemo;
    @InjectView(R.id.tv_sn)
    @Optional
    TextView tvSn;

    LinearLayout llContainer;

    /**
     * Only the two-argument constructor changes this. bindOrder compares it to diary on each call.
     */
    private TransOrderDetailType detailType = TransOrderDetailType.normal;

    public TransOrderDetailHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);
    }

    public TransOrderDetailHolder(View convertView, TransOrderDetailType type) {
        super(convertView);
        ButterKnife.inject(this, convertView);
        detailType = type;
    }

    /**
     * All the work is inside the null check, so a null order changes nothing on a holder that may
     * still show a previous order.
     */
    public void bindOrder(TransOrderVO vo) {
        if (vo != null) {
            //人员信息
            Activity activity = RvHelper.getActivity(this);
            tvRealname.setText(vo.getRealName());
            GlideUtils.loadAvatarUrl(vo.getAvatar(), civAvatar, activity);
            // Null when the layout has no tv_sn view, because that lookup is optional.
            if (tvSn != null) {
                tvSn.setText(vo.sn);
            }

            //需求信息
            InfoHolder spotInfo = new InfoHolder(llSpot);
            // Each InfoHolder wraps one row layout and is given an icon, a label and a formatted
            // value.
            InfoHolder timeInfo = new InfoHolder(llStartTime);
            InfoHolder carInfo = new InfoHolder(llVehicleSize);
            InfoHolder feeInfo = new InfoHolder(llFee);
            spotInfo.bind(R.mipmap.left_marker , "起止地址：" , vo.getSpotDisplay());
            timeInfo.bind(R.mipmap.left_time , "装车时间：" ,FormatHelper.formatMonthDayTime(vo.deliveryDate));
            carInfo.bind(R.mipmap.left_car , "车辆要求：" , vo.getVehicleDisplay());
            feeInfo.bind(R.mipmap.left_amount , "预算费用：" ,FormatHelper.formatWithYuan(vo.predictFee));

            //报价截止倒计时
            tvExpiredContent.setUp(vo.expireTime);

            // Both the action label and the bid section are hidden on every bind, so a reused
            // holder never keeps them visible.
            tvAction.setVisibility(View.GONE);

            //投标
            llBid.setVisibility(View.GONE);

            //服务
            BidTagSelectAdapter<BidService> serviceAdapter = new BidTagSelectAdapter<BidService>(activity) {
                @Override
                public boolean isSelectedPosition(int position) {
                    return true;
                }
            };
            serviceAdapter.clearAndAddAll(TransOrderUtil.getOrderServices(vo));
            // Multi-check mode, together with clicks switched off, keeps the all-selected state
            // fixed.
            ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
            ftlServices.tagClickable = false;
            ftlServices.setAdapter(serviceAdapter);
            // Refreshes the tag layout after the list has been filled and the adapter attached.
            serviceAdapter.notifyDataSetChanged();

            // Both branches set both rows' visibility, so a recycled holder never shows the other
            // mode's row. Diary mode shows the memo text passed through valueOrNone.
            if (detailType == TransOrderDetailType.diary) {
                llMemo.setVisibility(View.VISIBLE);
                llExpire.setVisibility(View.GONE);
                tvMemo.setText("备注：" + TransOrderUtil.valueOrNone(vo.memo));
            } else {
                llMemo.setVisibility(View.GONE);
                llExpire.setVisibility(View.VISIBLE);
            }
        }
    }

}
