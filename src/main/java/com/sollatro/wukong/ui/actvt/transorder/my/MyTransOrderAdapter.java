/*
 * Fills each RecyclerView row with a TransOrderVO and routes the row's tap targets either to order
 * screens or to an external sender. Each bind works out whether the current user created the order
 * by comparing order.creator with the uid from DrawApp. That flag, captured by the click lambdas,
 * picks the branch of every handler. The badge follows order.checkStatus only while showBadge is
 * true, and most action taps clear it first. onCreateViewHolder inflates the row that
 * onBindViewHolder later casts to MyTransOrderHolder.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;

public class MyTransOrderAdapter extends RvAdapterV1
{
    /**
     * Gets the order when a user who is not its creator taps the confirm area; while null, that
     * tap only clears the badge.
     */
    public MyTransOrderSender sender;

    /**
     * While false, binding and resetBadge never touch ivBadge's visibility, so the view keeps its
     * layout state or whatever a recycled row left on it.
     */
    public boolean showBadge = false;
    /**
     * Clears checkStatus even when showBadge is false, so a later rebind with badges on shows the
     * badge hidden; the view itself is hidden at once only when showBadge is true.
     */
    private void resetBadge(TransOrderVO order, ImageView ivBadge) {
        order.checkStatus = false;
        if (!showBadge) {
            return;
        }

        if (ivBadge != null) {
            ivBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TransOrderVO order = (TransOrderVO) items.get(position);
        MyTransOrderHolder holder1 = ((MyTransOrderHolder) holder);
        holder1.bindTransOrder(order);

        boolean isSelf = order.creator == DrawApp.get().getUid();
        Activity activity = RvHelper.getActivity(holder1);

        // Both states are set explicitly because a recycled holder may still show the badge of the
        // order it held before.
        if (showBadge) {
            if (order.checkStatus) {
                holder1.ivBadge.setVisibility(View.VISIBLE);
            } else {
                holder1.ivBadge.setVisibility(View.GONE);
            }
        }

        // Captured so each handler hides the badge of this row's holder.
        ImageView ivBadge = holder1.ivBadge;
        // A tap anywhere else on the row opens the preview, whoever created the order.
        BindHelper.bindClick(v -> {
            RouteUtilV1.openOrderPreview(activity, order);
        }, holder.itemView);

        BindHelper.bindClick(v -> {
            if (isSelf) {
                SMsg.logMessage("货源不可点击llAction");
                RouteUtilV1.openOrderPreview(activity, order);
            } else {
                RouteUtilV1.openOrderPreview(RvHelper.getActivity(holder), order);
            }
        }, holder1.llAction);

        // The creator goes to follow-up and others to preview; flAddDiary below does the reverse.
        BindHelper.bindClick(v -> {
            resetBadge(order, ivBadge);
            if (isSelf) {
                RouteUtilV1.openOrderFollowUp(activity, order);
            } else {
                SMsg.logMessage("车源不可点击tvDiaryList");
                RouteUtilV1.openOrderPreview(activity, order);
            }
        }, holder1.tvDiaryList);

        BindHelper.bindClick(v -> {
            resetBadge(order, ivBadge);
            if (isSelf) {
                SMsg.logMessage("货源不可点击tvAddDiary");
                RouteUtilV1.openOrderPreview(activity, order);
            } else {
                RouteUtilV1.openOrderFollowUp(activity, order);
            }
        }, holder1.flAddDiary);

        // For the creator this tap only logs; others open the direct-order screen.
        BindHelper.bindClick(v -> {
            resetBadge(order, ivBadge);
            if (isSelf) {
                SMsg.logMessage("货源不可点击tvAddAccident");
            } else {
                RouteUtilV1.openDirectOrder(activity, order);
            }
        }, holder1.flAddAccident);

        BindHelper.bindClick(v -> {
            resetBadge(order, ivBadge);
            if (isSelf) {
                SMsg.logMessage("货源不可点击tvConfirm");
            } else {
                if (sender != null) {
                    sender.send(order);
                }
            }
        }, holder1.flConfirm);

        // Others open the order status screen; the creator's tap only logs.
        BindHelper.bindClick(v -> {
            resetBadge(order, ivBadge);
            if (isSelf) {
                SMsg.logMessage("货源不可点击tvReturnReceipt");
            } else {
                RouteUtilV1.openOrderStatus(activity, order);
            }
        }, holder1.flReturnReceipt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view must contain every field MyTransOrderHolder reads, such as ivBadge,
        // llAction and the fl* areas.
        View view = RvHelper.inflate2(R.layout.item_my_trans_order_v1, parent);
        return new MyTransOrderHolder(view);
    }

}
