/*
 * Binds transport orders to list rows and wires two click paths per row. Tapping the row opens the
 * order detail; tapping the action view offers to cancel the order when the current user created
 * it, and opens the detail otherwise. The confirm dialog is kept in the hosting activity's
 * rootMaterialDialog, so the activity must be a BaseActivityV1.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.util.CheckUtil;
import com.quavinex.jjrzj.ui.DrawApp;

import me.drakeet.materialdialog.MaterialDialog;

public class TransOrderAdapter extends RvAdapterV1 {

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // items must hold TransOrderVO objects; any other type fails this cast.
        final TransOrderVO order = (TransOrderVO) items.get(position);
        final TransOrderHolder transOrderHolder = (TransOrderHolder) holder;
        transOrderHolder.bind(order);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.isOrderNotExpired(order)) {
                }
                RouteUtilV1.openOrderDetail(RvHelper.getActivity(holder), order);
            }
        }, holder.itemView);

        // The cast happens at bind time, so binding inside any other activity type throws
        // ClassCastException before either listener is attached.
        final BaseActivityV1 activity = (BaseActivityV1) RvHelper.getActivity(holder);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creator is unboxed here, so an order with a null creator throws
                // NullPointerException when the action is tapped.
                if (order.creator.longValue() == DrawApp.get().getUid()) {
                    // Any dialog already held by the activity is dismissed before the field is
                    // overwritten, so only one such dialog stays open.
                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                    activity.rootMaterialDialog = new MaterialDialog(activity).
                            setTitle("提醒").
                            setMessage("撤销单据？").
                            setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (activity instanceof BaseActivityV1) {
                                        activity.showPro(true);
                                    }
                                    // The progress indicator is shown and the dialog closed before
                                    // the cancel request is sent with the order id.
                                    activity.rootMaterialDialog.dismiss();
                                    WukongCenter.cancelTransOrder(order.id);

                                }
                            }).setNegativeButton("取消 ",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            activity.rootMaterialDialog.dismiss();
                                        }
                                    });
                    activity.rootMaterialDialog.show();
                } else {

                    RouteUtilV1.openOrderDetail(RvHelper.getActivity(holder), order);
                }
            }
        }, transOrderHolder.tvAction);

        // The action view is shown only while CheckUtil reports the order as not expired; both
        // branches are set because rows are recycled across orders.
        if (CheckUtil.isOrderNotExpired(order)) {
            transOrderHolder.tvAction.setVisibility(View.VISIBLE);
        } else {
            transOrderHolder.tvAction.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransOrderHolder(RvHelper.inflate2(R.layout.item_trans_order_v1, parent));
    }
}
