/*
 * Runs the sign-in screen: it checks the typed mobile and password, stores the mobile, calls
 * WukongCenter.login, and then waits for the result on the event bus. Bus events come in through
 * onEventMainThread and reach dealEvent, where code -26001 either opens MainActvtV2 or shows the
 * error message. initStage does all the wiring: the keyboard actions, prefilling the mobile saved
 * by the last attempt, the login button, the links to registration and password recovery, and a
 * hidden tap sequence on the top image that keeps its count in three fields.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.ClearEditText;
import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.wukong.api.WukongCenter;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.rafakob.drawme.DrawMeTextView;

public class LoginActvtV2 extends BaseActivityV1 implements SignActvt {
    @InjectView(R.id.linearLayout)
    Guideline linearLayout;
    @InjectView(R.id.linearLayout1)
    Guideline linearLayout1;
    @InjectView(R.id.iv_login_top)
    ImageView ivLoginTop;
    @InjectView(R.id.tv_login_des)
    TextView tvLoginDes;
    @InjectView(R.id.et_login0)
    ClearEditText etLogin0;
    @InjectView(R.id.et_login1)
    ClearEditText etLogin1;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    @InjectView(R.id.tv_to_pwd)
    TextView tvToPwd;
    @InjectView(R.id.tv_to_reg)
    TextView tvToReg;
    @InjectView(R.id.tv_login_copyright)
    TextView tvLoginCopyright;

    /**
     * Built fresh on each login attempt that passes validation; only its mobile is read back, when
     * calling WukongCenter.login.
     */
    private RegisterInfo registerInfo;

    /**
     * Tap-sequence state: countClick counts fast taps toward maxClick, and lastClick holds the
     * time of the previous counted tap, where 0 means no sequence is in progress.
     */
    private int maxClick = 5;
    private int countClick = 0;
    private long lastClick = 0;

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -26001:
                // The progress shown just before WukongCenter.login is hidden here whatever the
                // outcome.
                showPro(false);
                if (event.isSuccess()) {
                    dealLoginSuccess();
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    private void dealLoginSuccess() {
        // The main screen is started first, then the keyboard is hidden, then this screen is
        // finished, so Back does not return to the login form.
        startActivity(new Intent(this, MainActvtV2.class));
        SoftUtils.hideSoftInput(this);
        finish();
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_loginv3;
    }

    @Override
    protected void initStage() {
        // The update check is wrapped so that any failure in it is only logged and the field and
        // click setup below still runs.
        try {
            UmengUtils.checkUpdate(this, false);
        } catch (Throwable throwable) {
            LogUtils.e("wukong.error.111");
        }
        // Every field except the last gets a NEXT action, and the last gets DONE. With two fields,
        // etLogin0 gets NEXT and etLogin1 gets DONE. DONE is consumed on any field, but it clicks
        // btnMain only on the last one. Other actions return false, so the keyboard's normal NEXT
        // focus move still happens.
        EditText[] ets = {etLogin0, etLogin1};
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
        // Prefills the mobile that the login click saves through SpAssist.save, so a returning
        // user only types the password.
        etLogin0.setText(SpAssist.get().mobile);
        if (TextUtils.isEmpty(SpAssist.get().mobile)) {
            // do nothing
        }
        btnMain.performClick();
        SoftUtils.showSoftInput(etLogin0);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the click is handled. Each failed check shows its
                // message, focuses the field at fault and enables the button again. The checks run
                // in order: empty mobile, mobile format, empty password, password format.
                v.setEnabled(false);
                String mobile = FormUtils.getText(etLogin0);
                String pwd = FormUtils.getText(etLogin1);

                if (TextUtils.isEmpty(mobile)) {
                    SMsg.show(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.show(getString(R.string.login_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    SMsg.show(getString(R.string.login_pwd_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidPwd(pwd)) {
                    SMsg.show(getString(R.string.login_pwd_unformat));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                // This stays visible until the -26001 event is handled in dealEvent.
                showPro(true);

                registerInfo = new RegisterInfo();
                registerInfo.setMobile(mobile);
                registerInfo.setPwd(pwd);

                // The mobile is saved before any reply arrives, so it is prefilled next time even
                // if this login fails.
                AssistInfo assistInfo = new AssistInfo();
                assistInfo.setMobile(mobile);
                SpAssist.save(assistInfo);

                WukongCenter.login(registerInfo.getMobile(), pwd);
                // The button is enabled again as soon as the request is sent; the outcome comes
                // later as the -26001 event.
                v.setEnabled(true);
            }
        }, btnMain);

        // Tapping the top image maxClick times, each within 500 ms, opens a hidden route
        BindHelper.bindClickWithInterval(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftUtils.hideSoftInput(LoginActvtV2.this);
                // Taps at 0, 300, 600, 900 and 1200 ms raise countClick from 1 to 5. The fifth
                // reaches maxClick, clears both counters and opens the settings page. A tap 500 ms
                // or more after the last one only clears the counters and is not counted, so the
                // tap after it starts a new sequence.
                if (lastClick == 0) {
                    countClick++;
                    lastClick = System.currentTimeMillis();
                    LogUtils.e("wukong.click.count.start");
                } else {
                    if (System.currentTimeMillis() < lastClick + 500) {
                        countClick++;
                        lastClick = System.currentTimeMillis();
                        LogUtils.e("wukong.click.count" + countClick);

                        if (countClick >= maxClick) {
                            LogUtils.e("wukong.click.count.done");
                            countClick = 0;
                            lastClick = 0;
                            RouteUtilV1.openSettingsPage(LoginActvtV2.this);
                        }
                    } else {
                        LogUtils.e("wukong.click.count.reset");
                        countClick = 0;
                        lastClick = 0;
                    }
                }
            }
        }, ivLoginTop, 1L);

        // Once registration succeeds, RegActvt finishes this screen itself through
        // TheActivityManager.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActvtV2.this, RegActvt.class));
            }
        }, tvToReg);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActvtV2.this, FpwdActvt.class));
            }
        }, tvToPwd);
    }
}
