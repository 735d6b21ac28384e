/*
 * Runs password recovery: the user enters a mobile number, an image captcha, an SMS code and a new
 * password. Taps on the captcha image, the SMS-code button and the submit button check the fields
 * and call WukongCenter. Replies come back as MainEvent objects through onEventMainThread, and
 * dealEvent switches on their code. The image-code reply sets hash, which is later sent with the
 * SMS-code request. An SMS content observer is registered in initStage and unregistered in
 * onDestroy, and a Timer drives the SMS-button countdown.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.ClearEditText;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.api.WukongCenter;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.rafakob.drawme.DrawMeTextView;
import com.yayandroid.theactivitymanager.TheActivityManager;

import java.util.Timer;
import java.util.TimerTask;

public class FpwdActvt extends BaseActivityV1 implements SignActvt {

    private static final String COOKIE_KEY = "Cookie";

    private static final String SESSION_COOKIE = "PHPSESSID";

    @InjectView(R.id.et_login0)
    ClearEditText etLogin0;
    @InjectView(R.id.et_login1)
    ClearEditText etLogin1;
    @InjectView(R.id.et_login2)
    ClearEditText etLogin2;
    @InjectView(R.id.et_login3)
    ClearEditText etLogin3;
    @InjectView(R.id.iv_imgcaptcha)
    ImageView ivCaptcha;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    @InjectView(R.id.tv_captcha)
    TextView tvCaptcha;
    @InjectView(R.id.tv_to_login)
    TextView tvToLogin;
    @InjectView(R.id.linearLayout)
    Guideline linearLayout;
    @InjectView(R.id.linearLayout1)
    Guideline linearLayout1;
    @InjectView(R.id.iv_login_top)
    ImageView ivLoginTop;

    private SmsContent smsContent;         //短信监听回调

    private String mUrl = "";              //获取验证码的URL
    private int capCount = 10000;       //验证码倒计时
    private Timer timer;                 //获取手机验证码定时器
    /**
     * The image-code reply (-26002) sets this value. It is appended to mUrl to load the captcha
     * image and is sent with sendRecoverCaptcha.
     */
    private String hash = "";           //哈希值

    /**
     * Here the only use is carrying the countdown length from the -26005 reply into
     * dealReGetCapSuccess.
     */
    private RegisterInfo info;

    @Override
    protected void initStage() {

        info = new RegisterInfo();

        // The Handler adds nothing beyond super. The observer is given etLogin2, the SMS-code
        // field.
        smsContent = new SmsContent(this, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

            }
        }, etLogin2);

        //注册短信变化监听
        this.getContentResolver()
            .registerContentObserver(Uri.parse("content://sms/"), true, smsContent);

        // The image URL is completed in dealEvent by appending the hash from the image-code reply.
        mUrl = ApiUtils.getBaseUrl() + "/sign/imageCode/";

        //获取图形验证码
        BindHelper.bindClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is tagged with this class's simple name, and the -26002 branch uses
                // BusUtils.matchesTag with that name to skip replies meant for other screens.
                WukongCenter.loadImageCode(FpwdActvt.class.getSimpleName());
            }
        }, ivCaptcha);
        // Loads the first captcha as soon as the screen opens, so hash is set before the user can
        // ask for an SMS code.
        ivCaptcha.performClick();

        etLogin0.setText(SpAssist.get().mobile);

        SoftUtils.showSoftInput(etLogin0);

        //获取手机验证码
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobile = FormUtils.getText(etLogin0);
                String captcha = FormUtils.getText(etLogin1);

                // Checks run in this order: mobile empty, mobile format, image captcha empty. The
                // first failure shows a message, focuses that field and re-enables the view.
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show(getString(R.string.login_mobile_null));

                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                } else if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_unformat));

                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                } else if (TextUtils.isEmpty(captcha)) {
                    SMsg.show(getString(R.string.login_imgcaptcha_null));

                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                // Sends the hash from the most recent image-code reply; the answer arrives in
                // dealEvent as code -26005.
                WukongCenter.sendRecoverCaptcha(mobile, hash, captcha);
            }
        }, tvCaptcha);

        //提交
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobile = FormUtils.getText(etLogin0);
                String smsCode = FormUtils.getText(etLogin2);

                // Checks run in this order: mobile empty, mobile format, SMS code empty, password
                // empty, password format. The image captcha is not checked on submit.
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_null));

                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                } else if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_unformat));

                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                } else if (TextUtils.isEmpty(smsCode)) {
                    SMsg.show(getString(R.string.reg_cap_null));

                    etLogin2.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                String pwd = FormUtils.getText(etLogin3);

                if (TextUtils.isEmpty(pwd)) {
                    SMsg.show(getString(R.string.reg_pwd_null));

                    etLogin3.requestFocus();
                    v.setEnabled(true);
                    return;
                } else if (ValiUtils.isInvalidPwd(pwd)) {
                    SMsg.show(getString(R.string.reg_pwd_unformat));

                    etLogin3.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                // The result arrives in dealEvent as code -26006.
                WukongCenter.recoverPassword(mobile, pwd, smsCode);

            }
        }, btnMain);

        //跳到登录
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, tvToLogin);

        // The array order sets the keyboard chaining: each field's Next moves on, and only the
        // last field gets Done.
        final EditText[] etArr = new EditText[]{
            etLogin0, etLogin1, etLogin2, etLogin3
        };

        final int count = etArr.length;

        for (int i = 0; i < count; ++i) {
            EditText et = etArr[i];

            if (i != count - 1) {
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                et.setImeActionLabel("NEXT", EditorInfo.IME_ACTION_NEXT);
            } else {
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                et.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            }

            final int position = i;
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only DONE is consumed. Returning false for NEXT leaves focus movement to
                    // TextView's default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Only the password field submits, so a DONE sent from any other field is
                        // consumed without doing anything.
                        if (position == (count - 1)) {
                            btnMain.performClick();
                        }

                        handled = true;
                    }
                    return handled;
                }
            });
        }

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the top image hides the keyboard.
                SoftUtils.hideSoftInput(FpwdActvt.this);
            }
        }, ivLoginTop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_reg_step2;
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {

        switch (event.code) {

            case -26002: {

                if (BusUtils.matchesTag(event, FpwdActvt.class.getSimpleName())) {

                    if (event.isSuccess()) {
                        // On success the event data is the hash; it is kept for the SMS request
                        // and forms the image URL.
                        hash = (String) event.data;

                        // Disk and memory caching are both off, so every load fetches a fresh
                        // image instead of showing an earlier captcha for the same URL.
                        BitmapRequestBuilder builder =
                                Glide.with(this)
                                     .load(mUrl + event.data)
                                     .asBitmap()
                                     .placeholder(R.drawable.default_cover)
                                     .diskCacheStrategy(DiskCacheStrategy.NONE)
                                     .skipMemoryCache(true)
                                     .dontAnimate();
                        builder.listener(new RequestListener() {
                            @Override
                            public boolean onException(Exception e,
                                                       Object model,
                                                       Target target,
                                                       boolean isFirstResource) {

                                SLog.log(e, model, isFirstResource);

                                // On a failed load, a new image code is requested, which leads to
                                // another -26002 reply and another load.
                                ivCaptcha.performClick();
                                // Returning false leaves Glide's normal failure handling for the
                                // target in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource,
                                                           Object model,
                                                           Target target,
                                                           boolean isFromMemoryCache,
                                                           boolean isFirstResource) {

                                if (resource instanceof Bitmap) {
                                    LogUtils.e("test-glide\nisFromMemoryCache:" +
                                               isFromMemoryCache +
                                               "\nisFirstResource:" +
                                               isFirstResource +
                                               "\nwidth:" +
                                               ((Bitmap) resource).getWidth() +
                                               "\nheight:" +
                                               ((Bitmap) resource).getHeight() +
                                               "\nbyte:" +
                                               ((Bitmap) resource).getByteCount() +
                                               "\nmodel:" +
                                               model);
                                } else {
                                    LogUtils.e("test-glide\nisFromMemoryCache:" +
                                               isFromMemoryCache +
                                               "\nisFirstResource:" +
                                               isFirstResource +
                                               "\nmodel:" +
                                               model);
                                    LogUtils.e(resource);
                                }
                                // Returning false lets Glide put the resource into ivCaptcha; the
                                // branches above only log.
                                return false;
                            }
                        });
                        builder.into(ivCaptcha);

                    } else {
                        SMsg.show(event.msg);
                    }
                }
            }
            break;

            case -26005: {

                // A too-frequent reply still starts the countdown, using the wait time that the
                // message carries.
                if (event.isSuccess() || event.isInterval()) {
                    if (event.isInterval()) {
                        SMsg.show("获取验证码过于频繁");
                    }

                    int time = NumUtils.parseInt(event.getMsg());
                    info.setCapTime(time);

                    dealReGetCapSuccess();

                } else {
                    // On failure a new image captcha is fetched before the error is shown, so the
                    // next attempt uses a fresh image and hash.
                    ivCaptcha.performClick();

                    SMsg.show(event.getMsg());
                }
            }
            break;

            case -26006: {

                if (event.isSuccess()) {
                    startActivity(new Intent(this, MainActvtV2.class));

                    // Closes the open login screen so that only the main screen stays behind this
                    // one.
                    TheActivityManager.getInstance().finishInstance(LoginActvtV2.class);

                    finish();
                } else {
                    SMsg.show(event.msg);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering is wrapped so an exception there is logged instead of thrown out of
            // onDestroy.
            this.getContentResolver().unregisterContentObserver(smsContent);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * A cap time of -1 leaves the button disabled and showing "..." with no timer. Any other value
     * starts a once-a-second countdown from that number.
     */
    private void dealReGetCapSuccess() {

        if (info.getCapTime() == -1) {
            tvCaptcha.setText("...");
            tvCaptcha.setEnabled(false);
        } else {
            capCount = info.getCapTime();

            tvCaptcha.setEnabled(false);

            // The returned Timer is kept in the field, so cancelTimer inside the task stops this
            // same instance.
            timer = DealUtils.restartTimer(timer);
            // The first tick runs after 1 ms, then one tick follows every second.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    try {
                        // Once the activity is finishing, the timer cancels itself instead of
                        // updating a view on a closing screen.
                        if (isFinishing() || tvCaptcha == null) {
                            DealUtils.cancelTimer(timer);
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            public void run() {

                                // capCount is read and changed only on the UI thread. Example:
                                // starting at 60, the button shows "60s" down to "1s" over 60
                                // ticks. The tick that reaches 0 then shows 重新获取 and re-enables
                                // the button.
                                tvCaptcha.setText(capCount + "s");
                                capCount--;

                                if (capCount == 0) {
                                    tvCaptcha.setText("重新获取");
                                    tvCaptcha.setEnabled(true);
                                    DealUtils.cancelTimer(timer);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            }, 1, DateUtils.SECOND_IN_MILLIS);
        }
    }
}
