/*
 * Renders one bid in a list row: the bidder's name and avatar, the order's carrier mobile, a
 * price, the bid's service tags and a memo. `bind` picks which price to show by whether the
 * current user created the order and whether the order has a supplier company. Services go into a
 * `FlowTagLayout` through a `BidTagAdapter` that is created on the first `bind` of a row. Later
 * binds of a recycled row reuse that adapter and only replace its tags.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagAdapter;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BidInSignHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.tv_sn)
    TextView tvSn;
    @InjectView(R.id.ll_user)
    LinearLayout llUser;
    @InjectView(R.id.tv_expire_title)
    TextView tvExpireTitle;
    @InjectView(R.id.tv_mobile_content)
    TextView tvMobileContent;
    @InjectView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @InjectView(R.id.tv_amount_content)
    TextView tvAmountContent;
    @InjectView(R.id.tv_amount_extra)
    TextView tvAmountExtra;
    @InjectView(R.id.ftl_services)
    FlowTagLayout ftlServices;
    @InjectView(R.id.tv_memo)
    TextView tvMemo;
    @InjectView(R.id.ll_memo)
    LinearLayout llMemo;
    @InjectView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Field injection happens in the constructor, so every view field is set before `bind` is
     * first called.
     */
    public BidInSignHolder(View v) {
        super(v);
        ButterKnife.inject(this, v);
    }

    public void bind(BidVO bid, TransOrderVO order) {
        // With either argument null the row keeps whatever the previous bind showed.
        if (bid == null || order == null) {
            return;
        }

        Activity activity = RvHelper.getActivity(this);

        tvRealname.setText(bid.getRealName());
        GlideUtils.loadAvatarUrl(bid.getAvatar(), civAvatar, activity);

        tvMobileContent.setText(order.carrierMobile);

        // Compares the order's creator with the logged-in user's id from `DrawApp`.
        boolean isMineOrder = order.creator.longValue() == DrawApp.get().getUid();
        boolean hasSupplierCompany = TransOrderUtil.hasSupplierCompany(order);


        // The creator sees `taxAmount` when the order has a supplier company and `amount`
        // otherwise, with no extra line. Everyone else sees `amount` plus the take-home
        // `handInPrice` in brackets. Clearing the extra text matters for recycled rows, which may
        // still show the bracket text from an earlier bind.
        if (isMineOrder) {
            if (hasSupplierCompany) {
                //有供应商公司时用含税价格展示
                tvAmountContent.setText("￥" + FormatHelper.formatMoneyPlain((long) bid.taxAmount));
            } else {
                tvAmountContent.setText("￥" + FormatHelper.formatMoneyPlain(bid.amount.intValue()));

            }
            tvAmountExtra.setText("");

        } else {
            tvAmountContent.setText("￥" + FormatHelper.formatMoneyPlain(bid.amount.intValue()));
            tvAmountExtra.setText("(到手：￥" + FormatHelper.formatMoneyPlain(bid.handInPrice) + ")");

        }
        // Stays empty when the bid has no services, so the adapter update below then clears any
        // tags left from an earlier bid.
        List<BidService> selectedTags = new ArrayList<>();

        List<BidService> services = TransOrderUtil.getBidServices(bid);

        if (RvHelper.sizeOf(services) == 0) {
            ftlServices.setVisibility(View.GONE);
        } else {
            ftlServices.setVisibility(View.VISIBLE);
            for (BidService s : services) {
                selectedTags.add(s);
            }
        }

        // The adapter is built once per row view. The `bid` given to its constructor is the one
        // from that first bind and is not replaced when the row is reused; only the tag list is.
        if (ftlServices.getAdapter() == null) {
            LogUtils.e(Arrays.asList("test-tag", bid, "none"));
            // Multi-check mode together with `isSelectedPosition` returning true shows every tag
            // in the selected style.
            BidTagAdapter<BidService> lastAdapter = new BidTagAdapter<BidService>(activity, bid) {
                @Override
                public boolean isSelectedPosition(int position) {
                    //全部标签显示为选中
                    return true;
                }
            };

            lastAdapter.clearAndAddAll(selectedTags);
            ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
            ftlServices.setAdapter(lastAdapter);
            ftlServices.tagClickable = false;
            lastAdapter.notifyDataSetChanged();


        } else {
            // Raw cast of the adapter set in the branch above. Tags are replaced, then both
            // `notifyDataSetChanged` and `update` are called on the reused adapter.
            BidTagAdapter lastAdapter = (BidTagAdapter) ftlServices.getAdapter();
            lastAdapter.clearAndAddAll(selectedTags);
            lastAdapter.notifyDataSetChanged();
            lastAdapter.update();
            LogUtils.e(Arrays.asList("test-tag", bid, "have"));
        }

        // The memo is always prefixed with its label; `TransOrderUtil.valueOrNone` supplies the
        // text when the bid has no memo value.
        tvMemo.setText("备注：" + TransOrderUtil.valueOrNone(bid.memo));


    }
}
