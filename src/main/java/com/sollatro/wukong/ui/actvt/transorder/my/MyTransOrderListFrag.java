/*
 * Shows the transfer orders of one TransOrderStatus as a pull-to-refresh, load-more list.
 * newInstance stores the status in the arguments, initData reads it back, and initViews wires the
 * swipe layout, whose listeners only send page requests to WukongCenter. The results and other
 * order changes come back as bus events: onEventMainThread passes them on, and handleEvent updates
 * page and transOrders before showList renders them. The page field and the transOrders list are
 * the state shared by the requests, the event handler and the renderer.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.im.common.utils.ResUtils;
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
import com.sollatro.wukong.ui.actvt.transorder.list.TransOrderFilter;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baiiu.filter.DropDownMenu;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的list x frag -- 适用于单纯的list展示
 */
public class MyTransOrderListFrag extends BaseFragV2 {
    MultiStateView multiStateView;
    SwipeToLoadForMultiStateView swipeToLoadView;
    RecyclerView     recyclerView;
    /**
     * The injector looks this view up as optional, so the field can be null when the layout has no
     * drop_down_menu.
     */
    @InjectView(R.id.drop_down_menu)
    @Optional
    DropDownMenu     dropDownMenu;

    /**
     * Last page confirmed by a list event; it changes only when a result arrives, never when a
     * request is sent.
     */
    private int     page     = 1;
    private TransOrderStatus status;
    /**
     * Rows that showList renders; a page-1 result replaces the list and later pages are appended
     * to it.
     */
    private List           transOrders = new ArrayList();

    private MyTransOrderAdapter adapter = null;

    private TransOrderFilter filter = TransOrderFilter.create();

