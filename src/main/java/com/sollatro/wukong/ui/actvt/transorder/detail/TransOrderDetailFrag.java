package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.BidAddVO;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.PayWayVo;
import com.sollatro.wukong.entity.PaymentSelect;
import com.sollatro.wukong.entity.PaymentWay;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayUpdater;
import com.sollatro.wukong.ui.actvt.transport.add.PickerUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.internal.LinkedTreeMap;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Shows one transport order and its bids. The screen behaves differently when the current user
 * created the order (isOwner). The order itself comes from the activity intent extra "obj", not
 * from the fragment arguments.
 */
public class TransOrderDetailFrag extends BaseFragV2 {
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.googleProgress_header)
    GoogleCircleProgressView googleProgressHeader;
    @InjectView(R.id.googleProgress_footer)
    GoogleCircleProgressView googleProgressFooter;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    /**
     * 是否是发货人
     */
    private boolean isOwner = false;
    /**
     * Last page number reported by a successful list event. Refresh asks for page 1 and load-more
     * asks for page + 1, but this field changes only when the response arrives.
     */
    private int page = 1;
    private List bids = new ArrayList<>();
    /**
     * Package-private so the listener classes can reach it. Both listeners dereference it without
     * a null check, so it must be set before either can fire.
     */
    MaterialDialog dialog;
    /**
     * Stays null until showBids runs for the first time.
     */
    private BidInOrderAdapter adapter = null;
    private TransOrderVO transOrder = null;
    /**
     * Kept so that a returning request 1016 can resend the same bid.
     */
    private BidAddVO bidAdd;
    private long orderId = 0;
    @InjectView(R.id.ll_action)
    LinearLayout llAction;
    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    @InjectView(R.id.ll_action1)
    LinearLayout llAction1;
    @InjectView(R.id.btn_delay)
    DrawMeTextView btnDelay;
    @InjectView(R.id.btn_recall)
    DrawMeTextView btnRecall;
    @InjectView(R.id.btn_repost)
    DrawMeTextView btnRepost;

    /**
     * Built once and reused. On reuse only the price is passed again, so the tax keeps the value
     * given at creation.
     */
    private BidDialog bidDialog;

    /**
     * The bundle is left empty because the order is read from the host activity's intent.
     */
    public static TransOrderDetailFrag newInstance() {
        Bundle bundle = new Bundle();
        TransOrderDetailFrag instance = new TransOrderDetailFrag();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Package-private so BidCancelListener can call it. Any throwable from dismiss is logged
     * rather than rethrown, so event handling continues.
     */
    final void dismissBidDialog() {
        try {
            if (bidDialog != null) {
                bidDialog.dismiss();
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Used on both success and failure paths. It closes the pay dialog and re-requests the current
     * page rather than page 1.
     */
    private void refreshAfterDeposit() {
        dismissPayDialog();
        LogUtils.e("wukong.deposit.success");
        WukongCenter.loadBidHistory(page, orderId);
    }

    private SwitchDateTimeDialogFragment dateTimePicker;

    private void initDateTimePicker() {
        dateTimePicker = PickerUtils.showDateTimeDialog(this);
        // Only the onPositiveButtonClick(Date) callback acts. It sends the order id with the date formatted as
        // "yyyy-MM-dd HH:mm:ss".
        dateTimePicker.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
            }

            @Override
            public void onPositiveButtonClick(Date date) {
                TransOrderDetailFrag.this.showProgress(true);
                WukongCenter.delayExpireTime(orderId,
                        FormatHelper.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }
        });
    }

    private void showDateTimePicker() {
        dateTimePicker.show(getChildFragmentManager(), "aaa");
    }

    /**
     * The picker is set up before the order check. When the order is missing, the method returns
     * before any button is shown or bound.
     */
    @Override
    public void initData() {
        initDateTimePicker();
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        if (transOrder == null) {
            SMsg.show("获取货源信息失败");
            return;
        }
        orderId = transOrder.id;

        //加载按钮
        llAction.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);

        //如果是发货人
        isOwner = transOrder.creator == DrawApp.get().getUid();
        if (isOwner) {
            btnSubmit.setText("选TA签约");
            llAction1.setVisibility(View.VISIBLE);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimePicker();
                }
            }, btnDelay);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    WukongCenter.cancelTransOrder(orderId, -37003);
                }
            }, btnRepost);
        } else {
            btnSubmit.setText("议价");
        }

        setTitleWithIcon(R.mipmap.arrow_left, "议价中",
                R.mipmap.call);


        //手动设置底部padding
        rvMain.setPadding(0, 0, 0,
                ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));

        //刷新相关
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        // Refresh asks for page 1. page stays unchanged until the response's page number replaces
        // it.
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                WukongCenter.loadBidHistory(1, orderId);
                TransOrderDetailFrag.this.stopRefreshing(stlMain);
            }
        });
        // Load-more asks for the next page. If no successful response reports a new page, page
        // stays put and the next swipe asks for the same page again.
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                WukongCenter.loadBidHistory(page + 1, orderId);
                TransOrderDetailFrag.this.stopRefreshing(stlMain);
            }
        });
        // page is still 1 here, so the first request is for page 1.
        WukongCenter.loadBidHistory(page, orderId);

        // The owner must have a selection (adapter.getSelectedBidId() == 0 blocks). Anyone else gets a dialog
        // prefilled from TransOrderUtil.getCheapestBid(bids), where a missing or non-positive amount or tax
        // becomes 0.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOwner) {
                    if (adapter == null || adapter.getSelectedBidId() == 0) {
                        SMsg.show("请先选择一个议价");
                        return;
                    }
                    showProgress(true);
                } else {
                    //预估一口价与平台服务费
                    long price = 0;
                    long tax = 0;
                    BidVO bid = TransOrderUtil.getCheapestBid(bids);
                    if (bid != null && bid.amount > 0) {
                        price = bid.amount;
                    }
                    if (bid != null && bid.taxAmount > 0) {
                        tax = bid.taxAmount;
                    }
                    if (bidDialog == null) {
                        bidDialog = BidDialog.newInstance(price,
                                tax);
                        bidDialog.submitListener = new ItemClick<BidAddVO>() {
                            @Override
                            public void onItemClick(BidAddVO bidAddVO) {
                                TransOrderDetailFrag.this.showProgress(true);
                                // Stored before sending so that onActivityResult can resend it.
                                bidAdd = bidAddVO;
                                WukongCenter.submitBid(bidAdd, orderId);
                            }
                        };
                    } else {
                        bidDialog.setCheapestAmount(price);
                    }
                    bidDialog.show(getChildFragmentManager());
                }
            }
        }, btnSubmit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_trans_order_detail;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void onEventMainThread(MainEvent t) {
        dispatchEvent(t);
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Dispatches on event.code. Events with other codes are ignored.
     */
    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // Success and failure both end by closing the pay dialog and re-requesting the current
            // page. Failure also shows event.msg.
            case -37005:
                showProgress(false);
                if (event.isSuccess()) {
                    showProgress(false);
                    dismissPayDialog();
                    SMsg.show("议价成功");
                    LogUtils.e("wukong.deposit.success");
                    WukongCenter.loadBidHistory(page, orderId);
                } else {
                    SMsg.show(event.msg);
                    refreshAfterDeposit();
                }
                break;
            case -31003:
                showProgress(false);
                // The bid dialog is closed whatever the outcome.
                dismissBidDialog();
                if (event.isSuccess()) {
                    LogUtils.e(event.extra);
                    // event.extra arrives as a Gson LinkedTreeMap. It is serialized again and parsed
                    // into PaymentSelect, and a null result stops here.
                    PaymentSelect paymentSelect = JSONUtils.fromJson(JSONUtils.toJson((LinkedTreeMap) event.extra),
                            PaymentSelect.class);
                    LogUtils.e(paymentSelect);
                    if (paymentSelect == null) {
                        SMsg.show("获取支付渠道信息失败（3）");
                        return;
                    }
                    // Any earlier pay dialog is dismissed before it is replaced, so only one is
                    // shown.
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                    payDialog = PayDialog.newInstance(paymentSelect);
                    payDialog.cancelCallback = new PayUpdater() {
                        @Override
                        public void onCancel() {
                            refreshAfterDeposit();
                        }
                    };
                    payDialog.confirmCallback = new ItemClick<PayWayVo>() {
                        @Override
                        public void onItemClick(PayWayVo item) {
                            // A null item only shows a message. UNION_PAY opens item.payUrl, and
                            // every other type sends item.objId.
                            if (item == null) {
                                SMsg.show("未知的支付渠道");
                            } else if (item.type == PaymentWay.UNION_PAY) {
                                TransOrderDetailFrag.this.showProgress(true);
                                RouteUtilV1.openPayPage(TransOrderDetailFrag.this, item.payUrl,
                                        "保证金支付");
                            } else {
                                TransOrderDetailFrag.this.showProgress(true);
                                WukongCenter.payDepositByWallet(item.objId);
                            }
                        }
                    };
                    payDialog.show(getChildFragmentManager());
                } else {
                    showProgress(false);
                    SMsg.show(event.msg);
                }
                break;
            case -28001:
                showProgress(false);
                // Both swipe indicators are stopped whatever the outcome.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    //改变页码，分页加载才有用
                    if (event.isSuccess() && event.priority > 0) {
                        page = event.priority;
                        if (page == 1) {
                            bids = new ArrayList();
                        }
                        this.bids.addAll(event.list);
                    }
                    showBids(this.bids);
                } else if (event.isEnd()) {
                    // A page number equal to the current page keeps the list, except that page 1
                    // clears it. A different page number only shows "暂无更多" and keeps the list.
                    int contentPage = event.priority;
                    if (contentPage > 0) {
                        if (contentPage == page || contentPage == 1) {
                            LogUtils.e("test-loadpage == mPage," + contentPage + "->" + page);
                            if (contentPage == 1) {
                                page = 1;
                                this.bids = new ArrayList();
                            }
                        } else {
                            SMsg.show("暂无更多");
                            LogUtils.e("test-loadpage != mPage," + contentPage + "->" + page);

                        }
                    }
                    SMsg.show("");
                    showBids(this.bids);
                } else {
                    showBids(this.bids);
                    SMsg.show(event.msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first call builds the layout manager, the decoration and the adapter, and isOwner is
     * copied into the adapter only then. Later calls only rebind bids and the order. Data always
     * comes from the bids field.
     */
    public void showBids(List<Ntc> items) {
        swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false,
                    false));
            adapter = new BidInOrderAdapter();
            adapter.selectMode = isOwner;
            adapter.setItems(bids);
            adapter.setHeader(transOrder);
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(bids);
            adapter.setHeader(transOrder);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the pay dialog so it does not stay up after the view is gone.
        dismissPayDialog();
    }

    /**
     * Throwables are swallowed, so callers can call this with no dialog open and need no check
     * first.
     */
    private void dismissPayDialog() {
        try {
            DealUtils.dismissBottomDialog(payDialog);
        } catch (Throwable e) {
        }
    }

    private PayDialog payDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK the stored bidAdd is resent. Any other result just closes the bid
            // dialog.
            case 1016:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.pay.success");
                    showProgress(true);
                    WukongCenter.submitBid(bidAdd, orderId);
                } else {
                    LogUtils.e("wukong.pay.fail");
                    dismissBidDialog();
                }
                break;
            // RESULT_OK follows the same steps as a successful -37005 event. Any other result
            // closes the pay dialog and refreshes the current page.
            case 1017:
                showProgress(false);
                if (resultCode == Activity.RESULT_OK) {
                    dismissPayDialog();
                    SMsg.show("议价成功");
                    LogUtils.e("wukong.deposit.success");
                    WukongCenter.loadBidHistory(page, orderId);
                } else {
                    LogUtils.e("wukong.deposit.fail");
                    refreshAfterDeposit();
                }
                break;
        }
    }
}
