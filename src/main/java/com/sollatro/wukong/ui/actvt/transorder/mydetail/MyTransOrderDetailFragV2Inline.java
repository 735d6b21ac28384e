/*
 * Shows one transport order, read from the host activity's intent extra "obj", and chooses which
 * detail sections and action bars appear from the order's status and from whether the current user
 * created it. initData does all setup in one pass: it derives isOwner, canBid, canRecall and
 * showBidList, binds the detail, route and arrive holders, and wires buttons that either call
 * WukongCenter requests or post MainEvent codes. handleEvent reacts to result events by
 * event.code, hiding progress, showing a toast and, for several codes, finishing the activity.
 * onActivityResult compresses and uploads a picked photo off the UI thread, and closes the
 * insurance dialog after a payment result.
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
 * 我的订单集合 -> 货源详情
 */
public class MyTransOrderDetailFragV2Inline extends BaseFragV2 {
    /**
     * Set in initData when the order's creator equals the current uid. Each status case in
     * initData branches on it to pick owner or non-owner actions.
     */
    private boolean isOwner = false;
    /**
     * Holds the first URI picked in request 1004. It is then replaced by the compressed copy,
     * which the background upload reads.
     */
    private Uri selectedPhotoUri = null;

    private Bitmap signatureBitmap;
    private BidDialog bidDialog;

    private PhotoAdapter photoAdapter;
    private List<Uri> selectedUris;

    private AMap aMap;
    /**
     * Set from TransOrderUtil.hasSupplierCompany during initData.
     */
    private boolean canTransfer = false;

    /**
     * These six form rows are created only when the status is SIGNED. For every other status they
     * stay null.
     */
    FormItemHolder deliveryContactsItem;
    FormItemHolder deliveryMobileItem;
    FormItemHolder deliveryAddressItem;
    FormItemHolder receiveContactsItem;
    FormItemHolder receiveMobileItem;
    FormItemHolder receiveAddressItem;

    /**
     * Starts empty, so both call-supplier buttons show an error toast until the -28002 bid result
     * copies transOrder.supplierMobile into it.
     */
    private String supplierMobile = "";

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
    @InjectView(R.id.btn_driver_sign)
    DrawMeTextView btnDriverSign;
    @InjectView(R.id.btn_call_supplier)
    DrawMeTextView btnCallSupplier;
    @InjectView(R.id.btn_recall)
    DrawMeTextView btnRecall;
    @InjectView(R.id.btn_recall_repost)
    DrawMeTextView btnRecallRepost;
    @InjectView(R.id.ll_action_common)
    LinearLayout llActionCommon;
    @InjectView(R.id.btn_common)
    DrawMeTextView btnCommon;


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
     * Made visible only for NORMAL orders. In that case initData adds BidListFragV2Inline into it.
     */
    @InjectView(R.id.fl_bid_con)
    FrameLayout flBidCon;

    private int page = 1;
    /**
     * The -28002 bid result replaces this list, and each successful photo upload in
     * onActivityResult appends to it.
     */
    private List photoList = new ArrayList();
    private BidInDetailAdapter bidAdapter = null;

    /**
     * Null until initData reads the intent extra. If the extra is missing, initData shows a toast
     * and returns before any view or request setup.
     */
    private TransOrderVO transOrder = null;
    private MyTransOrderDetailHolder holder;

    /**
     * Copied from transOrder.id. It stays 0 when no order was found, and the recall, repost and
     * extend-deadline requests send it.
     */
    private long orderId = 0;
    /**
     * Always equal to canBid after initData. It gates both the initial loadBids call and the
     * -28002 handling.
     */
    public boolean showBidList = false;
    public boolean canBid = false;
    public boolean canRecall = false;

    private SwitchDateTimeDialogFragment dateTimeDialog;
    /**
     * Holds the date chosen in the picker until a successful -37002 event copies it into
     * transOrder and the detail holder.
     */
    private Date newExpireTime = null;

    @InjectView(R.id.ll_action_bid)
    LinearLayout llActionBid;
    @InjectView(R.id.btn_bid)
    DrawMeTextView btnBid;
    @InjectView(R.id.btn_call_supplier1)
    DrawMeTextView btnCallSupplier1;

    public MyTransOrderDetailFragV2Inline() {
    }

