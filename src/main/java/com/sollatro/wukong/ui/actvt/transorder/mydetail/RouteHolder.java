/*
 * Shows the pickup and drop-off ends of a transport order in one list row and wires up the row's
 * buttons. The constructor attaches the layout views to the annotated fields. bindOrder then
 * writes the order's addresses and contacts into those views. It also sets click listeners that
 * dial a phone number or open navigation in an external map app. The listeners capture the order
 * and the activity as they were when bindOrder ran.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.util.AmapUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;

public class RouteHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_load)
    ImageView ivLoad;
    @InjectView(R.id.tv_load_address)
    TextView tvLoadAddress;
    @InjectView(R.id.tv_load_contact)
    TextView tvLoadContact;
    @InjectView(R.id.iv_load_call)
    ImageView ivLoadCall;
    @InjectView(R.id.rl_route_load)
    RelativeLayout rlRouteLoad;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.iv_route_line)
    ImageView ivRouteLine;
    @InjectView(R.id.iv_unload)
    ImageView ivUnload;
    @InjectView(R.id.tv_unload_address)
    TextView tvUnloadAddress;
    @InjectView(R.id.tv_unload_contact)
    TextView tvUnloadContact;
    @InjectView(R.id.iv_unload_call)
    ImageView ivUnloadCall;
    @InjectView(R.id.rl_route_unload)
    RelativeLayout rlRouteUnload;

    public RouteHolder(View itemView) {
        super(itemView);
        // Must run before bindOrder, which writes to these fields. A layout lacking any of the
        // twelve ids fails here rather than on bind.
        ButterKnife.inject(this, itemView);
    }

    public void onUnbind() {

    }

    public void bindOrder(final TransOrderVO order) {
        // A null order returns before touching any view, so the row keeps whatever text and
        // listeners it already had.
        if (null == order) {
            return;
        }
        final Activity activity = RvHelper.getActivity(this);
        tvLoadAddress.setText(order.deliveryAddress);
        // Joins name and number with a slash: contacts "A" and mobile "123" show "A/123". A null
        // part is written as the text null by string concatenation.
        tvLoadContact.setText(order.deliveryContacts + "/" + order.deliveryMobile);
        tvUnloadAddress.setText(order.receiveAddress);
        tvUnloadContact.setText(order.receiveContacts + "/" + order.receiveMobile);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the view is clicked, not when it is bound. An empty or
                // null number shows a message instead of calling.
                final String tel = order.deliveryMobile;
                if (TextUtils.isEmpty(tel)) {
                    SMsg.show("无有效提货号码");
                    return;
                }
                IntentUtils.callPhone(tel, activity);
            }
        }, ivLoadCall);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tel = order.receiveMobile;
                if (TextUtils.isEmpty(tel)) {
                    SMsg.show("无有效收货号码");
                    return;
                }
                IntentUtils.callPhone(tel, activity);
            }
        }, ivUnloadCall);
        // Placeholder listener; replaced by the navigation listener bound below
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, rlRouteLoad);

        // One listener serves both route rows and picks the end by the clicked view's id. Pickup
        // uses the start coordinates and delivery address; drop-off uses the end coordinates and
        // receive address.
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Uri uri = null;
                if (v.getId() == R.id.rl_route_load) {
                    // Coordinates that pass the check build a navi link with the encoded address
                    // as the place name, plus lat and lon. Otherwise the app searches by keyword:
                    // address "A B" is sent as keyword=A%20B.
                    if (AmapUtils.isValidLocation(order.startSpotLat,order.startSpotLng)) {
                        uri = Uri.parse("androidamap://navi?sourceApplication=悟空厢车&poiname=" + Uri.encode(order.deliveryAddress)
                                        + "&lat=" + order.startSpotLat
                                        + "&lon=" + order.startSpotLng + "&dev=1&style=2");
                    } else {
                        // Without coordinates the address is the only destination, so an empty one
                        // stops here with a message and nothing is launched.
                        if (TextUtils.isEmpty(order.deliveryAddress)) {
                            SMsg.show("无有效提货地址信息");
                            return;
                        }
                        uri = Uri.parse("androidamap://keywordNavi?sourceApplication=悟空厢车&keyword="
                                +Uri.encode(order.deliveryAddress)
                                + "&dev=1&style=2");
                    }

                } else if (v.getId() == R.id.rl_route_unload) {
                    if (AmapUtils.isValidLocation(order.endSpotLat,order.endSpotLng)) {
                        uri = Uri.parse("androidamap://navi?sourceApplication=悟空厢车&poiname=" + Uri.encode(order.receiveAddress)
                                        + "&lat=" + order.endSpotLat
                                        + "&lon=" + order.endSpotLng + "&dev=1&style=2");
                    } else {
                        if (TextUtils.isEmpty(order.receiveAddress)) {
                            SMsg.show("无有效收货地址信息");
                            return;
                        }
                        uri = Uri.parse("androidamap://keywordNavi?sourceApplication=悟空厢车&keyword="
                                +Uri.encode(order.receiveAddress)
                                + "&dev=1&style=2");
                    }
                }
                try {
                    // The map app is checked by package name first; when it is missing, only a
                    // message is shown. Any throwable from the check or from starting the
                    // activity, such as no handler for the link, is logged rather than crashing
                    // the click.
                    boolean appInstalled = AmapUtils.isAppInstalled("com.autonavi.minimap");
                    if (appInstalled) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(uri);
                        activity.startActivity(intent);
                    } else {
                        SMsg.show("请先安装高德地图");
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
            }
        }, new View[]{rlRouteUnload, rlRouteLoad});
    }
}
