/*
 * Shows one transport order taken from the hosting activity's intent and lets the viewer act on it
 * according to its status: prepare signing with a drawn signature and uploaded photos, confirm
 * pickup, or open the contract. initData reads the order once, picks which panels and tabs are
 * visible, and binds the click handlers. Those handlers save images, upload them on a background
 * thread, and show progress or dialogs on the host activity. Results come back by two routes:
 * onActivityResult handles the image picker started from the photo grid, and handleEvent reacts to
 * bus events for contract download, signing and pickup. initData reads the injected view fields
 * directly, so they must already be bound when it runs.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.entity.ImageDetail;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BUtils;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.Utilities;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidInOrderAdapter;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.diary.SimpleTabSelectedListener;
import com.amap.api.maps.AMap;
import com.apkfuns.logutils.LogUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class MyTransOrderDetailFrag extends BaseFragV2 {

    /**
     * Wraps llMyTransOrderDetail to show the order summary; it is created anew each time initData
     * finds an order.
     */
    private MyTransOrderDetailHolder detailHolder;

    /**
     * True when the order's creator id equals the current user's id. In that case the submit
     * button only logs a message instead of acting.
     */
    private boolean isOwner = false;

    /**
     * Image currently handled by the picker flow. It is cleared before the picker opens, so an
     * empty pick is reported as a failure rather than reusing the last image. Before upload it is
     * replaced by the compressed copy.
     */
    private Uri photoUri = null;

    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;


    private int pageIndex = 1;

    /**
     * Photos uploaded so far for the driver panel. A fresh list is made when that panel is set up,
     * and each successful upload appends to it on the UI thread.
     */
    private List photoList = new ArrayList<>();
    private BidInOrderAdapter bidAdapter = null;

    /**
     * Order read from the intent's "obj" extra. When it is null, initData only shows a toast and
     * sets up no panels or handlers.
     */
    private TransOrderVO order = null;

    /**
     * Copy of order.id; it stays 0 when no order arrived.
     */
    private long orderId = 0;

    @InjectView(R.id.ll_action)
    LinearLayout llAction;
    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    @InjectView(R.id.signature_pad)
    SignaturePad signaturePad;


    MaterialDialog materialDialog;

    @InjectView(R.id.ll_my_trans_order_detail)
    LinearLayout llMyTransOrderDetail;

    private AMap aMap;
    @InjectView(R.id.tv_download)
    TextView tvDownload;

    @InjectView(R.id.line_delivery_contacts)
    LinearLayout lineDeliveryContacts;

    /**
     * The six delivery and receive holders are created only for SIGNED orders; for any other
     * status they stay null.
     */
    FormItemHolder deliveryContactsHolder;

    @InjectView(R.id.line_delivery_mobile)
    LinearLayout lineDeliveryMobile;

    FormItemHolder deliveryMobileHolder;
    @InjectView(R.id.line_delivery_address)
    LinearLayout lineDeliveryAddress;

    FormItemHolder deliveryAddressHolder;
    @InjectView(R.id.line_receive_contacts)
    LinearLayout lineReceiveContacts;

    FormItemHolder receiveContactsHolder;
    @InjectView(R.id.line_receive_mobile)
    LinearLayout lineReceiveMobile;

    FormItemHolder receiveMobileHolder;
    @InjectView(R.id.line_receive_address)
    LinearLayout lineReceiveAddress;

    FormItemHolder receiveAddressHolder;


    @InjectView(R.id.ll_driver_sign)
    LinearLayout llDriverSign;
    @InjectView(R.id.ll_transfer)
    LinearLayout llTransfer;
    @InjectView(R.id.tv_mid)
    TextView tvMid;

    @InjectView(R.id.tbl_main)
    TabLayout tblMain;

    @InjectView(R.id.ll_detail_con)
    LinearLayout llDetailCon;
    @InjectView(R.id.ll_sign_con)
    LinearLayout llSignCon;

    @InjectView(R.id.btn_drive_sign)
    DrawMeTextView btnDriveSign;
    @InjectView(R.id.ll_action_sign)
    LinearLayout llActionSign;

    @InjectView(R.id.line_drive_plate)
    LinearLayout lineDrivePlate;
    /**
     * The three driver holders are created only for ASSIGNED orders viewed by someone other than
     * the creator. The btnDriveSign handler reads their etUsage fields.
     */
    FormItemHolder drivePlateHolder;

    @InjectView(R.id.line_drive_name)
    LinearLayout lineDriveName;
    FormItemHolder driveNameHolder;


    @InjectView(R.id.line_drive_mobile)
    LinearLayout lineDriveMobile;

    FormItemHolder driveMobileHolder;

    @InjectView(R.id.rv_drive_cert)
    RecyclerView rvPhoto;
    /**
     * Created under the same condition as the driver holders. Its item click opens the picker only
     * for a null item.
     */
    private PhotoAdapter photoAdapter;
    @InjectView(R.id.tv_download_owner)
    TextView tvDownloadOwner;
    @InjectView(R.id.ll_sign_driver_con)
    LinearLayout llSignDriverCon;
    @InjectView(R.id.ll_sign_owner_con)
    LinearLayout llSignOwnerCon;

    /**
     * Last list returned by the picker under request 1004; only its first entry is used.
     */
    private List<Uri> pickedUris;
    @InjectView(R.id.ll_main_con)
    LinearLayout llMainCon;
    @InjectView(R.id.fl_transfer_con)
    FrameLayout flTransferCon;

    /**
     * Closed by dismissBidDialog when the signing event arrives.
     */
    private BidDialog bidDialog;


    /**
     * Accepts a null dialog and logs any Throwable thrown by dismiss instead of rethrowing it.
     * This lets the rest of the signing-event handling still run.
     */
    final void dismissBidDialog() {

        try {
            if (null != this.bidDialog) {
                this.bidDialog.dismiss();
            }
        } catch (Throwable ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * Fallback used when no activity can open a PDF: shows a toast asking the user to download a
     * viewer, then opens a web page with ACTION_VIEW.
     */
    private void promptDownloadReader() {
        SMsg.show("无查看软件，请前往下载");
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.adobe.reader"));
        startActivity(intent);
    }

    /**
     * The arguments bundle stays empty because initData reads the order from the host activity's
     * intent. That activity must therefore carry the "obj" extra.
     */
    public static MyTransOrderDetailFrag newInstance() {
        Bundle args = new Bundle();
        final MyTransOrderDetailFrag fragment = new MyTransOrderDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Last bitmap captured from the signature pad. Each capture path recycles it before taking a
     * new one, so only one capture is held at a time.
     */
    private Bitmap signatureBitmap;

    /**
     * Scales the bitmap to the size that BUtils.getScaledSize gives for a 300dp bound, saves it
     * through the content resolver at quality 80, and passes the Uri to FileUtils.scanUri. It
     * returns the saved Uri, or null after showing a save-failure toast.
     */
    public Uri saveScaledBitmap(String sourceFilename, Bitmap sBitmap) {

        ImageDetail detail = new ImageDetail();
        int compressQuality = 80;
        int currentHeight = sBitmap.getHeight();
        int currentWidth = sBitmap.getWidth();
        int newHeight = -1, newWidth = -1;

        // newSize holds width at index 0 and height at index 1. The bound is 300dp in pixels; for
        // example, on a 3.0-density screen dp2px gives 900.
        int[] newSize = BUtils.getScaledSize(currentWidth, currentHeight,
                DensityUtils.dp2px(DrawApp.get(), 300.0F));
        newHeight = newSize[1];
        newWidth = newSize[0];
        if (currentHeight == newHeight && currentWidth == newWidth) {
            // already at target size; the bitmap is still re-encoded below
        }

        // With filter set to false the scaling uses no bilinear filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(sBitmap, newWidth, newHeight, false);


        Uri uri = Utilities.saveBitmap(DrawApp.get().getContentResolver(),
                bitmap, compressQuality);
        FileUtils.scanUri(uri, DrawApp.get());

        // Only the scaled copy is recycled here. The source bitmap stays with the caller, whose
        // signatureBitmap is recycled before its next capture.
        BitmapUtils.recycleBitmap(bitmap);

        // detail only carries these values for the log lines below.
        detail.uri = uri;
        detail.height = newHeight;
        detail.width = newWidth;

        LogUtils.e(detail);
        final String sJpegPath = FileUtils.getPathViaContext(detail.uri, getActivity());
        LogUtils.e(sJpegPath);


        // Callers treat a null result as "hide progress and stop", relying on the toast shown here
        // to tell the user why.
        Uri result = uri;
        if (uri == null) {
            result = null;
            SMsg.show("保存失败");
        }
        return result;
    }

    @Override
    public void initData() {
        // A missing extra yields null, and that case only shows a toast.
        order = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");


        if (order == null) {
            SMsg.show("获取货源信息失败");
        } else {

            orderId = order.id;
            llAction.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            // Unboxes creator and compares it with the uid from DrawApp; the same comparison is
            // repeated in the ASSIGNED case below.
            isOwner = order.creator.longValue() == DrawApp.get().getUid();
            // This first status check only sets the submit label and chooses between the sign
            // panel and the transfer panel. The switch below sets up the tabs and the
            // status-specific handlers.
            if (order.status == TransOrderStatus.ASSIGNED) {
                btnSubmit.setText("签约");

                llDriverSign.setVisibility(View.VISIBLE);
                llTransfer.setVisibility(View.GONE);

            } else if (order.status == TransOrderStatus.SIGNED) {
                btnSubmit.setText("提货");

                llDriverSign.setVisibility(View.GONE);
                llTransfer.setVisibility(View.VISIBLE);
                // Each display-mode FormItemHolder wraps one line layout with a label, and the
                // order's contact fields are written into its tvUsage.
                deliveryContactsHolder = new FormItemHolder(lineDeliveryContacts, "提货联系人",
                        FormItemType.display);

                deliveryMobileHolder = new FormItemHolder(lineDeliveryMobile, "联系电话",
                        FormItemType.display);

                deliveryAddressHolder = new FormItemHolder(lineDeliveryAddress, "提货地址",
                        FormItemType.display);


                receiveContactsHolder = new FormItemHolder(lineReceiveContacts, "收货联系人",
                        FormItemType.display);

                receiveMobileHolder = new FormItemHolder(lineReceiveMobile, "联系电话",
                        FormItemType.display);
                receiveAddressHolder = new FormItemHolder(lineReceiveAddress, "收货地址",
                        FormItemType.display);


                deliveryContactsHolder.tvUsage.setText(order.deliveryContacts);
                deliveryMobileHolder.tvUsage.setText(order.deliveryMobile);
                deliveryAddressHolder.tvUsage.setText(order.deliveryAddress);
                receiveContactsHolder.tvUsage.setText(order.receiveContacts);
                receiveMobileHolder.tvUsage.setText(order.receiveMobile);
                receiveAddressHolder.tvUsage.setText(order.receiveAddress);

            }
            detailHolder = new MyTransOrderDetailHolder(llMyTransOrderDetail);
            detailHolder.bindOrder(order);

            setTitleWithIcon(R.mipmap.arrow_left, "运单详情", R.mipmap.call);
            tvMid.setVisibility(View.GONE);
            tblMain.setVisibility(View.VISIBLE);
            // getStatus() selects the tab set. NORMAL and ASSIGNED get detail and sign tabs;
            // TRANSFER, ARRIVED and RECEIPT share detail and in-transit tabs plus a full-height
            // main container.
            switch (order.getStatus()) {
                case NORMAL:
                    // Panel visibility for tab 0 is set by hand here. The tabs are added before
                    // the listener is attached, so the automatic selection of the first added tab
                    // never reaches the listener.
                    llDetailCon.setVisibility(View.VISIBLE);
                    llSignCon.setVisibility(View.GONE);
                    for (String tile : Arrays.asList("详情", "签约")) {
                        final TabLayout.Tab tab = tblMain.newTab();
                        tab.setText(tile);
                        tblMain.addTab(tab);
                    }

                    tblMain.setOnTabSelectedListener(new SimpleTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if (tab.getPosition() == 0) {

                                llDetailCon.setVisibility(View.VISIBLE);
                                llSignCon.setVisibility(View.GONE);
                            } else {
                                llDetailCon.setVisibility(View.GONE);
                                llSignCon.setVisibility(View.VISIBLE);
                            }
                            // Reaches the tab title through the TabLayout's view tree: the first
                            // child is taken as the tab strip, then the tab's view at the same
                            // position, then that view's second child as the TextView. The casts
                            // throw if that structure differs. A selected title is set to 18dip.
                            final TextView textView = (TextView) ((LinearLayout) ((LinearLayout)
                                    tblMain.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            super.onTabUnselected(tab);
                            // An unselected title goes back to 14dip, so after the user switches
                            // tabs only the selected title is enlarged.
                            final TextView textView = (TextView) ((LinearLayout) ((LinearLayout)
                                    tblMain.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        }
                    });
                    break;
                case SIGNED:
                    SMsg.show("已签约状态应该已移除");
                    return;
                case ASSIGNED:
                    llDetailCon.setVisibility(View.VISIBLE);
                    llSignCon.setVisibility(View.GONE);
                    for (String tile : Arrays.asList("详情", "签约")) {
                        final TabLayout.Tab tab = tblMain.newTab();
                        tab.setText(tile);
                        tblMain.addTab(tab);
                    }

                    tblMain.setOnTabSelectedListener(new SimpleTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if (tab.getPosition() == 0) {

                                llDetailCon.setVisibility(View.VISIBLE);
                                llSignCon.setVisibility(View.GONE);
                            } else {
                                llDetailCon.setVisibility(View.GONE);
                                llSignCon.setVisibility(View.VISIBLE);
                            }
                            final TextView textView = (TextView) ((LinearLayout) ((LinearLayout)
                                    tblMain.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            super.onTabUnselected(tab);
                            final TextView textView = (TextView) ((LinearLayout) ((LinearLayout)
                                    tblMain.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        }
                    });
                    // Both contract links open the same web page. It is built from the order's
                    // serial number, or from an empty string when order is null.
                    BindHelper.bindClicks(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {

                                                  RouteUtilV1.openWebPage(getActivity(), LinkUtil.buildContractUrl(
                                                          order != null ? order.sn : ""),
                                                          "合同");

                                              }
                                          },
                            new View[]{tvDownload, tvDownloadOwner});
                    // The generic submit bar is hidden for ASSIGNED orders; for non-owners,
                    // signing goes through btnDriveSign instead.
                    llAction.setVisibility(View.GONE);


                    // The creator sees only the owner signing panel; everyone else gets the driver
                    // panel with the photo grid and the form.
                    if (order.creator.longValue() == DrawApp.get().getUid()) {
                        llActionSign.setVisibility(View.GONE);
                        llSignDriverCon.setVisibility(View.GONE);
                        llSignOwnerCon.setVisibility(View.VISIBLE);
                    } else {
                        // The photo grid lays out five items per row.
                        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager
                                (getActivity(), 5);
                        rvPhoto.setLayoutManager(layoutManager);

                        photoAdapter = new PhotoAdapter();
                        // The same list object is handed to the adapter, and onActivityResult
                        // later appends uploaded photos to it.
                        photoList = new ArrayList<>();


                        photoAdapter.setItems(photoList);

                        photoAdapter.itemClick = new ItemClick() {
                            @Override
                            public void onItemClick(Object obj) {
                                // Only a null item opens the picker; clicks on existing photos do
                                // nothing. The picker allows one JPEG or PNG, with camera capture
                                // enabled, and returns under request code 1004.
                                if (obj == null) {
                                    photoUri = null;
                                    Matisse.from(MyTransOrderDetailFrag.this)
                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//选择mime的类型
                                            .countable(false)
                                            .maxSelectable(1)
                                            .thumbnailScale(0.85f)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, ""))//拍照路径
                                            .imageEngine(new GlideEngine())//载入器
                                            .forResult(1004);
                                }
                            }
                        };
                        rvPhoto.setAdapter(photoAdapter);


                        llActionSign.setVisibility(View.VISIBLE);
                        llSignDriverCon.setVisibility(View.VISIBLE);
                        llSignOwnerCon.setVisibility(View.GONE);
                        drivePlateHolder = new FormItemHolder(lineDrivePlate, "承运车牌",
                                FormItemType.display);

                        driveNameHolder = new FormItemHolder(lineDriveName, "司机姓名",
                                FormItemType.display);

                        driveMobileHolder = new FormItemHolder(lineDriveMobile,
                                "司机电话", FormItemType.display);

                        BindHelper.bindClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The soft keyboard is closed for all three driver fields before
                                // any check runs.
                                FormUtils.hideSoftInput(driveNameHolder.etUsage);
                                FormUtils.hideSoftInput(drivePlateHolder.etUsage);

                                FormUtils.hideSoftInput(driveMobileHolder.etUsage);

                                final List<Photo> licList = photoAdapter.getItems();
                                // Signing needs at least one uploaded photo; otherwise the handler
                                // stops with a toast before touching the signature.
                                if (RvHelper.sizeOf(licList) == 0) {
                                    SMsg.show("请上传资质照片");
                                } else {
                                    final List<String> urlList = new ArrayList<>();
                                    for (Photo photo :
                                            licList) {
                                        urlList.add(photo.url);
                                    }
                                    showProgress(true);

                                    // The previous capture is recycled before a new one replaces
                                    // it, so repeated taps do not keep old bitmaps alive.
                                    BitmapUtils.recycleBitmap(signatureBitmap);
                                    // This listener only logs pad events; the capture below does
                                    // not depend on it.
                                    signaturePad.setOnSignedListener(
                                            new SignaturePad
                                                    .OnSignedListener() {
                                                @Override
                                                public void onStartSigning() {
                                                }

                                                @Override
                                                public void onSigned() {
                                                    // 签名完成
                                                    LogUtils.e("wukong.signpad.signed");
                                                }

                                                @Override
                                                public void onClear() {
                                                    // 清除签名
                                                    LogUtils.e("wukong.signpad.cleared");
                                                }
                                            });

                                    signatureBitmap = signaturePad.getTransparentSignatureBitmap();
                                    if (signatureBitmap == null) {
                                        showProgress(false);
                                        SMsg.show("请先签字");
                                    } else {
                                        // When the Uri is null, saveScaledBitmap has already shown
                                        // the failure toast, so only the progress indicator is
                                        // cleared here.
                                        final Uri signUri = saveScaledBitmap("aa", signatureBitmap);
                                        if (signUri == null) {
                                            showProgress(false);
                                        } else {
                                            // The upload runs off the UI thread, and an empty
                                            // returned URL is treated as a failed upload.
                                            ThreadUtils.runInBackground(new Runnable() {
                                                @Override
                                                public void run() {


                                                    final String uploadedUrl = OssUtils
                                                            .uploadImageWithUris(
                                                                    FileUtils
                                                                            .getPathViaContext(signUri,
                                                                                    getActivity()),
                                                                    getActivity(), signUri, signUri);
                                                    LogUtils.e(uploadedUrl);
                                                    if (TextUtils.isEmpty(uploadedUrl)) {
                                                        showProgress(false);
                                                        SMsg.show("上传失败");
                                                    }


                                                }
                                            });

                                        }
                                    }

                                }

                            }
                        }, btnDriveSign);
                    }

                    break;

                case TRANSFER:

                case ARRIVED:
                case RECEIPT:
                    // The cast requires llMainCon's parent to be a FrameLayout. Its height becomes
                    // MATCH_PARENT for these three statuses.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llMainCon
                            .getLayoutParams();
                    lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    llMainCon.setLayoutParams(lp);
                    llDetailCon.setVisibility(View.GONE);
                    flTransferCon.setVisibility(View.VISIBLE);

                    for (String tile : Arrays.asList("详情", "在途")) {
                        final TabLayout.Tab tab = tblMain.newTab();
                        tab.setText(tile);
                        tblMain.addTab(tab);
                    }

                    // This listener only swaps the detail and in-transit panels; unlike the sign
                    // tabs, it leaves title sizes alone.
                    tblMain.setOnTabSelectedListener(new SimpleTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if (tab.getPosition() == 0) {

                                llDetailCon.setVisibility(View.VISIBLE);
                                flTransferCon.setVisibility(View.GONE);
                            } else {
                                llDetailCon.setVisibility(View.GONE);
                                flTransferCon.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    break;
            }


            // Pull-to-refresh and load-more are both turned off, because the page shows only the
            // single order from the intent.
            stlMain.setRefreshEnabled(false);
            stlMain.setLoadMoreEnabled(false);

            // For the creator, a tap only logs a message. For anyone else, ASSIGNED runs the same
            // capture, save and upload sequence as btnDriveSign but without the photo check, and
            // SIGNED asks for pickup confirmation. The branch uses order.status as it was when
            // initData ran.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isOwner) {
                        SMsg.logMessage("你是货源");
                    } else {
                        if (order.status == TransOrderStatus.ASSIGNED) {
                            showProgress(true);

                            BitmapUtils.recycleBitmap(signatureBitmap);
                            signatureBitmap = signaturePad.getTransparentSignatureBitmap();
                            if (signatureBitmap == null) {
                                showProgress(false);
                                SMsg.show("请先签字");
                            } else {
                                final Uri signUri = saveScaledBitmap("aa", signatureBitmap);
                                if (signUri == null) {
                                    showProgress(false);
                                } else {
                                    ThreadUtils.runInBackground(new Runnable() {
                                        @Override
                                        public void run() {


                                            final String uploadedUrl = OssUtils
                                                    .uploadImageWithUris(
                                                            FileUtils
                                                                    .getPathViaContext(signUri,
                                                                            getActivity()),
                                                            getActivity(), signUri, signUri);
                                            LogUtils.e(uploadedUrl);
                                            if (TextUtils.isEmpty(uploadedUrl)) {
                                                showProgress(false);
                                                SMsg.show("上传失败");
                                            }


                                        }
                                    });

                                }
                            }
                        } else if (order.status == TransOrderStatus.SIGNED) {

                            final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                            // Any dialog already stored on the activity is dismissed first, so
                            // rootMaterialDialog refers to the one on screen. handleEvent's pickup
                            // case closes it through that same field.
                            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                            activity.rootMaterialDialog = new MaterialDialog(activity);
                            activity.rootMaterialDialog.setTitle("提醒")
                                    .setMessage("1:若在未装货前确定已提货，您会被确认为违约\n2:确定您已经装货完成")
                                    .setPositiveButton("确认提货", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (activity instanceof BaseActivityV1) {
                                                activity.showPro(true);
                                            }
                                            WukongCenter
                                                    .transferTransOrder(Long.valueOf(order.id));
                                        }
                                    })
                                    .setNegativeButton("取消 ", new View
                                            .OnClickListener
                                            () {
                                        @Override
                                        public void onClick(View v) {
                                            activity.rootMaterialDialog.dismiss();
                                        }
                                    });
                            activity.rootMaterialDialog.show();
                        }
                    }
                }
            }, btnSubmit);

            // Binds the contract link for every status that reaches this point.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    RouteUtilV1.openWebPage(getActivity(), LinkUtil.buildContractUrl(
                            order != null ? order.sn : ""),
                            "合同");

                }
            }, tvDownload);
        }
    }


    /**
     * Left empty because all view setup happens in initData, which depends on the order from the
     * intent.
     */
    @Override
    public void initView() {


    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_my_trans_order;
    }

    /**
     * This layout must contain every id the view injector looks up, since each of those lookups is
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order_detail;
    }

    /**
     * Reacts to bus events by code, and ignores any code not listed here.
     */
    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // contract download finished
            case -35001:

                if (event.isSuccess()) {
                    SMsg.show("下载成功");
                    // event.data must be the local file path as a String; openPdf then checks that
                    // the file exists.
                    openPdf((String) event.data);
                } else {
                    SMsg.show("下载失败");
                }
                break;
            // signing finished
            case -31006:

                // Progress and any bid dialog are cleared whether the event succeeded or failed.
                dismissBidDialog();

                showProgress(false);
                if (event.isSuccess()) {
                    final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                    // On success, a fresh dialog replaces any stored one. Its only button closes
                    // it and finishes the activity.
                    activity.rootMaterialDialog = new MaterialDialog(activity);
                    activity.rootMaterialDialog.setTitle("提醒")
                            .setMessage("1:合同签约已完成\n2:请按规定时间与提货联系人进行沟通，前往指定地点去提货")
                            .setPositiveButton("返回列表", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                    getActivity().finish();
                                }
                            });

                    activity.rootMaterialDialog.show();

                } else {
                    SMsg.show(event.msg);
                }
                break;
            // pickup confirmed
            case -31012:

                showProgress(false);
                {
                    // Clears the pickup confirmation dialog stored on the activity, but only when
                    // the fragment still has an activity.
                    final BaseActivityV1 activity = (BaseActivityV1) getActivity();
                    if (activity != null) {
                        DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                    }
                }
                if (event.isSuccess()) {
                    SMsg.show("提货成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }

    }

    /**
     * Opens the file at path in an external PDF viewer. A missing file gives a toast. If no viewer
     * is found, either because resolveActivity returns null or because the launch throws
     * ActivityNotFoundException, promptDownloadReader is called.
     */
    public void openPdf(String path) {

        final File file = new File(path);
        if (!file.exists()) {
            SMsg.show("文件不存在");
        } else {
            final Intent pdfIntent = createPdfIntent(path);
            // MATCH_DEFAULT_ONLY matches the CATEGORY_DEFAULT that createPdfIntent adds, since
            // startActivity only reaches activities declaring that category.
            if (getActivity().getPackageManager().resolveActivity(pdfIntent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    getActivity().startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    promptDownloadReader();
                }
            } else {
                promptDownloadReader();
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent for a file Uri with type application/pdf;
     * FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task.
     */
    public Intent createPdfIntent(String path) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.addCategory(Intent.CATEGORY_DEFAULT);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        target.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");

        return target;
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 matches the picker opened from the photo grid's item click.
        switch (requestCode) {
            // image picker
            case 1004:
                if (resultCode == Activity.RESULT_OK) {

                    //选中的图片
                    pickedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + pickedUris);
                    // Only the first picked image is used. If the result is empty, photoUri stays
                    // null because it was cleared when the picker opened, and the failure toast is
                    // shown.
                    if (RvHelper.sizeOf(pickedUris) > 0) {
                        photoUri = pickedUris.get(0);
                    }
                    if (photoUri == null) {
                        SMsg.show("获取选择图片失败");
                        return;
                    }

                    LogUtils.e(photoUri);

                    if (photoUri.getScheme() != null && photoUri.getScheme().startsWith("file")) {

                    }

                    final String sJpegPath = FileUtils.getPathViaContext(photoUri,
                            this.getActivity());


                    LogUtils.e(sJpegPath);

                    showProgress(true);

                    // photoUri is replaced by the compressed copy, which is the file that gets
                    // uploaded and stored in the new Photo.
                    photoUri = BitmapUtils.compressImage(photoUri);
                    if (photoUri == null) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                        return;
                    } else {

                        // The upload runs on a background thread, and progress is hidden on the UI
                        // thread whatever the upload result.
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {


                                final String uploadedUrl = OssUtils
                                        .uploadImageWithUris(
                                                FileUtils
                                                        .getPathViaContext(photoUri,
                                                                getActivity()),
                                                getActivity(), photoUri, photoUri);
                                LogUtils.e(uploadedUrl);
                                MyTransOrderDetailFrag.this.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress(false);
                                    }
                                });

                                if (TextUtils.isEmpty(uploadedUrl)) {
                                    SMsg.show("上传失败");
                                } else {
                                    // isUrl marks the photo as already uploaded; its url is the
                                    // value the btnDriveSign handler collects.
                                    final Photo lPhoto = new Photo();
                                    lPhoto.uri = photoUri;
                                    lPhoto.url = uploadedUrl;
                                    lPhoto.isUrl = true;

                                    MyTransOrderDetailFrag.this.getActivity().runOnUiThread
                                            (new Runnable() {
                                                @Override
                                                public void run() {


                                                    // photoList is changed here on the UI thread, and
                                                    // the adapter is handed the same list again before
                                                    // being told to redraw.
                                                    photoList.add(lPhoto);

                                                    photoAdapter.setItems(photoList);
                                                    photoAdapter.notifyDataSetChanged();


                                                }
                                            });
                                }
                            }
                        });
                    }


                }
                break;
            case 1016:
                // On RESULT_OK this shows the signing success toast and finishes the activity.
                // Otherwise it only closes the dialog, when materialDialog is set.
                if (Activity.RESULT_OK == resultCode) {

                    LogUtils.e("wukong.myorder.pay.insurance.success");
                    DealUtils.dismissMaterialDialog(materialDialog);
                    SMsg.show("签约成功");
                    getActivity().finish();

                } else {

                    LogUtils.e("wukong.myorder.pay.insurance.fail");
                    DealUtils.dismissMaterialDialog(materialDialog);
                }
                break;
        }
    }


    public void onNtcsLoaded(List<Ntc> ntcList) {

    }
}
