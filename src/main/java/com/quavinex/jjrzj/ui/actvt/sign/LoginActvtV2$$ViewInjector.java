package com.quavinex.jjrzj.ui.actvt.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class LoginActvtV2$$ViewInjector<T extends LoginActvtV2> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
        view = finder.findRequiredView(source, R.id.iv_login_top, "field 'ivLoginTop'");
        target.ivLoginTop = finder.castView(view, R.id.iv_login_top, "field 'ivLoginTop'");
        view = finder.findRequiredView(source, R.id.tv_login_des, "field 'tvLoginDes'");
        target.tvLoginDes = finder.castView(view, R.id.tv_login_des, "field 'tvLoginDes'");
        view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
        target.etLogin0 = finder.castView(view, R.id.et_login0, "field 'etLogin0'");
        view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
        target.etLogin1 = finder.castView(view, R.id.et_login1, "field 'etLogin1'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view = finder.findRequiredView(source, R.id.tv_to_pwd, "field 'tvToPwd'");
        target.tvToPwd = finder.castView(view, R.id.tv_to_pwd, "field 'tvToPwd'");
        view = finder.findRequiredView(source, R.id.tv_to_reg, "field 'tvToReg'");
        target.tvToReg = finder.castView(view, R.id.tv_to_reg, "field 'tvToReg'");
        view = finder.findRequiredView(source, R.id.tv_login_copyright, "field 'tvLoginCopyright'");
        target.tvLoginCopyright = finder.castView(view, R.id.tv_login_copyright, "field 'tvLoginCopyright'");
    }

    @Override
    public void reset(T target) {
        target.linearLayout = null;
        target.linearLayout1 = null;
        target.ivLoginTop = null;
        target.tvLoginDes = null;
        target.etLogin0 = null;
        target.etLogin1 = null;
        target.btnMain = null;
        target.tvToPwd = null;
        target.tvToReg = null;
        target.tvLoginCopyright = null;
    }
}
