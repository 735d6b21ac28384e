/*
 * A carrier certification form built on injected row layouts that are wrapped in form holders. The
 * user picks one photo per document row; each photo is compressed, shown in its row and uploaded
 * in the background, and the returned URL is stored in a shared CarrierCertAddVO. The submit
 * button copies the text inputs into that same object, checks the required fields and passes it to
 * WukongCenter; the reply arrives as a MainEvent. A row click stores a request code and opens the
 * picker, and onActivityResult uses that code to choose both the holder that shows the image and
 * the certInfo field that receives the URL.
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
import com.sollatro.wukong.api.cert.model.CarrierCertAddVO;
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
import java.util.Arrays;
import java.util.List;

public class CarrierAuthFrag extends BaseFragV2 {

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
    @InjectView(R.id.line_carlicense)
    LinearLayout lineCarlicense;
    @InjectView(R.id.line_driverlicense)
    LinearLayout lineDriverlicense;
    @InjectView(R.id.line_plate)
    LinearLayout linePlate;
    @InjectView(R.id.line_idcardno)
    LinearLayout lineIdcard;
    @InjectView(R.id.line_business_card)
    LinearLayout lineBusinessCard;
    @InjectView(R.id.line_business_license)
    LinearLayout lineBusinessLicense;
    @InjectView(R.id.line_transport_license)
    LinearLayout lineTransportLicense;

    /**
     * Every holder is null until initForms runs. Each one wraps one injected row with a label and
     * either a text input or a photo slot.
     */
    FormItemHolder idCardFrontHolder;
    FormItemHolder idCardBackHolder;
    FormItemHolder realnameHolder;
    FormItemHolder mobileHolder;
    FormItemHolder carLicenseHolder;
    FormItemHolder driverLicenseHolder;
    FormItemHolder plateHolder;
    FormItemHolder idCardNoHolder;
    FormItemHolder businessCardHolder;
    FormItemHolder businessLicenseHolder;
    FormItemHolder transportLicenseHolder;
    /**
     * The image being processed. It is cleared when the picker opens and set from the picker
     * result, then replaced by the compressed copy that the background upload reads.
     */
    private Uri selectedUri;
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * One request object filled piecemeal: upload results set its image URL fields and the submit
     * click sets its text fields, so it keeps values across several picks.
     */
    private CarrierCertAddVO certInfo = new CarrierCertAddVO();
    private List<LinearLayout> authLines = new ArrayList<>();
    /**
     * The last code chosen by a row click. Each photo row maps to its own code, and
     * onActivityResult matches the same set of codes.
     */
    private int pendingRequestCode = 0;

    /**
     * Opens the Matisse gallery for a single JPEG or PNG image, with camera capture allowed, and
     * returns the result to onActivityResult under requestCode. selectedUri is reset first so that
     * a result with no image is reported as a failure instead of reusing the previous pick.
     */
    private void openPicker(int requestCode) {
        selectedUri = null;

        Matisse
                .from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "")) //拍照处理
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }



    private void checkMidTitle() {


    }

    /**
     * Needs the injected layouts to be non-null, because every holder is built on one of them. It
     * builds the holders, fills in user data, then wires the photo rows and the submit button.
     */
    private void initForms() {
        idCardFrontHolder = new FormItemHolder(lineIdcardFront, "身份证正面", FormItemType.photo);
        idCardBackHolder = new FormItemHolder(lineIdcardBack, "身份证反面", FormItemType.photo);
        realnameHolder = new FormItemHolder(lineRealname, "真实姓名", FormItemType.input);
        mobileHolder = new FormItemHolder(lineMobile, "联系方式", FormItemType.input);
        carLicenseHolder = new FormItemHolder(lineCarlicense, "行驶证", FormItemType.photo);
        driverLicenseHolder = new FormItemHolder(lineDriverlicense, "驾驶证", FormItemType.photo);
        plateHolder = new FormItemHolder(linePlate, "车牌", FormItemType.input);
        idCardNoHolder = new FormItemHolder(lineIdcard, "身份证号", FormItemType.input);
        businessCardHolder = new FormItemHolder(lineBusinessCard, "名片", FormItemType.photo);
        businessLicenseHolder = new FormItemHolder(lineBusinessLicense, "营业执照", FormItemType.photo);
        transportLicenseHolder = new FormItemHolder(lineTransportLicense, "运输许可证", FormItemType.photo);

        // When a user is returned, the mobile input is filled and locked. The real name is filled
        // and locked only when it is non-empty; otherwise it stays editable.
        User user = DrawApp.get().getUser_2();
        if(user != null) {
            mobileHolder.etUsage.setEnabled(false);
            mobileHolder.etUsage.setText(user.mobile);
            if(!TextUtils.isEmpty(user.realname)) {
                realnameHolder.etUsage.setEnabled(false); //妈蛋，特么的，直接禁止修改吧，如果有真实姓名，不能让用户改！
                realnameHolder.etUsage.setText(user.realname);
            }
        }

        // Only four of the seven photo rows show the arrow, but the business card, business
        // license and transport license rows are still clickable below.
        idCardFrontHolder.setArrowVisible(true);
        idCardBackHolder.setArrowVisible(true);
        carLicenseHolder.setArrowVisible(true);
        driverLicenseHolder.setArrowVisible(true);


        authLines = Arrays.asList(lineIdcardFront, lineIdcardBack,
                lineCarlicense, lineDriverlicense);
        // One listener serves all seven photo rows, and the switch picks the request code from the
        // clicked view id. For example, tapping line_carlicense sets 1014, which later routes the
        // image to carLicenseHolder and the URL to certInfo.carLicense.
        BindHelper.bindClicks(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      switch (v.getId()) {
                                          case R.id.line_idcard_front:
                                              pendingRequestCode = 1012;
                                              break;
                                          case R.id.line_idcard_back:
                                              pendingRequestCode = 1013;
                                              break;
                                          case R.id.line_transport_license:
                                              pendingRequestCode = 1023;
                                              break;
                                          case R.id.line_business_license:
                                              pendingRequestCode = 1024;
                                              break;
                                          case R.id.line_business_card:
                                              pendingRequestCode = 1022;
                                              break;
                                          case R.id.line_carlicense:
                                              pendingRequestCode = 1014;
                                              break;
                                          case R.id.line_driverlicense:
                                              pendingRequestCode = 1015;
                                              break;
                                          default:
                                              break;
                                      }

                                      openPicker(pendingRequestCode);
                                  }
                              }
                , lineIdcardFront, lineIdcardBack,
                lineCarlicense, lineDriverlicense,
                lineBusinessCard,
                lineBusinessLicense, lineTransportLicense);


        // Reads the four text inputs into certInfo, then checks in order and stops at the first
        // failure with a message: name present, ID number present, ID number passing ValiUtils, ID
        // front URL, ID back URL. Plate, mobile and the other five images are sent as they are,
        // and may be empty.
        BindHelper.bindClicks(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     certInfo.realname = FormUtils.getText(realnameHolder.etUsage);
                                     certInfo.mobile = FormUtils.getText(mobileHolder.etUsage);
                                     certInfo.plate = FormUtils.getText(plateHolder.etUsage);
                                     certInfo.idCard = FormUtils.getText(idCardNoHolder.etUsage);


                                     if (TextUtils.isEmpty(certInfo.realname)) {
                                         SMsg.show("姓名不能为空");
                                         return;
                                     }

                                     if (TextUtils.isEmpty(certInfo.idCard)) {
                                         SMsg.show("身份证号不能为空");
                                         return;
                                     }


                                     if (ValiUtils.isInvalidIdCard(certInfo.idCard)) {
                                         SMsg.show("身份证号不合规范");
                                         return;
                                     }


                                     // These two URLs are set only after a background upload
                                     // succeeds, so a submit is refused while either ID photo has
                                     // not finished uploading.
                                     if (TextUtils.isEmpty(certInfo.cardFront)) {
                                         SMsg.show("请先上传身份证正面");
                                         return;
                                     }

                                     if (TextUtils.isEmpty(certInfo.cardBack)) {
                                         SMsg.show("请先上传身份证反面");
                                         return;
                                     }



                                     // The progress indicator stays up until handleEvent receives
                                     // the reply event.
                                     showProgress(true);
                                     WukongCenter.submitCarrierCert(certInfo);
                                 }
                             }
                , btnSubmit);
    }

    /**
     * Events delivered on the main thread go to the base class's dispatchEvent; handleEvent below
     * is where this screen reacts to them.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_carrier_auth;
    }

    @Override
    public void initView() {

    }

    /**
     * The soft input flags resize the window for the keyboard and keep the keyboard hidden when
     * the screen opens. initForms runs here, after the layout views exist.
     */
    @Override
    public void initData() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setTitle2(R.mipmap.arrow_left, "运力认证");

        initForms();

        checkMidTitle();
    }

    @Override
    public void handleEvent(MainEvent event) {
        // Code -29001 is the only one handled; other events are ignored. On success the hosting
        // activity finishes; otherwise the event's message is shown and the form stays open for
        // another try.
        switch (event.code) {
            case -29001:
                showProgress(false);
                LogUtils.e("wukong.carriercert.auth:get");
                if (event.isSuccess()) {
                    SMsg.show("运力认证提交成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    /**
     * Acts only on the seven picker codes with RESULT_OK: it takes the first selected URI,
     * compresses it, shows it in the matching holder, then uploads it off the main thread. A
     * cancelled picker or an unrelated request code does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1022:
            case 1023:
            case 1024:
                if (resultCode == Activity.RESULT_OK) {
                    selectedUris = Matisse.obtainResult(data);

                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    // If the list is empty, selectedUri is still null from openPicker, so the next
                    // check reports the failure.
                    if (RvHelper.sizeOf(selectedUris) > 0) {
                        selectedUri = selectedUris.get(0);
                    }

                    if (selectedUri == null) {
                        SMsg.show("获取选择图片失败");
                        return;
                    }


                    LogUtils.e(selectedUri);

                    if (selectedUri.getScheme() != null && selectedUri.getScheme().startsWith("file")) {

                    }

                    LogUtils.e(FileUtils.getPathViaContext(selectedUri, getActivity()));
                    showProgress(true);

                    // From here on, selectedUri is the compressed image, so both the preview and
                    // the upload use it instead of the original pick. A null result means
                    // compression failed.
                    selectedUri = BitmapUtils.scaleAndCompressImage(selectedUri);

                    if (selectedUri == null) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                        return;
                    }

                    // The preview is set before the upload. The row therefore shows the image even
                    // if the upload later fails and its certInfo field stays empty.
                    switch (requestCode) {
                        case 1012:
                            idCardFrontHolder.setPhoto(selectedUri);
                            break;
                        case 1013:
                            idCardBackHolder.setPhoto(selectedUri);
                            break;
                        case 1014:
                            carLicenseHolder.setPhoto(selectedUri);
                            break;
                        case 1015:
                            driverLicenseHolder.setPhoto(selectedUri);
                            break;
                        case 1022:
                            businessCardHolder.setPhoto(selectedUri);
                            break;
                        case 1023:
                            transportLicenseHolder.setPhoto(selectedUri);
                            break;
                        case 1024:
                            businessLicenseHolder.setPhoto(selectedUri);
                            break;
                    }

                    // The runnable reads selectedUri and requestCode when it runs on the
                    // background thread, and writes the resulting URL into certInfo.
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {

                            final String url =
                                    OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(selectedUri, getActivity()), getActivity(), selectedUri, selectedUri);

                            StoreUtils.onUploadSuccess(getActivity());

                            LogUtils.e(url);

                            // An empty URL counts as a failure and leaves the certInfo field
                            // unchanged. On success the same code mapping used for the preview
                            // picks the field; for example, 1012 sets cardFront, which the submit
                            // check requires.
                            if (TextUtils.isEmpty(url)) {
                                SMsg.show("上传失败");
                                showProgress(false);
                            } else {

                                showProgress(false);

                                switch (requestCode) {
                                    case 1012:
                                        certInfo.cardFront = url;
                                        break;
                                    case 1013:
                                        certInfo.cardBack = url;
                                        break;
                                    case 1014:
                                        certInfo.carLicense = url;
                                        break;
                                    case 1015:
                                        certInfo.driverLicense = url;
                                        break;
                                    case 1022:
                                        certInfo.businessCard = url;
                                        break;
                                    case 1023:
                                        certInfo.transportLicense = url;
                                        break;
                                    case 1024:
                                        certInfo.businessLicense = url;
                                        break;
                                }
                            }
                        }
                    });
                }
                break;
        }
    }
}
