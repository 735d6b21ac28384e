/*
 * Finds each of TrackFragV2's views by its resource id, casts it to the type of the matching field
 * and stores it there. reset sets the same nine fields back to null. If a view is missing from the
 * layout, inject fails instead of leaving a field null.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TrackFragV2$$ViewInjector<T extends TrackFragV2> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines looks up a required view in source, then casts it to the declared type of
   * the field. The quoted text only names the field in the error raised when the view is absent or
   * has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_spot, "field 'tvCurrentSpot'");
    target.tvCurrentSpot = finder.castView(view, R.id.tv_current_spot, "field 'tvCurrentSpot'");
    view = finder.findRequiredView(source, R.id.ll_btn_con, "field 'llBtnCon'");
    target.llBtnCon = finder.castView(view, R.id.ll_btn_con, "field 'llBtnCon'");
    view = finder.findRequiredView(source, R.id.iv_req, "field 'ivReq'");
    target.ivReq = finder.castView(view, R.id.iv_req, "field 'ivReq'");
    view = finder.findRequiredView(source, R.id.ll_track_action, "field 'llTrackAction'");
    target.llTrackAction = finder.castView(view, R.id.ll_track_action, "field 'llTrackAction'");
    view = finder.findRequiredView(source, R.id.btn_driver_add_accident, "field 'btnDriverAddAccident'");
    target.btnDriverAddAccident = finder.castView(view, R.id.btn_driver_add_accident, "field 'btnDriverAddAccident'");
    // The id and the field name are spelled differently. The id must match the layout, and the
    // field name must match TrackFragV2.
    view = finder.findRequiredView(source, R.id.btn_driver_return_receipt, "field 'btnDriverRenturnReceipt'");
    target.btnDriverRenturnReceipt = finder.castView(view, R.id.btn_driver_return_receipt, "field 'btnDriverRenturnReceipt'");
    view = finder.findRequiredView(source, R.id.ll_driver_info, "field 'llDriverInfo'");
    target.llDriverInfo = finder.castView(view, R.id.ll_driver_info, "field 'llDriverInfo'");
    view = finder.findRequiredView(source, R.id.tv_delivery_spot, "field 'tvDeliverySpot'");
    target.tvDeliverySpot = finder.castView(view, R.id.tv_delivery_spot, "field 'tvDeliverySpot'");
    view = finder.findRequiredView(source, R.id.tv_receive_spot, "field 'tvReceiveSpot'");
    target.tvReceiveSpot = finder.castView(view, R.id.tv_receive_spot, "field 'tvReceiveSpot'");
  }

  /**
   * Drops every view reference that inject set, so the fragment stops holding its views.
   */
  @Override public void reset(T target) {
    target.tvCurrentSpot = null;
    target.llBtnCon = null;
    target.ivReq = null;
    target.llTrackAction = null;
    target.btnDriverAddAccident = null;
    target.btnDriverRenturnReceipt = null;
    target.llDriverInfo = null;
    target.tvDeliverySpot = null;
    target.tvReceiveSpot = null;
  }
}
