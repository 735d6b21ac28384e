/*
 * Shows a paged, pull-to-refresh list of transport orders in EDIT status and returns the tapped
 * one to the calling activity. initData wires refresh and load-more to
 * WukongCenter.loadTransOrdersByStatus and requests page 1. Results arrive as MainEvent objects,
 * which handleEvent filters by code and tag and merges into the shared orders list and page
 * counter. showOrders builds the RecyclerView adapter on its first call and later only swaps the
 * items; each row also offers a confirm-delivery action sheet.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderSender;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class TransOrderPickerForAccident extends BaseFragV2 {


    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    private MyTransOrderForAccidentAdapter adapter;

    /**
     * Last page loaded, taken from event.priority on success, so load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Orders accumulated across pages; it is replaced whenever page 1 arrives, so a refresh
     * discards old rows instead of appending duplicates.
     */
    private List orders = new ArrayList();


    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list_v2;
    }

    @Override
    public void initData() {
        setTitleWithIcon(R.mipmap.arrow_left, "选择单据", R.mipmap.call);
        bindCallButton();
        bindBackButton();
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes handleEvent reset the orders
                // list.
                WukongCenter.loadTransOrdersByStatus(1, TransOrderStatus.EDIT);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one, e.g. page 3 after page 2
                // loaded.
                WukongCenter.loadTransOrdersByStatus(page + 1, TransOrderStatus.EDIT);
            }
        });
        // Initial load; without it the list stays empty until the user pulls to refresh.
        WukongCenter.loadTransOrdersByStatus(1, TransOrderStatus.EDIT);

    }

    @Override
    public void initView() {
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            case -31024:
                // Only responses tagged with the EDIT status are handled, so responses carrying
                // other tags leave this list alone.
                if (BusUtils.matchesTag(event, String.valueOf(TransOrderStatus.EDIT))) {
                    // Every matching response ends the spinner and both swipe indicators, whether
                    // or not it succeeded.
                    showProgress(false);
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess()) {
                        // priority carries the page number of the response; a success with
                        // priority 0 or less leaves page and orders unchanged but still redraws
                        // the list.
                        if (event.isSuccess() && event.priority > 0) {
                            page = event.priority;
                            // Page 1 means a fresh load, so the previous list is dropped before
                            // appending.
                            if (page == 1)
                                orders = new ArrayList();
                            orders.addAll(event.list);
                        }
                        showOrders(orders);
                    } else if (event.isEnd()) {
                        int loadPage = event.priority;
                        if (loadPage > 0) {
                            if (loadPage == page || loadPage == 1) {
                                LogUtils.e("test-loadpage == mPage," + loadPage + "->" + page);
                                if (loadPage == 1) {
                                    page = 1;
                                    orders = new ArrayList();
                                }
                            } else {
                                SMsg.show("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + loadPage + "->" + page);
                            }
                        }
                        SMsg.show("");
                        showOrders(orders);
                    } else {
                        // Any other failure shows the server message and keeps the current list.
                        SMsg.show(event.msg);
                    }
                }
                break;
        }
    }

    /**
     * 显示列表
     */
    public void showOrders(List<Ntc> list) {
        // The adapter is created on the first result only, so the layout manager and the divider
        // decoration are added once; adding the decoration on every call would stack dividers.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayColoredDecoration(getActivity(), false, false));
            adapter = new MyTransOrderForAccidentAdapter();
            // The row's delivery action asks for confirmation in an action sheet before calling
            // confirmTransOrder.
            adapter.transOrderSender = new com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderSender() {
                @Override
                public void send(final TransOrderVO vo) {
                    // Any open sheet is dismissed first, so only one confirmation sheet is shown
                    // at a time.
                    DealUtils.dismissActionSheet(sheetDialog);
                    sheetDialog = new ActionSheetDialog(getActivity())
                            .createDialog()
                            .setTitle("确认标记为已送达")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    sheetDialog.addItem("标记为已送达", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            showProgress(true);
                            // A null vo sends id 0.
                            WukongCenter.confirmTransOrder(Long.valueOf(vo != null ? vo.id : 0L));
                        }
                    }).show();
                }
            };
            // Tapping a row puts the order in extra "obj", sets RESULT_OK and finishes the
            // activity.
            adapter.itemClickListener = new ItemClick<TransOrderVO>() {
                @Override
                public void onItemClick(TransOrderVO transOrderVO) {
                    Intent intent = new Intent();
                    intent.putExtra("obj", transOrderVO);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            };
            // The adapter gets the orders field rather than the list parameter; every call in this
            // class passes that same field.
            adapter.setItems(orders);
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(orders);
            adapter.notifyDataSetChanged();
        }
        updateListState(page, orders, swipeTarget, stlMain);
    }
}
