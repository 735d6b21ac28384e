/*
 * Copies the views of an inflated layout into the nine view fields of MainActvtV2 and clears those
 * fields again. inject looks up each id through the finder and casts the view to the field's type,
 * and reset sets the same fields back to null. Both methods list the same fields in the same
 * order, so a field added to one must be added to the other.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class MainActvtV2$$ViewInjector<T extends MainActvtV2> implements ButterKnife.Injector<T> {

    /**
     * Each field takes two finder calls: findRequiredView fails when the id is missing from
     * source, and castView converts the found view to the field's declared type. The quoted text
     * names the field, so a failure points at the field that could not be bound. The layout must
     * already be inflated when this runs.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_main, "field 'drawerMain'");
        target.drawerMain = finder.castView(view, R.id.drawer_main, "field 'drawerMain'");
        view = finder.findRequiredView(source, R.id.tb_main, "field 'tbMain'");
        target.tbMain = finder.castView(view, R.id.tb_main, "field 'tbMain'");
        view = finder.findRequiredView(source, R.id.tbl_main, "field 'tblMain'");
        target.tblMain = finder.castView(view, R.id.tbl_main, "field 'tblMain'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.rl_tab_my_trans_order, "field 'rlTabMyTransOrder'");
        target.rlTabMyTransOrder = finder.castView(view, R.id.rl_tab_my_trans_order, "field 'rlTabMyTransOrder'");
        view = finder.findRequiredView(source, R.id.rl_tab_home, "field 'rlTabHome'");
        target.rlTabHome = finder.castView(view, R.id.rl_tab_home, "field 'rlTabHome'");
        view = finder.findRequiredView(source, R.id.rl_tab_transport, "field 'rlTabTransport'");
        target.rlTabTransport = finder.castView(view, R.id.rl_tab_transport, "field 'rlTabTransport'");
        view = finder.findRequiredView(source, R.id.rl_tab_post_trans_order, "field 'rlTabPostTransOrder'");
        target.rlTabPostTransOrder = finder.castView(view, R.id.rl_tab_post_trans_order, "field 'rlTabPostTransOrder'");
        view = finder.findRequiredView(source, R.id.rl_tab_post_transport, "field 'rlTabPostTransport'");
        target.rlTabPostTransport = finder.castView(view, R.id.rl_tab_post_transport, "field 'rlTabPostTransport'");
    }

    /**
     * Drops each view reference so the target no longer holds the views. It does no lookups and
     * needs no finder.
     */
    @Override
    public void reset(T target) {
        target.drawerMain = null;
        target.tbMain = null;
        target.tblMain = null;
        target.llTab = null;
        target.rlTabMyTransOrder = null;
        target.rlTabHome = null;
        target.rlTabTransport = null;
        target.rlTabPostTransOrder = null;
        target.rlTabPostTransport = null;
    }
}
