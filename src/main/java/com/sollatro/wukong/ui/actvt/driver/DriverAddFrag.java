/*
 * A fragment form that adds a new driver or edits an existing one, with plate, name and mobile
 * text fields and a grid of certificate photos. initData reads the mode and, in edit mode, the
 * DriverVO from the activity intent, then builds the form and wires the submit and sample buttons.
 * Images chosen in the picker come back to onActivityResult, where they are compressed and
 * uploaded on a background thread, and each uploaded URL is appended to photos on the UI thread.
 * Submit checks the fields and calls WukongCenter.addDriver or editDriver. The results of those
 * calls arrive as MainEvent codes in handleEvent, which finishes the activity on success.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.DgSample;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class DriverAddFrag extends BaseFragV2 {

    /**
     * The three form holders are created in initData around the line_drive_* rows and stay null
     * until then; submit reads their etUsage text.
     */
    FormItemHolder nameHolder;
    FormItemHolder plateHolder;
    FormItemHolder mobileHolder;
    @InjectView(R.id.btn_drive_sign)
    @Optional
    DrawMeTextView btnDriveSign;
    @InjectView(R.id.ll_action_sign)
    @Optional
    LinearLayout llActionSign;
    @InjectView(R.id.line_drive_plate)
    @Optional
    LinearLayout lineDrivePlate;
    @InjectView(R.id.line_drive_name)
    @Optional
    LinearLayout lineDriveName;
    @InjectView(R.id.line_drive_mobile)
    @Optional
    LinearLayout lineDriveMobile;
    @InjectView(R.id.rv_drive_cert)
    @Optional
    RecyclerView rvPhoto;
    @InjectView(R.id.ll_sign_driver_con)
    @Optional
    LinearLayout llSignDriverCon;
    @InjectView(R.id.tv_sample)
    TextView tvSample;

    @InjectView(R.id.swipe_target)
    @Optional
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    @Optional
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.tv_download)
    @Optional
    TextView tvDownload;
    @InjectView(R.id.tv_mid)
    @Optional
    TextView tvMid;
    @InjectView(R.id.tbl_main)
    @Optional
    TabLayout tblMain;
    @InjectView(R.id.ll_detail_con)
    @Optional
    LinearLayout llDetailCon;
    @InjectView(R.id.ll_sign_con)
    @Optional
    LinearLayout llSignCon;
    /**
     * The last sample dialog shown. It is dismissed before a new one is created, so repeated taps
     * do not leave several dialogs open.
     */
    private DgSample sampleDialog;
    /**
     * Set only in edit mode, from the intent extra "obj"; its id identifies the driver passed to
     * editDriver.
     */
    private DriverVO driver;
    /**
     * The list behind photoAdapter. It starts with the existing certificate URLs in edit mode and
     * grows as uploads finish. It is changed only on the UI thread.
     */
    private List<Photo> photos;

    private PhotoAdapter photoAdapter;
    /**
     * The Uris from the latest picker result; the background upload loop reads them by index.
     */
    private List<Uri> selectedUris;
    /**
     * The image currently being processed. It is reset to null when the picker opens, then set by
     * the background loop and replaced by the compressed image's Uri.
     */
    private Uri currentUri = null;

    private String mode = "add";
    private boolean editMode = false;

    /**
     * The arguments bundle is empty; the mode and the driver are read from the hosting activity's
     * intent in initData.
     */
    public static DriverAddFrag newInstance() {
        Bundle args = new Bundle();
        DriverAddFrag fragment = new DriverAddFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_driver_add;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initData() {
        // Refresh and load-more are both turned off, so the swipe container only holds the static
        // form.
        stlMain.setRefreshEnabled(false);
        stlMain.setLoadMoreEnabled(false);
        mode = getActivity().getIntent().getStringExtra("mode");
        // Any extra other than "edit" (case-insensitive), including a missing one, becomes "add".
        // For example, "EDIT" is kept as it is and sets editMode to true, while null becomes
        // "add".
        mode = "edit".equalsIgnoreCase(mode) ? mode : "add";
        editMode = "edit".equalsIgnoreCase(mode);
        if ("edit".equalsIgnoreCase(mode)) {
            driver = (DriverVO) getActivity().getIntent().getSerializableExtra("obj");
            // In edit mode without a driver, the method stops here after a message, so the title,
            // the form rows, the adapter and both button handlers are never set up.
            if (driver == null) {
                SMsg.show("获取信息失败");
                return;
            }
        }
        setTitle2(R.mipmap.arrow_left, "司机" + (editMode ? "编辑" : "添加"));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        llActionSign.setVisibility(View.VISIBLE);
        // The photo grid shows five cells per row.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getActivity(), 5);
        rvPhoto.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter();
        photos = new ArrayList<>();
        photoAdapter.itemClick = new ItemClick() {
            @Override
            public void onItemClick(Object obj) {
                // A null item is the "add photo" cell: open the image picker
                if (obj == null) {
                    currentUri = null;
                    // The picker allows up to 10 JPEG or PNG images plus camera capture. Its
                    // result returns to this fragment's onActivityResult under request code 1004,
                    // which must match the case there.
                    Matisse.from(DriverAddFrag.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .maxSelectable(10)
                            .thumbnailScale(0.85f)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, ""))
                            .imageEngine(new GlideEngine())
                            .forResult(1004);
                }
            }
        };
        llActionSign.setVisibility(View.VISIBLE);
        llSignDriverCon.setVisibility(View.VISIBLE);
        plateHolder = new FormItemHolder(lineDrivePlate, "承运车牌", FormItemType.input);
        nameHolder = new FormItemHolder(lineDriveName, "司机姓名", FormItemType.input);
        mobileHolder = new FormItemHolder(lineDriveMobile, "司机电话", FormItemType.input);
        // Sets a phone keyboard for the mobile field; the format is still checked with ValiUtils
        // on submit.
        mobileHolder.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);
        if (editMode && driver != null) {
            nameHolder.etUsage.setText(driver.realname);
            mobileHolder.etUsage.setText(driver.mobile);
            plateHolder.etUsage.setText(driver.plate);
            // Existing certificates become URL-only photos with no local uri, so submit sends them
            // again together with any new uploads.
            if (RvHelper.sizeOf(driver.certList) > 0) {
                for (String certUrl : driver.certList) {
                    Photo photo = new Photo();
                    photo.uri = null;
                    photo.url = certUrl;
                    photo.isUrl = true;
                    photos.add(photo);
                }
            }
        }
        photoAdapter.setItems(photos);
        rvPhoto.setAdapter(photoAdapter);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: plate, name and mobile must be present, the mobile
                // format must be valid, and at least one photo is needed. The first failure shows
                // its message and returns before any request is sent.
                String driverName = FormUtils.getText(nameHolder.etUsage);
                String plate = FormUtils.getText(plateHolder.etUsage);
                String mobile = FormUtils.getText(mobileHolder.etUsage);
                if (TextUtils.isEmpty(plate)) {
                    SMsg.show("承运车牌不能为空");
                    return;
                }
                if (TextUtils.isEmpty(driverName)) {
                    SMsg.show("司机姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show("司机电话不能为空");
                    return;
                }
                if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show("司机电话不合规范");
                    return;
                }
                List<Photo> photos = photoAdapter.getItems();
                if (RvHelper.sizeOf(photos) == 0) {
                    SMsg.show("请上传资质照片");
                    return;
                }
                // Every photo in the grid carries an uploaded URL, so certs follows grid order.
                // The list is sent as one comma-joined string; for example, URLs a and b become
                // "a,b".
                List<String> certs = new ArrayList<>();
                for (Photo photo : photos) {
                    certs.add(photo.url);
                }
                // Progress is shown before the request; the outcome arrives later as a MainEvent
                // handled in handleEvent.
                showProgress(true);
                if (editMode) {
                    // driver is non-null here because, in edit mode without a driver, initData
                    // returned before this handler was bound.
                    WukongCenter.editDriver(driver.id, driverName, mobile, plate, TextUtils.join(",", certs.toArray()));
                } else {
                    WukongCenter.addDriver(driverName, mobile, plate, TextUtils.join(",", certs.toArray()));
                }
            }
        }, btnDriveSign);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses any previous sample dialog before creating and showing a new one.
                DealUtils.dismissBaseFragment(sampleDialog);
                sampleDialog = DgSample.newInstance();
                sampleDialog.show(getChildFragmentManager(), "dg_sample");
            }
        }, tvSample);
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void handleEvent(MainEvent event) {
        BaseActivityV1 actvt = (BaseActivityV1) getActivity();
        // -39002: add driver result, -39003: edit driver result
        switch (event.code) {
            case -39002:
                if (event.isSuccess()) {
                    SMsg.show("添加司机成功");
                    // Only a successful add sets RESULT_OK for the calling activity; a successful
                    // edit just finishes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -39003:
                if (event.isSuccess()) {
                    SMsg.show("编辑司机成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    public void handleNtcList(List<Ntc> list) {
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Passes every bus event to the base class's dispatchEvent.
        dispatchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    // If the picker returns no Uris, handling ends here before any progress is
                    // shown.
                    selectedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    if (RvHelper.sizeOf(selectedUris) == 0) {
                        break;
                    }
                    // count and activity are taken now, while the fragment is attached, because
                    // the background runnable needs them as final values.
                    final int count = RvHelper.sizeOf(selectedUris);
                    final Activity activity = getActivity();
                    showProgressDelayed(true, 60);
                    // Compress and upload each picked image off the main thread
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Images are processed one at a time. Any step that yields nothing (a
                            // null Uri, a failed compression or an empty upload URL) skips that
                            // image and the loop moves on. For example, picking 3 images where the
                            // second upload returns empty adds 2 photos.
                            for (int i = 0; i < count; i++) {
                                currentUri = selectedUris.get(i);
                                if (currentUri != null) {
                                    LogUtils.e(currentUri);
                                    LogUtils.e(FileUtils.getPathViaContext(currentUri, activity));
                                    showProgress(true);
                                    currentUri = BitmapUtils.scaleAndCompressImage(currentUri);
                                    if (currentUri != null) {
                                        String url = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(currentUri, activity), activity, currentUri, currentUri);
                                        LogUtils.e(url);
                                        if (!TextUtils.isEmpty(url)) {
                                            final Photo photo = new Photo();
                                            photo.uri = currentUri;
                                            photo.url = url;
                                            photo.isUrl = true;
                                            // photos and the adapter are updated only on the UI
                                            // thread. photos is set on the adapter again before
                                            // the change is announced.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    photos.add(photo);
                                                    photoAdapter.setItems(photos);
                                                    photoAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                            // Hides the progress once every picked image has been tried, whether
                            // or not any upload succeeded.
                            showProgress(false);
                        }
                    });
                }
                break;
        }
    }

}