    /**
     * The arguments bundle is left empty; the order is read from the activity's intent instead.
     */
    public static MyTransOrderDetailFragV2Inline newInstance() {
        Bundle args = new Bundle();
        MyTransOrderDetailFragV2Inline fragment = new MyTransOrderDetailFragV2Inline();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null-checks the dialog and logs any Throwable from dismiss, so a failed dismiss never
     * reaches the caller.
     */
    private void dismissBidDialog() {
        try {
            if (null != bidDialog) {
                bidDialog.dismiss();
            }
        } catch (Throwable ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * Only onActivityResult touches this dialog, and it null-checks it before dismissing on both
     * the success and failure paths.
     */
    private MaterialDialog insuranceDialog;

    /**
     * Shows a toast, then opens a download page in whatever app handles ACTION_VIEW for a web URL.
     * Used when no app can open PDFs.
     */
    private void promptInstallPdfReader() {
        SMsg.show("无查看软件，请前往下载");
        Intent installPdfReader = new Intent();
        installPdfReader.setAction(Intent.ACTION_VIEW);
        installPdfReader.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.adobe.reader"));
        startActivity(installPdfReader);
    }

    /**
     * 延长报价截止时间
     */
    private void initDatePicker() {
        // Creates the picker once per initData call. showDatePicker depends on this having run,
        // otherwise dateTimeDialog is null.
        dateTimeDialog = PickerUtils.showDateTimeDialog(this);

        dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                // Shows progress and keeps the picked date, then sends it formatted as "yyyy-MM-dd
                // HH:mm:ss". The -37002 case in handleEvent hides the progress and applies the
                // date.
                showProgress(true);
                newExpireTime = date;
                WukongCenter.delayExpireTime(orderId, FormatHelper.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
    }


    /**
     * 显示延长报价截止时间的日期选择器
     */
    private void showDatePicker() {
        // Only reached from the owner's NORMAL-status action, which initData binds after
        // initDatePicker has run.
        dateTimeDialog.show(getChildFragmentManager(), "aaa");
    }

    /**
     * 获取并保存选择缩放后的图片
     */
    public Uri saveCompressedImage(String photoMongoId, Bitmap data) {
        // Scales the bitmap to a target width of 300 dp in pixels, using BUtils.getScaledSize,
        // which returns the width at index 0 and the height at index 1. It saves the scaled copy
        // at quality 80, asks the media scanner to index it and returns the saved URI. On a save
        // failure it shows a toast and returns null.
        ImageDetail imageDetail = new ImageDetail();
        Bitmap bitmap = data;

        int originalHeight = bitmap.getHeight();
        int originalWidth = bitmap.getWidth();

        int targetWidth = DensityUtils.dp2px(DrawApp.get(), 300);
        int[] result = BUtils.getScaledSize(originalWidth, originalHeight, targetWidth);
        int bw = result[0];
        int bh = result[1];
        if (originalHeight != bh || originalWidth != bw) {
        }
        int targetHeight = bh;
        targetWidth = bw;
        // Passing false turns off bilinear filtering, so the scaled image uses nearest-neighbour
        // sampling.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        Uri resizedUri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), resizedBitmap, 80);
        FileUtils.scanUri(resizedUri, DrawApp.get());
        // Only the scaled copy is recycled; the caller's bitmap data is left untouched.
        BitmapUtils.recycleBitmap(resizedBitmap);

        imageDetail.uri = resizedUri;
        imageDetail.height = targetHeight;
        imageDetail.width = targetWidth;

        LogUtils.e(imageDetail);
        LogUtils.e(FileUtils.getPathViaContext(imageDetail.uri, getActivity()));

        if (null == resizedUri) {
            SMsg.show("保存失败");
            resizedUri = null;
        }

        return resizedUri;
    }

    @Override
    public void initData() {
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");

        if (null == transOrder) {
            SMsg.show("获取货源信息失败");
            return;
        } else {
            initDatePicker();

            orderId = transOrder.id;

            // Worked examples: an owner with a NORMAL order gets canBid false and canRecall true,
            // so no bids are loaded. A non-owner with an ASSIGNED order gets canBid true and
            // canRecall false, so bid page 1 is requested.
            isOwner = transOrder.creator == DrawApp.get().getUid() ? true : false;
            canTransfer = TransOrderUtil.hasSupplierCompany(transOrder);
            canBid = isOwner ? false : (transOrder.status == TransOrderStatus.NORMAL || transOrder.status == TransOrderStatus.ASSIGNED) ? true : false;
            canRecall = isOwner ? (transOrder.status == TransOrderStatus.NORMAL ? true : false) : false;

            showBidList = canBid == true ? true : false;
            if (showBidList == true) {
                WukongCenter.loadBids(1, transOrder.id);
            }

            // Adds the bid list child fragment with tag "hah". commitAllowingStateLoss lets the
            // commit proceed even after the fragment's state has been saved, instead of throwing.
            if (transOrder.status == TransOrderStatus.NORMAL) {
                flBidCon.setVisibility(View.VISIBLE);
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_bid_con, BidListFragV2Inline.newInstance(), "hah")
                        .commitAllowingStateLoss();
            }

            if (transOrder.status == TransOrderStatus.ASSIGNED) {
            } else if (transOrder.status == TransOrderStatus.SIGNED) {

                // Only SIGNED orders build these display rows, filling them with the delivery and
                // receive contacts, phones and addresses from the order.
                deliveryContactsItem = new FormItemHolder(lineDeliveryContacts, "提货联系人", FormItemType.display);
                deliveryMobileItem = new FormItemHolder(lineDeliveryMobile, "联系电话", FormItemType.display);
                deliveryAddressItem = new FormItemHolder(lineDeliveryAddress, "提货地址", FormItemType.display);
                receiveContactsItem = new FormItemHolder(lineReceiveContacts, "收货联系人", FormItemType.display);
                receiveMobileItem = new FormItemHolder(lineReceiveMobile, "联系电话", FormItemType.display);
                receiveAddressItem = new FormItemHolder(lineReceiveAddress, "收货地址", FormItemType.display);

                deliveryContactsItem.tvUsage.setText(transOrder.deliveryContacts);
                deliveryMobileItem.tvUsage.setText(transOrder.deliveryMobile);
                deliveryAddressItem.tvUsage.setText(transOrder.deliveryAddress);
                receiveContactsItem.tvUsage.setText(transOrder.receiveContacts);
                receiveMobileItem.tvUsage.setText(transOrder.receiveMobile);
                receiveAddressItem.tvUsage.setText(transOrder.receiveAddress);
            }

            // The detail and route holders are bound for every status before the status switch
            // adjusts visibility.
            holder = new MyTransOrderDetailHolder(llMyTransOrderDetail);
            holder.bindOrder(transOrder);

            RouteHolder routeHolder = new RouteHolder(rlRoute);
            routeHolder.bindOrder(transOrder);

            switch (transOrder.status) {
                case NORMAL:

                    if (isOwner) {

                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePicker();
                            }
                        }, holder.tvAction);
                        holder.tvAction.setVisibility(View.VISIBLE);

                        // The owner's recall bar appears only when the order has no cheap bids,
                        // meaning both the list is empty and the string form is empty. If either
                        // form holds a bid, the bar is hidden.
                        if (RvHelper.sizeOf(transOrder.cheapBidList) <= 0 &&TextUtils.isEmpty(transOrder.cheapBids)) {
                            llAction.setVisibility(View.VISIBLE);
                            llActionNormal.setVisibility(View.VISIBLE);
                        } else {
                            llAction.setVisibility(View.GONE);
                            llActionNormal.setVisibility(View.GONE);
                        }

                        // Shows progress and requests cancellation of this order. The progress is
                        // hidden by whichever result case handleEvent receives.
                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress(true);
                                WukongCenter.cancelTransOrder(orderId);
                            }
                        }, btnRecall);

                        // Replaces any open root dialog on the activity with a confirmation
                        // dialog. Confirming sends cancelTransOrder with -37003, the same code
                        // handleEvent switches on to open the repost screen and finish.
                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                                DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                activity.rootMaterialDialog = new MaterialDialog(activity)
                                        .setTitle("提醒").setMessage("是否确定撤回并重发")
                                        .setPositiveButton("是", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                                showProgress(true);
                                                WukongCenter.cancelTransOrder(orderId, -37003);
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

                        holder.tvAction.setVisibility(View.GONE);

                        // A non-owner sees the bid bar when expireTime is null or still in the
                        // future. For example, a deadline one hour ahead shows it, while a
                        // deadline already passed hides both the bar and llActionBid.
                        if (transOrder.expireTime!=null && transOrder.expireTime.getTime() > System.currentTimeMillis()
                                || transOrder.expireTime == null) {

                            llAction.setVisibility(View.VISIBLE);
                            llActionBid.setVisibility(View.VISIBLE);

                            btnBid.setText("议价");

                            BindHelper.bindClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posts -38001 for other listeners; handleEvent in this class
                                    // has no case for it.
                                    new MainEvent(-38001).post();
                                }
                            }, btnBid);