    public static final String ROOM_LABEL = "房屋";
    private RoomSearch roomSearch;

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * The status travels in the arguments Bundle and is read back in initData, so it survives the
     * framework re-creating the fragment.
     */
    public static MyTransOrderListFrag newInstance(TransOrderStatus status) {
        Bundle args = new Bundle();
        MyTransOrderListFrag fragment = new MyTransOrderListFrag();
        args.putSerializable("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list_v2;
    }

    @Override
    public void initData() {
        // Requires the arguments set by newInstance.
        status = (TransOrderStatus) getArguments().getSerializable("status");
        initViews();
    }

    // 视图未就绪时 延迟重试
    private void initViews() {
        // While rootView has no stl_main yet, the method only reposts itself every 100 ms; the
        // other lookups, listeners and the first load wait until the lookup succeeds.
        swipeToLoadView = ButterKnife.findById(rootView, R.id.stl_main);
        LogUtils.e("try init");
        if (swipeToLoadView != null) {
            LogUtils.e("inited");
            recyclerView = ButterKnife.findById(rootView, R.id.rv_main);
            multiStateView = ButterKnife.findById(rootView, R.id.swipe_target);
            // Prepares the empty-state image and text for a tab with no orders.
            showEmptyView(multiStateView, R.mipmap.no_data_v1, R.string.no_my_trans_order);
            recyclerView.setPadding(0, 0, 0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));
            swipeToLoadView.setRefreshEnabled(true);
            swipeToLoadView.setLoadMoreEnabled(true);
            swipeToLoadView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always restarts at page 1; the spinner is stopped at once because
                    // the rows arrive later as a bus event in handleEvent.
                    WukongCenter.loadTransOrdersByStatus(1, status);
                    stopRefreshing(swipeToLoadView);
                }
            });
            swipeToLoadView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Asks for the page after the last loaded one, e.g. 2 after 1; page itself
                    // moves only when the result event arrives.
                    WukongCenter.loadTransOrdersByStatus(page + 1, status);
                    stopRefreshing(swipeToLoadView);

                }
            });
            WukongCenter.loadTransOrdersByStatus(1, status);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initViews();
                }
            }, 100);
        }
    }

    public void checkMidTitle() {
    }

    public void initView() {
    }

    // 通过bus事件 统一处理
    @Override
    public void handleEvent(MainEvent event) {
        // Order-change events reload page 1 only for the statuses named in each branch, so a tab
        // whose contents cannot have changed keeps its rows.
        switch (event.code) {
            case -36004:
                if (status == TransOrderStatus.ARRIVED){
                    WukongCenter.loadTransOrdersByStatus(1,status);
                }
                break;

            case -31002:
                if (event.isSuccess()) {
                    if (status == TransOrderStatus.NORMAL || status == TransOrderStatus.ASSIGNED){
                        WukongCenter.loadTransOrdersByStatus(1,status);
                    }
                }
                break;
            case -31004:
                // Progress is hidden on success and on failure alike; the confirm action built in
                // showList shows it before calling confirmTransOrder.
                showProgress(false);
                if (event.isSuccess()) {
                    WukongCenter.loadTransOrdersByStatus(1,status);// 状态改变 直接刷新
                    SMsg.show("标记成功");
                }else{
                    SMsg.show("标记失败");
                }
                break;
            case -31012:
                if (event.isSuccess()) {
                    if (status == TransOrderStatus.ASSIGNED || status == TransOrderStatus.TRANSFER){
                        WukongCenter.loadTransOrdersByStatus(1,status);// 状态改变 直接刷新
                    }
                }
                break;
            case -31021:
            case -31020:
            case -31010:
            case -31008:
                // List results carry the requested status as a tag, so each tab's fragment skips
                // results meant for another status even though all of them hear the same bus.
                if (!BusUtils.matchesTag(event, String.valueOf(status))) {
                    return;
                }
                // Both spinners are stopped, whichever request this result answers.
                swipeToLoadView.setRefreshing(false);
                swipeToLoadView.setLoadingMore(false);
                if (event.isSuccess()) {
                    if (event.isSuccess()) {
                        // priority holds the page the rows belong to: 1 replaces the rows, while
                        // e.g. 3 sets page to 3 and appends. A priority of 0 or less leaves page
                        // and rows unchanged but still re-renders them.
                        if (event.priority > 0) {
                            page = event.priority;
                            if (page == 1) {
                                transOrders = new ArrayList();// 内部刷新
                            }
                            transOrders.addAll(event.list);
                        }
                    }
                    showList(transOrders);
                } else {
                    // An end result for the current page leaves the rows as they are, except that
                    // a page-1 result clears them. An end result for another page, e.g. asking for 3 while
                    // page is 2, toasts "暂无更多" and keeps the rows.
                    if (event.isEnd()) {
                        int loadpage = event.priority;
                        if (loadpage > 0) {
                            if (loadpage == page || loadpage == 1) {// 利用page做标识
                                LogUtils.e("test-loadpage == mPage," + loadpage + "->" + page);
                                if (loadpage == 1) {
                                    page = 1;
                                    transOrders = new ArrayList();// 内部刷新
                                }
                            } else {
                                SMsg.show("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + loadpage + "->" + page);

                            }
                        }

                        SMsg.show("");
                        showList(transOrders);
                    } else {
                        // A failure that is not an end result only shows the event message; rows
                        // and page stay as they are.
                        SMsg.show(event.msg);
                    }
                }
                break;
            case -31023:
            case -31011:
                if (event.isSuccess()
                        && status == TransOrderStatus.ARRIVED) {
                    WukongCenter.loadTransOrdersByStatus(1,status);
                }

                break;
            case -31006:
                if (event.isSuccess()
                        && status == TransOrderStatus.ASSIGNED) {
                    WukongCenter.loadTransOrdersByStatus(1,status);
                }
                break;
        }
    }


    /**
     * Renders the transOrders field rather than the items argument. The first call, made while the
     * RecyclerView has no adapter, sets the layout manager, the divider and an adapter with the
     * confirm callback. Later calls only hand over the current list and notify, so the decoration
     * is added only once.
     */
    public void showList(List<Ntc> items) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(RvDHelper.createGrayColoredDecoration(getActivity(), false, false));
            adapter = new MyTransOrderAdapter();
            adapter.showBadge = true;
            adapter.sender = new MyTransOrderSender() {
                @Override
                public void send(final TransOrderVO order) {
                    // Any sheet still open is dismissed before a new one is built, so repeated
                    // taps leave a single sheet showing.
                    DealUtils.dismissActionSheet(sheetDialog);
                    sheetDialog = (new ActionSheetDialog(getActivity()))
                            .createDialog()
                            .setTitle("确认标记为已送达")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    sheetDialog.addItem("标记为已送达",
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showProgress(true);
                                    // A null order sends id 0L instead of failing here.
                                    WukongCenter.confirmTransOrder(order != null ? order.id : 0L);
                                }
                            }).show();
                }
            };
            adapter.setItems(transOrders);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(transOrders);
            adapter.notifyDataSetChanged();
        }
        // Passes the last loaded page along with the rows.
        updateListState(page, transOrders, multiStateView, swipeToLoadView);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Hands each bus event to the base class's dispatchEvent.
        dispatchEvent(event);
    }
}
