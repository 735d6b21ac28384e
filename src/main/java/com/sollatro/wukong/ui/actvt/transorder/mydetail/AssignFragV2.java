/*
 * A form where the delivery and receiving contacts, phones and addresses of a transport order are
 * filled in and then submitted as an assignment for one bid. `initData` reads the order and bid id
 * from the hosting activity's intent and builds the form from them. For fields the order leaves
 * blank it falls back to the order cached in `SpExtraInfo`, and it wires the two address rows to a
 * map picker. `onActivityResult` writes each picked address and position back into `transOrder`
 * and into `startSpot` or `endSpot`. The assign button copies the form into `transOrder`,
 * validates it, caches it and calls `WukongCenter.assignTransOrder`. `handleEvent` then takes the
 * reply event with code -31002.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.map.LocationModeSourceActivity;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.sp.SpExtraInfo;
import com.rafakob.drawme.DrawMeTextView;

import java.util.Arrays;

public class AssignFragV2 extends BaseFragV2 {

    @InjectView(R.id.line_delivery_contacts)
    LinearLayout lineDeliveryContacts;
    @InjectView(R.id.line_delivery_mobile)
    LinearLayout lineDeliveryMobile;
    @InjectView(R.id.line_delivery_address)
    LinearLayout lineDeliveryAddress;
    @InjectView(R.id.line_receive_contacts)
    LinearLayout lineReceiveContacts;
    @InjectView(R.id.line_receive_mobile)
    LinearLayout lineReceiveMobile;
    @InjectView(R.id.line_receive_address)
    LinearLayout lineReceiveAddress;
    @InjectView(R.id.btn_assign)
    DrawMeTextView btnAssign;
    @InjectView(R.id.ll_my_trans_order_detail)
    LinearLayout llMyTransOrderDetail;

    /**
     * Wrappers around the injected row layouts. They are created only in `initData`'s success
     * branch, so they stay null when the intent lacks the order or the bid id.
     */
    FormItemHolder formDeliveryContacts;
    FormItemHolder formDeliveryMobile;
    FormItemHolder formDeliveryAddress;
    FormItemHolder formReceiveContacts;
    FormItemHolder formReceiveMobile;
    FormItemHolder formReceiveAddress;

    /**
     * Set only from map-picker results and null until a pick succeeds. While null, the submit
     * handler keeps whatever coordinates `transOrder` already holds, which may be the cached ones.
     */
    private LatLng startSpot;
    private LatLng endSpot;

    private MyTransOrderDetailHolder orderDetailHolder;


    /**
     * Both are read from the activity intent in `initData`. A `bidId` of 0 (the default when the
     * extra is absent) is treated the same as a missing order.
     */
    private TransOrderVO transOrder = null;
    private long bidId = 0;

    /**
     * Hold the raw result intent of the last delivery pick (request 1019) and receive pick
     * (request 1020). They are only read to fill the address and position, and for logging.
     */
    public Intent deliveryLocationIntent = null;
    public Intent receiveLocationIntent = null;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleWithIcon(R.mipmap.arrow_left, "信息补充",R.mipmap.call);
        // Keeps the keyboard hidden when the screen opens and resizes the window, so the form rows
        // can stay above the keyboard once it appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        bindCallButton();
        bindBackButton();


        // Extra keys are "trans_order" and "bidid"; the order must have been put in the intent as
        // a `Serializable`.
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("trans_order");
        bidId = getActivity().getIntent().getLongExtra("bidid", 0);

        // On this early return no form holder is built and the assign button gets no listener, so
        // nothing can be submitted or picked.
        if (transOrder == null || bidId == 0) {
            SMsg.show("获取信息失败");
            return;
        } else {
            // Shows the order summary in the `llMyTransOrderDetail` container.
            orderDetailHolder = new MyTransOrderDetailHolder(llMyTransOrderDetail);
            orderDetailHolder.bindOrder(transOrder);

            //填充表单
            formDeliveryContacts = new FormItemHolder(lineDeliveryContacts, "提货联系人", FormItemType.input);
            formDeliveryMobile = new FormItemHolder(lineDeliveryMobile, "联系电话", FormItemType.input);
            // Address rows are display-only; their text changes only through the map picker or the
            // cached fallback below.
            formDeliveryAddress = new FormItemHolder(lineDeliveryAddress, "提货地址", FormItemType.display);

            // The icon, title and value of the delivery address row all open the picker under
            // request code 1019, which `onActivityResult` matches to fill the delivery side.
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivityForResult(new Intent(getActivity(), LocationModeSourceActivity.class), 1019);

                }
            }, formDeliveryAddress.ivUsageRight, formDeliveryAddress.tvUsageTitle, formDeliveryAddress.tvUsage);

            formDeliveryAddress.setArrowVisible(true);


            // Same row layout for the receiving side; its address row opens the picker under
            // request code 1020.
            formReceiveContacts = new FormItemHolder(lineReceiveContacts, "收货联系人", FormItemType.input);
            formReceiveMobile = new FormItemHolder(lineReceiveMobile, "联系电话", FormItemType.input);
            formReceiveAddress = new FormItemHolder(lineReceiveAddress, "收货地址", FormItemType.display);

            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivityForResult(new Intent(getActivity(), LocationModeSourceActivity.class), 1020);

                }
            }, formReceiveAddress.ivUsageRight, formReceiveAddress.tvUsageTitle, formReceiveAddress.tvUsage);

            formReceiveAddress.setArrowVisible(true);

            // Phone input type brings up a numeric phone keypad for both mobile fields.
            formDeliveryMobile.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);
            formReceiveMobile.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);

            // Order saved by the submit handler (`setTransOrder` below), so values entered on an
            // earlier submit can pre-fill this one.
            TransOrderVO savedOrder = SpExtraInfo.getTransOrder();

            //填充数据
            formDeliveryContacts.etUsage.setText(transOrder.deliveryContacts);
            formDeliveryMobile.etUsage.setText(transOrder.deliveryMobile);
            formDeliveryAddress.tvUsage.setText(transOrder.deliveryAddress);
            formReceiveContacts.etUsage.setText(transOrder.receiveContacts);
            formReceiveMobile.etUsage.setText(transOrder.receiveMobile);
            formReceiveAddress.tvUsage.setText(transOrder.receiveAddress);



            // Each field is filled from the cache only when the intent's order left it empty, so
            // server values always win. Addresses are also written into `transOrder`, because
            // submit reads addresses from `transOrder` rather than from the form, while contacts
            // and phones are re-read from the text fields. A coordinate of exactly 0.0 counts as
            // unset: a `startSpotLat` of 0.0 with a cached 31.2 becomes 31.2.
            if (savedOrder != null) {
                LogUtils.e(savedOrder);
                if (TextUtils.isEmpty(transOrder.deliveryContacts)) {
                    formDeliveryContacts.etUsage.setText(savedOrder.deliveryContacts);
                }
                if (TextUtils.isEmpty(transOrder.deliveryMobile)) {
                    formDeliveryMobile.etUsage.setText(savedOrder.deliveryMobile);
                }
                if (TextUtils.isEmpty(transOrder.deliveryAddress)) {
                    formDeliveryAddress.tvUsage.setText(savedOrder.deliveryAddress);
                    transOrder.deliveryAddress = savedOrder.deliveryAddress;
                }
                if (TextUtils.isEmpty(transOrder.receiveContacts)) {
                    formReceiveContacts.etUsage.setText(savedOrder.receiveContacts);
                }
                if (TextUtils.isEmpty(transOrder.receiveMobile)) {
                    formReceiveMobile.etUsage.setText(savedOrder.receiveMobile);
                }
                if (TextUtils.isEmpty(transOrder.receiveAddress)) {
                    formReceiveAddress.tvUsage.setText(savedOrder.receiveAddress);
                    transOrder.receiveAddress = savedOrder.receiveAddress;
                }
                if (transOrder.startSpotLat == 0.0) {
                    transOrder.startSpotLat = savedOrder.startSpotLat;
                }
                if (transOrder.startSpotLng == 0.0) {
                    transOrder.startSpotLng = savedOrder.startSpotLng;
                }

                if (transOrder.endSpotLat == 0.0) {
                    transOrder.endSpotLat = savedOrder.endSpotLat;
                }

                if (transOrder.endSpotLng == 0.0) {
                    transOrder.endSpotLng = savedOrder.endSpotLng;
                }
            }

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the fields at click time picks up both user edits and the cached
                    // fallbacks placed in them.
                    transOrder.deliveryContacts = FormUtils.getText(formDeliveryContacts.etUsage);
                    transOrder.deliveryMobile = FormUtils.getText(formDeliveryMobile.etUsage);
                    transOrder.receiveContacts = FormUtils.getText(formReceiveContacts.etUsage);
                    transOrder.receiveMobile = FormUtils.getText(formReceiveMobile.etUsage);
                    // Only a pick made on this screen overrides coordinates; otherwise the order's
                    // own or cached values are sent.
                    if (startSpot != null) {
                        transOrder.startSpotLat = startSpot.latitude;
                        transOrder.startSpotLng = startSpot.longitude;
                    }

                    if (endSpot != null) {
                        transOrder.endSpotLat = endSpot.latitude;
                        transOrder.endSpotLng = endSpot.longitude;
                    }


                    // Checks run in a fixed order: all six emptiness checks first, then the two
                    // mobile formats. Only the first failure is shown, and nothing is sent while
                    // any check fails.
                    if (TextUtils.isEmpty(transOrder.deliveryContacts)){
                        SMsg.show("提货联系人不能为空");
                    }else if (TextUtils.isEmpty(transOrder.deliveryMobile)){
                        SMsg.show("提货联系电话不能为空");
                    }else if (TextUtils.isEmpty(transOrder.deliveryAddress)){
                        SMsg.show("提货地址不能为空");
                    }else if (TextUtils.isEmpty(transOrder.receiveContacts)){
                        SMsg.show("收货联系人不能为空");
                    }else if (TextUtils.isEmpty(transOrder.receiveMobile)){
                        SMsg.show("收货联系电话不能为空");
                    }else if (TextUtils.isEmpty(transOrder.receiveAddress)){
                        SMsg.show("收货地址不能为空");
                    }else if (!TextUtils.isEmpty(transOrder.deliveryMobile)&&ValiUtils.isInvalidMobile(transOrder.deliveryMobile)){
                        SMsg.show("提货联系电话不合规范");
                    }else if (!TextUtils.isEmpty(transOrder.receiveMobile)&&ValiUtils.isInvalidMobile(transOrder.receiveMobile)){
                        SMsg.show("收货联系电话不合规范");
                    }else {
                        // The progress indicator is hidden again only when the -31002 event
                        // arrives in `handleEvent`. The order is cached before the request goes
                        // out, so the entered values are kept for the next visit even if the call
                        // fails.
                        showProgress(true);
                        LogUtils.e(transOrder);
                        SpExtraInfo.setTransOrder(transOrder);
                        LogUtils.e(SpExtraInfo.getTransOrder());
                        // Sends the order id, the bid id, the six text fields and the four
                        // coordinates; the outcome comes back as a bus event, not a return value.
                        WukongCenter.assignTransOrder(transOrder.id, bidId, transOrder.deliveryContacts, transOrder.deliveryMobile, transOrder.deliveryAddress, transOrder.receiveContacts, transOrder.receiveMobile, transOrder.receiveAddress,transOrder.startSpotLat,transOrder.startSpotLng,transOrder.endSpotLat,transOrder.endSpotLng);
                    }
                }
            }, btnAssign);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_assign_v2;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_ic_ic;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Bus events delivered on the main thread are passed to the base class's `dispatchEvent`.
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // Reply to the assign request. On success it posts event -36002 for other listeners
            // and closes the host activity; on failure it shows the event's message and leaves the
            // form as it is for another try.
            case -31002:
                showProgress(false);
                if (event.isSuccess()) {
                    new MainEvent(-36002).post();
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1019: {
                    deliveryLocationIntent = data;
                    // A null result intent sets the address to "" and the spot to null, so the
                    // emptiness check on submit then blocks the request until a new pick is made.
                    transOrder.deliveryAddress = deliveryLocationIntent != null ? deliveryLocationIntent.getStringExtra("address") : "";
                    formDeliveryAddress.tvUsage.setText(transOrder.deliveryAddress);
                    startSpot = deliveryLocationIntent != null ? (LatLng) deliveryLocationIntent.getParcelableExtra("position") : null;
                    break;
                }
                case 1020: {
                    receiveLocationIntent = data;
                    transOrder.receiveAddress = receiveLocationIntent != null ? receiveLocationIntent.getStringExtra("address") : "";
                    formReceiveAddress.tvUsage.setText(transOrder.receiveAddress);
                    endSpot = receiveLocationIntent != null ? (LatLng) receiveLocationIntent.getParcelableExtra("position") : null;
                    break;
                }

            }
        }
        // Logs both stored result intents after every result, including cancelled ones.
        LogUtils.e(Arrays.asList(deliveryLocationIntent, receiveLocationIntent));
    }
}
