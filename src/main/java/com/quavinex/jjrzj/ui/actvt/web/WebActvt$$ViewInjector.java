package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class WebActvt$$ViewInjector<T extends WebActvt> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_main, "field 'wvMain'");
        target.wvMain = finder.castView(view, R.id.wv_main, "field 'wvMain'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.pro_main, "field 'proMain'");
        target.proMain = finder.castView(view, R.id.pro_main, "field 'proMain'");
        view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
        target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
        view = finder.findOptionalView(source, R.id.tv_mid, null);
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'goBack'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findOptionalView(source, R.id.iv_right, null);
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findOptionalView(source, R.id.fl_action_holder, null);
        target.flActionHolder = finder.castView(view, R.id.fl_action_holder, "field 'flActionHolder'");
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
        target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
        view = finder.findOptionalView(source, R.id.tv_right, null);
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.iv_close, "method 'closePage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.wvMain = null;
        target.swipeTarget = null;
        target.proMain = null;
        target.stlMain = null;
        target.tvMid = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.flActionHolder = null;
        target.tvClose = null;
        target.tvRight = null;
    }
}
