/*
 * Fills one list row of an order's arrival section, choosing what to show by who the viewer is and
 * by the order's status. The constructor binds the view fields, and bindOrder then does the rest.
 * bindOrder checks whether the current user created the order and shows either the supplier
 * container or the driver container. It attaches click handlers for opening the contract and for
 * viewing receipt information. A switch on order.status then sets whether the phone row is visible
 * and what it says.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import me.drakeet.materialdialog.MaterialDialog;

public class ArriveDesHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_arrive_driver_download_contract)
    public TextView tvArriveDriverDownloadContract;
    @InjectView(R.id.tv_arrive_drive_call_des)
    public TextView tvArriveDriveCallDes;
    @InjectView(R.id.tv_arrive_driver_call)
    public TextView tvArriveDriverCall;
    @InjectView(R.id.ll_arrive_driver_con)
    public LinearLayout llArriveDriverCon;
    @InjectView(R.id.tv_arrive_supplier_download_contract)
    public TextView tvArriveSupplierDownloadContract;
    @InjectView(R.id.ll_arrive_supplier_con)
    public LinearLayout llArriveSupplierCon;
    @InjectView(R.id.ll_arrive_inner_con)
    public LinearLayout llArriveInnerCon;
    @InjectView(R.id.ll_phone_con)
    public LinearLayout llPhoneCon;
    @InjectView(R.id.tv_arrive_driver_view_receipt_address)
    public TextView tvArriveDriverViewReceiptAddress;
    @InjectView(R.id.ll_arrive_driver_view_receipt_address)
    public LinearLayout llArriveDriverViewReceiptAddress;
    @InjectView(R.id.tv_arrive_supplier_view_receipt)
    public TextView tvArriveSupplierViewReceipt;
    @InjectView(R.id.ll_arrive_supplier_view_receipt)
    public LinearLayout llArriveSupplierViewReceipt;

    /**
     * The views must be injected here, before bindOrder runs, or every field bindOrder touches
     * would still be null.
     */
    public ArriveDesHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindOrder(final TransOrderVO order) {
        // A null order returns early and leaves every view as the layout defined it.
        if (order == null) return;
        // The listeners below capture this Activity. They later cast it to FragmentActivity and to
        // BaseActivityV1, so the host must be both.
        final Activity activity = RvHelper.getActivity(this);
        // The viewer counts as the supplier only when their uid equals the order's creator id;
        // everyone else gets the driver layout.
        boolean isSupplier = (DrawApp.get().getUid()==order.creator);
        // This call only sets views VISIBLE. The container that is not chosen keeps whatever
        // visibility it already had.
        if (isSupplier) llArriveSupplierCon.setVisibility(View.VISIBLE);
        else llArriveDriverCon.setVisibility(View.VISIBLE);

        // Both contract views share one listener, and it opens the contract for order.sn.
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtilV1.openContract(activity, order.sn);
            }
        }, tvArriveDriverDownloadContract, tvArriveSupplierDownloadContract);

        // Computed once and captured by the status branches; it decides whether the driver sees
        // the receipt-address row.
        final boolean hasSupplier = TransOrderUtil.hasSupplierCompany(order);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a ReceiptDialog for this order through the support fragment manager, using
                // the tag "aaa".
                ReceiptDialog.newInstance(order).show(((FragmentActivity) activity).getSupportFragmentManager(), "aaa");
            }
        }, tvArriveSupplierViewReceipt);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is stored on the activity's materialDialog field. The positive button
                // then dismisses it through that same field.
                final BaseActivityV1 activityv1 = (BaseActivityV1) activity;
                activityv1.materialDialog = new MaterialDialog(activity)
                        .setTitle("提示")
                        .setMessage(R.string.receipt_supplier_company)
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityv1.materialDialog.dismiss();
                            }
                        });
                activityv1.materialDialog.setCanceledOnTouchOutside(true);
                activityv1.materialDialog.show();
            }
        }, tvArriveDriverViewReceiptAddress);


        // Status values missing from this switch change nothing in the phone row.
        switch (order.status) {
            case NORMAL:
            case EDIT:
            case ASSIGNED:
                llPhoneCon.setVisibility(View.GONE);
                LogUtils.e("wukong.condition.isout");
                break;
            // CONFIRMED: a driver sees the hotline text and a call button, plus the
            // receipt-address row when hasSupplier is true. A supplier sees the receipt row
            // instead.
            case CONFIRMED: {
                llPhoneCon.setVisibility(View.VISIBLE);
                if (!isSupplier) {
                    tvArriveDriveCallDes.setText("保证金正在解冻中，请耐心等待。拨打");
                    tvArriveDriverCall.setText("服务热线");
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dials a fixed service number, not a number taken from the order.
                            IntentUtils.callPhone("4001234567", activity);
                        }
                    }, tvArriveDriverCall);
                    if (hasSupplier) llArriveDriverViewReceiptAddress.setVisibility(View.VISIBLE);
                } else {
                    llArriveSupplierViewReceipt.setVisibility(View.VISIBLE);
                }
            }
            break;
            // ARRIVED and RECEIPT follow the CONFIRMED layout, but the driver's call button dials
            // the order's supplierMobile.
            case ARRIVED:
            case RECEIPT:
            {
                llPhoneCon.setVisibility(View.VISIBLE);
                if (!isSupplier) {
                    tvArriveDriveCallDes.setText("发货方正在确认货物是否送达，请耐心等待。拨打");
                    tvArriveDriverCall.setText("发货人电话");
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.callPhone(order != null ? order.supplierMobile : "", activity);
                        }
                    }, tvArriveDriverCall);
                    if (hasSupplier) llArriveDriverViewReceiptAddress.setVisibility(View.VISIBLE);
                } else {
                    llArriveSupplierViewReceipt.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Once the order is transferred or signed, the phone row is hidden and no other view
            // changes.
            case TRANSFER:
            case SIGNED:
                llPhoneCon.setVisibility(View.GONE);
                break;
            // FAILED and CANCELED hide the phone row and log the same message as the early
            // statuses.
            case FAILED:
            case CANCELED:
                llPhoneCon.setVisibility(View.GONE);
                LogUtils.e("wukong.condition.isout");
                break;
        }
    }
}
