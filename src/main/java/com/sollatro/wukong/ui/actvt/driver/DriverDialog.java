/*
 * Shows a bottom-sheet dialog listing drivers, refreshed by pulling down, where tapping a driver
 * passes it to onDriverClick and closes the dialog. bindView injects the views, wires the close,
 * list-page and edit-page buttons, registers for EventBus events and requests page 1 of drivers
 * tagged with this class's simple name. Replies arrive as MainEvent objects: onEventMainThread
 * checks that the event is usable, handleBusEvent routes it by code, and load results go with the
 * dialog, as an UpdatePageV1, to MyHelper.handlePageLoadEvent. onDestroyView undoes the injection,
 * the EventBus registration and any pending handler callbacks.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.util.MyHelper;
import com.sollatro.wukong.util.UpdatePageV1;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class DriverDialog extends BaseBottomDialog implements UpdatePageV1 {

    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.dg_header)
    RelativeLayout dgHeader;
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    /**
     * Created in bindView and null before that, so stopRefreshLater does nothing if called
     * earlier; its pending callbacks are removed in onDestroyView.
     */
    private Handler handler;
    /**
     * Starts at 1, and every load request in this class asks for page 1; the value is passed to
     * MyHelper.updateViewState when the list is shown.
     */
    private int page = 1;

    /**
     * Raw list so that setDataList can replace it with whatever list is delivered; finishLoading
     * hands this same reference to the adapter.
     */
    private List drivers = new ArrayList();
    private DriverAdapter adapter;

    /**
     * May stay null, in which case tapping a driver only closes the dialog.
     */
    public ItemClick<DriverVO> onDriverClick;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static DriverDialog newInstance() {
        Bundle bundle = new Bundle();
        DriverDialog f = new DriverDialog();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Fallback for a refresh whose result never arrives: after 3000 ms the spinner is turned off,
     * unless the views have been reset meanwhile and stlMain is null. A normal load result stops
     * the spinner earlier, in handleBusEvent.
     */
    private void stopRefreshLater() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stlMain != null) {
                        stlMain.setRefreshing(false);
                    }
                }
            }, 3000L);
        }
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Order matters: the views must be injected before the listeners below use ivRight, tvLeft,
     * btnMain and stlMain, and the handler must exist before any refresh calls stopRefreshLater.
     */
    @Override
    public void bindView(View view) {
        ButterKnife.inject(this, view);
        handler = new Handler();

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, ivRight);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both routes are given the dialog fragment itself rather than its activity.
                RouteUtilV1.openDriverListFromFragment(DriverDialog.this);
            }
        }, tvLeft);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtilV1.openDriverEditPage(DriverDialog.this);
            }
        }, btnMain);

        // 刷新
        stlMain.setRefreshEnabled(true);
        // Only pull-to-refresh is used; load-more stays off, which fits requests that always ask
        // for page 1.
        stlMain.setLoadMoreEnabled(false);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The simple name is the tag that handleBusEvent matches, so only replies to this
                // dialog's own requests update its list.
                WukongCenter.loadDrivers(DriverDialog.class.getSimpleName(), 1);
                stopRefreshLater();
            }
        });

        // Registering before the first load request means the dialog is already listening when the
        // reply event arrives.
        EventBus.getDefault().register(this);
        WukongCenter.loadDrivers(DriverDialog.class.getSimpleName(), 1);
    }

    /**
     * Any exception while handling is logged rather than thrown, so a bad event does not escape
     * into the event dispatch.
     */
    public void handleMainEvent(MainEvent event) {
        if (!isEventValid(event)) return;

        try {
            handleBusEvent(event);
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }
    }

    @Override
    public void setDataList(List data) {
        this.drivers = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dg_driver;
    }

    /**
     * Drops null events and events that arrive while the dialog has no activity or its activity is
     * finishing, since the handlers use the views and the activity.
     */
    public boolean isEventValid(MainEvent event) {
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void finishLoading() {
        // The first call builds the list with a vertical layout manager, grey dividers and an
        // adapter whose click reports the driver and closes the dialog. Later calls give the
        // existing adapter the current list and redraw it. The check is on rvMain's adapter rather
        // than the adapter field, so a recreated view is set up again. In both cases the view
        // state is then updated from page and drivers.
        if (rvMain.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMain.setLayoutManager(linearLayoutManager);
            rvMain.addItemDecoration(RvDHelper.createGrayColoredDecoration(getActivity(), false, false));


            adapter = new DriverAdapter();
            adapter.itemClickListener = new ItemClick<DriverVO>() {
                @Override
                public void onItemClick(DriverVO obj) {
                    // The callback is notified first, then the dialog is closed whether or not a
                    // callback is set.
                    if (onDriverClick != null) {
                        onDriverClick.onItemClick(obj);
                    }
                    DealUtils.dismissBottomDialog(DriverDialog.this);
                }
            };

            adapter.setItems(drivers);
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(drivers);
            adapter.notifyDataSetChanged();
        }

        // -- 显示或隐藏页面状态
        MyHelper.updateViewState(page, drivers, swipeTarget);
    }

    /**
     * Code -39001 is a load result: it is applied only when its tag is this class's simple name,
     * and the refresh and load-more indicators are both cleared first. Codes -39002 and -39004
     * reload page 1 when they succeed, whatever their tag. Other codes are ignored.
     */
    public void handleBusEvent(MainEvent event) {
        switch (event.code) {
            case -39001:
                if (BusUtils.matchesTag(event, DriverDialog.class.getSimpleName())) {
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    MyHelper.handlePageLoadEvent(this, event);
                }
                break;
            case -39002:

                if (event.isSuccess()) {
                    WukongCenter.loadDrivers(DriverDialog.class.getSimpleName(), 1);
                }
                break;
            case -39004:
                if (event.isSuccess()) {
                    WukongCenter.loadDrivers(DriverDialog.class.getSimpleName(), 1);
                }
                break;
        }

    }

    @Override
    public List getDataList() {
        return drivers;
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Every request code falls into the default branch, which only logs the request code, result
     * code and intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                LogUtils.e("deal in dialog");
                LogUtils.e(Arrays.asList(requestCode, resultCode, data));
                break;
        }
    }

    /**
     * Undoes bindView: the views are nulled, the event subscription is dropped and pending handler
     * messages are removed, so the delayed refresh stop does not run after teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }

    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, which is why the
     * handlers can touch views directly.
     */
    public void onEventMainThread(MainEvent event) {
        handleMainEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Exceptions from the base onStart are logged and swallowed instead of propagating.
     */
    @Override
    public void onStart
            () {
        try {
            super.onStart();
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }
    }
}
