package com.sollatro.lszs.teacher.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * DialogFragment基类: inflates getLayoutId(), injects views, registers on EventBus, then runs
 * initView and initData.
 */
public abstract class BaseDFragV1 extends DialogFragment {

    protected View rootView;

    public abstract int getLayoutId();

    public abstract void onEventMainThread(MainEvent event);

    public abstract void dealEvent(MainEvent event);

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Events are dropped while the fragment is detached or the host activity is finishing.
     */
    public boolean canDeal(MainEvent event) {
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    public void dealOnEvent(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DealUtils.unregisterFragment(this);
        DealUtils.unbindButterKnife(this);
    }
}
