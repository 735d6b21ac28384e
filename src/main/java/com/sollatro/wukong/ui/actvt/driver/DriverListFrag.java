/*
 * Shows a list of DriverVO items with pull-to-refresh, a toolbar call button and a button that
 * opens the driver edit page. Loading is asynchronous: WukongCenter.loadDrivers is asked for a
 * page, tagged with this class's simple name, and replies arrive as MainEvent objects through
 * onEventMainThread and then handleEvent. The page number and the drivers list are shared state,
 * exposed through the UpdatePageV1 accessors and read by finishLoading, which builds the
 * RecyclerView once and refreshes it after that. Deleting goes from an adapter callback through a
 * confirm dialog to WukongCenter.deleteDriver, and selectedDriver keeps the row until the reply
 * event comes back.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.util.MyHelper;
import com.sollatro.wukong.util.NtcUtil;
import com.sollatro.wukong.util.UpdatePageV1;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 司机列表
 */
public class DriverListFrag extends BaseFragV2 implements UpdatePageV1 {

    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    /**
     * Starts at 1. The load-more listener asks for page + 1, and showListState is given this
     * value.
     */
    private int page = 1;
    /**
     * setDataList swaps this reference for a new list, so code must read it afresh rather than
     * keep an old reference.
     */
    private List drivers = new ArrayList();
    private DriverMngAdapter adapter;
    /**
     * Set when a delete is confirmed or an edit is opened. The delete reply handler removes this
     * entry from drivers.
     */
    private DriverVO selectedDriver;


    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.frag_driver_list;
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
        setTitleWithIcon(R.mipmap.arrow_left, "司机管理", R.mipmap.call);
        showEmptyTip(swipeTarget, R.mipmap.no_data_v1, "无司机");

        // 刷新、加载更多
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(false);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1. The tag must equal the one matched in
                // handleEvent, or the reply is ignored.
                WukongCenter.loadDrivers(
                        DriverListFrag.class.getSimpleName(), 1);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                WukongCenter.loadDrivers(
                        DriverListFrag.class.getSimpleName(), page + 1);
            }
        });

        // 加载
        WukongCenter.loadDrivers(
                DriverListFrag.class.getSimpleName(), 1);

        // 右边电话按钮
        ImageView rightView = ButterKnife.findById(rootView, R.id.iv_right);
        // The right toolbar icon places a phone call through IntentUtils.callPhone, using the
        // fragment's activity.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 呼叫客服
                IntentUtils.callPhone("4000000000", getActivity());
            }
        }, rightView);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteUtilV1.openDriverEditPage(DriverListFrag.this);
            }
        }, btnMain);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void finishLoading() {
        // Only the first call, when no adapter is set yet, adds the layout manager, the item
        // decoration and the listeners. Repeating addItemDecoration would stack one more divider
        // on each load.
        if (rvMain.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
            rvMain.setLayoutManager(mgr);
            RecyclerView.ItemDecoration itemDecoration = RvDHelper.createGrayColoredDecoration(getActivity(), false, false);
            rvMain.addItemDecoration(itemDecoration);
            adapter = new DriverMngAdapter();
            adapter.onDeleteListener = new ItemClick<DriverVO>() {

                @Override
                public void onItemClick(final DriverVO driver) {
                    LogUtils.e(driver);
                    // Any dialog still held in the shared dialog field is dismissed before the
                    // field is overwritten, so only the newest prompt is kept.
                    DealUtils.dismissMaterialDialog(dialog);
                    dialog = new MaterialDialog(getActivity()).setTitle("提醒").setMessage("删除该司机？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DealUtils.dismissMaterialDialog(dialog);

                                    // 删除
                                    selectedDriver = driver;
                                    // The spinner stays up until the delete reply reaches
                                    // handleEvent, which turns it off whether the call succeeded
                                    // or failed.
                                    showProgress(true);
                                    WukongCenter.deleteDriver(driver.id);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DealUtils.dismissMaterialDialog(dialog);
                        }
                    });
                    dialog.show();
                }
            };
            adapter.onEditListener = new ItemClick<DriverVO>() {

                @Override
                public void onItemClick(DriverVO o) {
                    selectedDriver = o;
                    RouteUtilV1.openDriverEditor(DriverListFrag.this, o);
                }
            };
            adapter.setItems(drivers);
            rvMain.setAdapter(adapter);

        } else {
            // On later loads the existing adapter is pointed at the current list, which
            // setDataList may have replaced, and then redrawn.
            adapter.setItems(drivers);
            adapter.notifyDataSetChanged();
        }

        // Runs on every load and receives the page, the list and the state view.
        showListState(page, drivers, swipeTarget);
    }

    @Override
    public List getDataList() {
        return drivers;
    }

    @Override
    public void setDataList(List data) {
        drivers = data;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // Acts only on events whose tag matches this fragment's simple name. The progress,
            // refresh and load-more spinners are all stopped before MyHelper.handlePageLoadEvent
            // gets this fragment, which implements UpdatePageV1.
            case -39001:
                if (BusUtils.matchesTag(event, DriverListFrag.class.getSimpleName())) {
                    showProgress(false);
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    MyHelper.handlePageLoadEvent(this, event);
                }
                break;
            // Both codes get the same handling, with no tag check. On success the list is reloaded
            // from page 1. Otherwise the event's message is shown.
            case -39003:
            case -39002:
                showProgress(false);
                if (event.isSuccess()) {
                    // 刷新列表
                    WukongCenter.loadDrivers(
                            DriverListFrag.class.getSimpleName(), 1);
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -39004:
                showProgress(false);
                if (event.isSuccess()) {
                    // 司机数 ， -1
                    int num = DrawApp.get().getUser_2().driverNum - 1;
                    NtcUtil.setDriverNum(num <= 0 ? 0 : num);
                    // Posts a follow-up bus event carrying the value 1 to other listeners.
                    new MainEvent(-39005).withData(1).post();

                    // 在当前列表删除
                    drivers.remove(selectedDriver);
                    adapter.notifyDataSetChanged();
                    showListState(page, drivers, swipeTarget);

                } else {
                    SMsg.show(event.msg);
                }
                break;

        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Every bus event is passed unchanged to the base class's dispatchEvent.
        dispatchEvent(event);
    }


}
