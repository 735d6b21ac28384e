/*
 * Shows the detail screen for one transport order and wires the actions allowed for the current
 * user and the order's status. initData reads the order from the host activity's intent and works
 * out ownership and the bid and recall flags. It binds the detail, route and arrival holders and
 * sets which action bars and buttons are visible and what their clicks do. Clicks call
 * WukongCenter or post MainEvents, and onEventMainThread passes every incoming MainEvent to
 * dispatchEvent. handleEvent reacts by event.code: it shows messages, writes a new expire time,
 * toggles the call-supplier button, opens a downloaded PDF or finishes the activity.
 * onActivityResult handles the image picker, uploading the chosen image on a background thread,
 * and the payment result.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.entity.ImageDetail;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BUtils;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.Utilities;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidInDetailAdapter;
import com.sollatro.wukong.ui.actvt.transport.add.PickerUtils;
import com.amap.api.maps.AMap;
import com.apkfuns.logutils.LogUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.kennyc.view.MultiStateView;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Almost all state is filled once in initData from the intent's order. Click handlers and
 * handleEvent then read transOrder, transOrderId, supplierMobile, expireTime and bidVisible, which
 * hold their defaults if initData returned early.
 */
public class MyTransOrderDetailFragV2 extends BaseFragV2 {

    /**
     * Request codes that send an activity result to the matching branch of onActivityResult: the
     * Matisse image picker and the insurance payment screen.
     */
    private static final int REQ_CODE_MATISSE = 1004;
    private static final int REQ_CODE_PAY_FOR_INSURANCE_V1 = 1016;

    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @InjectView(R.id.ll_action)
    LinearLayout llAction;
    @InjectView(R.id.ll_action_normal)
    LinearLayout llActionNormal;
    @InjectView(R.id.ll_action_assign)
    LinearLayout llActionAssign;
    // assign
    @InjectView(R.id.btn_driver_sign)
    DrawMeTextView btnDriverSign;
    @InjectView(R.id.btn_call_supplier)
    DrawMeTextView btnCallSupplier;
    // normal
    @InjectView(R.id.btn_recall)
    DrawMeTextView btnRecall;
    @InjectView(R.id.btn_recall_repost)
    DrawMeTextView btnRecallRepost;
    @InjectView(R.id.ll_action_common)
    LinearLayout llActionCommon;
    @InjectView(R.id.btn_common)
    DrawMeTextView btnCommon;

    /**
     * Optional views may be absent from the layout, and then the field stays null. initData hands
     * the delivery and receive rows to FormItemHolder only for SIGNED orders, and it always passes
     * llMyTransOrderDetail to MyTransOrderDetailHolder.
     */
    @InjectView(R.id.signature_pad)
    @Optional
    SignaturePad signaturePad;

    @InjectView(R.id.ll_my_trans_order_detail)
    @Optional
    LinearLayout llMyTransOrderDetail;
    @InjectView(R.id.tv_download)
    @Optional
    TextView tvDownload;
    @InjectView(R.id.line_delivery_contacts)
    @Optional
    LinearLayout lineDeliveryContacts;
    @InjectView(R.id.line_delivery_mobile)
    @Optional
    LinearLayout lineDeliveryMobile;
    @InjectView(R.id.line_delivery_address)
    @Optional
    LinearLayout lineDeliveryAddress;
    @InjectView(R.id.line_receive_contacts)
    @Optional
    LinearLayout lineReceiveContacts;
    @InjectView(R.id.line_receive_mobile)
    @Optional
    LinearLayout lineReceiveMobile;
    @InjectView(R.id.line_receive_address)
    @Optional
    LinearLayout lineReceiveAddress;
    @InjectView(R.id.ll_driver_sign)
    @Optional
    LinearLayout llDriverSign;
    @InjectView(R.id.ll_transfer)
    @Optional
    LinearLayout llTransfer;


    @InjectView(R.id.ll_route_con)
    LinearLayout llRouteCon;
    @InjectView(R.id.rl_route)
    RelativeLayout rlRoute;

    @InjectView(R.id.ll_arrive_con)
    LinearLayout llArriveCon;
    @InjectView(R.id.ll_arrive_inner_con)
    LinearLayout llArriveInnerCon;

