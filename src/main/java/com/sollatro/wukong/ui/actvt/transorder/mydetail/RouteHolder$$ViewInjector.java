/*
 * Fills the twelve view fields of a RouteHolder from a row layout, and clears them again. inject
 * looks up each id in source through the finder, casts the view to the field's type and stores it.
 * reset sets the same fields back to null, so it pairs with an earlier inject on the same target.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class RouteHolder$$ViewInjector<T extends RouteHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: a missing id or a view of the wrong type makes the finder fail with
     * the quoted field description. The layout must therefore contain all twelve ids before a
     * holder can be built.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_load, "field 'ivLoad'");
        target.ivLoad = finder.castView(view, R.id.iv_load, "field 'ivLoad'");
        view = finder.findRequiredView(source, R.id.tv_load_address, "field 'tvLoadAddress'");
        target.tvLoadAddress = finder.castView(view, R.id.tv_load_address, "field 'tvLoadAddress'");
        view = finder.findRequiredView(source, R.id.tv_load_contact, "field 'tvLoadContact'");
        target.tvLoadContact = finder.castView(view, R.id.tv_load_contact, "field 'tvLoadContact'");
        view = finder.findRequiredView(source, R.id.iv_load_call, "field 'ivLoadCall'");
        target.ivLoadCall = finder.castView(view, R.id.iv_load_call, "field 'ivLoadCall'");
        view = finder.findRequiredView(source, R.id.rl_route_load, "field 'rlRouteLoad'");
        target.rlRouteLoad = finder.castView(view, R.id.rl_route_load, "field 'rlRouteLoad'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // The line field is declared as a plain View, so the found view is stored without the
        // castView step used for the other fields.
        target.line = view;
        view = finder.findRequiredView(source, R.id.iv_route_line, "field 'ivRouteLine'");
        target.ivRouteLine = finder.castView(view, R.id.iv_route_line, "field 'ivRouteLine'");
        view = finder.findRequiredView(source, R.id.iv_unload, "field 'ivUnload'");
        target.ivUnload = finder.castView(view, R.id.iv_unload, "field 'ivUnload'");
        view = finder.findRequiredView(source, R.id.tv_unload_address, "field 'tvUnloadAddress'");
        target.tvUnloadAddress = finder.castView(view, R.id.tv_unload_address, "field 'tvUnloadAddress'");
        view = finder.findRequiredView(source, R.id.tv_unload_contact, "field 'tvUnloadContact'");
        target.tvUnloadContact = finder.castView(view, R.id.tv_unload_contact, "field 'tvUnloadContact'");
        view = finder.findRequiredView(source, R.id.iv_unload_call, "field 'ivUnloadCall'");
        target.ivUnloadCall = finder.castView(view, R.id.iv_unload_call, "field 'ivUnloadCall'");
        view = finder.findRequiredView(source, R.id.rl_route_unload, "field 'rlRouteUnload'");
        target.rlRouteUnload = finder.castView(view, R.id.rl_route_unload, "field 'rlRouteUnload'");
    }

    /**
     * Drops every reference that inject set, so the holder no longer points at the row's views.
     * The fields must not be read after this until inject runs again.
     */
    @Override public void reset(T target) {
        target.ivLoad = null;
        target.tvLoadAddress = null;
        target.tvLoadContact = null;
        target.ivLoadCall = null;
        target.rlRouteLoad = null;
        target.line = null;
        target.ivRouteLine = null;
        target.ivUnload = null;
        target.tvUnloadAddress = null;
        target.tvUnloadContact = null;
        target.ivUnloadCall = null;
        target.rlRouteUnload = null;
    }
}
