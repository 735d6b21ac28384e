/*
 * Binds the seven views of the supplier authentication layout onto SupplierAuthFrag's fields, and
 * clears them again. inject looks up each required view in the source by its resource id and casts
 * it to the field's declared type. reset sets the same fields back to null so the fragment stops
 * holding the views.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

public class SupplierAuthFrag$$ViewInjector<T extends SupplierAuthFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup passes a field description, which ButterKnife puts in its error message when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.line_idcard_front, "field 'lineIdcardFront'");
        target.lineIdcardFront = finder.castView(view, R.id.line_idcard_front, "field 'lineIdcardFront'");
        view = finder.findRequiredView(source, R.id.line_idcard_back, "field 'lineIdcardBack'");
        target.lineIdcardBack = finder.castView(view, R.id.line_idcard_back, "field 'lineIdcardBack'");
        view = finder.findRequiredView(source, R.id.line_realname, "field 'lineRealname'");
        target.lineRealname = finder.castView(view, R.id.line_realname, "field 'lineRealname'");
        view = finder.findRequiredView(source, R.id.line_mobile, "field 'lineMobile'");
        target.lineMobile = finder.castView(view, R.id.line_mobile, "field 'lineMobile'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The id is line_idcardno while the field is lineIdcard, so renaming either one means
        // editing the annotation and both calls here.
        view = finder.findRequiredView(source, R.id.line_idcardno, "field 'lineIdcard'");
        target.lineIdcard = finder.castView(view, R.id.line_idcardno, "field 'lineIdcard'");
        view = finder.findRequiredView(source, R.id.line_business_card, "field 'lineBusinessCard'");
        target.lineBusinessCard = finder.castView(view, R.id.line_business_card, "field 'lineBusinessCard'");
    }

    @Override
    public void reset(T target) {
        target.lineIdcardFront = null;
        target.lineIdcardBack = null;
        target.lineRealname = null;
        target.lineMobile = null;
        target.btnSubmit = null;
        target.lineIdcard = null;
        target.lineBusinessCard = null;
    }
}
