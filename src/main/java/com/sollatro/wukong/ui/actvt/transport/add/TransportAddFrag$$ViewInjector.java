/*
 * Binds the nine view fields of TransportAddFrag to views in its inflated layout, and clears them
 * again. inject looks up each id with findRequiredView and casts the result to the field's
 * declared type. reset later sets the same fields back to null, so the fragment stops holding
 * those views once its layout is gone.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TransportAddFrag$$ViewInjector<T extends TransportAddFrag> implements ButterKnife.Injector<T> {
    /**
     * Each line follows one pattern: the id is found under source, and the quoted field name is
     * the text ButterKnife puts in the exception it throws when the view is missing or has the
     * wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.lineStartSpot = finder.castView((View) finder.findRequiredView(source, R.id.line_start_spot, "field 'lineStartSpot'"), R.id.line_start_spot, "field 'lineStartSpot'");
        target.lineEndSport = finder.castView((View) finder.findRequiredView(source, R.id.line_end_sport, "field 'lineEndSport'"), R.id.line_end_sport, "field 'lineEndSport'");
        target.lineStartTime = finder.castView((View) finder.findRequiredView(source, R.id.line_start_time, "field 'lineStartTime'"), R.id.line_start_time, "field 'lineStartTime'");
        target.lineTransOrderContent = finder.castView((View) finder.findRequiredView(source, R.id.line_trans_order_content, "field 'lineTransOrderContent'"), R.id.line_trans_order_content, "field 'lineTransOrderContent'");
        target.lineVehicleSize = finder.castView((View) finder.findRequiredView(source, R.id.line_vehicle_size, "field 'lineVehicleSize'"), R.id.line_vehicle_size, "field 'lineVehicleSize'");
        target.lineInvoice = finder.castView((View) finder.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'"), R.id.line_invoice, "field 'lineInvoice'");
        target.lineInsurance = finder.castView((View) finder.findRequiredView(source, R.id.line_insurance, "field 'lineInsurance'"), R.id.line_insurance, "field 'lineInsurance'");
        target.lineReceipt = finder.castView((View) finder.findRequiredView(source, R.id.line_receipt, "field 'lineReceipt'"), R.id.line_receipt, "field 'lineReceipt'");
    }

    /**
     * Nulls the same nine fields that inject assigns; calling it on a target that was never
     * injected just writes nulls.
     */
    @Override public void reset(T target) {
        target.btnSubmit = null;
        target.lineStartSpot = null;
        target.lineEndSport = null;
        target.lineStartTime = null;
        target.lineTransOrderContent = null;
        target.lineVehicleSize = null;
        target.lineInvoice = null;
        target.lineInsurance = null;
        target.lineReceipt = null;
    }
}
