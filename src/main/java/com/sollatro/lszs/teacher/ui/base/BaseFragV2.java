/*
 * A base fragment that builds its view from layout ids given by the subclass, then runs view
 * injection, initView, EventBus registration and initData, in that order, inside onCreateView.
 * Visibility comes from setUserVisibleHint and onActivityCreated, so onVisible fires only once the
 * host activity exists: right away when the hint changes, or later in onActivityCreated if the
 * hint arrived first. Helper methods switch a MultiStateView between content and empty states,
 * fill the title bar through TbUtils and pass progress requests to an ITBaseActivity host. Events
 * go through dispatchEvent, which filters them before handleEvent, and onDestroyView runs
 * DealUtils cleanup and clears pending handler messages.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.utils.TbUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusBox;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragV2 extends Fragment implements BusBox {

    /**
     * Set in onCreate from the host activity; onCreateView inflates with this instead of its own
     * inflater argument, so onCreate must have run first.
     */
    protected LayoutInflater layoutInflater;

    /**
     * All findById lookups for the title bar, back and call buttons search under this view, so
     * they only work after onCreateView.
     */
    protected View rootView;
    /**
     * Created in onCreateView and null before it, so stopRefreshing does nothing until the view
     * exists.
     */
    public Handler handler;

    /**
     * Passed to DealUtils.dismissActionSheet when the view is destroyed.
     */
    protected ActionSheetDialog sheetDialog;
    public MaterialDialog dialog;
    /**
     * Stays false until onActivityCreated, which decides whether setUserVisibleHint calls
     * onVisible or onInvisible right away.
     */
    private boolean activityCreated = false;
    public String className;//类名
    /**
     * Last recorded visibility hint, so onActivityCreated can fire an onVisible that was held
     * back.
     */
    protected boolean userVisible;


    public BaseFragV2() {
        // Runtime subclass name, used as the prefix of the visibility log lines.
        className = this.getClass().getSimpleName();
    }

    /**
     * Used for the content layout in both branches of onCreateView.
     */
    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * 初始化View，扫描和事件绑定
     */
    public abstract void initView();

    /**
     * EventBus事件捕捉
     *
     * @param event
     */
    public abstract void handleEvent(MainEvent event);


    /**
     * 是否允许返回
     *
     * @return
     */
    public boolean isBackEnabled() {
        // When a subclass returns true, onCreateView binds iv_left to finish the host activity.
        return false;
    }

    /**
     * 关闭下拉刷新
     *
     * @param refreshLayout
     */
    public void stopRefreshing(final SwipeToLoadLayout refreshLayout) {
        // 3秒后取消刷新和加载
        if (handler != null) {
            // The reset always runs 3000 ms later, whether or not loading has finished; if the
            // view is destroyed first, onDestroyView removes this runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadingMore(false);
                }
            }, 3000L);
        }
    }

    public void showEmptyView(MultiStateView msv, int drawableId, int tipId) {
        if (null != msv) {
            // Each call inflates a fresh ev_normal layout with no parent, and msv's context must
            // be an Activity for the cast to succeed.
            ViewGroup vg = (ViewGroup) ((Activity) msv.getContext()).getLayoutInflater().inflate(R.layout
                    .ev_normal, null);
            if (null != vg) {
                ImageView emptyIv = ButterKnife.findById(vg, R.id.iv_empty);
                TextView emptyTv = ButterKnife.findById(vg, R.id.tv_empty);
                emptyIv.setImageResource(drawableId);
                emptyIv.setVisibility(View.VISIBLE);
                emptyTv.setText(tipId);
                emptyTv.setVisibility(View.VISIBLE);
                // Only the view for the empty state is replaced; the state itself is switched by
                // showListState or updateListState.
                msv.setViewForState(vg, MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * Same as showEmptyView, but takes literal text instead of a string resource id.
     */
    public void showEmptyTip(MultiStateView msv, int drawableId, String tip) {
        if (null != msv) {
            ViewGroup vg = (ViewGroup) ((Activity) msv.getContext()).getLayoutInflater().inflate(R.layout.ev_normal, null);
            if (null != vg) {
                ImageView emptyIv = ButterKnife.findById(vg, R.id.iv_empty);
                TextView emptyTv = ButterKnife.findById(vg, R.id.tv_empty);
                emptyIv.setImageResource(drawableId);
                emptyIv.setVisibility(View.VISIBLE);
                emptyTv.setText(tip);
                emptyTv.setVisibility(View.VISIBLE);
                msv.setViewForState(vg, MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * 显示提示条
     *
     * @param show
     */
    public void showProgress(boolean show) {
        // Does nothing when the host is not an ITBaseActivity or the fragment is detached, because
        // a null activity fails instanceof; any error is swallowed.
        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show);
            }

        } catch (Throwable e) {
        }
    }


    /**
     * 按耗时显示进度条
     *
     * @param show
     * @param delay
     */
    public void showProgressDelayed(boolean show, int delay) {
        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show, delay);
            }
        } catch (Throwable e) {
        }
    }


    /**
     * 按耗时显示可取消进度条
     *
     * @param show
     * @param delay
     * @param r
     */
    public void showProgressWithCallback(boolean show, int delay,
                                         Runnable r) {

        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show, delay, r);
            }
        } catch (Throwable e) {
        }
    }


    /**
     * The right icon gets the dialing click listener only when it is R.mipmap.call.
     */
    public void setTitleWithIcon(int resId, String title, int rightResId) {
        setToolbar(resId, title, null, rightResId);
        if (rightResId == R.mipmap.call) {
            bindCallButton();
        }
    }


    public void setTitleWithSubtitle(int resId, String title, String sub) {
        setToolbar(resId, title, sub, 0);
    }


    public void setTitle2(int resId, String title) {
        setToolbar(resId, title, null, 0);
    }

    public void setToolbar(int resId, String title, String sub, int rightResId) {

        // Throws while rootView is still null before onCreateView; SLog logs the error instead of
        // passing it on.
        try {
            //初始化头

            TbUtils.setupTitleBar(resId, title, sub,
                    rightResId,
                    ButterKnife.findById(rootView, R.id.iv_left),
                    ButterKnife.findById(rootView, R.id.iv_right),

                    ButterKnife.findById(rootView, R.id.tv_mid),
                    ButterKnife.findById(rootView, R.id.tv_right)


            );
        } catch (Throwable e) {
            SLog.log(e);
        }
    }

    /**
     * Any dataChange other than 1 leaves the state unchanged. With dataChange 1, three items show
     * content, and an empty list shows the empty view only if no refresh is running; a null msv or
     * refreshLayout throws, and the error is logged.
     */
    public void updateListState(int dataChange, List t, MultiStateView msv, SwipeToLoadLayout refreshLayout) {

        try {
            //无数据的情况下显示空白
            if (dataChange == 1) {
                if (RvHelper.sizeOf(t) > 0) {
                    msv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    // An empty or null list switches to the empty state only when
                    // refreshLayout.isRefreshing() is false; otherwise the state is kept.
                    if (!refreshLayout.isRefreshing()) {
                        msv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }


    /**
     * 安全显示列表
     */
    public void showListState(int dataChange, List t, MultiStateView msv) {
        try {
            if (msv != null) {
                // Assumes msv's direct parent is a SwipeToLoadLayout; any other parent type throws
                // a ClassCastException, which is logged, and the state stays as it was.
                SwipeToLoadLayout refreshLayout = ((SwipeToLoadLayout) msv.getParent());
                if (refreshLayout != null) {
                    updateListState(dataChange, t, msv, refreshLayout);
                } else {
                    //如果不带SwipeToLoadLayout
                    if (dataChange == 1) {
                        if (RvHelper.sizeOf(t) > 0) {
                            msv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            msv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }


    /**
     * 是否跳过ButterKnife绑定
     *
     * @return
     */
    public boolean shouldSkipBind() {
        // Returning true skips ButterKnife.inject in onCreateView.
        return false;
    }

    /**
     * 工具栏布局id，为0时不使用工具栏容器
     *
     * @return
     */
    public int getToolbarLayoutId() {
        // A nonzero id makes onCreateView use frag_container, inflate the toolbar into
        // fl_toolbar_container and append the content to the root.
        return 0;
    }

    /**
     * 页面的View显示出来
     */
    protected void onVisible() {
        // A subclass that overrides onVisible must call super, or onVisibleLoad no longer runs.
        onVisibleLoad();
    }

    /**
     * 页面的View不显示出来
     */
    protected void onInvisible() {

    }

    /**
     * 页面可见时调用，子类可重写
     */
    public void onVisibleLoad() {
    }

    /**
     * 初始化Bus
     */
    @Override
    public void initBus() {
        // Called from onCreateView after initView, so handlers can rely on views already set up.
        EventBus.getDefault().register(this);
    }

    /**
     * 是否可以处理事件
     *
     * @param event
     * @return
     */
    public boolean canHandleEvent(MainEvent event) {
        // Rejects null events, a detached fragment and a host activity that is finishing.
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Events should come in here rather than straight to handleEvent, so the filter applies and
     * exceptions are logged instead of reaching the poster.
     */
    public void dispatchEvent(MainEvent event) {
        if (canHandleEvent(event)) {
            try {
                handleEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    public void bindCallButton() {
        // Does nothing if the layout has no iv_right.
        ImageView rightIv = ButterKnife.findById(rootView, R.id.iv_right);
        if (rightIv != null) {
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.callPhone("4000000000", getActivity());
                }
            }, rightIv);
        }
    }


    public void bindBackButton() {
        ImageView backIv = ButterKnife.findById(rootView, R.id.iv_left);
        if (backIv != null) {
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before finishing, which the back binding in
                    // onCreateView does not do.
                    SoftUtils.hideSoftInput(getActivity());
                    getActivity().finish();
                }
            }, backIv);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the check below, so that later hint changes take effect right away.
        activityCreated = true;
        // Covers a hint that was set to visible before the activity existed: the onVisible held
        // back fires here.
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity when onCreate runs.
        layoutInflater = getActivity().getLayoutInflater();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getToolbarLayoutId() != 0) {//同时容纳此布局
            this.rootView = layoutInflater.inflate(R.layout.frag_container, container, false);
            // inflate with attachToRoot true returns the parent, so toolbarLayout is
            // fl_toolbar_container and contentLayout is rootView itself; those are the views whose
            // fitsSystemWindows is set.
            View toolbarLayout = layoutInflater.inflate(getToolbarLayoutId(), ButterKnife.findById(this.rootView, R.id.fl_toolbar_container), true);
            View contentLayout = layoutInflater.inflate(getLayoutId(), (ViewGroup) rootView, true);
            toolbarLayout.setFitsSystemWindows(true);
            contentLayout.setFitsSystemWindows(true);
        } else {
            this.rootView = layoutInflater.inflate(getLayoutId(), container, false);
        }

        rootView.setFitsSystemWindows(true);
        // Created on the thread running onCreateView, the main thread, so stopRefreshing's
        // callbacks run there.
        handler = new Handler();

        // Injection has to come before initView so that injected fields are usable in it.
        if (!shouldSkipBind()) {
            ButterKnife.inject(this, rootView);
        }

        try {
            // A failure here is logged, and bus registration and initData still run.
            initView();
        } catch (Throwable e) {
            LogUtils.e(e);
        }


        //初始化bus
        initBus();

        //初始化数据
        try {
            initData();
        } catch (Throwable e) {
            if (e != null) {
                SLog.log(e);
            }
        }
        //检查标题栏
        checkMidTitle();
        //绑定返回键
        if (isBackEnabled()) {
            ImageView backIv = ButterKnife.findById(rootView, R.id.iv_left);
            if (backIv != null) {
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }, backIv);
            }
        }

        return rootView;
    }

    private void checkMidTitle() {
        if (rootView.findViewById(R.id.tv_mid) == null) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DealUtils.unregisterFragment(this);
        DealUtils.unbindButterKnife(this);
        DealUtils.dismissActionSheet(sheetDialog);
        try {
            // Drops pending runnables, such as the delayed reset in stopRefreshing, so they cannot
            // touch views after the view is destroyed.
            if (handler != null) handler.removeCallbacksAndMessages(null);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both use the runtime class name as the page name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated only the hint is recorded and the callbacks wait; afterwards
        // every hint change fires one, so onVisible can run many times.
        if (activityCreated) {
            LogUtils.e(className + "after onCreateView");
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        } else {
            LogUtils.e(className + "before onCreateView");
        }

        // Recorded after the callbacks, for onActivityCreated to read.
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
        LogUtils.e("test-visible" + isVisibleToUser);

    }

}
