/*
 * Binds the twelve annotated view fields of CarrierAuthFrag to views in its layout, and clears
 * them again. inject looks up each id in the source, casts the view to the field's declared type
 * and assigns it. reset sets the same twelve fields back to null, so both methods must be changed
 * together whenever a field is added or removed.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * The type bound lets one injector serve CarrierAuthFrag or any subclass, since a subclass
 * inherits the same package-visible fields.
 */
public class CarrierAuthFrag$$ViewInjector<T extends CarrierAuthFrag> implements ButterKnife.Injector<T> {
    /**
     * Each field uses a find-then-cast pair. findRequiredView fails with the quoted field
     * description when the id is absent from source, so a layout missing any of these ids stops
     * injection at that field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.line_carlicense, "field 'lineCarlicense'");
        target.lineCarlicense = finder.castView(view, R.id.line_carlicense, "field 'lineCarlicense'");
        view = finder.findRequiredView(source, R.id.line_driverlicense, "field 'lineDriverlicense'");
        target.lineDriverlicense = finder.castView(view, R.id.line_driverlicense, "field 'lineDriverlicense'");
        view = finder.findRequiredView(source, R.id.line_plate, "field 'linePlate'");
        target.linePlate = finder.castView(view, R.id.line_plate, "field 'linePlate'");
        // The id line_idcardno feeds the field lineIdcard, so the id and the field name differ
        // here; the description string names the field.
        view = finder.findRequiredView(source, R.id.line_idcardno, "field 'lineIdcard'");
        target.lineIdcard = finder.castView(view, R.id.line_idcardno, "field 'lineIdcard'");
        view = finder.findRequiredView(source, R.id.line_business_card, "field 'lineBusinessCard'");
        target.lineBusinessCard = finder.castView(view, R.id.line_business_card, "field 'lineBusinessCard'");
        view = finder.findRequiredView(source, R.id.line_business_license, "field 'lineBusinessLicense'");
        target.lineBusinessLicense = finder.castView(view, R.id.line_business_license, "field 'lineBusinessLicense'");
        view = finder.findRequiredView(source, R.id.line_transport_license, "field 'lineTransportLicense'");
        target.lineTransportLicense = finder.castView(view, R.id.line_transport_license, "field 'lineTransportLicense'");
    }

    /**
     * Drops every reference that inject set, in the same order, so the fragment keeps none of
     * these views after a reset.
     */
    @Override public void reset(T target) {
        target.lineIdcardFront = null;
        target.lineIdcardBack = null;
        target.lineRealname = null;
        target.lineMobile = null;
        target.btnSubmit = null;
        target.lineCarlicense = null;
        target.lineDriverlicense = null;
        target.linePlate = null;
        target.lineIdcard = null;
        target.lineBusinessCard = null;
        target.lineBusinessLicense = null;
        target.lineTransportLicense = null;
    }
}
