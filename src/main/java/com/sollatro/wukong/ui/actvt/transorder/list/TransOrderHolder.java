/*
 * Renders one transport order row: the creator's name and avatar, optional serial number, route,
 * delivery time, vehicle, original number, an expiry countdown, the action label, the order's
 * cheapBidList and its service tags. bind is the only entry point and does nothing for a null
 * order, leaving the row's previous content. Parts whose visibility depends on the order are set
 * in both branches because holders are reused across orders. The bid list keeps one BindAdapter
 * per holder, while the service tags get a fresh adapter on every bind.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollLinearLayoutManager;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.bid.BindAdapter;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;
import com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.Arrays;

public class TransOrderHolder extends RecyclerView.ViewHolder {
    LinearLayout        llContainer;
    @InjectView(R.id.civ_avatar)
    RoundedImageView    civAvatar;
    @InjectView(R.id.tv_realname)
    TextView            tvRealname;
    @InjectView(R.id.tv_bill)
    TextView            tvBill;
    @InjectView(R.id.tv_insurance)
    TextView            tvInsurance;
    @InjectView(R.id.tv_deposit)
    TextView            tvDeposit;
    @InjectView(R.id.ll_special)
    LinearLayout        llSpecial;
    @InjectView(R.id.tv_action)
    TextView            tvAction;
    @InjectView(R.id.tv_expired_title)
    TextView            tvExpiredTitle;
    @InjectView(R.id.tv_expired_content)
    CountDownTextView   tvExpiredContent;
    @InjectView(R.id.rl_expired)
    RelativeLayout      rlExpired;
    @InjectView(R.id.ll_spot)
    LinearLayout        llSpot;
    @InjectView(R.id.ll_start_time)
    LinearLayout        llStartTime;
    @InjectView(R.id.ll_vehicle_size)
    LinearLayout        llVehicleSize;
    @InjectView(R.id.ll_bid)
    LinearLayout        llBid;
    @InjectView(R.id.tv_bid_num)
    TextView            tvBidNum;
    @InjectView(R.id.rv_bid)
    RecyclerView        rvBid;
    @InjectView(R.id.tv_spot)
    TextView            tvSpot;
    @InjectView(R.id.tv_start_time)
    TextView            tvStartTime;
    @InjectView(R.id.tv_vehicle_size)
    TextView            tvVehicleSize;
    @InjectView(R.id.tv_original_sn)
    TextView            tvOriginalSn;
    @InjectView(R.id.ftl_services)
    FlowTagLayout       ftlServices;
    @InjectView(R.id.tv_sn)
    @Optional
    TextView            tvSn;

    /**
     * Views are injected here, so every required field is set before bind is called.
     */
    public TransOrderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(TransOrderVO transOrder) {
        if (transOrder != null) {
            final Activity activity = RvHelper.getActivity(this);

            tvRealname.setText(transOrder.getRealName());
            GlideUtils.loadAvatarUrl(transOrder.getAvatar(), civAvatar, activity);
            // tvSn is null when the row layout has no tv_sn view, so the serial number is written
            // only when that view exists.
            if (tvSn != null) {
                tvSn.setText(transOrder.sn);
            }
            final InfoHolder spotHolder = new InfoHolder(llSpot);
            final InfoHolder timeHolder = new InfoHolder(llStartTime);
            final InfoHolder vehicleHolder = new InfoHolder(llVehicleSize);
            tvSpot.setText(transOrder.getSpotDisplay());
            tvStartTime.setText(FormatHelper.formatMonthDayTime(transOrder.deliveryDate));
            tvVehicleSize.setText(transOrder.getVehicleDisplay());
            // The original number is shown with a fixed prefix only when non-empty; an empty or
            // null value hides the view.
            if (!TextUtils.isEmpty(transOrder.original_sn)) {
                tvOriginalSn.setText("原始单号：" + transOrder.original_sn);
                tvOriginalSn.setVisibility(View.VISIBLE);
            } else {
                tvOriginalSn.setVisibility(View.GONE);
            }

            // 时间
            tvExpiredContent.setUp(transOrder.expireTime);
            // creator is unboxed, so a null creator throws NullPointerException here; the label is
            // one text for the order's creator and another for everyone else, matching the two
            // click paths set by TransOrderAdapter.
            if (transOrder.creator.longValue() == DrawApp.get().getUid()) {
                tvAction.setText("撤销单据");
            } else {
                tvAction.setText("参与议价");
            }


            // The bid section appears only for a positive bidTimes, shown as the count followed by
            // a unit suffix, so 3 gives 3 plus that suffix; zero or a negative value hides it.
            if (transOrder.bidTimes > 0) {
                llBid.setVisibility(View.VISIBLE);
                tvBidNum.setText(String.valueOf(transOrder.bidTimes) + "人次");
                // The bid adapter is created once per RecyclerView. Later binds of this holder
                // to other orders swap the bid items and reset taxIncluded and
                // priceDisplayMode for the new order.
                if (rvBid.getAdapter() == null) {
                    BindAdapter bindAdapter = new BindAdapter();
                    // taxIncluded follows whether the order has a supplier company, and
                    // priceDisplayMode is true only when the current user created the order.
                    bindAdapter.taxIncluded = TransOrderUtil.hasSupplierCompany(transOrder);
                    bindAdapter.priceDisplayMode = transOrder.creator.longValue() == DrawApp.get().getUid();
                    LogUtils.e(Arrays.asList(transOrder.id, bindAdapter.taxIncluded, bindAdapter.priceDisplayMode));
                    bindAdapter.setItems(transOrder.cheapBidList);
                    NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(activity);
                    rvBid.setLayoutManager(layoutManager);
                    rvBid.setAdapter(bindAdapter);
                } else {
                    BindAdapter bindAdapter = (BindAdapter) rvBid.getAdapter();
                    bindAdapter.taxIncluded = TransOrderUtil.hasSupplierCompany(transOrder);
                    bindAdapter.priceDisplayMode = transOrder.creator.longValue() == DrawApp.get().getUid();
                    bindAdapter.setItems(transOrder.cheapBidList);
                    // Setting the items alone is not enough; the refresh makes the reused adapter
                    // redraw for the new order.
                    bindAdapter.notifyDataSetChanged();
                }


            } else {
                llBid.setVisibility(View.GONE);
            }

            // isSelectedPosition returns true for every position, so all of the order's services
            // render as selected tags.
            BidTagSelectAdapter bidTagSelectAdapter = new BidTagSelectAdapter<BidService>(activity) {
                @Override
                public boolean isSelectedPosition(int position) {
                    return true;
                }
            };
            bidTagSelectAdapter.role = BidTagSelectAdapter.ROLE_SUPPLIER;
            bidTagSelectAdapter.mode = BidTagSelectAdapter.MODE_DISPLAY;
            bidTagSelectAdapter.clearAndAddAll(TransOrderUtil.getOrderServices(transOrder));

            // Multi-check mode lets all tags show as checked at once, and tagClickable is turned
            // off, so the layout serves only to display the services.
            ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
            ftlServices.tagClickable = false;
            ftlServices.setAdapter(bidTagSelectAdapter);
            // The adapter is refreshed after it is attached so the layout draws the services added
            // above.
            bidTagSelectAdapter.notifyDataSetChanged();


        }
    }
}