    /**
     * Six display rows for the pickup and receive contact, phone and address. They are built only
     * for SIGNED orders and stay null for every other status.
     */
    FormItemHolder deliveryContactsHolder;
    FormItemHolder deliveryMobileHolder;
    FormItemHolder deliveryAddressHolder;
    FormItemHolder receiveContactsHolder;
    FormItemHolder receiveMobileHolder;
    FormItemHolder receiveAddressHolder;

    @InjectView(R.id.fl_bid_con)
    FrameLayout flBidCon;

    @InjectView(R.id.ll_action_bid)
    LinearLayout llActionBid;
    @InjectView(R.id.btn_bid)
    DrawMeTextView btnBid;
    @InjectView(R.id.btn_call_supplier1)
    DrawMeTextView btnCallSupplier1;

    /**
     * Created in initData after the order is read. The -37002 handler checks it for null because
     * it stays unset when initData found no order.
     */
    private MyTransOrderDetailHolder myTransOrderDetailHolder;

    private PhotoAdapter photoAdapter;

    private List<Uri> selectedUris;

    private AMap aMap;
    private SwitchDateTimeDialogFragment dateTimeDialog;

    private boolean isMine = false;

    /**
     * Holds the first picked image, then is overwritten with the compressed image's Uri before the
     * upload. It is a field because the background upload runnable reads it.
     */
    private Uri selectedPhotoUri = null;

    private boolean canTransfer = false;

    private Bitmap signatureBitmap;

    private MaterialDialog materialDialog;

