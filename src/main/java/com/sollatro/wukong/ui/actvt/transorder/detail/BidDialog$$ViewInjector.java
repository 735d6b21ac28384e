/*
 * Binds the sixteen views of the bid dialog layout into a BidDialog's fields and nulls them again.
 * BidDialog.bindView triggers inject through ButterKnife.inject before it touches any view, and
 * its onDestroyView triggers reset. The one local view variable is reused, so each lookup pairs
 * only with the cast right after it.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.hhl.library.FlowTagLayout;
import com.rafakob.drawme.DrawMeTextView;

public class BidDialog$$ViewInjector<T extends BidDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in this order and stop at the first failure: findRequiredView throws when
        // the id is absent and castView throws when the type differs, so fields later in the list
        // stay unset.
        view = finder.findRequiredView(source, R.id.tv_cheapest_title, "field 'tvCheapestTitle'");
        target.tvCheapestTitle = (TextView) finder.castView(view, R.id.tv_cheapest_title, "field 'tvCheapestTitle'");
        view = finder.findRequiredView(source, R.id.tv_cheapest_content, "field 'tvCheapestContent'");
        target.tvCheapestContent = (TextView) finder.castView(view, R.id.tv_cheapest_content, "field 'tvCheapestContent'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = (EditText) finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_expire_title, "field 'tvExpireTitle'");
        target.tvExpireTitle = (TextView) finder.castView(view, R.id.tv_expire_title, "field 'tvExpireTitle'");
        // Both tag layouts must be FlowTagLayout instances, because BidDialog sets adapters,
        // checked modes and select listeners on them.
        view = finder.findRequiredView(source, R.id.ftl_expires, "field 'ftlExpires'");
        target.ftlExpires = (FlowTagLayout) finder.castView(view, R.id.ftl_expires, "field 'ftlExpires'");
        view = finder.findRequiredView(source, R.id.tv_expire_tip, "field 'tvExpireTip'");
        target.tvExpireTip = (TextView) finder.castView(view, R.id.tv_expire_tip, "field 'tvExpireTip'");
        view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tvServiceTitle'");
        target.tvServiceTitle = (TextView) finder.castView(view, R.id.tv_service_title, "field 'tvServiceTitle'");
        view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
        target.ftlServices = (FlowTagLayout) finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
        view = finder.findRequiredView(source, R.id.tv_memo_title, "field 'tvMemoTitle'");
        target.tvMemoTitle = (TextView) finder.castView(view, R.id.tv_memo_title, "field 'tvMemoTitle'");
        view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
        target.etMemo = (EditText) finder.castView(view, R.id.et_memo, "field 'etMemo'");
        // The submit button is cast to DrawMeTextView, so a plain TextView with this id in the
        // layout would fail here.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = (DrawMeTextView) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.tv_cheapest_left, "field 'tvCheapestLeft'");
        target.tvCheapestLeft = (TextView) finder.castView(view, R.id.tv_cheapest_left, "field 'tvCheapestLeft'");
        view = finder.findRequiredView(source, R.id.tv_cheapest_extra, "field 'tvCheapestExtra'");
        target.tvCheapestExtra = (TextView) finder.castView(view, R.id.tv_cheapest_extra, "field 'tvCheapestExtra'");
        // llCheapBid is the row that BidDialog hides when there is no cheapest bid.
        view = finder.findRequiredView(source, R.id.ll_cheap_bid, "field 'llCheapBid'");
        target.llCheapBid = (LinearLayout) finder.castView(view, R.id.ll_cheap_bid, "field 'llCheapBid'");
    }

    /**
     * Clears every field that inject set, so the dialog holds no views once its view is destroyed;
     * touching any of them after this throws a NullPointerException.
     */
    @Override
    public void reset(T target) {
        target.tvCheapestTitle = null;
        target.tvCheapestContent = null;
        target.ivClose = null;
        target.etAmount = null;
        target.tvAmount = null;
        target.tvExpireTitle = null;
        target.ftlExpires = null;
        target.tvExpireTip = null;
        target.tvServiceTitle = null;
        target.ftlServices = null;
        target.tvMemoTitle = null;
        target.etMemo = null;
        target.btnSubmit = null;
        target.tvCheapestLeft = null;
        target.tvCheapestExtra = null;
        target.llCheapBid = null;
    }
}
