/*
 * Shows one transport order as a row in a RecyclerView list and wires up the row's action area.
 * The constructor injects the optional view fields and fixes a SumType for the holder's whole
 * life. bindOrder fills the views from a TransOrderVO and picks the layout branch by that SumType.
 * For rows that are not break rows, a second switch on the order status sets the action label, its
 * colour, the icon visibility and the click handler. For the creator of an open order that handler
 * asks to cancel the order; for an order in transfer it opens the follow-up page. A holder can be
 * bound again to another order, which is why the branches set visibility and listeners explicitly
 * rather than relying on layout defaults.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.entity.SumType;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.ui.DrawApp;

import me.drakeet.materialdialog.MaterialDialog;

public class SumHolderV2 extends RecyclerView.ViewHolder {

    @InjectView(R.id.civ_avatar)
    @Optional
    RoundedImageView civAvatar;

    @InjectView(R.id.tv_realname)
    @Optional
    TextView tvRealname;

    @InjectView(R.id.tv_sn)
    @Optional
    TextView tvSn;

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

    @InjectView(R.id.ll_special)
    @Optional
    LinearLayout llSpecial;

    @InjectView(R.id.iv_action)
    @Optional
    ImageView ivAction;

    @InjectView(R.id.tv_action)
    @Optional
    TextView tvAction;

    @InjectView(R.id.ll_action)
    @Optional
    LinearLayout llAction;

    @InjectView(R.id.fl_action)
    @Optional
    FrameLayout flAction;

    @InjectView(R.id.ll_spot)
    @Optional
    LinearLayout llSpot;

    @InjectView(R.id.ll_start_time)
    @Optional
    LinearLayout llStartTime;

    @InjectView(R.id.ll_vehicle_size)
    @Optional
    LinearLayout llVehicleSize;

    @InjectView(R.id.iv_tag_break)
    @Optional
    ImageView ivTagBreak;

    @InjectView(R.id.tv_created)
    @Optional
    TextView tvCreated;

    @InjectView(R.id.tv_content)
    @Optional
    TextView tvContent;

    @InjectView(R.id.tv_des)
    @Optional
    TextView tvDes;

    @InjectView(R.id.tv_recall)
    @Optional
    TextView tvRecall;



    /**
     * Chooses which set of views bindOrder fills; it stays supplier when the single-argument
     * constructor is used.
     */
    private SumType sumType = SumType.supplier;

    public SumHolderV2(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Nothing else in the class assigns sumType, so one holder renders the same kind of row for
     * its whole life.
     */
    public SumHolderV2(View itemView,SumType sumType) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.sumType = sumType;
    }


    /**
     * Grey marks states the user cannot act on: bargaining by others, awaiting signature, picking
     * up, finished. The colour is resolved through the application object from DrawApp rather than
     * the row's view.
     */
    private void setActionTextGray() {
        tvAction.setTextColor(ResUtils.getColor2(R.color.v2_black_light,
                DrawApp.get()));
    }

    /**
     * The main colour marks the two states that get a click handler: cancel for the creator and
     * follow-up while in transfer.
     */
    private void setActionTextMain() {
        tvAction.setTextColor(ResUtils.getColor2(R.color.v2_main,
                DrawApp.get()));
    }

    /**
     * llAction and flAction are toggled together, so the action row and its container always share
     * one visibility.
     */
    private void showAction() {
        llAction.setVisibility(View.VISIBLE);
        flAction.setVisibility(View.VISIBLE);
    }

    private void hideAction() {
        llAction.setVisibility(View.GONE);
        flAction.setVisibility(View.GONE);
    }

    /**
     * A null order is ignored, which leaves the views as the previous bind left them. Example: a
     * supplier row for an order the current user created, with status NORMAL, ends with the action
     * shown, the icon visible, the label "撤销" in the main colour, and a click that asks to cancel.
     */
    public void bindOrder(final TransOrderVO orderVO) {
        if (orderVO != null) {
            // no-op click handler
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Break rows fill only spot, creation time and vehicle text, and show the break tag.
            // The action area is hidden, and neither the status switch nor any click handler is
            // applied.
            if (sumType == SumType.abreak) {
                tvSpot.setText(orderVO.getSpotDisplay());
                tvCreated.setText(FormatHelper.formatMonthDayTime(orderVO.created));
                tvContent.setText(orderVO.getVehicleDisplay());
                tvDes.setVisibility(View.GONE);
                ivTagBreak.setVisibility(View.VISIBLE);
                hideAction();
            } else {
                // The hosting activity is cast to BaseActivityV1 because the cancel dialog below
                // is stored in its rootMaterialDialog and calls its showPro. A host of any other
                // type makes this cast throw.
                final BaseActivityV1 activity =(BaseActivityV1) RvHelper.getActivity(this);


                tvRealname.setText(orderVO.getRealName());
                GlideUtils.loadAvatarUrl(orderVO.getAvatar(),
                        civAvatar,
                        activity);

                // tvSn is the only field guarded here, so a layout without this view still binds.
                if (tvSn != null) {
                    tvSn.setText(orderVO.sn);
                }

                // Each InfoHolder wraps one icon, label and value row container. The spot row is
                // filled here for every non-break type; the time and vehicle rows are filled in
                // the type switch below.
                InfoHolder holderStartSpot = new InfoHolder(llSpot);
                InfoHolder holderStartTime = new InfoHolder(llStartTime);
                InfoHolder holderVehicleSize = new InfoHolder(llVehicleSize);

                holderStartSpot.bind(R.mipmap.left_marker,
                        "起止地址：",
                        orderVO.getSpotDisplay());
                // The spot text is written both to the InfoHolder row and directly to tvSpot.
                tvSpot.setText(orderVO.getSpotDisplay());

                tvStartTime.setText(FormatHelper.formatMonthDayTime(orderVO.deliveryDate));

                tvVehicleSize.setText(orderVO.getVehicleDisplay());

                // This label depends only on whether the current user created the order. The
                // status switch below overwrites it for each status in which it shows the action.
                if (orderVO.creator == DrawApp.get().getUid()) {
                    tvAction.setText("撤销单据");
                } else {
                    tvAction.setText("参与议价");
                }

                // isSelectedPosition returns true for every position, so each service tag of the
                // order is drawn as selected.
                BidTagSelectAdapter<BidService> mTagSelectAdapter = new BidTagSelectAdapter<BidService>(activity) {
                    @Override
                    public boolean isSelectedPosition(int position) {
                        return true;
                    }
                };

                mTagSelectAdapter.clearAndAddAll(TransOrderUtil.getOrderServices(orderVO));

                ftlServices.setTagCheckedMode(2);

                // Tag clicks are turned off so the always-selected display cannot be toggled by
                // the user.
                ftlServices.tagClickable = false;
                ftlServices.setAdapter(mTagSelectAdapter);
                mTagSelectAdapter.notifyDataSetChanged();


                // Supplier and carrier rows differ in the time and vehicle labels and in whether
                // the action area starts visible. For carrier it is hidden here, but the status
                // switch below can show it again.
                switch (sumType) {
                    case supplier:
                        ivTagBreak.setVisibility(View.GONE);
                        showAction();
                        holderStartTime.bind(R.mipmap.left_time,
                                "装车时间：",
                                FormatHelper.formatMonthDayTime(orderVO.deliveryDate));

                        holderVehicleSize.bind(R.mipmap.left_car,
                                "车辆要求：",
                                orderVO.getVehicleDisplay());
                        break;
                    case carrier:
                        ivTagBreak.setVisibility(View.GONE);
                        hideAction();
                        holderStartTime.bind(R.mipmap.left_time,
                                "发车时间：",
                                FormatHelper.formatMonthDayTime(orderVO.deliveryDate));

                        holderVehicleSize.bind(R.mipmap.left_car,
                                "车辆类型：",
                                orderVO.getVehicleDisplay());
                        break;
                    case abreak:
                        ivTagBreak.setVisibility(View.VISIBLE);
                        hideAction();
                        break;
                }
                if (sumType != SumType.abreak) {
                    // Clears any click listener an earlier bind of this reused holder left on
                    // llAction. Statuses that bind no handler (SIGNED, ARRIVED, RECEIPT) therefore
                    // do not keep the previous order's cancel or follow-up action.
                    llAction.setOnClickListener(null);
                    // An order without a status gets no action area.
                    if (orderVO.status == null) {
                        hideAction();
                    } else {
                        switch (orderVO.status) {
                            case EDIT:
                                hideAction();
                                break;
                            case NORMAL:
                            case ASSIGNED:
                                // Only the creator of an open or assigned order is offered cancel.
                                // Other users see a grey progress label instead.
                                if (orderVO.creator == DrawApp.get().getUid()) {
                                    showAction();
                                    ivAction.setVisibility(View.VISIBLE);
                                    tvAction.setVisibility(View.VISIBLE);
                                    tvAction.setText("撤销");

                                    BindHelper.bindClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // Any dialog the activity still holds is dismissed
                                            // before the field is replaced, so this path never
                                            // leaves an older dialog showing unreferenced.
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                            activity.rootMaterialDialog = new MaterialDialog(activity).setTitle("提醒")
                                                    .setMessage("撤销单据？")
                                                    .setPositiveButton("确认",
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (activity instanceof BaseActivityV1) {
                                                                        // Progress is shown and the dialog dismissed before
                                                                        // the cancel request is sent. The row itself is not
                                                                        // changed here and keeps its state until it is bound
                                                                        // again.
                                                                        activity.showPro(true);
                                                                    }
                                                                    activity.rootMaterialDialog.dismiss();
                                                                    WukongCenter.cancelTransOrder(orderVO.id);
                                                                }
                                                            })
                                                    .setNegativeButton("取消 ", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            activity.rootMaterialDialog.dismiss();
                                                        }
                                                    });
                                            activity.rootMaterialDialog.show();
                                        }
                                    }, llAction);
                                    setActionTextMain();
                                } else {
                                    showAction();
                                    ivAction.setVisibility(View.GONE);
                                    tvAction.setVisibility(View.VISIBLE);
                                    // Example: another user's NORMAL order reads "议价中" and an
                                    // ASSIGNED one reads "待签约", both in grey with no icon.
                                    tvAction.setText(orderVO.status == TransOrderStatus.NORMAL
                                            ? "议价中"
                                            : "待签约");
                                    setActionTextGray();
                                }


                                break;
                            case SIGNED:
                                showAction();
                                ivAction.setVisibility(View.GONE);
                                tvAction.setVisibility(View.VISIBLE);
                                tvAction.setText("提货中");
                                setActionTextGray();
                                break;
                            case TRANSFER:
                                showAction();
                                ivAction.setVisibility(View.GONE);
                                tvAction.setVisibility(View.VISIBLE);
                                tvAction.setText("运输中");
                                // Tapping a row in transfer opens the follow-up page for this
                                // order, using the activity resolved above.
                                BindHelper.bindClick(new View.OnClickListener() {

                                    @Override
                                    public void onClick(final View v) {
                                        RouteUtilV1.openOrderFollowUp(activity, orderVO);
                                    }
                                }, llAction);

                                setActionTextMain();
                                break;
                            case ARRIVED:
                            case RECEIPT:
                                showAction();
                                ivAction.setVisibility(View.GONE);
                                tvAction.setVisibility(View.VISIBLE);
                                tvAction.setText("已完结");
                                setActionTextGray();
                                break;
                            // Any other status keeps the visibility set by the type switch and the
                            // label from the creator check, with no click handler.
                            default:
                                break;

                        }
                    }
                }
            }
        }
    }
}
