/*
 * Binds the views of a ConfigFragV1 page to its annotated fields by resource id, and clears those
 * fields again later. inject looks up each view in the given source, casts it to the field's
 * declared type and stores it; reset sets the same fifteen fields back to null. The ids and field
 * names here must stay in step with the @InjectView annotations in ConfigFragV1, because each
 * lookup names one field.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;

public class ConfigFragV1$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.me.ConfigFragV1> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with an error naming the field when the id is absent from
     * the source. castView then casts the view to the field type and reports the same field on a
     * mismatch. So a layout missing item_update, or one with the wrong widget type for it, stops
     * injection at that line rather than leaving a null field.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ivLefticon = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.iv_lefticon, "field 'ivLefticon'"), com.sollatro.wukong.R.id.iv_lefticon, "field 'ivLefticon'");
        target.tvLefttext = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_lefttext, "field 'tvLefttext'"), com.sollatro.wukong.R.id.tv_lefttext, "field 'tvLefttext'");
        target.flLeftContainer = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.fl_left_container, "field 'flLeftContainer'"), com.sollatro.wukong.R.id.fl_left_container, "field 'flLeftContainer'");
        target.llAvatar = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.item_avatar, "field 'llAvatar'"), com.sollatro.wukong.R.id.item_avatar, "field 'llAvatar'");
        target.civAvatar = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.civ_avatar, "field 'civAvatar'"), com.sollatro.wukong.R.id.civ_avatar, "field 'civAvatar'");
        target.ivRighticon = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.iv_righticon, "field 'ivRighticon'"), com.sollatro.wukong.R.id.iv_righticon, "field 'ivRighticon'");
        target.rightcheck = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.rightcheck, "field 'rightcheck'"), com.sollatro.wukong.R.id.rightcheck, "field 'rightcheck'");
        target.rightswitch = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.rightswitch, "field 'rightswitch'"), com.sollatro.wukong.R.id.rightswitch, "field 'rightswitch'");
        target.rightlayout = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.rightlayout, "field 'rightlayout'"), com.sollatro.wukong.R.id.rightlayout, "field 'rightlayout'");
        // No castView step is needed here, because the underline field is declared as plain View.
        target.underline = (View) finder.findRequiredView(source, com.sollatro.wukong.R.id.underline, "field 'underline'");
        target.rootLayout = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.rootLayout, "field 'rootLayout'"), com.sollatro.wukong.R.id.rootLayout, "field 'rootLayout'");
        target.itemRealname = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.item_realname, "field 'itemRealname'"), com.sollatro.wukong.R.id.item_realname, "field 'itemRealname'");
        target.itemUpdate = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.item_update, "field 'itemUpdate'"), com.sollatro.wukong.R.id.item_update, "field 'itemUpdate'");
        target.itemUs = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.item_us, "field 'itemUs'"), com.sollatro.wukong.R.id.item_us, "field 'itemUs'");
        target.btnLogout = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.btn_logout, "field 'btnLogout'"), com.sollatro.wukong.R.id.btn_logout, "field 'btnLogout'");
    }

    /**
     * Clears every field that inject set, so the target no longer references the views once they
     * are torn down. The fragment's code reads these fields without null checks, so it must not
     * use them after reset.
     */
    @Override public void reset(T target) {
        target.ivLefticon = null;
        target.tvLefttext = null;
        target.flLeftContainer = null;
        target.llAvatar = null;
        target.civAvatar = null;
        target.ivRighticon = null;
        target.rightcheck = null;
        target.rightswitch = null;
        target.rightlayout = null;
        target.underline = null;
        target.rootLayout = null;
        target.itemRealname = null;
        target.itemUpdate = null;
        target.itemUs = null;
        target.btnLogout = null;
    }
}
