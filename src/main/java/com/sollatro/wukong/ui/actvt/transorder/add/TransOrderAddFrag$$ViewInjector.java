/*
 * Copies views from a layout into the fields of TransOrderAddFrag and clears them again. inject
 * looks up each id with ButterKnife's findRequiredView, which throws with the given field
 * description if the view is absent. It then casts the view to the field's declared type. reset
 * nulls the same fields, so the fragment drops its references to the view tree.
 */
package com.sollatro.wukong.ui.actvt.transorder.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

/**
 * Typed on any TransOrderAddFrag subclass, so the same injector serves the fragment and any class
 * extending it.
 */
public class TransOrderAddFrag$$ViewInjector<T extends TransOrderAddFrag> implements ButterKnife.Injector<T> {
  /**
   * source is the root that the views are searched in. For the fragment this is rootView, handed
   * over by ButterKnife.inject after page_delay has been inflated into it, so every required id
   * must be present by then or injection throws.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // castView takes its target type from the field, so btnSubmit becomes a DrawMeTextView. The id
    // and description are passed again so that a failed cast can name the field.
    target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
    // Each line_* id maps onto a LinearLayout field that the fragment later wraps in a
    // FormItemHolder.
    target.lineStartSpot = finder.castView((View) finder.findRequiredView(source, R.id.line_start_spot, "field 'lineStartSpot'"), R.id.line_start_spot, "field 'lineStartSpot'");
    target.lineEndSport = finder.castView((View) finder.findRequiredView(source, R.id.line_end_sport, "field 'lineEndSport'"), R.id.line_end_sport, "field 'lineEndSport'");
    target.lineDeliveryDate = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_date, "field 'lineDeliveryDate'"), R.id.line_delivery_date, "field 'lineDeliveryDate'");
    target.lineExpectDate = finder.castView((View) finder.findRequiredView(source, R.id.line_expect_date, "field 'lineExpectDate'"), R.id.line_expect_date, "field 'lineExpectDate'");
    target.lineExpireTime = finder.castView((View) finder.findRequiredView(source, R.id.line_expire_time, "field 'lineExpireTime'"), R.id.line_expire_time, "field 'lineExpireTime'");
    target.lineTransOrderContent = finder.castView((View) finder.findRequiredView(source, R.id.line_trans_order_content, "field 'lineTransOrderContent'"), R.id.line_trans_order_content, "field 'lineTransOrderContent'");
    target.lineVehicleSize = finder.castView((View) finder.findRequiredView(source, R.id.line_vehicle_size, "field 'lineVehicleSize'"), R.id.line_vehicle_size, "field 'lineVehicleSize'");
    target.lineInvoice = finder.castView((View) finder.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'"), R.id.line_invoice, "field 'lineInvoice'");
    target.lineInsurance = finder.castView((View) finder.findRequiredView(source, R.id.line_insurance, "field 'lineInsurance'"), R.id.line_insurance, "field 'lineInsurance'");
    target.lineReceipt = finder.castView((View) finder.findRequiredView(source, R.id.line_receipt, "field 'lineReceipt'"), R.id.line_receipt, "field 'lineReceipt'");
    target.lineFee = finder.castView((View) finder.findRequiredView(source, R.id.line_fee, "field 'lineFee'"), R.id.line_fee, "field 'lineFee'");
    target.lineInvoiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.line_invoice_title, "field 'lineInvoiceTitle'"), R.id.line_invoice_title, "field 'lineInvoiceTitle'");
    target.lineDeposit = finder.castView((View) finder.findRequiredView(source, R.id.line_deposit, "field 'lineDeposit'"), R.id.line_deposit, "field 'lineDeposit'");
    target.lineDepositeAmount = finder.castView((View) finder.findRequiredView(source, R.id.line_deposite_amount, "field 'lineDepositeAmount'"), R.id.line_deposite_amount, "field 'lineDepositeAmount'");
    target.lineDeliveryContacts = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'"), R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    target.lineDeliveryMobile = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'"), R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    target.lineDeliveryAddress = finder.castView((View) finder.findRequiredView(source, R.id.line_delivery_address, "field 'lineDeliveryAddress'"), R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    target.lineReceiveContacts = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_contacts, "field 'lineReceiveContacts'"), R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    target.lineReceiveMobile = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_mobile, "field 'lineReceiveMobile'"), R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    target.lineReceiveAddress = finder.castView((View) finder.findRequiredView(source, R.id.line_receive_address, "field 'lineReceiveAddress'"), R.id.line_receive_address, "field 'lineReceiveAddress'");
    target.lineMemo = finder.castView((View) finder.findRequiredView(source, R.id.line_memo, "field 'lineMemo'"), R.id.line_memo, "field 'lineMemo'");
    target.linePaytype = finder.castView((View) finder.findRequiredView(source, R.id.line_paytype, "field 'linePaytype'"), R.id.line_paytype, "field 'linePaytype'");
    target.lineWeight = finder.castView((View) finder.findRequiredView(source, R.id.line_weight, "field 'lineWeight'"), R.id.line_weight, "field 'lineWeight'");
    target.lineVolume = finder.castView((View) finder.findRequiredView(source, R.id.line_volume, "field 'lineVolume'"), R.id.line_volume, "field 'lineVolume'");
    // This scroll view is the container that page_delay is inflated into, and the fragment also
    // passes it to its keyboard adjustment.
    target.svNormal = finder.castView((View) finder.findRequiredView(source, R.id.sv_normal, "field 'svNormal'"), R.id.sv_normal, "field 'svNormal'");
  }

  /**
   * Nulls exactly the fields that inject sets, so adding a view field means adding a line to both
   * methods.
   */
  @Override public void reset(T target) {
    target.btnSubmit = null;
    target.lineStartSpot = null;
    target.lineEndSport = null;
    target.lineDeliveryDate = null;
    target.lineExpectDate = null;
    target.lineExpireTime = null;
    target.lineTransOrderContent = null;
    target.lineVehicleSize = null;
    target.lineInvoice = null;
    target.lineInsurance = null;
    target.lineReceipt = null;
    target.lineFee = null;
    target.lineInvoiceTitle = null;
    target.lineDeposit = null;
    target.lineDepositeAmount = null;
    target.lineDeliveryContacts = null;
    target.lineDeliveryMobile = null;
    target.lineDeliveryAddress = null;
    target.lineReceiveContacts = null;
    target.lineReceiveMobile = null;
    target.lineReceiveAddress = null;
    target.lineMemo = null;
    target.linePaytype = null;
    target.lineWeight = null;
    target.lineVolume = null;
    target.svNormal = null;
  }
}
