/*
 * Shows a list of map search results that arrive on the event bus, and turns a tapped result into
 * another bus event. initData turns off both swipe gestures and shows the empty tip until results
 * come. Each event with code -36005 replaces the stored list and redraws it. The first redraw sets
 * up the layout manager, divider and adapter, and later redraws only swap the adapter's items.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.amap.api.fence.PoiItem;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */

public class SearchFrag extends BaseFragV2 {

    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    private PoiAdapter poiAdapter;
    private List<PoiItem> poiItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list;
    }

    @Override
    public void initData() {
        // The list changes only through bus events, so pull-to-refresh and load-more are both
        // disabled.
        stlMain.setLoadMoreEnabled(false);
        stlMain.setRefreshEnabled(false);
        showEmptyTip(swipeTarget, R.mipmap.no_data_v1, "无相关位置");
    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            case -36005:
                // Replaces the whole stored list rather than appending to it, and showPoiItems
                // then reads this field.
                poiItems = event.list;
                showPoiItems(poiItems);
                break;
        }
    }

    // Always shows the stored search results; the argument is not read.
    public void showPoiItems(List list) {
        // A null adapter marks the first call, so the decoration is added only once; adding it on
        // every call would stack dividers.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            poiAdapter = new PoiAdapter();
            // A tapped row is posted back on the bus as an event with code -36006 that carries the
            // tapped item.
            poiAdapter.itemClickListener = new ItemClick<com.amap.api.services.core.PoiItem>() {
                @Override
                public void onItemClick(com.amap.api.services.core.PoiItem item) {
                    new MainEvent(-36006).withData(item).post();
                }
            };
            poiAdapter.setItems(poiItems);
            rvMain.setAdapter(poiAdapter);
        } else {
            // Later calls reuse the adapter and redraw all rows, since the list may be entirely
            // new.
            poiAdapter.setItems(poiItems);
            poiAdapter.notifyDataSetChanged();
        }
        showListState(1, poiItems, swipeTarget);
    }

    public void handleNtcList(List<Ntc> lst) {

    }

}
