/*
 * Lists the bids on one transport order page by page, and lets the user act on them. The order's
 * creator picks a bid to sign, moves the expiry time or reposts the order. Anyone else submits a
 * bid and then pays a deposit. Work starts with a WukongCenter call and comes back as a MainEvent,
 * which handleEvent handles by its code; page loads update the shared page and bidList fields,
 * which showBidList then renders. initData reads the order from the activity intent and wires up
 * all buttons, so it must run after the views are injected.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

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
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.BidAddVO;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.CarrierCert;
import com.sollatro.wukong.entity.CompanyConfigs;
import com.sollatro.wukong.entity.PayWayVo;
import com.sollatro.wukong.entity.PaymentSelect;
import com.sollatro.wukong.entity.PaymentWay;
import com.sollatro.wukong.entity.SpCompanyConfigs;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidInDetailAdapter;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;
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

public class BidListFragV2 extends BaseFragV2 {
    @InjectView(value = R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(value = R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(value = R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(value = R.id.ll_action)
    LinearLayout llAction;
    @InjectView(value = R.id.btn_submit)
    DrawMeTextView btnSubmit;

    @InjectView(R.id.ll_action1)
    LinearLayout llAction1;
    @InjectView(R.id.btn_delay)
    DrawMeTextView btnDelay;
    @InjectView(R.id.btn_recall)
    DrawMeTextView btnRecall;
    @InjectView(R.id.btn_repost)
    DrawMeTextView btnRepost;

    @InjectView(R.id.ll_handin)
    LinearLayout llHandin;

    /**
     * True when the order's creator equals the current user's uid. It decides which buttons show,
     * what btnSubmit does, and whether the adapter lets the user select a bid.
     */
    private boolean isOwner = false;
    /**
     * Passed to BidDialog when it is first built and to the adapter as showPrice, so later changes
     * do not reach either of them.
     */
    private boolean hasSupplierCompany = false;
    /**
     * Holds the cached configs for the order's supplier company, and is assigned only in initData.
     */
    private CompanyConfigs supplierConfigs = null;
    //当前页码
    private int page = 1;
    /**
     * Holds every bid loaded so far across pages. A page-1 result swaps in a new list, and
     * showBidList hands the adapter this field each time so the adapter sees the current list.
     */
    private List bidList = new ArrayList<>();
    private BidInDetailAdapter bidAdapter = null;
    /**
     * Read from the intent extra "obj". While it is null, initData stops before setting up
     * listeners or loads.
     */
    private TransOrderVO transOrder = null;
    /**
     * Stays 0 until initData copies the order's id. Every WukongCenter call on this screen uses
     * it.
     */
    private long transOrderId = 0;

    /**
     * 支付弹出框
     */
    private PayDialog payDialog;

    /**
     * Built on first use in the btnSubmit handler or the -13004 handler and reused afterwards.
     */
    private BidDialog bidDialog;
    /**
     * Holds the last bid sent to submitBid, so that an OK result for request 1016 can send the
     * same bid again.
     */
    private BidAddVO pendingBid;

    /**
     * Package-visible because PayClickListener dismisses it directly.
     */
    MaterialDialog tipDialog;

    /**
     * The bundle is empty; the fragment takes its order from the host activity's intent instead.
     */
    public static BidListFragV2 newInstance() {
        Bundle bundle = new Bundle();
        BidListFragV2 fragment = new BidListFragV2();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Any Throwable from dismiss is logged and not rethrown, so the event and result handlers that
     * call this keep going.
     */
    final void dismissBidDialog() {
        try {
            if (bidDialog != null)
                bidDialog.dismiss();
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    private SwitchDateTimeDialogFragment datePicker;

    /**
     * Creates the picker once. A positive click sends the chosen time to delayExpireTime in
     * "yyyy-MM-dd HH:mm:ss" form while progress is shown.
     */
    private void initDatePicker() {
        datePicker = PickerUtils.showDateTimeDialog(this);
        datePicker.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                showProgress(true);
                WukongCenter.delayExpireTime(transOrderId, FormatHelper.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onNegativeButtonClick(Date date) {

            }
        });
    }

    /**
     * Depends on initDatePicker having run first, or datePicker is null. initData calls it as its
     * very first step.
     */
    private void showDatePicker() {
        datePicker.show(getChildFragmentManager(), "aaa");
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_bid_list_v2;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Errors from closing the pay dialog are ignored, so the success handlers and onDestroyView
     * continue.
     */
    private void dismissPayDialog() {
        try {
            DealUtils.dismissBottomDialog(payDialog);
        } catch (Throwable e) {

        }
    }

    /**
     * Order matters here: the picker first, then the order from the intent, then visibility by
     * expiry, then owner or bidder wiring, then the refresh and load-more listeners, and finally
     * the first page load.
     */
    @Override
    public void initData() {
        // Runs before the null check, so the picker exists even when the order is missing.
        initDatePicker();
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        // Without an order there is no id to load bids with, so the method only shows a message
        // and returns.
        if (transOrder == null) {
            SMsg.show("获取货源信息失败");
            return;
        }

        // Prepares the empty-state tip before any data arrives.
        showEmptyTip(swipeTarget, R.mipmap.no_data_v1, "暂无议价");
        transOrderId = this.transOrder.id;
        isOwner = this.transOrder.creator == DrawApp.get().getUid();
        hasSupplierCompany = TransOrderUtil.hasSupplierCompany(this.transOrder);
        //过期的不显示
        if (transOrder.expireTime != null) {
            // Shows the action bar and button only while the expiry lies in the future. An order
            // that expires in an hour shows them; one that expired a minute ago, or has no
            // expireTime, hides them.
            if (transOrder.expireTime.getTime() > System.currentTimeMillis()) {
                llAction.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                llAction.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        } else {
            llAction.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }

        if (isOwner) {
            // For the owner this overrides the expiry check: btnSubmit is always visible. llAction
            // starts hidden and showBidList later shows it only when bids exist.
            btnSubmit.setText("选TA签约");
            btnSubmit.setVisibility(View.VISIBLE);
            llAction.setVisibility(View.GONE);
            llAction1.setVisibility(View.GONE);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            }, btnDelay);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    // The repost button cancels the order with a fixed code and shows progress
                    // while that request runs.
                    WukongCenter.cancelTransOrder(transOrderId, -37003);
                }
            }, btnRepost);
        } else {
            btnSubmit.setText("议价");
            // A non-zero supplierCompany means the order has a supplier company. In that case a
            // click on llHandin opens a tip built from a string resource filled with fixed
            // percentages and a count.
            if (transOrder.supplierCompany != 0) {
                llHandin.setVisibility(View.GONE);
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog = new MaterialDialog(getActivity())
                                .setTitle("提示")
                                .setMessage(String.format(ResUtils.getString2(R.string.bid_supplier_company_tip, getActivity()), "1.5%", "70%", "30%", "90%", "22", "30%", "90%"))
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tipDialog.dismiss();
                                    }
                                });
                        tipDialog.show();
                    }
                }, llHandin);

                supplierConfigs = SpCompanyConfigs.getConfigs(transOrder.supplierCompany);
                if (supplierConfigs != null) {

                }
                // Reads the cached configs first, then asks the server for the current ones.
                WukongCenter.loadCompanyConfigs(transOrder.supplierCompany);
            } else {
                llHandin.setVisibility(View.GONE);
                SMsg.logMessage("散户，不用");
            }
        }
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        // A refresh requests page 1. The page field is not reset here; it changes only when the
        // result event reports page 1.
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                WukongCenter.loadBidHistory(1, transOrderId);
                stopRefreshing(stlMain);
            }
        });
        // Load-more asks for page + 1. page itself moves forward only when a successful -28001
        // event names the new page, so a failed request leaves it unchanged.
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                WukongCenter.loadBidHistory(page + 1, transOrderId);
                stopRefreshing(stlMain);
            }
        });
        // page is still 1 here, so the first request loads the first page.
        WukongCenter.loadBidHistory(page, transOrderId);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner must have selected a bid first, and a selected id of 0 means none. The
                // sign page opens for result 1025 with the order and the bid id, and progress
                // stays on until that result comes back.
                if (isOwner) {
                    if (bidAdapter.getSelectedBidId() == 0) {
                        SMsg.show("请先选择一个议价");
                    } else {
                        showProgress(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("trans_order", transOrder);
                        bundle.putLong("bidid", bidAdapter.getSelectedBidId());
                        RouteUtilV1.gotoPageForResult(BidListFragV2.this, -31002,
                                bundle,
                                1025);
                    }
                } else {
                    // Only verified carriers may bid. The dialog is seeded from the cheapest
                    // loaded bid: a cheapest bid of amount 1200 and taxAmount 0 gives 1200 and 0.
                    // With no bids, or non-positive values, both are 0.
                    if (DrawApp.get().getUser_2().carrierCert == CarrierCert.VERIFIED) {
                        BidVO vo = TransOrderUtil.getCheapestBid(bidList);
                        long amount = vo != null && vo.amount.intValue() > 0 ? vo.amount.intValue() : 0;
                        long taxAmount = vo != null && vo.taxAmount > 0 ? vo.taxAmount : 0;

                        // The dialog is created once and then reused. Later opens only update the
                        // cheapest amount, so the tax amount and hasSupplierCompany stay as they
                        // were at first creation.
                        if (bidDialog == null) {
                            bidDialog = BidDialog.newInstance(amount, taxAmount, hasSupplierCompany);
                            bidDialog.submitListener = new ItemClick<BidAddVO>() {
                                @Override
                                public void onItemClick(BidAddVO vo) {
                                    showProgress(true);
                                    pendingBid = vo;
                                    WukongCenter.submitBid(pendingBid, transOrderId);
                                }
                            };
                        } else {
                            bidDialog.setCheapestAmount(amount);
                        }
                        bidDialog.show(getChildFragmentManager());
                    } else {
                        // For an unverified user the profile is refreshed through loginByToken,
                        // tagged with -31003. The reply comes back as -13004 and is matched by
                        // that tag, which rechecks the certification.
                        showProgress(true);
                        WukongCenter.loginByToken(BusUtils.concat(-31003));
                    }
                }
            }
        }, btnSubmit);
    }

    @Override
    public void handleEvent(MainEvent event) {
        // Codes not listed here are ignored.
        switch (event.code) {
            // On success this closes the pay dialog and reloads the current page, the same steps
            // as an OK result for request 1017.
            case -37005:
                showProgress(false);
                if (event.isSuccess()) {
                    showProgress(false);
                    dismissPayDialog();
                    SMsg.show("议价成功");
                    LogUtils.e("wukong.deposit.success");
                    WukongCenter.loadBidHistory(page, transOrderId);
                } else {
                    SMsg.show(event.msg);
                }
                break;
            //提交议价后选择支付方式
            case -31003:
                // The bid dialog is closed whatever the outcome. On success, extra arrives as a
                // LinkedTreeMap and goes through a JSON round trip to become a PaymentSelect. If
                // that yields null, the bid counts as done and the list reloads.
                showProgress(false);
                dismissBidDialog();
                if (event.isSuccess()) {
                    LogUtils.e(event.extra);
                    PaymentSelect paymentSelect = JSONUtils.fromJson(JSONUtils.toJson((LinkedTreeMap) event.extra), PaymentSelect.class);
                    LogUtils.e(paymentSelect);
                    if (paymentSelect == null) {
                        WukongCenter.loadBidHistory(page, transOrderId);
                        SMsg.show("议价成功");
                        break;
                    }
                    // Any earlier pay dialog is closed before it is replaced, so at most one stays
                    // open.
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                    payDialog = PayDialog.newInstance(paymentSelect);
                    payDialog.confirmCallback = new ItemClick<PayWayVo>() {
                        @Override
                        public void onItemClick(PayWayVo vo) {
                            if (vo == null) {
                                SMsg.show("未知的支付渠道");
                            } else {
                                // UNION_PAY opens the pay page at vo.payUrl. Any other known way
                                // pays the deposit from the wallet using objId.
                                if (vo.type == PaymentWay.UNION_PAY) {
                                    showProgress(true);
                                    RouteUtilV1.openPayPage(BidListFragV2.this, vo.payUrl, "保证金支付");
                                } else {
                                    showProgress(true);
                                    WukongCenter.payDepositByWallet(vo.objId);
                                }
                            }

                        }
                    };
                    payDialog.show(getChildFragmentManager());
                } else {
                    showProgress(false);
                    SMsg.show(event.msg);
                }
                break;
            // On success the host activity is closed.
            case -31002:
                showProgress(false);
                if (event.isSuccess()) {
                    getActivity().finish();
                }
                break;
            // Refresh and load-more indicators stop for every outcome. priority carries the page
            // number of the result.
            case -28001:
                showProgress(false);
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    if (event.isSuccess()) {
                        if (event.priority > 0) {
                            // A successful page-1 result replaces the list, and any later page is
                            // appended to it. For example, page 3 with 10 bids sets page to 3 and
                            // adds those 10 to the list.
                            page = event.priority;
                            if (page == 1) {
                                bidList = new ArrayList<>();
                            }
                            bidList.addAll(event.list);
                        }
                    }
                    showBidList(bidList);
                } else if (event.isEnd()) {
                    if (event.priority > 0) {
                        if (event.priority == page || event.priority == 1) {
                            LogUtils.e("test-loadpage == mPage," + event.priority + "->" + page);
                            if (event.priority == 1) {
                                page = 1;
                                bidList = new ArrayList<>();
                            }
                        } else {
                            SMsg.show("暂无更多");
                            LogUtils.e("test-loadpage != mPage," + event.priority + "->" + page);
                        }
                    }
                    SMsg.show("");
                    showBidList(bidList);
                } else {
                    showBidList(bidList);
                    SMsg.show(event.msg);
                }
                break;
            // Only failures are reported; success needs no action on this screen.
            case -18003:
                if (!event.isSuccess()) {
                    SMsg.show(event.msg);
                }
                break;
            case -13004:
                // Reacts only to the profile refresh started by btnSubmit, which carries the
                // -31003 tag. Other -13004 events pass through untouched.
                if (BusUtils.matchesTag(event, -31003)) {
                    showProgress(false);
                    if (event.isSuccess()) {
                        User user = DrawApp.get().getUser_2();
                        //可以竞标
                        if (user.carrierCert == CarrierCert.VERIFIED) {
                            BidVO vo = TransOrderUtil.getCheapestBid(bidList);
                            long amount = vo != null && vo.amount.intValue() > 0 ? vo.amount.intValue() : 0;
                            long taxAmount = vo != null && vo.taxAmount > 0 ? vo.taxAmount : 0;
                            if (bidDialog == null) {
                                bidDialog = BidDialog.newInstance(amount, taxAmount, hasSupplierCompany);
                                bidDialog.submitListener = new ItemClick<BidAddVO>() {
                                    @Override
                                    public void onItemClick(BidAddVO vo) {
                                        showProgress(true);
                                        pendingBid = vo;
                                        WukongCenter.submitBid(pendingBid, transOrderId);
                                    }
                                };
                            } else {
                                bidDialog.setCheapestAmount(amount);
                            }
                            bidDialog.show(getChildFragmentManager());
                        } else if (user.carrierCert == CarrierCert.APPLIED) {
                            SMsg.show("您已提交运力认证\n请耐心等待审核结果");
                        } else {
                            SMsg.show("请先进行运力认证");
                            // The host activity must be a BaseActivityV1. Its previous
                            // rootMaterialDialog is closed before the reminder replaces it, so
                            // only one shows.
                            BaseActivityV1 activity = (BaseActivityV1) getActivity();
                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                            activity.rootMaterialDialog = new MaterialDialog(activity)
                                    .setTitle("提醒")
                                    .setMessage("请先进行运力认证")
                                    .setPositiveButton("去认证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                            RouteUtilV1.openPageById(getActivity(),
                                                    -29001);
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                        }
                                    });
                            activity.rootMaterialDialog.show();
                        }
                    } else {
                        SMsg.show("获取认证信息失败");
                    }
                }
                break;
        }
    }

    /**
     * Renders the bidList field, not the list argument; every caller here passes bidList itself.
     */
    public void showBidList(List<Ntc> list) {
        swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        // The adapter is built only on the first call. selectMode and showPrice are taken from
        // isOwner and hasSupplierCompany at that moment. Later calls hand over the current list
        // and refresh.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            bidAdapter = new BidInDetailAdapter();
            bidAdapter.selectMode = isOwner;
            bidAdapter.showPrice = hasSupplierCompany;
            bidAdapter.setItems(bidList);
            // Tapping an item opens the sign page with the order and the selected bid id, for
            // result 1025.
            bidAdapter.itemClickListener = new ItemClick<String>() {
                @Override
                public void onItemClick(String item) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trans_order", transOrder);
                    bundle.putLong("bidid", bidAdapter.getSelectedBidId());
                    RouteUtilV1.gotoPageForResult(BidListFragV2.this, -31002,
                            bundle, 1025);
                }
            };
            rvMain.setAdapter(bidAdapter);
        } else {
            bidAdapter.setItems(bidList);
            bidAdapter.notifyDataSetChanged();
        }
        // page is passed along so the base class can decide which list state to show.
        showListState(page, bidList, swipeTarget);
        // The owner's action bar is shown only while at least one bid is loaded.
        if (isOwner) {
            if (RvHelper.sizeOf(bidList) == 0) {
                llAction.setVisibility(View.GONE);
            } else {
                llAction.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1016, OK resubmits pendingBid and anything else closes the bid dialog. For 1017, OK
        // reports success and reloads the current page.
        switch (requestCode) {
            case 1016: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.pay.success");
                    showProgress(true);
                    WukongCenter.submitBid(pendingBid, transOrderId);

                } else {
                    LogUtils.e("wukong.pay.fail");
                    dismissBidDialog();
                }
            }
            break;
            // Only turns off the progress started before the sign page opened.
            case 1025:
                showProgress(false);
                break;
            case 1017: {
                showProgress(false);
                if (resultCode == Activity.RESULT_OK) {
                    dismissPayDialog();
                    SMsg.show("议价成功");
                    LogUtils.e("wukong.deposit.success");
                    WukongCenter.loadBidHistory(page, transOrderId);
                } else {
                    LogUtils.e("wukong.deposit.fail");
                }
            }
            break;
        }

    }

    /**
     * Closes the pay and tip dialogs so that neither outlives the view. tipDialog is checked for
     * null because it exists only after llHandin was tapped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissPayDialog();
        if (tipDialog != null) {
            DealUtils.dismissMaterialDialog(tipDialog);
        }
    }

    /**
     * Hands each event from the bus on to the base class's dispatchEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
