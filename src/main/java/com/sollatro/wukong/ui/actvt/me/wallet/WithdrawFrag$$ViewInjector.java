/*
 * Binds the withdrawal fragment's ten layout views to its fields and clears them again. inject
 * looks up each view by its R.id in the source given to the finder, casts it to the field's
 * declared type and assigns it. reset sets the same ten fields back to null, so inject must run
 * before the views are used and reset once they are released.
 */
package com.sollatro.wukong.ui.actvt.me.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

public class WithdrawFrag$$ViewInjector<T extends WithdrawFrag> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws, naming the field, if its id is missing from the inflated
     * layout, so the layout must contain all ten ids. castView then checks the view against the
     * field's type and uses the same description string in its error.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lineAmount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_amount, "field 'lineAmount'"), R.id.line_amount, "field 'lineAmount'");
        target.lineRealname = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_realname, "field 'lineRealname'"), R.id.line_realname, "field 'lineRealname'");
        target.lineIdcardno = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_idcardno, "field 'lineIdcardno'"), R.id.line_idcardno, "field 'lineIdcardno'");
        target.lineCardno = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_cardno, "field 'lineCardno'"), R.id.line_cardno, "field 'lineCardno'");
        target.lineMobile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_mobile, "field 'lineMobile'"), R.id.line_mobile, "field 'lineMobile'");
        target.lineImgcaptcha = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_imgcaptcha, "field 'lineImgcaptcha'"), R.id.line_imgcaptcha, "field 'lineImgcaptcha'");
        target.lineCaptcha = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_captcha, "field 'lineCaptcha'"), R.id.line_captcha, "field 'lineCaptcha'");
        target.btnSubmit = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    /**
     * Drops every view reference that inject set, so the fragment holds no views after its view
     * hierarchy is released. A field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.lineAmount = null;
        target.lineRealname = null;
        target.lineIdcardno = null;
        target.lineCardno = null;
        target.lineMobile = null;
        target.lineImgcaptcha = null;
        target.lineCaptcha = null;
        target.btnSubmit = null;
        target.llContent = null;
        target.swipeTarget = null;
    }
}
