/*
 * Shows a paged, filterable list of transport orders in a pull-to-refresh, load-more container
 * with a drop-down filter menu above it. initData reposts itself every 100 ms until the content
 * view exists, then wires the listeners and requests page 1. Every request goes through
 * WukongCenter.loadTransOrders with the shared filter. handleEvent merges list events into page
 * and transOrders, and showList pushes that list into the adapter.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baiiu.dropdownmenu.entity.FilterUrl;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnInflate;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransOrderListFrag extends BaseFragV2 implements OnFilterDoneListener {
    public static final String HOUSE = "房屋";

    private RoomSearch roomSearch;

    RecyclerView recyclerView;
    SwipeToLoadForMultiStateView swipeToLoadView;
    MultiStateView multiStateView;

    /**
     * This is the last page confirmed by a list event. Load-more asks for page + 1, so once page 3
     * has loaded the next request is for page 4.
     */
    private int page = 1;
    /**
     * Resets replace this list with a new one rather than clearing it. showList hands it to the
     * adapter on each call, so the adapter always gets the current instance.
     */
    private List transOrders = new ArrayList();
    private TransOrderAdapter adapter = null;
    /**
     * The same instance is given to the menu adapter in initFilterMenu and is turned into request
     * data by toRequest on each load.
     */
    private TransOrderFilter filter = TransOrderFilter.create();

    @InjectView(R.id.drop_down_menu)
    @Optional
    DropDownMenu dropDownMenu;

    public static TransOrderListFrag newInstance(){
        Bundle bundle = new Bundle();
        TransOrderListFrag frag = new TransOrderListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Finds the content views, sets up the refresh container and requests page 1. If the content
     * view is not yet in rootView, it tries again after 100 ms through handler, with no limit on
     * attempts.
     */
    private void initViews() {
        swipeToLoadView = ButterKnife.findById(rootView, R.id.mFilterContentView);

        LogUtils.e("try init");
        if (swipeToLoadView != null) {

            initFilterMenu();
            LogUtils.e("inited");

            recyclerView = ButterKnife.findById(rootView, R.id.rv_main);
            multiStateView = ButterKnife.findById(rootView, R.id.swipe_target);

            showEmptyView(multiStateView, R.mipmap.no_data_v1, R.string.no_trans_order);
            recyclerView.setPadding(0, 0, 0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));
            swipeToLoadView.setRefreshEnabled(true);
            swipeToLoadView.setLoadMoreEnabled(true);

            swipeToLoadView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh drops the current items and redraws the list empty before asking
                    // for page 1. page keeps its value until the page-1 result sets it.
                    transOrders = new ArrayList<>();
                    showList(null);

                    WukongCenter.loadTransOrders(1, filter.toRequest());

                    // stopRefreshing is called right after the request is sent, not when its
                    // result comes back. handleEvent also clears both the refresh flag and the
                    // load-more flag.
                    stopRefreshing(swipeToLoadView);
                }
            });
            swipeToLoadView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Asks for the page after the last confirmed one. page itself only moves
                    // forward when a result event carries the new number.
                    WukongCenter.loadTransOrders(page + 1, filter.toRequest());

                    stopRefreshing(swipeToLoadView);
                }
            });

            WukongCenter.loadTransOrders(1, filter.toRequest());

        } else {
            // The content view is not there yet, try again shortly
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initViews();
                }
            }, 100);
        }
    }

    /**
     * Gives the menu adapter the four column headers, this fragment as the filter-done listener
     * and the shared filter, then attaches the adapter to dropDownMenu. The inflate callback does
     * nothing.
     */
    private void initFilterMenu() {
        String headers[] = {"起始地", "目的地", "装车时间", "车型要求"};

        TransOrderSearchAdapter adapter = new TransOrderSearchAdapter(getActivity(), headers, this);
        adapter.filter = filter;
        dropDownMenu.setMenuAdapter(adapter);
        dropDownMenu.mOnInflate = new OnInflate() {
            @Override
            public void onInflate() {

            }
        };
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void handleEvent(MainEvent event) {
        // -36002, and a successful -31005 or -31001, reload page 1 with the current filter. -31007
        // carries a list result.
        switch (event.code) {
            case -36002:
                WukongCenter.loadTransOrders(1, filter.toRequest());
                break;
            case -31007:
                showProgress(false);

                swipeToLoadView.setRefreshing(false);
                swipeToLoadView.setLoadingMore(false);

                if (event.isSuccess()) {
                    if (event.isSuccess()) {
                        // priority holds the result's page number. A value of 1 replaces the list.
                        // A later page appends: priority 2 adds its items to the page-1 items and
                        // sets page to 2. A value of 0 or less leaves the list as it is.
                        if (event.priority > 0) {
                            page = event.priority;
                            if (page == 1) {
                                transOrders = new ArrayList<>();
                            }
                            transOrders.addAll(event.list);
                        }
                    }
                    showList(transOrders);
                } else if (event.isEnd()) {
                    // This is an end result for a page. If it is page 1 (a refresh or a new
                    // filter), the list is emptied. If it is a later page, a no-more-items message
                    // is shown.
                    int loadPage = event.priority;
                    if (loadPage > 0) {
                        if (loadPage == 1) {
                            LogUtils.e("test-loadpage == mPage," + loadPage + "->" + page);
                            page = 1;
                            transOrders = new ArrayList();
                        } else {
                            SMsg.show("暂无更多");
                            LogUtils.e("test-loadpage != mPage," + loadPage + "->" + page);
                        }
                    }
                    SMsg.show("");
                    showList(transOrders);
                } else {
                    // Any other failure shows the event message and redraws the existing items
                    // unchanged.
                    SMsg.show(event.msg);
                    showList(transOrders);
                }
                break;
            case -31005:
                if (event.isSuccess()) {
                    WukongCenter.loadTransOrders(1, filter.toRequest());
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -31001:
                if (event.isSuccess()) {
                    WukongCenter.loadTransOrders(1, filter.toRequest());
                }
                break;
        }
    }

    /**
     * The parameter is not read, because the items always come from transOrders. The first call
     * creates the layout manager, divider and adapter; later calls only pass in the current list
     * and refresh.
     */
    public void showList(List<Ntc> list) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(RvDHelper.createGrayColoredDecoration(getActivity(), false, false));
            adapter = new TransOrderAdapter();
            adapter.setItems(transOrders);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(transOrders);
            adapter.notifyDataSetChanged();
        }

        updateListState(page, transOrders, multiStateView, swipeToLoadView);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_room;
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    public void reload() {

    }

    /**
     * The menu calls this when a choice is made. The header text comes from filter.sortKind and
     * filter.remark. Then the list is emptied, progress is shown and page 1 is requested with the
     * current filter.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        dropDownMenu.setPositionIndicatorText(filter.sortKind, filter.remark);
        dropDownMenu.close();

        LogUtils.e(Arrays.asList(position, positionTitle, urlValue, filter));
        transOrders = new ArrayList<>();
        showList(new ArrayList<Ntc>());
        showProgress(true);
        WukongCenter.loadTransOrders(1, filter.toRequest());
        stopRefreshing(swipeToLoadView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared FilterUrl instance so earlier selections do not carry over to the next
        // view.
        FilterUrl.instance().clear();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
