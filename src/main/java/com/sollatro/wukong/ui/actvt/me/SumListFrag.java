/*
 * Shows a paged, pull-to-refresh list of transport orders for one SumType taken from the hosting
 * activity's intent. initData reads the type, sets the title and empty tip, wires refresh to
 * request page 1 and load-more to request page + 1, and sends the first request. Results do not
 * come back from these calls; they arrive later as MainEvent objects that reach handleEvent. The
 * handler keeps the page counter and the accumulated items list in step with each result. showList
 * then pushes items into a SumAdapter created on first use.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.entity.SumType;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SumListFrag extends BaseFragV2 {

    @InjectView(R.id.rv_main)
    RecyclerView rvMain;

    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;

    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    private int typeCode = -31017;
    /**
     * Holds the last page number taken from a result; load-more asks for the page after it.
     */
    private int page = 1;
    private SumType sumType = SumType.supplier;
    private SumAdapter adapter;
    /**
     * Holds all rows loaded so far, in page order. It is replaced by a new list whenever page 1
     * arrives and is handed to the adapter through setItems.
     */
    private List items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list_v2;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

        // Without a sum_type extra the fragment only shows a message. No title, listeners or load
        // are set up, so the list stays empty.
        sumType = (SumType) getActivity().getIntent().getSerializableExtra("sum_type");

        if (sumType == null) {
            SMsg.show("获取页面信息失败");
        } else {
            typeCode = TransOrderUtil.getSumTypeCode(sumType);
            setTitleWithIcon(R.mipmap.arrow_left, sumType.getDisplayName(), R.mipmap.call);
            showEmptyTip(swipeTarget, R.mipmap.no_data_v1, "无" + sumType.getDisplayName());

            stlMain.setRefreshEnabled(true);
            stlMain.setLoadMoreEnabled(true);
            stlMain.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    WukongCenter.loadTransOrdersBySumType(1, sumType);
                }
            });
            stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    WukongCenter.loadTransOrdersBySumType(page + 1, sumType);
                }
            });
            WukongCenter.loadTransOrdersBySumType(1, sumType);

            ImageView ivRight = ButterKnife.findById(rootView, R.id.iv_right);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.callPhone("4000000000", getActivity());
                }
            }, ivRight);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // paged list result
            case -31016:
                // Results carry the SumType they were requested for, and this check drops results
                // meant for a list of another type.
                if (BusUtils.matchesTag(event, sumType)) {
                    // Both indicators stop before the outcome is examined, so a failed request
                    // does not leave a spinner running.
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess()) {
                        if (event.isSuccess()) {
                            // event.priority carries the loaded page number. Example: with page 2
                            // shown, a refresh result with priority 1 replaces items and sets page
                            // to 1, while a load-more result with priority 3 appends its rows and
                            // sets page to 3. A priority of 0 or less changes nothing but still
                            // redraws the list.
                            if (event.priority > 0) {
                                page = event.priority;
                                if (page == 1) {
                                    items = new ArrayList<>();
                                }
                                items.addAll(event.list);
                            }
                        }
                        showList(items);
                    } else  {
                        // An end-of-data result for the current page or for page 1 sets the
                        // counter, and page 1 also empties the list. For any other page, such as 3
                        // while page is 2, the user is told there is no more data and page stays
                        // 2, so the next load-more asks for 3 again.
                        if (event.isEnd() ) {
                            int loadPage = event.priority;
                            if (loadPage > 0) {
                                if (loadPage == page || loadPage == 1) {
                                    LogUtils.e("test-loadpage == mPage," + loadPage + "->" + page);
                                    page = loadPage;
                                    if (page == 1) {
                                        items = new ArrayList<>();
                                    }
                                } else {
                                    SMsg.show("暂无更多");
                                    LogUtils.e("test-loadpage != mPage," + loadPage + "->" + page);
                                }

                            }
                            SMsg.show("");
                            showList(items);
                        } else {
                            // Other failures only show the message and keep the current list.
                            SMsg.show(event.msg);
                        }
                    }

                }
                break;
            // reloads the first page on success
            case -31005:
                if (event.isSuccess()) {

                    WukongCenter.loadTransOrdersBySumType(1, sumType);
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    /**
     * Renders the items field rather than the argument; the callers shown pass items, so both are
     * the same list. The first call sets the layout manager, a single grey divider and the
     * adapter, which keeps repeated calls from stacking dividers. Later calls hand over items and
     * notify the adapter. showListState then sets swipeTarget's state from page and items.
     */
    public void showList(List<Ntc> list) {

        if (rvMain.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMain.setLayoutManager(linearLayoutManager);
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));

            adapter = new SumAdapter(sumType);
            adapter.setItems(items);
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        showListState(page, items, swipeTarget);
    }


}
