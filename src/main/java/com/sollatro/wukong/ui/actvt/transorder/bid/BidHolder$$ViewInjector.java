/*
 * Binds the three text views of a bid row into a BidHolder's fields and clears them again;
 * ButterKnife.inject locates this class from the holder's class name and calls inject, and
 * ButterKnife.reset calls reset.
 */
package com.sollatro.wukong.ui.actvt.transorder.bid;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class BidHolder$$ViewInjector<T extends BidHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the row layout lacks the id, and castView throws if the view
        // is not a TextView; both name the field in the message.
        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
        target.tvRealname = (TextView) finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_amount_extra, "field 'tvAmountExtra'");
        target.tvAmountExtra = (TextView) finder.castView(view, R.id.tv_amount_extra, "field 'tvAmountExtra'");
    }

    @Override
    public void reset(T target) {
        target.tvRealname = null;
        target.tvAmount = null;
        target.tvAmountExtra = null;
    }
}
