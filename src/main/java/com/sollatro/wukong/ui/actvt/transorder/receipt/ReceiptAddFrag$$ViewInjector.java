/*
 * Binds the photo grid, submit button and action row of a ReceiptAddFrag to their required views
 * by id, casting each to its field type. reset nulls the same three fields, so the two methods
 * must change together.
 */
package com.sollatro.wukong.ui.actvt.transorder.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

public class ReceiptAddFrag$$ViewInjector<T extends ReceiptAddFrag>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvPhoto = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_photo, "field 'rvPhoto'"), R.id.rv_photo, "field 'rvPhoto'");
        target.btnSubmit = (DrawMeTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.llAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action, "field 'llAction'"), R.id.ll_action, "field 'llAction'");
    }

    @Override
    public void reset(T target) {
        target.rvPhoto = null;
        target.btnSubmit = null;
        target.llAction = null;
    }
}
