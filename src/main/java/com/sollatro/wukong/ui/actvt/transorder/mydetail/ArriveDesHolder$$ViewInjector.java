/*
 * Binds each view field of an ArriveDesHolder to its view in the layout and can clear those fields
 * again. inject runs one fixed step per field: findRequiredView looks up the view by id in source,
 * and castView converts it to the field's declared type before assigning it to target. reset sets
 * the same twelve fields back to null. Each description string names the field, so a lookup or
 * cast failure can say which field it was for.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

/**
 * Fixed to ArriveDesHolder and its subtypes because it writes that class's public fields directly,
 * and those fields must keep their names.
 */
public class ArriveDesHolder$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.transorder.mydetail.ArriveDesHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, such as the holder's itemView; finder decides how
   * that search is done.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an id missing from source makes findRequiredView fail with
    // "field 'tvArriveDriverDownloadContract'" in its message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_arrive_driver_download_contract, "field 'tvArriveDriverDownloadContract'");
    target.tvArriveDriverDownloadContract = finder.castView(view, R.id.tv_arrive_driver_download_contract, "field 'tvArriveDriverDownloadContract'");
    view = finder.findRequiredView(source, R.id.tv_arrive_drive_call_des, "field 'tvArriveDriveCallDes'");
    target.tvArriveDriveCallDes = finder.castView(view, R.id.tv_arrive_drive_call_des, "field 'tvArriveDriveCallDes'");
    view = finder.findRequiredView(source, R.id.tv_arrive_driver_call, "field 'tvArriveDriverCall'");
    target.tvArriveDriverCall = finder.castView(view, R.id.tv_arrive_driver_call, "field 'tvArriveDriverCall'");
    view = finder.findRequiredView(source, R.id.tv_arrive_supplier_download_contract, "field 'tvArriveSupplierDownloadContract'");
    target.tvArriveSupplierDownloadContract = finder.castView(view, R.id.tv_arrive_supplier_download_contract, "field 'tvArriveSupplierDownloadContract'");
    // These LinearLayout containers are cast like the TextViews; the generic castView returns
    // whatever type the assigned field declares.
    view = finder.findRequiredView(source, R.id.ll_arrive_driver_con, "field 'llArriveDriverCon'");
    target.llArriveDriverCon = finder.castView(view, R.id.ll_arrive_driver_con, "field 'llArriveDriverCon'");
    view = finder.findRequiredView(source, R.id.ll_arrive_supplier_con, "field 'llArriveSupplierCon'");
    target.llArriveSupplierCon = finder.castView(view, R.id.ll_arrive_supplier_con, "field 'llArriveSupplierCon'");
    view = finder.findRequiredView(source, R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'");
    target.llArriveInnerCon = finder.castView(view, R.id.ll_arrive_inner_con, "field 'llArriveInnerCon'");
    view = finder.findRequiredView(source, R.id.ll_phone_con, "field 'llPhoneCon'");
    target.llPhoneCon = finder.castView(view, R.id.ll_phone_con, "field 'llPhoneCon'");
    view = finder.findRequiredView(source, R.id.tv_arrive_driver_view_receipt_address, "field 'tvArriveDriverViewReceiptAddress'");
    target.tvArriveDriverViewReceiptAddress = finder.castView(view, R.id.tv_arrive_driver_view_receipt_address, "field 'tvArriveDriverViewReceiptAddress'");
    view = finder.findRequiredView(source, R.id.ll_arrive_driver_view_receipt_address, "field 'llArriveDriverViewReceiptAddress'");
    target.llArriveDriverViewReceiptAddress = finder.castView(view, R.id.ll_arrive_driver_view_receipt_address, "field 'llArriveDriverViewReceiptAddress'");
    view = finder.findRequiredView(source, R.id.tv_arrive_supplier_view_receipt, "field 'tvArriveSupplierViewReceipt'");
    target.tvArriveSupplierViewReceipt = finder.castView(view, R.id.tv_arrive_supplier_view_receipt, "field 'tvArriveSupplierViewReceipt'");
    view = finder.findRequiredView(source, R.id.ll_arrive_supplier_view_receipt, "field 'llArriveSupplierViewReceipt'");
    target.llArriveSupplierViewReceipt = finder.castView(view, R.id.ll_arrive_supplier_view_receipt, "field 'llArriveSupplierViewReceipt'");
  }

  /**
   * Nulls the same twelve fields, in a slightly different order from inject, so the holder stops
   * referencing views it no longer owns.
   */
  @Override public void reset(T target) {
    // After this call, any field access on the holder is null until inject runs again.
    target.tvArriveDriverDownloadContract = null;
    target.tvArriveDriveCallDes = null;
    target.tvArriveDriverCall = null;
    target.llArriveDriverCon = null;
    target.tvArriveSupplierDownloadContract = null;
    target.llArriveSupplierCon = null;
    target.llArriveInnerCon = null;
    target.llPhoneCon = null;
    target.tvArriveDriverViewReceiptAddress = null;
    target.llArriveDriverViewReceiptAddress = null;
    target.tvArriveSupplierViewReceipt = null;
    target.llArriveSupplierViewReceipt = null;
  }
}