                            BindHelper.bindClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(supplierMobile)) {
                                        SMsg.show("获取发货方手机号失败(2)");
                                    } else {
                                        IntentUtils.callPhone(supplierMobile, getActivity());
                                    }
                                }
                            }, btnCallSupplier1);

                        } else {
                            llAction.setVisibility(View.GONE);
                            llActionBid.setVisibility(View.GONE);
                        }

                    }

                    break;
                case ASSIGNED:

                    // In ASSIGNED, the owner gets no action bar. A non-owner gets the assign bar
                    // with the driver-sign and call buttons, and the common bar stays hidden.
                    if (isOwner) {

                        llAction.setVisibility(View.GONE);
                        llActionAssign.setVisibility(View.GONE);

                    } else {

                        llAction.setVisibility(View.VISIBLE);
                        llActionAssign.setVisibility(View.VISIBLE);
                        llActionCommon.setVisibility(View.GONE);

                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts -38002; handleEvent in this class has no case for it.
                                new MainEvent(-38002).post();
                            }
                        }, btnDriverSign);

                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (TextUtils.isEmpty(supplierMobile)) {
                                    SMsg.show("获取发货方手机号失败(1)");
                                } else {
                                    IntentUtils.callPhone(supplierMobile, getActivity());
                                }
                            }
                        }, btnCallSupplier);
                    }

                    break;
                // TRANSFER and SIGNED show the route container to owner and non-owner alike, hide
                // the action bars, and bind the arrive section.
                case TRANSFER:
                case SIGNED:
                    llAction.setVisibility(View.GONE);
                    llActionAssign.setVisibility(View.GONE);

                    if (isOwner) {
                        llRouteCon.setVisibility(View.VISIBLE);
                    } else {
                        llRouteCon.setVisibility(View.VISIBLE);
                    }

                    llArriveCon.setVisibility(View.VISIBLE);

                    ArriveDesHolder arriveDesHolder = new ArriveDesHolder(llArriveInnerCon);
                    arriveDesHolder.bindOrder(transOrder);

                    break;
                // RECEIPT, ARRIVED and CONFIRMED show the arrive section to everyone but the route
                // container only to the owner.
                case RECEIPT:

                    llAction.setVisibility(View.GONE);

                    llArriveCon.setVisibility(View.VISIBLE);

                    if (isOwner) {
                        llRouteCon.setVisibility(View.VISIBLE);
                    }

                    arriveDesHolder = new ArriveDesHolder(llArriveInnerCon);
                    arriveDesHolder.bindOrder(transOrder);

                    break;
                case ARRIVED:
                case CONFIRMED:

                    llAction.setVisibility(View.GONE);

                    llArriveCon.setVisibility(View.VISIBLE);

                    if (isOwner) {
                        llRouteCon.setVisibility(View.VISIBLE);
                    }

                    arriveDesHolder = new ArriveDesHolder(llArriveInnerCon);
                    arriveDesHolder.bindOrder(transOrder);

                    break;
            }

            // Pull-to-refresh and load-more are both turned off, so the screen never reloads
            // itself after initData.
            stlMain.setRefreshEnabled(false);
            stlMain.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // On success this opens the repost screen with the current order and finishes this
            // activity; on failure it shows the server message.
            case -37003: // recall and repost
                showProgress(false);
                if (event.isSuccess()) {
                    RouteUtilV1.openRepostOrder(getActivity(), transOrder);

                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -37002: // extend bid deadline
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("延长议价截止成功");

                    if (null != holder && null != transOrder) {
                        // Updates both the in-memory order and the displayed deadline, so the
                        // screen reflects the extension without reloading.
                        transOrder.expireTime = newExpireTime;
                        holder.tvExpiredContent.setUp(newExpireTime);
                    }

                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -35001: // file download
                if (event.isSuccess()) {
                    SMsg.show("下载成功");
                    // event.data carries the downloaded file path as a String, which openPdf
                    // checks exists before opening.
                    openPdf((String) event.data);
                } else {
                    SMsg.show("下载失败");
                }
                break;
            case -31012:
                showProgress(false);

                // The activity is null-checked before its root dialog is dismissed; the success
                // path then finishes it.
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
            case -31005: // cancel order
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("撤销成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -31003:
                // Only a success result reveals btnCallSupplier1; a failure leaves its visibility
                // unchanged.
                if (event.isSuccess()) {
                    btnCallSupplier1.setVisibility(View.VISIBLE);
                }
                break;
            case -28002:
                //竞价列表
                if (showBidList == true) {
                    // A success takes event.list. A failure flagged isEnd yields an empty list,
                    // and any other failure shows a toast and also keeps the empty list. The call
                    // button then appears only for a NORMAL order whose bids include the user's
                    // own.
                    List list = new ArrayList();
                    if (event.isSuccess()) {
                        list = event.list;
                    } else {
                        if (event.isEnd()) {
                            list = new ArrayList();
                        } else {
                            SMsg.show(event.msg);
                        }
                    }

                    photoList = list;
                    supplierMobile = transOrder.supplierMobile;

                    if (null != transOrder && transOrder.status == TransOrderStatus.NORMAL) {
                        if (TransOrderUtil.hasOwnBid(list)) {
                            btnCallSupplier1.setVisibility(View.VISIBLE);
                        } else {
                            btnCallSupplier1.setVisibility(View.GONE);
                        }
                    } else {
                        btnCallSupplier1.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order_detail_v2_inline;
    }

    /**
     * Opens the file at this local path in an external PDF viewer. It resolves a handler with
     * MATCH_DEFAULT_ONLY first, and falls back to promptInstallPdfReader both when none resolves
     * and when starting the activity throws ActivityNotFoundException.
     */
    public void openPdf(String uri) {
        File invoiceFile = new File(uri);
        if (invoiceFile.exists()) {
            Intent intent = createPdfIntent(uri);

            final PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    promptInstallPdfReader();
                }
            } else {
                promptInstallPdfReader();
            }
        } else {
            SMsg.show("文件不存在");
        }
    }

    /**
     * Builds an ACTION_VIEW intent with a file URI typed application/pdf. FLAG_ACTIVITY_NEW_TASK
     * starts the viewer in its own task.
     */
    public Intent createPdfIntent(final String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        return intent;
    }


    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    /**
     * Left empty; every view setup happens in initData once the order is known.
     */
    @Override
    public void initView() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Takes the first URI returned by Matisse, compresses it, and uploads it on a
            // background thread. On success it appends a Photo back on the UI thread and refreshes
            // photoAdapter if one exists.
            case 1004: // photo picked
                if (resultCode == Activity.RESULT_OK) {
                    selectedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    if (RvHelper.sizeOf(selectedUris) > 0) {
                        selectedPhotoUri = selectedUris.get(0);
                    }
                    if (null == selectedPhotoUri) {
                        SMsg.show("获取选择图片失败");
                        return;
                    }

                    LogUtils.e(selectedPhotoUri);
                    if (selectedPhotoUri.getScheme() != null && selectedPhotoUri.getScheme().startsWith("file")) {
                    }
                    LogUtils.e(FileUtils.getPathViaContext(selectedPhotoUri, getActivity()));

                    showProgress(true);
                    selectedPhotoUri = BitmapUtils.scaleAndCompressImage(selectedPhotoUri);

                    if (null == selectedPhotoUri) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                    } else {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {

                                // The upload runs off the main thread, and an empty returned URL
                                // is treated as failure.
                                String url = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(selectedPhotoUri, getActivity()), getActivity(), selectedPhotoUri, selectedPhotoUri);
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

                                    // The Photo keeps both the local compressed URI and the
                                    // uploaded URL, with isUrl set to true.
                                    final Photo photo = new Photo();
                                    photo.uri = selectedPhotoUri;
                                    photo.url = url;
                                    photo.isUrl = true;

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            photoList.add(photo);
                                            if (null != photoAdapter) {
                                                photoAdapter.setItems(photoList);
                                                photoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                break;
            case 1016: // insurance payment
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.myorder.pay.insurance.success");
                    // Both outcomes dismiss insuranceDialog. Only success finishes the activity.
                    if (null != insuranceDialog) {
                        insuranceDialog.dismiss();
                    }

                    SMsg.show("签约成功");
                    getActivity().finish();
                } else {
                    LogUtils.e("wukong.myorder.pay.insurance.fail");
                    if (null != insuranceDialog) {
                        insuranceDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Forwards every received event unchanged to dispatchEvent.
        dispatchEvent(event);
    }
}