    /**
     * Empty until the bids-loaded event copies transOrder.supplierMobile into it. Both call
     * buttons refuse to dial and show a message while it is empty.
     */
    private String supplierMobile = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_MATISSE:
                if (resultCode == Activity.RESULT_OK) {
                    // Matisse.obtainResult returns the picked Uris, and only the first one is
                    // used.
                    selectedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    // selectedPhotoUri is replaced only when the result list is non-empty.
                    if (RvHelper.sizeOf(selectedUris) > 0) {
                        selectedPhotoUri = selectedUris.get(0);
                    }
                    // Null means no picked Uri is available, so the method stops with a message
                    // before any compression or upload.
                    if (selectedPhotoUri == null) {
                        SMsg.show("获取选择图片失败");
                        break;
                    }
                    LogUtils.e(selectedPhotoUri);
                    if (selectedPhotoUri.getScheme() != null &&
                            selectedPhotoUri.getScheme().startsWith("file")) {
                    }
                    LogUtils.e(FileUtils.getPathViaContext(selectedPhotoUri, getActivity()));
                    showProgress(true);
                    // Compresses before uploading. On failure it returns null, which hides the
                    // progress and stops.
                    selectedPhotoUri = BitmapUtils.scaleAndCompressImage(selectedPhotoUri);
                    if (null == selectedPhotoUri) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                        break;
                    }
                    // The upload runs off the main thread, and its UI updates are posted back with
                    // runOnUiThread.
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // The file path and the Uri arguments are all taken from the
                            // compressed image. An empty or null url counts as a failed upload.
                            String url = OssUtils.uploadImageWithUris(
                                    FileUtils.getPathViaContext(selectedPhotoUri, getActivity()),
                                    getActivity(), selectedPhotoUri, selectedPhotoUri);
                            LogUtils.e(url);
                            if (TextUtils.isEmpty(url)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress(false);
                                        SMsg.show("上传失败");
                                    }
                                });
                            } else {
                                showProgress(false);
                                // A successful upload becomes a Photo that carries both the local
                                // Uri and the remote url, flagged isUrl.
                                final Photo photo = new Photo();
                                photo.uri = selectedPhotoUri;
                                photo.url = url;
                                photo.isUrl = true;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list is changed on the UI thread, and the adapter is
                                        // refreshed only if one exists.
                                        photos.add(photo);
                                        if (null != photoAdapter) {
                                            photoAdapter.setItems(photos);
                                            photoAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            // RESULT_OK closes materialDialog, shows a message and finishes the activity. Any
            // other result, including a cancel, only closes the dialog.
            case REQ_CODE_PAY_FOR_INSURANCE_V1:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.myorder.pay.insurance.success");
                    DealUtils.dismissMaterialDialog(materialDialog);
                    SMsg.show("签约成功");
                    getActivity().finish();
                } else {
                    LogUtils.e("wukong.myorder.pay.insurance.fail");
                    DealUtils.dismissMaterialDialog(materialDialog);
                }
                break;
            default:
                break;
        }
    }

    private BidDialog bidDialog;

    /**
     * Catches and logs any Throwable from dismiss, so closing the bid dialog never propagates an
     * exception.
     */
    private void dismissBidDialog() {
        try {
            if (bidDialog != null) {
                bidDialog.dismiss();
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Arguments are left empty because initData takes the order from the host activity's intent,
     * not from the fragment's arguments.
     */
    public static MyTransOrderDetailFragV2 newInstance() {
        Bundle args = new Bundle();
        MyTransOrderDetailFragV2 fragment = new MyTransOrderDetailFragV2();
        fragment.setArguments(args);
        return fragment;
    }

    private int pageNo = 1;

    /**
     * Uploaded photos are appended here by onActivityResult, while the -28002 handler replaces the
     * whole list with the loaded bid list.
     */
    private List photos = new ArrayList<>();

    private BidInDetailAdapter bidInDetailAdapter = null;

    private TransOrderVO transOrder = null;

    /**
     * Copied from transOrder.id in initData and stays 0 if no order was read. It is the id sent
     * with the expire-time and cancel requests.
     */
    private long transOrderId = 0;


    @Override
    public void handleEvent(MainEvent event) {
        // Dispatches on event.code. The comment beside a case records what that code means, and
        // the uncommented codes are identified only by the handling below.
        switch (event.code) {
            case -28002: // bids of this order loaded
                // Bid results are handled only while bidVisible is true, which initData makes
                // equal to canBid. On success the event's list is used and at the end an empty
                // list. On any other outcome the message is shown and the list stays empty.
                if (bidVisible) {
                    List list = new ArrayList<>();
                    if (event.isSuccess()) {
                        list = event.list;
                    }else if(event.isEnd()) {
                        list = new ArrayList<>();
                    }else {
                        SMsg.show(event.msg);
                    }
                    photos = list;
                    supplierMobile = transOrder.supplierMobile;

                    // The second call-supplier button shows only for a NORMAL order where
                    // TransOrderUtil.hasOwnBid(list) is true. For example, a NORMAL order whose
                    // loaded list fails that check hides it, and any other status hides it too.
                    if (transOrder != null && transOrder.status == TransOrderStatus.NORMAL) {
                        if (TransOrderUtil.hasOwnBid(list)) {
                            btnCallSupplier1.setVisibility(View.VISIBLE);
                        }else {
                            btnCallSupplier1.setVisibility(View.GONE);
                        }
                    }else {
                        btnCallSupplier1.setVisibility(View.GONE);
                    }
                }
                break;

            // This is the reply to delayExpireTime from the date picker. expireTime was stored
            // when the request was sent, so on success the same Date is written into transOrder
            // and the detail holder's display.
            case -37002: // expire time updated
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("延长议价截止成功");
                    if (myTransOrderDetailHolder != null && transOrder != null) {
                        transOrder.expireTime = expireTime;
                        myTransOrderDetailHolder.tvExpiredContent.setUp(expireTime);
                    }


                } else {
                    SMsg.show(event.msg);
                }
                break;

            // The recall-and-repost dialog passes -37003 to cancelTransOrder, so its reply lands
            // here. On success the repost screen opens with the current order and this activity
            // closes.
            case -37003: // recalled for reposting
                showProgress(false);
                if (event.isSuccess()) {
                    RouteUtilV1.openRepostOrder(getActivity(), transOrder);
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;

            // The activity's root dialog is closed first, whatever the outcome. Only success then
            // shows a message and finishes the activity.
            case -31012:
                showProgress(false);
                BaseActivityV1 activity = (BaseActivityV1) getActivity();
                if (null != activity) {
                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                }
                if (event.isSuccess()) {
                    SMsg.show("提货成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;

            // Success shows a message and closes the activity, and failure shows the server
            // message.
            case -31005:
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("撤销成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            // event.data carries the downloaded file's path as a String, which is passed to
            // openPdfFile.
            case -35001: // file downloaded
                if (event.isSuccess()) {
                    SMsg.show("下载成功");
                    openPdfFile((String) event.data);
                } else {
                    SMsg.show("下载失败");
                }
                break;

            // Only a success changes anything here, by showing the button. A failure leaves its
            // visibility as it was.
            case -31003:
                if (event.isSuccess()) {
                    btnCallSupplier1.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Equal to canBid once initData has run. It gates both the initial bid load and the -28002
     * handler.
     */
    public boolean bidVisible = false;

    /**
     * The picker must be built before showDateTimePicker runs, and initData does this only after
     * an order was found. The positive button stores the chosen date in expireTime before sending
     * the request, because the -37002 handler reads it back. The date is formatted as yyyy-MM-dd
     * HH:mm:ss, and the negative button does nothing.
     */
    private void initDateTimePicker() {
        dateTimeDialog = PickerUtils.showDateTimeDialog(this);
        dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {

            @Override
            public void onPositiveButtonClick(Date date) {
                showProgress(true);
                expireTime = date;
                WukongCenter.delayExpireTime(transOrderId, FormatHelper.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
    }

    /**
     * Shows the dialog built in initDateTimePicker through the child fragment manager under the
     * tag "aaa". dateTimeDialog is null if the picker was never built.
     */
    private void showDateTimePicker() {
        dateTimeDialog.show(this.getChildFragmentManager(), "aaa");
    }

    /**
     * Set in initData. canBid means another user's order in NORMAL or ASSIGNED status, and
     * canRecall means the current user's own NORMAL order.
     */
    public boolean canBid = false;
    public boolean canRecall = false;

    private Date expireTime = null;

    @Override
    public void initData() {

        // The order comes from the activity intent's serializable extra "obj". Without it the
        // method returns before binding anything, leaving every holder and derived flag at its
        // default.
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");

        if (null == transOrder) {
            SMsg.show("获取货源信息失败");
            return;
        }
        initDateTimePicker();
        transOrderId = transOrder.id;

        // Ownership compares the order's creator with the signed-in uid. For example, creator 42
        // and uid 42 give isMine true, so canBid is false and canRecall is true only if the status
        // is NORMAL.
        isMine = transOrder.creator == DrawApp.get().getUid();
        canTransfer = TransOrderUtil.hasSupplierCompany(transOrder);

        // Traced for an ASSIGNED order created by someone else: isMine is false, so canBid is
        // true, canRecall is false, bidVisible is true and page 1 of bids is requested for the
        // order id.
        canBid = !isMine && (transOrder.status == TransOrderStatus.NORMAL || transOrder.status == TransOrderStatus.ASSIGNED);
        canRecall = isMine && transOrder.status == TransOrderStatus.NORMAL;
        bidVisible = canBid;

        if (bidVisible) {
            WukongCenter.loadBids(1, transOrder.id);
        }

        // NORMAL orders get the inline bid list fragment inside fl_bid_con.
        // commitAllowingStateLoss lets the add proceed even after the fragment's state has been
        // saved.
        if (transOrder.status == TransOrderStatus.NORMAL) {
            flBidCon.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().add(R.id.fl_bid_con, BidListFragV2Inline.newInstance(), "hah").commitAllowingStateLoss();
        }

        // ASSIGNED orders get no contact rows. SIGNED orders get six display-only rows filled from
        // the order's pickup and receive fields.
        if (transOrder.status == TransOrderStatus.ASSIGNED) {

        } else if (transOrder.status == TransOrderStatus.SIGNED) {
            deliveryContactsHolder = new FormItemHolder(lineDeliveryContacts, "提货联系人", FormItemType.display);
            deliveryMobileHolder = new FormItemHolder(lineDeliveryMobile, "联系电话", FormItemType.display);
            deliveryAddressHolder = new FormItemHolder(lineDeliveryAddress, "提货地址", FormItemType.display);
            receiveContactsHolder = new FormItemHolder(lineReceiveContacts, "收货联系人", FormItemType.display);
            receiveMobileHolder = new FormItemHolder(lineReceiveMobile, "联系电话", FormItemType.display);
            receiveAddressHolder = new FormItemHolder(lineReceiveAddress, "收货地址", FormItemType.display);

            deliveryContactsHolder.tvUsage.setText(transOrder.deliveryContacts);
            deliveryMobileHolder.tvUsage.setText(transOrder.deliveryMobile);
            deliveryAddressHolder.tvUsage.setText(transOrder.deliveryAddress);
            receiveContactsHolder.tvUsage.setText(transOrder.receiveContacts);
            receiveMobileHolder.tvUsage.setText(transOrder.receiveMobile);
            receiveAddressHolder.tvUsage.setText(transOrder.receiveAddress);
        }

        // The detail and route holders are bound for every status.
        myTransOrderDetailHolder = new MyTransOrderDetailHolder(llMyTransOrderDetail);
        myTransOrderDetailHolder.bindOrder(transOrder);

        RouteHolder routeHolder = new RouteHolder(rlRoute);
        routeHolder.bindOrder(transOrder);

        // Action bars and sections are set per status. The NORMAL and ASSIGNED branches also
        // depend on whether the viewer created the order.
        switch (transOrder.status) {
            case NORMAL:
                if (isMine) {
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDateTimePicker();
                        }
                    }, myTransOrderDetailHolder.tvAction);
                    myTransOrderDetailHolder.tvAction.setVisibility(View.VISIBLE);

                    // For the owner of a NORMAL order, the recall bar shows only while there are
                    // no bids, counted as either a non-empty cheapBidList or a non-empty cheapBids
                    // string. For example, an empty list together with an empty string shows the
                    // bar, while one entry in either hides it.
                    if (RvHelper.sizeOf(transOrder.cheapBidList) > 0 || !TextUtils.isEmpty(transOrder.cheapBids)) {
                        llAction.setVisibility(View.GONE);
                        llActionNormal.setVisibility(View.GONE);
                    } else {
                        llAction.setVisibility(View.VISIBLE);
                        llActionNormal.setVisibility(View.VISIBLE);
                    }

                    // Plain recall sends cancelTransOrder right away with no confirmation.
                    // Recall-and-repost asks first and passes -37003 so that the reply reaches
                    // that handler.
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgress(true);
                            WukongCenter.cancelTransOrder(transOrderId);
                        }
                    }, btnRecall);
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is stored on the activity's rootMaterialDialog. Any
                            // dialog already there is dismissed first so that only one is open,
                            // and the -31012 handler closes it through the same field.
                            final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                            activity.rootMaterialDialog = new MaterialDialog(activity)
                                    .setTitle("提醒")
                                    .setMessage("是否确定撤回并重发")
                                    .setPositiveButton("是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                            showProgress(true);
                                            WukongCenter.cancelTransOrder(transOrderId, -37003);
                                        }
                                    })
                                    .setNegativeButton("否", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                        }
                                    });
                            activity.rootMaterialDialog.show();
                        }
                    }, btnRecallRepost);
                } else {
                    // Non-owners never see the expire-time action.
                    myTransOrderDetailHolder.tvAction.setVisibility(View.GONE);
                    // Non-owners get the bid bar when there is no expire time or it is still in
                    // the future. For example, an expiry one hour ahead shows the bar, and an
                    // expiry one minute ago hides it.
                    if (transOrder.expireTime == null || (transOrder.expireTime != null && transOrder.expireTime.getTime() > System.currentTimeMillis())) {
                        llAction.setVisibility(View.VISIBLE);
                        llActionBid.setVisibility(View.VISIBLE);
                        btnBid.setText("议价");
                        // The bid button does not open a dialog itself. It posts event -38001 on
                        // the bus for the inline bid list to handle.
                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // asks the bid list to open the bid dialog
                                new MainEvent(-38001).post();
                            }
                        }, btnBid);

                        // Dialing needs supplierMobile, which only the bids-loaded handler fills.
                        // Before that reply, or if it carried no number, a message is shown
                        // instead of dialing.
                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(supplierMobile)) {
                                    SMsg.show("获取发货方手机号失败(2)");
                                    return;
                                }
                                IntentUtils.callPhone(supplierMobile, getActivity());
                            }
                        }, btnCallSupplier1);

                    } else {
                        llAction.setVisibility(View.GONE);
                        llActionBid.setVisibility(View.GONE);
                    }
                }
                break;
            // The owner of an ASSIGNED order sees no action bar. Other users see the assign bar
            // with the common part hidden, a driver-sign button that posts event -38002 and a
            // call-supplier button.
            case ASSIGNED:
                if(isMine) {
                    llAction.setVisibility(View.GONE);
                    llActionAssign.setVisibility(View.GONE);
                }else {
                    llAction.setVisibility(View.VISIBLE);
                    llActionAssign.setVisibility(View.VISIBLE);

                    llActionCommon.setVisibility(View.GONE);

                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MainEvent(-38002).post();
                        }
                    }, btnDriverSign);

                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(supplierMobile)) {
                                SMsg.show("获取发货方手机号失败(1)");
                                return;
                            }
                            IntentUtils.callPhone(supplierMobile, getActivity());
                        }
                    }, btnCallSupplier);
                }

                break;
            // SIGNED and TRANSFER show the route and arrival sections to every viewer and hide the
            // actions.
            case SIGNED:
            case TRANSFER:
                llAction.setVisibility(View.GONE);
                llActionAssign.setVisibility(View.GONE);
                if (isMine) {
                    llRouteCon.setVisibility(View.VISIBLE);
                } else {
                    llRouteCon.setVisibility(View.VISIBLE);
                }
                llArriveCon.setVisibility(View.VISIBLE);
                new ArriveDesHolder(llArriveInnerCon).bindOrder(transOrder);
                break;
            // ARRIVED, RECEIPT and CONFIRMED show the arrival section to everyone, while the route
            // section is shown only to the owner.
            case ARRIVED:
            case RECEIPT:
                llAction.setVisibility(View.GONE);
                llArriveCon.setVisibility(View.VISIBLE);
                if(isMine) {
                    llRouteCon.setVisibility(View.VISIBLE);
                }
                new ArriveDesHolder(llArriveInnerCon).bindOrder(transOrder);
                break;
            case CONFIRMED:
                llAction.setVisibility(View.GONE);

                llArriveCon.setVisibility(View.VISIBLE);
                if(isMine) {
                    llRouteCon.setVisibility(View.VISIBLE);
                }
                new ArriveDesHolder(llArriveInnerCon).bindOrder(transOrder);
                break;
        }

        // Pull-to-refresh and load-more are both turned off, so the screen shows only the order
        // passed in.
        stlMain.setRefreshEnabled(false);
        stlMain.setLoadMoreEnabled(false);
    }

    /**
     * Scales the signature to fit the size BUtils.getScaledSize returns for a 300dp bound and
     * saves it through Utilities.saveBitmap at quality 80. It then asks FileUtils.scanUri to
     * register the saved image and recycles only the scaled copy, so the caller still owns the
     * original bitmap. It returns the saved Uri, or null after a message when saving fails.
     */
    public Uri saveScaledBitmap(String filename, Bitmap signature) {

        ImageDetail image = new ImageDetail();

        int height = signature.getHeight();
        int width = signature.getWidth();

        // getScaledSize is given a 300dp bound in pixels. The result is read as index 0 for width
        // and index 1 for height.
        int[] whs = BUtils.getScaledSize(width, height, DensityUtils.dp2px(DrawApp.get(), 300.0F));
        height = whs[1];
        width = whs[0];

        Bitmap scaledSignature = Bitmap.createScaledBitmap(signature, width, height, false);
        Uri uri = Utilities.saveBitmap(
                DrawApp.get().getContentResolver(),
                scaledSignature, 80
        );
        FileUtils.scanUri(uri, DrawApp.get());
        BitmapUtils.recycleBitmap(scaledSignature);

        // The ImageDetail is filled only so it can be logged, and the caller gets the bare Uri.
        image.uri = uri;
        image.height = height;
        image.width = width;

        LogUtils.e(image);
        LogUtils.e(FileUtils.getPathViaContext(image.uri, getActivity()));

        if (uri != null) {
            return uri;
        }
        SMsg.show("保存失败");
        return null;
    }

    /**
     * Empty because all view binding and wiring happens in initData.
     */
    @Override
    public void initView() {
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order_detail_v2;
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }


    /**
     * Checks that the file exists and builds a PDF view intent. The intent is started only when
     * the PackageManager resolves a default handler, and promptPdfReaderInstall runs both when
     * nothing resolves and when starting throws ActivityNotFoundException.
     */
    public void openPdfFile(String pdfPath) {
        File file = new File(pdfPath);
        if (!file.exists()) {
            SMsg.show("文件不存在");
            return;
        }

        Intent intent = createPdfViewIntent(pdfPath);
        if (getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                getActivity().startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                promptPdfReaderInstall();
            }
        } else {
            promptPdfReaderInstall();
        }
    }

    /**
     * Points the ACTION_VIEW intent at a file Uri built by Uri.fromFile, with the type
     * application/pdf. FLAG_ACTIVITY_NEW_TASK starts the viewer in a new task.
     */
    public Intent createPdfViewIntent(String pdfPath) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(pdfPath)), "application/pdf");
        return intent;
    }

    /**
     * Shows a message and then opens a fixed web address with ACTION_VIEW. Unlike openPdfFile, it
     * does not check for a handler before calling startActivity.
     */
    private void promptPdfReaderInstall() {
        SMsg.show("无查看软件，请前往下载");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.adobe.reader");
        intent.setData(url);
        startActivity(intent);
    }

    /**
     * Event-bus callback on the main thread, which hands every MainEvent to dispatchEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
