/*
 * Binds the eight layout views used by AssignFragV2 to its package-visible fields and clears them
 * again. `inject` looks up each view by id in `source` and casts it to the field's declared type.
 * `reset` nulls the same eight fields so the fragment no longer holds views after teardown.
 * `inject` has to run before the fragment reads any of these fields; the fields are still null
 * until then.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;
import com.rafakob.drawme.DrawMeTextView;

public class AssignFragV2$$ViewInjector<T extends AssignFragV2> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: ButterKnife's `findRequiredView` fails with an error naming the field
   * if the id is missing from the inflated layout. So the layout must define all eight ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the field description used in that error message; the id argument is
    // what selects the view.
    view = finder.findRequiredView(source, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    target.lineDeliveryContacts = finder.castView(view, R.id.line_delivery_contacts, "field 'lineDeliveryContacts'");
    view = finder.findRequiredView(source, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    target.lineDeliveryMobile = finder.castView(view, R.id.line_delivery_mobile, "field 'lineDeliveryMobile'");
    view = finder.findRequiredView(source, R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    target.lineDeliveryAddress = finder.castView(view, R.id.line_delivery_address, "field 'lineDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    target.lineReceiveContacts = finder.castView(view, R.id.line_receive_contacts, "field 'lineReceiveContacts'");
    view = finder.findRequiredView(source, R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    target.lineReceiveMobile = finder.castView(view, R.id.line_receive_mobile, "field 'lineReceiveMobile'");
    view = finder.findRequiredView(source, R.id.line_receive_address, "field 'lineReceiveAddress'");
    target.lineReceiveAddress = finder.castView(view, R.id.line_receive_address, "field 'lineReceiveAddress'");
    view = finder.findRequiredView(source, R.id.btn_assign, "field 'btnAssign'");
    target.btnAssign = finder.castView(view, R.id.btn_assign, "field 'btnAssign'");
    view = finder.findRequiredView(source, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
    target.llMyTransOrderDetail = finder.castView(view, R.id.ll_my_trans_order_detail, "field 'llMyTransOrderDetail'");
  }

  /**
   * Clears exactly the fields set in `inject`. A field added to one method needs the same change
   * in the other.
   */
  @Override public void reset(T target) {
    target.lineDeliveryContacts = null;
    target.lineDeliveryMobile = null;
    target.lineDeliveryAddress = null;
    target.lineReceiveContacts = null;
    target.lineReceiveMobile = null;
    target.lineReceiveAddress = null;
    target.btnAssign = null;
    target.llMyTransOrderDetail = null;
  }
}
