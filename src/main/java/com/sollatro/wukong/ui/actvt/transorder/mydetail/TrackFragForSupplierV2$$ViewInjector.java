/*
 * Binds seven views from the supplier track fragment's layout to that fragment's fields, and
 * clears them again, following ButterKnife's Injector contract. inject looks up each id in source
 * through the Finder, which requires the view to be present and casts it to the field's type.
 * reset sets the same fields back to null so the fragment no longer holds those views.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import com.sollatro.wukong.R;

public class TrackFragForSupplierV2$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.TrackFragForSupplierV2>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The field name is passed as a description on each lookup, so a missing or wrongly typed
        // view is reported under the field it was meant for.
        target.tvCurrentSpot = finder.castView(finder.findRequiredView(source, R.id.tv_current_spot, "field 'tvCurrentSpot'"), R.id.tv_current_spot, "field 'tvCurrentSpot'");
        target.llBtnCon = finder.castView(finder.findRequiredView(source, R.id.ll_btn_con, "field 'llBtnCon'"), R.id.ll_btn_con, "field 'llBtnCon'");
        target.llTrackAction = finder.castView(finder.findRequiredView(source, R.id.ll_track_action, "field 'llTrackAction'"), R.id.ll_track_action, "field 'llTrackAction'");
        target.llDriverInfo = finder.castView(finder.findRequiredView(source, R.id.ll_driver_info, "field 'llDriverInfo'"), R.id.ll_driver_info, "field 'llDriverInfo'");
        target.btnSupplierConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_supplier_confirm, "field 'btnSupplierConfirm'"), R.id.btn_supplier_confirm, "field 'btnSupplierConfirm'");
        target.tvDeliverySpot = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_spot, "field 'tvDeliverySpot'"), R.id.tv_delivery_spot, "field 'tvDeliverySpot'");
        target.tvReceiveSpot = finder.castView(finder.findRequiredView(source, R.id.tv_receive_spot, "field 'tvReceiveSpot'"), R.id.tv_receive_spot, "field 'tvReceiveSpot'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject assigns, so a field added to one method needs a
        // matching line in the other.
        target.tvCurrentSpot = null;
        target.llBtnCon = null;
        target.llTrackAction = null;
        target.llDriverInfo = null;
        target.btnSupplierConfirm = null;
        target.tvDeliverySpot = null;
        target.tvReceiveSpot = null;
    }
}
