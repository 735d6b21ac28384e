package com.quavinex.jjrzj.ui.actvt.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class FpwdActvt$$ViewInjector<T extends FpwdActvt> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
        target.etLogin0 = finder.castView(view, R.id.et_login0, "field 'etLogin0'");
        view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
        target.etLogin1 = finder.castView(view, R.id.et_login1, "field 'etLogin1'");
        view = finder.findRequiredView(source, R.id.et_login2, "field 'etLogin2'");
        target.etLogin2 = finder.castView(view, R.id.et_login2, "field 'etLogin2'");
        view = finder.findRequiredView(source, R.id.et_login3, "field 'etLogin3'");
        target.etLogin3 = finder.castView(view, R.id.et_login3, "field 'etLogin3'");
        view = finder.findRequiredView(source, R.id.iv_imgcaptcha, "field 'ivCaptcha'");
        target.ivCaptcha = finder.castView(view, R.id.iv_imgcaptcha, "field 'ivCaptcha'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view = finder.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha'");
        target.tvCaptcha = finder.castView(view, R.id.tv_captcha, "field 'tvCaptcha'");
        view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
        target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
        view = finder.findRequiredView(source, R.id.iv_login_top, "field 'ivLoginTop'");
        target.ivLoginTop = finder.castView(view, R.id.iv_login_top, "field 'ivLoginTop'");
    }

    @Override
    public void reset(T target) {
        target.etLogin0 = null;
        target.etLogin1 = null;
        target.etLogin2 = null;
        target.etLogin3 = null;
        target.ivCaptcha = null;
        target.btnMain = null;
        target.tvCaptcha = null;
        target.tvToLogin = null;
        target.linearLayout = null;
        target.linearLayout1 = null;
        target.ivLoginTop = null;
    }
}
