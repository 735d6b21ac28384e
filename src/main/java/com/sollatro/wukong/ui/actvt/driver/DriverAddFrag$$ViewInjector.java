/*
 * Fills DriverAddFrag's view fields from a view source through a ButterKnife Finder, and clears
 * them again in reset. Each field except tvSample is looked up with findOptionalView and stays
 * null when the layout has no view with that id. tvSample uses findRequiredView, so a layout
 * without tv_sample fails during injection. castView casts each found view to the field's type and
 * passes the field name for its error message. reset nulls the same fields, so the fragment keeps
 * no references to views from a released layout.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

public class DriverAddFrag$$ViewInjector<T extends DriverAddFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each result is consumed by castView
        // before the next lookup overwrites it.
        View view;
        view = finder.findOptionalView(source, R.id.swipe_target, null);
        target.swipeTarget = (MultiStateView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findOptionalView(source, R.id.stl_main, null);
        target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view, R.id.stl_main, "field 'stlMain'");
        view = finder.findOptionalView(source, R.id.tv_download, null);
        target.tvDownload = (TextView) finder.castView(view, R.id.tv_download, "field 'tvDownload'");
        view = finder.findOptionalView(source, R.id.tv_mid, null);
        target.tvMid = (TextView) finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findOptionalView(source, R.id.tbl_main, null);
        target.tblMain = (TabLayout) finder.castView(view, R.id.tbl_main, "field 'tblMain'");
        view = finder.findOptionalView(source, R.id.ll_detail_con, null);
        target.llDetailCon = (LinearLayout) finder.castView(view, R.id.ll_detail_con, "field 'llDetailCon'");
        view = finder.findOptionalView(source, R.id.ll_sign_con, null);
        target.llSignCon = (LinearLayout) finder.castView(view, R.id.ll_sign_con, "field 'llSignCon'");
        view = finder.findOptionalView(source, R.id.btn_drive_sign, null);
        target.btnDriveSign = (DrawMeTextView) finder.castView(view, R.id.btn_drive_sign, "field 'btnDriveSign'");
        view = finder.findOptionalView(source, R.id.ll_action_sign, null);
        target.llActionSign = (LinearLayout) finder.castView(view, R.id.ll_action_sign, "field 'llActionSign'");
        view = finder.findOptionalView(source, R.id.line_drive_plate, null);
        target.lineDrivePlate = (LinearLayout) finder.castView(view, R.id.line_drive_plate, "field 'lineDrivePlate'");
        view = finder.findOptionalView(source, R.id.line_drive_name, null);
        target.lineDriveName = (LinearLayout) finder.castView(view, R.id.line_drive_name, "field 'lineDriveName'");
        view = finder.findOptionalView(source, R.id.line_drive_mobile, null);
        target.lineDriveMobile = (LinearLayout) finder.castView(view, R.id.line_drive_mobile, "field 'lineDriveMobile'");
        // The id rv_drive_cert fills the field rvPhoto; the names differ, so a rename on either
        // side must keep this pairing.
        view = finder.findOptionalView(source, R.id.rv_drive_cert, null);
        target.rvPhoto = (RecyclerView) finder.castView(view, R.id.rv_drive_cert, "field 'rvPhoto'");
        view = finder.findOptionalView(source, R.id.ll_sign_driver_con, null);
        target.llSignDriverCon = (LinearLayout) finder.castView(view, R.id.ll_sign_driver_con, "field 'llSignDriverCon'");
        // The only required lookup: unlike the optional ones above, a missing tv_sample raises an
        // error here instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_sample, "field 'tvSample'");
        target.tvSample = (TextView) finder.castView(view, R.id.tv_sample, "field 'tvSample'");
    }

    /**
     * Must clear the same fields that inject sets; any field left out here would keep pointing at
     * its old view after reset.
     */
    @Override
    public void reset(T target) {
        target.swipeTarget = null;
        target.stlMain = null;
        target.tvDownload = null;
        target.tvMid = null;
        target.tblMain = null;
        target.llDetailCon = null;
        target.llSignCon = null;
        target.btnDriveSign = null;
        target.llActionSign = null;
        target.lineDrivePlate = null;
        target.lineDriveName = null;
        target.lineDriveMobile = null;
        target.rvPhoto = null;
        target.llSignDriverCon = null;
        target.tvSample = null;
    }
}
