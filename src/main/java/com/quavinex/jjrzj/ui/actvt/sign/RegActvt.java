/*
 * Runs a registration screen that takes three round trips through WukongCenter, each answered by a
 * bus event that dealEvent handles by its code. First an image captcha is requested under this
 * class's tag; the -26002 reply gives a hash, which is both shown as an image from mUrl and sent
 * with the mobile and typed image captcha to request an SMS code. The -26003 reply starts a
 * countdown on tvCaptcha, timed by capTime in info and counted down in capCount by a Timer. Last,
 * the mobile, SMS code and password are submitted, and -26004 decides whether to enter the app. An
 * SMS-inbox observer bound to the SMS code field is registered in initStage and removed in
 * onDestroy.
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

public class RegActvt extends BaseActivityV1 implements SignActvt {
    private static final String COOKIE_KEY = "Cookie";
    private static final String SESSION_COOKIE = "PHPSESSID";

    /**
     * Prefix of the captcha image URL; the hash is appended to it. initStage must set it before
     * the first captcha click, or the first image would load from the bare hash.
     */
    private String mUrl = "";

    @InjectView(R.id.linearLayout)
    Guideline linearLayout;
    @InjectView(R.id.linearLayout1)
    Guideline linearLayout1;
    @InjectView(R.id.iv_login_top)
    ImageView ivLoginTop;
    @InjectView(R.id.et_login0)
    ClearEditText etLogin0;
    @InjectView(R.id.et_login1)
    ClearEditText etLogin1;
    @InjectView(R.id.iv_imgcaptcha)
    ImageView ivCaptcha;
    @InjectView(R.id.tv_captcha)
    TextView tvCaptcha;
    @InjectView(R.id.et_login3)
    ClearEditText etLogin3;
    @InjectView(R.id.et_login2)
    ClearEditText etLogin2;

    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    @InjectView(R.id.tv_to_login)
    TextView tvToLogin;

    private RegisterInfo info;
    /**
     * Seconds left in the SMS-code countdown; it is overwritten from info's capTime each time a
     * countdown starts.
     */
    private int capCount = 10000;
    private Timer timer;
    private SmsContent smsContent;

    private String hash = "";

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -26002:
                // Only events tagged with this class's simple name, the tag sent by the captcha
                // click (WukongCenter.loadImageCode), are handled. This keeps another screen's
                // session reply from changing this captcha.
                if (BusUtils.matchesTag(event, RegActvt.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        // hash is kept because it forms the image URL and is sent along with the
                        // typed image captcha in the SMS code request
                        // (WukongCenter.sendRegisterCaptcha).
                        hash = (String) event.data;
                        // Both the disk and memory caches are off, so each new hash is always
                        // fetched from the server. The placeholder shows while the image loads.
                        BitmapRequestBuilder request = Glide.with(this)
                                .load(mUrl + event.data)
                                .asBitmap()
                                .placeholder(R.drawable.default_cover)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .dontAnimate();
                        request.listener(new RequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                SLog.log(e, model, isFirstResource);
                                ivCaptcha.performClick();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (resource instanceof Bitmap) {
                                    LogUtils.e("test-glide\n" +
                                            "isFromMemoryCache:" + isFromMemoryCache + "\n" +
                                            "isFirstResource:" + isFirstResource + "\n" +
                                            "width:" + ((Bitmap) resource).getWidth() + "\n" +
                                            "height:" + ((Bitmap) resource).getHeight() + "\n" +
                                            "byte:" + ((Bitmap) resource).getByteCount() + "\n" +
                                            "model:" + model
                                    );
                                } else {
                                    LogUtils.e("test-glide\n" +
                                            "isFromMemoryCache:" + isFromMemoryCache + "\n" +
                                            "isFirstResource:" + isFirstResource + "\n" +
                                            "model:" + model
                                    );
                                    LogUtils.e(resource);
                                }
                                return false;
                            }
                        });
                        request.into(ivCaptcha);
                    } else {
                        SMsg.show(event.msg);
                    }
                }
                break;
            case -26003:
                // Success and the too-frequent reply both start the countdown, using the seconds
                // parsed from the message. A message of "60" sets capTime to 60. Any other failure
                // asks for a fresh image captcha and shows the error.
                if (event.isSuccess() || event.isInterval()) {
                    if (event.isInterval()) {
                        SMsg.show("获取验证码过于频繁");
                    }
                    int time = NumUtils.parseInt(event.getMsg());
                    info.setCapTime(time);
                    dealReGetCapSuccess();
                } else {
                    ivCaptcha.performClick();
                    SMsg.show(event.getMsg());
                }
                break;
            case -26004:
                // -26004 is the reply to the final submit (WukongCenter.register).
                if (event.isSuccess()) {
                    // The main screen is opened, then the LoginActvtV2 instance below is finished,
                    // then this screen, so Back leads to neither sign screen.
                    startActivity(new Intent(this, MainActvtV2.class));
                    TheActivityManager.getInstance().finishInstance(LoginActvtV2.class);
                    finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    /**
     * A capTime of -1 shows "..." and disables the button with no timer, so the button stays
     * disabled on this screen. Otherwise the timer first ticks after 1 ms and then every second,
     * writing capCount and then decrementing it. With capTime 3, the ticks show 3s and 2s. The
     * third tick writes 1s, drops capCount to 0, and at once replaces the text with the re-get
     * label, enables the button and cancels the timer.
     */
    private void dealReGetCapSuccess() {
        if (info.getCapTime() == -1) {
            tvCaptcha.setText("...");
            tvCaptcha.setEnabled(false);
        } else {
            capCount = info.getCapTime();
            tvCaptcha.setEnabled(false);
            // DealUtils.restartTimer returns the Timer used for the new countdown, so starting
            // another countdown reuses the timer field rather than adding a second one.
            timer = DealUtils.restartTimer(timer);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Once the activity is finishing, the timer cancels itself from its own
                        // thread without touching any view. View updates are posted to the UI
                        // thread because TimerTask runs off it.
                        if (!isFinishing() && tvCaptcha != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvCaptcha.setText(capCount + "s");
                                    capCount--;
                                    if (capCount <= 0) {
                                        tvCaptcha.setText("重新获取");
                                        tvCaptcha.setEnabled(true);
                                        DealUtils.cancelTimer(timer);
                                    }
                                }
                            });
                        } else {
                            DealUtils.cancelTimer(timer);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            }, 1, DateUtils.SECOND_IN_MILLIS);
        }
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_reg_step0;
    }

    @Override
    protected void initStage() {
        // Holds only the capTime taken from the SMS-code reply for this screen's countdown.
        info = new RegisterInfo();

        // The handler adds nothing beyond the default message handling.
        smsContent = new SmsContent(RegActvt.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, etLogin2);

        // Observe the SMS inbox; smsContent is bound to the SMS code field
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"),
                true,
                smsContent);

        mUrl = ApiUtils.getBaseUrl() + "/sign/imageCode/";
        // The tag sent here is the one dealEvent checks before accepting a -26002 reply.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WukongCenter.loadImageCode(RegActvt.class.getSimpleName());
            }
        }, ivCaptcha);
        // Loads the first image captcha as soon as the screen is set up.
        ivCaptcha.performClick();

        // Requests the SMS code. The checks run in order: empty mobile, mobile format, empty image
        // captcha. The image captcha has no format check. The reply is -26003, which starts the
        // countdown that keeps this button disabled.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = FormUtils.getText(etLogin0);
                String captcha = FormUtils.getText(etLogin1);

                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (TextUtils.isEmpty(captcha)) {
                    SMsg.show(getString(R.string.login_imgcaptcha_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                // hash is the value from the latest successful -26002 reply, matching the image
                // the user just read.
                WukongCenter.sendRegisterCaptcha(mobile, hash, captcha);
            }
        }, tvCaptcha);

        // Submits the registration. The checks run in order: empty mobile, mobile format, empty
        // SMS code, empty password, password format. The SMS code is read from etLogin2, the field
        // the inbox observer is bound to.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = FormUtils.getText(etLogin0);
                String captcha = FormUtils.getText(etLogin2);

                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (TextUtils.isEmpty(captcha)) {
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
                }
                if (ValiUtils.isInvalidPwd(pwd)) {
                    SMsg.show(getString(R.string.reg_pwd_unformat));
                    etLogin3.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                WukongCenter.register(mobile, pwd, captcha);
            }
        }, btnMain);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen only; no registration data is kept.
                finish();
            }
        }, tvToLogin);

        // The same keyboard wiring as the login screen, in array order etLogin0 to etLogin3. Only
        // etLogin3, the password field, gets DONE and triggers the register button.
        EditText[] ets = {etLogin0, etLogin1, etLogin2, etLogin3};
        int count = ets.length;
        for (int i = 0; i < count; i++) {
            EditText et = ets[i];
            if (i != count - 1) {
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                et.setImeActionLabel("NEXT", EditorInfo.IME_ACTION_NEXT);
            } else {
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                et.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            }
            final int index = i;
            final int fCount = count;
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (index == fCount - 1) {
                            btnMain.performClick();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        // Tapping the top image only hides the keyboard.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftUtils.hideSoftInput(RegActvt.this);
            }
        }, ivLoginTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops the observer, which holds this activity, from receiving further
            // SMS changes. A failure here is only logged. The countdown timer is not cancelled
            // here; its next tick sees isFinishing and cancels itself.
            getContentResolver().unregisterContentObserver(smsContent);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
