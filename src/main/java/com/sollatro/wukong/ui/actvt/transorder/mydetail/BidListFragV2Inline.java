/*
 * Shows the bid history of one transport order inside a fragment and drives the bid,
 * deposit-payment, expiry-delay and cancel flows around it. initData reads the order from the host
 * activity's intent, decides from the creator id whether the current user owns it, wires the
 * buttons for that role and requests the first page of bids. Requests go out through WukongCenter,
 * and handleEvent reacts to MainEvent results by their code, while pay pages report back through
 * onActivityResult. bidList, page, pendingBid and the dialog fields are shared between these
 * callbacks; for example, a bid cached in pendingBid is resubmitted once a payment result comes
 * back OK.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollLinearLayoutManager;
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
import com.google.gson.internal.LinkedTreeMap;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class BidListFragV2Inline extends BaseFragV2 {
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.ll_action)
    LinearLayout llAction;
    /**
     * Set once in initData by comparing the order's creator with the current uid; it picks owner
     * or bidder behaviour for the buttons and becomes the adapter's select mode.
     */
    private boolean isOwner = false;//出货人id是当前用户
    /**
     * Set in initData from TransOrderUtil.hasSupplierCompany; passed to BidDialog on its first
     * creation and to the adapter as showPrice.
     */
    private boolean hasSupplierCompany = false;
    /**
     * Read from SpCompanyConfigs for the order's supplier company before a fresh load is
     * requested; stays null for owners and for orders whose supplierCompany is 0.
     */
    private CompanyConfigs companyConfigs = null;
    /**
     * Updated from event.priority when a page of bids arrives; a page-1 result replaces bidList
     * instead of appending to it.
     */
    private int page = 1;//竞价记录表页号，默认为1

    /**
     * All bids loaded so far across pages; page 1 swaps in a new list, so showBidList hands the
     * current reference to the adapter on every call.
     */
    private List bidList = new ArrayList();

    /**
     * Created on the first showBidList call and reused afterwards.
     */
    private BidInDetailAdapter adapter = null;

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
    @InjectView(R.id.ll_handin)
    LinearLayout llHandin;

    /**
     * Kept so the positive button and onDestroyView can dismiss the supplier-company tip.
     */
    MaterialDialog tipDialog;
    private TransOrderVO transOrder = null;
    /**
     * Stays 0 when the intent carries no order.
     */
    private long transOrderId = 0L;
    /**
     * Created on the first opening of the bid form and reused on later openings.
     */
    private BidDialog bidDialog;
    /**
     * Set when the bid dialog submits; a 1016 result with RESULT_OK sends it again.
     */
    private BidAddVO pendingBid;//缓存待提交的出价实体
    private PayDialog payDialog;
    /**
     * Built at the start of initData so the owner's delay button can show it.
     */
    private SwitchDateTimeDialogFragment dateTimeDialog;

    /**
     * The argument bundle is empty; the order itself is read from the activity intent in initData.
     */
    public static BidListFragV2Inline newInstance() {
        Bundle bundle = new Bundle();
        BidListFragV2Inline frag = new BidListFragV2Inline();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Does nothing when no bid dialog has been created; any Throwable from dismissing is logged
     * and swallowed.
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

    private void initDateDialog() {
        dateTimeDialog = PickerUtils.showDateTimeDialog(this);
        dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                showProgress(true);
                // The picked date is sent as the new expiry time in yyyy-MM-dd HH:mm:ss form, with
                // progress shown until a reply; the negative button does nothing.
                WukongCenter.delayExpireTime(transOrderId, FormatHelper.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
    }

    /**
     * Needs initDateDialog to have run first, otherwise dateTimeDialog is still null.
     */
    private void showDateDialog() {
        dateTimeDialog.show(getChildFragmentManager(), "aaa");
    }

    private void dismissPayDialog() {
        // Any Throwable thrown while dismissing is swallowed silently.
        try {
            DealUtils.dismissBottomDialog(payDialog);
        } catch (Throwable e) {
        }
    }

    //执行初始化操作
    @Override
    public void initData() {
        // Prepared before the order is read so the delay click bound below always finds the
        // dialog.
        initDateDialog();
        // The order arrives serialized under the key "obj"; without it only a message is shown and
        // no button or list is wired.
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        if (transOrder == null) {
            SMsg.show("获取货源信息失败");
        } else {
            transOrderId = transOrder.id;
            isOwner = transOrder.creator == DrawApp.get().getUid();    //是否是出货人
            hasSupplierCompany = TransOrderUtil.hasSupplierCompany(transOrder);
            if (transOrder.expireTime != null && transOrder.expireTime.getTime() > System.currentTimeMillis()) {
            }
            // Owners get the delay and cancel actions; only the submit text changes here, and its
            // click is bound further down for both roles.
            if (isOwner) {
                btnSubmit.setText("选TA签约");
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog();
                    }
                }, btnDelay);
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress(true);
                        WukongCenter.cancelTransOrder(transOrderId, -37003);
                    }
                }, btnRepost);
            } else {
                btnSubmit.setText("议价");
                // A bidder on an order with a supplier company gets the tip row and a config load;
                // otherwise the hand-in row is hidden.
                if (transOrder.supplierCompany != 0) {
                    //公司用户
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The seven literal values fill the placeholders of
                            // bid_supplier_company_tip in the order the format string expects.
                            String str = String.format(ResUtils
                                            .getString2(R.string.bid_supplier_company_tip, getActivity()),
                                    "1.5%", "70%", "30%", "90%", "22", "30%", "90%");
                            // Stored in tipDialog so its own button and onDestroyView can close
                            // it.
                            tipDialog = new MaterialDialog(getActivity())
                                    .setTitle("提示")
                                    .setMessage(str)
                                    .setPositiveButton("我知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipDialog.dismiss();
                                        }
                                    });
                            tipDialog.show();
                        }
                    }, llHandin);

                    // Cached configs are read first, then a fresh load of the same company's
                    // configs is requested.
                    companyConfigs = SpCompanyConfigs.getConfigs(transOrder.supplierCompany);
                    if (companyConfigs != null) {
                    }
                    WukongCenter.loadCompanyConfigs(transOrder.supplierCompany);
                } else {
                    llHandin.setVisibility(View.GONE);
                    SMsg.logMessage("散户，不用");
                }
            }
            // Equal v2_space padding at the top and bottom of the list.
            rvMain.setPadding(0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()),
                    0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));
            //向后台发起请求，竞价列表交易ID
            WukongCenter.loadBidHistory(page, transOrderId);
            // Owners return at once. Bidders without VERIFIED carrier certification trigger a
            // token login tagged with -31003; the -13004 reply carrying that tag re-checks the
            // certification and opens the bid dialog.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //司机可做
                    if (isOwner) return;
                    User user = DrawApp.get().getUser_2();
                    if (user.carrierCert != CarrierCert.VERIFIED) {
                        showProgress(true);
                        WukongCenter.loginByToken(BusUtils.concat(Integer.valueOf(-31003)));
                        return;
                    }
                    // Prefills the form from the cheapest bid loaded so far: no bid, or an amount
                    // or tax of zero or less, gives 0. For example, a cheapest amount of 1500 with
                    // tax 0 passes 1500 and 0, while an empty list passes 0 and 0.
                    BidVO bidVO = TransOrderUtil.getCheapestBid(bidList);
                    long cheapestBidAmount = 0;
                    if (bidVO != null && bidVO.amount.intValue() > 0) {
                        cheapestBidAmount = bidVO.amount.intValue();
                    }
                    long cheapestTaxAmount = 0;
                    if (bidVO != null && bidVO.taxAmount > 0) {
                        cheapestTaxAmount = bidVO.taxAmount;
                    }
                    // The dialog is created once and reused. On later opens only the cheapest
                    // amount is refreshed, while cheapestTaxAmount and hasSupplierCompany keep
                    // their first values.
                    if (bidDialog == null) {
                        bidDialog = BidDialog.newInstance(cheapestBidAmount, cheapestTaxAmount, hasSupplierCompany);
                        // The bid is cached in pendingBid before it is sent, so it can be
                        // submitted again after a deposit payment.
                        bidDialog.submitListener = new ItemClick<BidAddVO>() {
                            @Override
                            public void onItemClick(BidAddVO item) {
                                showProgress(true);
                                pendingBid = item;
                                WukongCenter.submitBid(pendingBid, transOrderId);
                            }
                        };
                    } else {
                        bidDialog.setCheapestAmount(cheapestBidAmount);
                    }
                    // Shown through the child fragment manager, so it is tied to this fragment
                    // rather than the activity.
                    bidDialog.show(getChildFragmentManager());
                }
            }, btnSubmit);
        }
    }

    @Override
    public void handleEvent(MainEvent event) {
        // Each case matches one result code; for bid-history results event.priority carries the
        // page number.
        switch (event.code) {
            case -38001: {
                // Replays the submit click, running the same role and certification checks as a
                // real tap.
                btnSubmit.performClick();
            }
            break;
            case -37005: {
                // Success closes the pay dialog, shows a success message and reloads the current
                // bid page; failure shows the server message.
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
            }
            break;
            case -31003: {
                showProgress(false);
                // The bid dialog is closed whatever the outcome. On success the extra payload, a
                // Gson LinkedTreeMap, is turned back into JSON and parsed as PaymentSelect; a null
                // result is treated as a finished bid, reloading the history and showing success.
                dismissBidDialog();
                if (event.isSuccess()) {
                    LogUtils.e(event.extra);
                    PaymentSelect ps = JSONUtils.fromJson(JSONUtils.toJson((LinkedTreeMap) event.extra), PaymentSelect.class);
                    LogUtils.e(ps);
                    if (ps == null) {
                        WukongCenter.loadBidHistory(page, transOrderId);
                        SMsg.show("议价成功");
                    } else {
                        // Any earlier pay dialog is dismissed before the reference is replaced, so
                        // two are never stacked.
                        if (payDialog != null) payDialog.dismiss();
                        payDialog = PayDialog.newInstance(ps);
                        payDialog.confirmCallback = new ItemClick<PayWayVo>() {
                            @Override
                            public void onItemClick(PayWayVo item) {
                                if (item == null) {
                                    SMsg.show("未知的支付渠道");
                                } else {
                                    // UNION_PAY items open item.payUrl in a pay page; every other
                                    // type pays the deposit from the wallet by item.objId.
                                    if (item.type == PaymentWay.UNION_PAY) {
                                        showProgress(true);
                                        RouteUtilV1.openPayPage(BidListFragV2Inline.this, item.payUrl, "保证金支付");
                                    } else {
                                        showProgress(true);
                                        WukongCenter.payDepositByWallet(item.objId);
                                    }
                                }
                            }
                        };
                        payDialog.show(getChildFragmentManager());
                    }
                } else {
                    showProgress(false);
                    SMsg.show(event.msg);
                }
            }
            break;
            case -28001: {
                showProgress(false);
                if (event.isSuccess()) {//用于加载区分成功与失败
                    // Only a positive priority changes the list: page 1 starts a new list and
                    // higher pages append. For example, priority 2 with three bids sets page to 2
                    // and adds the three bids to the existing list.
                    if (event.isSuccess() && event.priority > 0) {
                        page = event.priority;
                        if (page == 1) {
                            bidList = new ArrayList();
                        }
                        bidList.addAll(event.list);
                    }
                    showBidList(bidList);
                } else {
                    // End-of-data result: if the priority equals the current page or is 1, a
                    // priority of 1 empties the list and resets page; any other page number shows
                    // a no-more message. For example, with page 3 an end result for page 4 shows
                    // the message and page stays 3.
                    if (event.isEnd()) {
                        if (event.priority > 0) {
                            if (event.priority == page || event.priority == 1) {
                                LogUtils.e("test-loadpage == mPage," + event.priority + "->" + page);
                                if (event.priority == 1) {
                                    page = 1;
                                    bidList = new ArrayList();
                                }
                            } else {
                                SMsg.show("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + event.priority + "->" + page);
                            }
                        }
                        SMsg.show("");
                        showBidList(bidList);
                    } else {
                        // Other failures keep the list as it is and show the server message.
                        showBidList(bidList);
                        SMsg.show(event.msg);
                    }
                }
            }
            break;
            case -31002: {
                // A successful -31002 result closes the host activity.
                if (event.isSuccess()) {
                    getActivity().finish();
                }
            }
            break;
            case -13004: {
                // Only the login reply tagged with -31003 by the submit click is handled; other
                // -13004 events are ignored here.
                if (BusUtils.matchesTag(event, Integer.valueOf(-31003))) {
                    showProgress(false);
                    if (event.isSuccess()) {
                        User user = DrawApp.get().getUser_2();
                        // VERIFIED opens the bid dialog the same way as the submit click, APPLIED
                        // only shows a waiting message, and any other state asks the user to get
                        // certified.
                        if (user.carrierCert == CarrierCert.VERIFIED) {
                            BidVO bidVO = TransOrderUtil.getCheapestBid(bidList);
                            long cheapestBidAmount = 0;
                            if (bidVO != null && bidVO.amount.intValue() > 0) {
                                cheapestBidAmount = bidVO.amount.intValue();
                            }
                            long cheapestTaxAmount = 0;
                            if (bidVO != null && bidVO.taxAmount > 0) {
                                cheapestTaxAmount = bidVO.taxAmount;
                            }
                            if (bidDialog == null) {
                                bidDialog = BidDialog.newInstance(cheapestBidAmount, cheapestTaxAmount, hasSupplierCompany);
                                bidDialog.submitListener = new ItemClick<BidAddVO>() {
                                    @Override
                                    public void onItemClick(BidAddVO item) {
                                        showProgress(true);
                                        pendingBid = item;
                                        WukongCenter.submitBid(pendingBid, transOrderId);
                                    }
                                };
                            } else {
                                bidDialog.setCheapestAmount(cheapestBidAmount);
                            }
                            bidDialog.show(getChildFragmentManager());
                        } else if (user.carrierCert == CarrierCert.APPLIED) {
                            SMsg.show("您已提交运力认证\n请耐心等待审核结果");
                        } else {
                            SMsg.show("请先进行运力认证");
                            // The dialog lives on the host activity, so the cast requires a
                            // BaseActivityV1 host; any earlier root dialog is dismissed first so
                            // only one is open.
                            final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                            activity.rootMaterialDialog = new MaterialDialog(activity)
                                    .setTitle("提醒")
                                    .setMessage("请先进行运力认证")
                                    .setPositiveButton("去认证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                            RouteUtilV1.openPageById(getActivity(), -29001);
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
            }
            break;
            case -18003: {
                // Only failures of this request are reported, as the server message.
                if (!event.isSuccess()) {
                    SMsg.show(event.msg);
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * The first call sets up the layout manager, the divider and the adapter, using isOwner and
     * hasSupplierCompany as they are at that moment; later calls give the existing adapter the
     * current bidList and refresh it. The rows come from the bidList field.
     */
    public void showBidList(List<Ntc> noticeList) {
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new NoScrollLinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            adapter = new BidInDetailAdapter();
            adapter.selectMode = isOwner;
            adapter.showPrice = hasSupplierCompany;
            adapter.setItems(bidList);
            // An item click opens page -31002 for result with request code 1025, passing the order
            // and the bid id the adapter has selected.
            adapter.itemClickListener = new ItemClick<String>() {
                @Override
                public void onItemClick(String item) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trans_order", transOrder);
                    bundle.putLong("bidid", adapter.getSelectedBidId());
                    RouteUtilV1.gotoPageForResult(BidListFragV2Inline.this, -31002, bundle, 1025);
                }
            };
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(bidList);
            adapter.notifyDataSetChanged();
        }
        if (isOwner && RvHelper.sizeOf(bidList) == 0) {
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_bid_list_v2_inline;

    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1016, OK submits pendingBid again and any other result closes the bid dialog. For
        // 1017, progress is hidden either way, and OK closes the pay dialog, shows success and
        // reloads the current bid page, like a successful -37005 event.
        switch (requestCode) {
            case 1016: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.pay.success");
                    showProgress(true);
                    // Depends on pendingBid still holding the bid cached by the dialog's submit
                    // listener.
                    WukongCenter.submitBid(pendingBid, transOrderId);
                } else {
                    LogUtils.e("wukong.pay.fail");
                    dismissBidDialog();
                }
            }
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
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the pay and tip dialogs so they do not stay open after the view is gone.
        dismissPayDialog();
        if (tipDialog != null) {
            DealUtils.dismissMaterialDialog(tipDialog);
        }
    }



    @Override
    public void onEventMainThread(MainEvent event) {
        // Main-thread bus callback that passes every event on to the inherited dispatchEvent.
        dispatchEvent(event);
    }

    /**
     * Click listener holding the fragment: it closes the tip and bid dialogs and hides progress,
     * and tipDialog must be non-null when it runs.
     */
    static class CloseTipClick implements View.OnClickListener {
      final BidListFragV2Inline fragment;

      CloseTipClick(BidListFragV2Inline fragment) {
        this.fragment = fragment;
      }

      @Override
      public void onClick(View view) {
        fragment.tipDialog.dismiss();
        fragment.dismissBidDialog();
        fragment.showProgress(false);
      }
    }

    /**
     * Click listener holding the fragment: it closes the tip dialog, shows progress and opens the
     * deposit pay page through RouteUtilV1, and tipDialog must be non-null when it runs.
     */
    static class PayDepositClick implements View.OnClickListener {
      final BidListFragV2Inline fragment;

      PayDepositClick(BidListFragV2Inline fragment) {
        this.fragment = fragment;
      }

      @Override
      public void onClick(View view) {
        fragment.tipDialog.dismiss();
        fragment.showProgress(true);
        RouteUtilV1.openPayPage(fragment, "", "保证金支付");
      }
    }
}
