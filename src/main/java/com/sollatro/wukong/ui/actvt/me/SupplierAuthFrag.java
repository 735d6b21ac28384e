/*
 * Collects a supplier's identity details and photos and submits them as a certification request.
 * initData wraps the injected layouts in form holders, prefills fields from the current user and
 * binds the clicks. Tapping a photo row records a request code and opens the image picker.
 * onActivityResult then compresses the chosen image, shows it in the matching row and uploads it
 * in the background, writing the returned URL into certAddRequest. The submit click copies the
 * text fields into the same request, validates them and calls WukongCenter, and handleEvent deals
 * with the resulting event.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.cert.model.SupplierCertAddVO;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.StoreUtils;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class SupplierAuthFrag extends BaseFragV2 {

    FormItemHolder idCardFrontHolder;
    FormItemHolder idCardBackHolder;

    FormItemHolder realnameHolder;
    FormItemHolder mobileHolder;
    FormItemHolder idCardNoHolder;
    FormItemHolder businessCardHolder;

    @InjectView(R.id.line_idcard_front)
    LinearLayout lineIdcardFront;
    @InjectView(R.id.line_idcard_back)
    LinearLayout lineIdcardBack;

    @InjectView(R.id.line_realname)
    LinearLayout lineRealname;
    @InjectView(R.id.line_mobile)
    LinearLayout lineMobile;

    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    @InjectView(R.id.line_idcardno)
    LinearLayout lineIdcard;
    @InjectView(R.id.line_business_card)
    LinearLayout lineBusinessCard;

    /**
     * Holds the latest picked image; launchMatisse clears it so that a picker result with no
     * selection reports failure instead of reusing the previous image.
     */
    private Uri selectedImage;
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * Shared request object filled in two ways: photo URLs by the background uploads and text
     * fields at submit time, so URLs from earlier uploads carry over between submit attempts.
     */
    private SupplierCertAddVO certAddRequest = new SupplierCertAddVO();
    /**
     * Request code of the last picker launch; onActivityResult uses the code delivered with the
     * result instead.
     */
    private int pendingRequestCode = 0;

    /**
     * Opens the picker for one JPEG or PNG image with camera capture allowed, returning the result
     * under requestCode, which the caller chooses per photo row.
     */
    private void launchMatisse(int requestCode) {
        selectedImage = null;
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, ""))// 拍照
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    private void checkMidTitle() {

    }

    /**
     * Wraps each injected layout in a FormItemHolder as either a photo row or an input row, so it
     * must run after the layout fields are injected or the holders receive null views.
     */
    private void initViews() {
        // views
        idCardFrontHolder = new FormItemHolder(lineIdcardFront, "身份证正面", FormItemType.photo);
        idCardBackHolder = new FormItemHolder(lineIdcardBack, "身份证反面", FormItemType.photo);

        realnameHolder = new FormItemHolder(lineRealname, "真实姓名", FormItemType.input);
        mobileHolder = new FormItemHolder(lineMobile, "联系方式", FormItemType.input);
        idCardNoHolder = new FormItemHolder(lineIdcard, "身份证号", FormItemType.input);

        businessCardHolder = new FormItemHolder(lineBusinessCard, "名片", FormItemType.photo);

        // data
        User user = DrawApp.get().getUser_2();
        // With a logged-in user, the mobile field is filled and locked. The real name is locked
        // only when the user already has one, so an empty name stays editable.
        if (user != null) {
            mobileHolder.etUsage.setEnabled(false);
            mobileHolder.etUsage.setText(user.mobile);
            if (!TextUtils.isEmpty(user.realname)) {
                realnameHolder.etUsage.setEnabled(false);
                realnameHolder.etUsage.setText(user.realname);
            }
        }

        // events
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch matisse
                pendingRequestCode = 1006;
                launchMatisse(pendingRequestCode);
            }
        }, lineIdcardFront);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch matisse
                pendingRequestCode = 1007;
                launchMatisse(pendingRequestCode);
            }
        }, lineIdcardBack);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch matisse
                pendingRequestCode = 1022;
                launchMatisse(pendingRequestCode);
            }
        }, lineBusinessCard);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check
                certAddRequest.realname = FormUtils.getText(realnameHolder.etUsage);
                certAddRequest.mobile = FormUtils.getText(mobileHolder.etUsage);
                certAddRequest.idCard = FormUtils.getText(idCardNoHolder.etUsage);

                String front = certAddRequest.cardFront;
                String cardBack = certAddRequest.cardBack;

                // Checks run in order and only the first failure is shown. Mobile and business
                // card are not checked, so submitting needs a name, a well-formed ID number and
                // both ID photo URLs, which exist only once their uploads have completed.
                if (TextUtils.isEmpty(certAddRequest.realname)) {
                    SMsg.show("姓名不能为空");
                } else if (TextUtils.isEmpty(certAddRequest.idCard)) {
                    SMsg.show("身份证号不能为空");
                } else if (ValiUtils.isInvalidIdCard(certAddRequest.idCard)) {
                    SMsg.show("身份证号不合规范");
                } else if (TextUtils.isEmpty(certAddRequest.cardFront)) {
                    SMsg.show("请先上传身份证正面");
                } else if (TextUtils.isEmpty(certAddRequest.cardBack)) {
                    SMsg.show("请先上传身份证反面");
                } else {
                    // all checks passed, submit
                    showProgress(true);
                    WukongCenter.submitSupplierCert(certAddRequest);
                }
            }
        }, btnSubmit);
    }

    // -------------------------------------------------------------
    // overrides
    // -------------------------------------------------------------
    @Override
    public void initData() {
        // Resize mode lets the layout shrink above the soft keyboard so the lower fields and the
        // submit button stay reachable; the keyboard starts hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setTitle2(R.mipmap.arrow_left, "发货方认证");

        initViews();
        checkMidTitle();
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // Only this event code is handled here. It hides progress, then finishes the host
            // activity on success or shows the event's own message on failure.
            case -29004:
                showProgress(false);
                LogUtils.e("wukong.suppliercert.auth:get");
                if (event.isSuccess()) {
                    SMsg.show("提交成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------
    // override
    // ------------------------------------------------------
    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_supplier_auth;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1006:
            case 1007:
            case 1022:
                // get content and upload
                if (resultCode == Activity.RESULT_OK) {
                    selectedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    // Only the first selected URI is used, which matches the picker's
                    // single-selection limit.
                    if (RvHelper.sizeOf(selectedUris) > 0) {
                        selectedImage = selectedUris.get(0);
                    }

                    if (selectedImage == null) {
                        SMsg.show("获取选择图片失败");
                        return;
                    } else {
                        // compress file and upload
                        LogUtils.e(selectedImage);
                        if (selectedImage.getScheme() != null && selectedImage.getScheme().startsWith("file")) {
                            // this is picked from files
                        }

                        LogUtils.e(FileUtils.getPathViaContext(selectedImage, getActivity()));

                        showProgress(true);

                        // The compressed image replaces the picked one, so both the preview and
                        // the upload below use the compressed URI.
                        selectedImage = BitmapUtils.scaleAndCompressImage(selectedImage);
                        if (selectedImage == null) {
                            showProgress(false);
                            SMsg.show("压缩图片失败");
                            return;
                        }

                        // Any code other than 1007 and 1022 reaching this point is 1006, so the
                        // front ID row takes the else branch.
                        if (requestCode == 1007) {
                            idCardBackHolder.setPhoto(selectedImage);
                        } else if (requestCode == 1022) {
                            businessCardHolder.setPhoto(selectedImage);
                        } else {
                            idCardFrontHolder.setPhoto(selectedImage);
                        }

                        // The upload runs off the main thread. Progress is hidden on both
                        // outcomes, and only a non-empty URL is stored, so a failed upload leaves
                        // any earlier URL for that row in place.
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                String url = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(selectedImage, getActivity())
                                        , getActivity(), selectedImage, selectedImage);
                                StoreUtils.onUploadSuccess(getActivity());

                                LogUtils.e(url);
                                if (TextUtils.isEmpty(url)) {
                                    SMsg.show("上传失败");
                                    showProgress(false);
                                } else {
                                    showProgress(false);
                                    // requestCode is the value passed to this onActivityResult
                                    // call, captured by the Runnable, so each upload writes to the
                                    // field of the row that launched it.
                                    if (requestCode == 1007) {
                                        certAddRequest.cardBack = url;
                                    } else if (requestCode == 1022) {
                                        certAddRequest.businessCard = url;
                                    } else {
                                        certAddRequest.cardFront = url;
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------
    // events
    // ------------------------------------------------------
    @Override
    public void onEventMainThread(MainEvent event) {
        // Forwards bus events to the base class's dispatchEvent.
        dispatchEvent(event);
    }
}
