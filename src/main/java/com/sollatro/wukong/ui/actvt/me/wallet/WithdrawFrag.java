/*
 * Runs a withdrawal screen that collects an amount, card holder details and two captchas, then
 * sends a withdrawal request through static WukongCenter calls. Each reply comes back as a
 * MainEvent on the bus and is routed by code in handleEvent: the card lookup, the image code, the
 * SMS code send and two submit results. initForm builds the FormItemHolder rows once and wires the
 * submit and get-code buttons. withdrawVO, bankCard, captchaKey and the countdown are shared
 * between click handlers, event handlers and a Timer thread. onDestroy unregisters the SMS
 * observer and stops the timer.
 */
package com.sollatro.wukong.ui.actvt.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.ItemRightType;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.WithdrawAddVO;
import com.sollatro.wukong.entity.BankCard;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.sign.SmsContent;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Withdrawal form screen. The form is built once, in initForm, after the bank card result
 * arrives or the 4-second fallback in initData fires, whichever comes first. A saved card switches
 * the name, card and mobile rows to read-only and hides the ID card row.
 */
public class WithdrawFrag extends BaseFragV2 {

    @InjectView(R.id.line_amount)
    LinearLayout lineAmount;
    @InjectView(R.id.line_realname)
    LinearLayout lineRealname;
    @InjectView(R.id.line_idcardno)
    LinearLayout lineIdcardno;
    @InjectView(R.id.line_cardno)
    LinearLayout lineCardno;
    @InjectView(R.id.line_mobile)
    LinearLayout lineMobile;
    @InjectView(R.id.line_imgcaptcha)
    LinearLayout lineImgcaptcha;
    @InjectView(R.id.line_captcha)
    LinearLayout lineCaptcha;
    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;

    /**
     * Row wrappers are created in initForm and stay null until then. The event handlers and the
     * timer that read them only run after initForm has built the form and made its first requests.
     */
    private FormItemHolder formAmount;
    private FormItemHolder formRealname;
    private FormItemHolder formIdcard;
    private FormItemHolder formCardno;
    private FormItemHolder formMobile;
    private FormItemHolder formImgCaptcha;
    private FormItemHolder formCaptcha;


    /**
     * Timer that drives the SMS countdown. DealUtils.restartTimer replaces it for each new
     * countdown, and it is cancelled at zero, when the activity is gone, or in onDestroy.
     */
    private Timer countdownTimer;
    private SmsContent smsContent;
    private WithdrawAddVO withdrawVO;
    /**
     * The initial value is never shown, because startCountdown overwrites it from registerInfo
     * before the first tick.
     */
    private int countdownSeconds = 10000;

    /**
     * Key of the image code currently shown. The image code event sets it and the SMS code request
     * sends it. It stays empty until the first image code arrives.
     */
    private String captchaKey = "";
    private String captchaBaseUrl = "";
    /**
     * bankCard holds the last card from the card lookup event. hasBankCard becomes true only if
     * that card arrived before the form was built, and it picks both the row layout and the submit
     * call.
     */
    private BankCard bankCard = null;
    private boolean hasBankCard = false;

    /**
     * Makes a tap on the captcha image request a new image code tagged with this class's name. The
     * performClick below fires that request as soon as the form exists, and the reply arrives as
     * the -26002 event.
     */
    private void setupCaptchaRefresh() {
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WukongCenter.loadImageCode(WithdrawFrag.class.getSimpleName());
            }
        }, formImgCaptcha.ivCaptchaRight);
        formImgCaptcha.ivCaptchaRight.performClick();
    }

    /**
     * Attaches an SmsContent observer, given the SMS code input, to the SMS content provider
     * including descendant URIs. The Handler passed in adds nothing to the default behaviour.
     */
    private void registerSmsObserver() {
        smsContent = new SmsContent(getActivity(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

        }, formCaptcha.etUsage);

        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);

        // Set here because initForm calls this method before setupCaptchaRefresh, so the base URL
        // is ready before the first image code reply is handled.
        captchaBaseUrl = ApiUtils.getBaseUrl() + "/sign/imageCode/";
    }

    /**
     * Only carries the countdown length from the SMS code event to startCountdown.
     */
    private RegisterInfo registerInfo = new RegisterInfo();
    /**
     * Set when initForm builds the form. Both the 4-second fallback and the card event call
     * initForm, and this flag keeps the second call from building the form again.
     */
    public boolean formInitialized = false;

    // Starts the SMS captcha countdown on the "get code" button
    private void startCountdown() {
        LogUtils.e(registerInfo.getCapTime());
        // A value of -1 disables the button and shows a placeholder without starting a timer, and
        // nothing in this class enables it again.
        if (registerInfo.getCapTime() == -1) {
            formCaptcha.tvUsageRight.setText("...");
            formCaptcha.tvUsageRight.setEnabled(false);
        } else {
            countdownSeconds = registerInfo.getCapTime();
            formCaptcha.tvUsageRight.setEnabled(false);
            countdownTimer = DealUtils.restartTimer(countdownTimer);
            // Ticks every second, starting after 1 ms. On the timer thread each tick checks that
            // the activity and button still exist and posts the UI update to the main thread; if
            // they don't, it cancels the timer. With a capTime of 60, tick 1 shows 60s and leaves
            // 59. Tick 60 shows 1s, drops the count to 0 and at once replaces the text with the
            // retry label, enables the button and cancels the timer, about 59 seconds after the
            // start.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        LogUtils.e(countdownSeconds);
                        if (getActivity() != null && !getActivity().isFinishing() && formCaptcha.tvUsageRight != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    formCaptcha.tvUsageRight.setText(countdownSeconds + "s");
                                    countdownSeconds--;
                                    LogUtils.e(countdownSeconds);
                                    // Also handles a start at 0 or below: a capTime of 0 shows 0s,
                                    // goes to -1 and resets on the first tick.
                                    if (countdownSeconds == 0 || countdownSeconds < 0) {
                                        formCaptcha.tvUsageRight.setText("重新获取");
                                        formCaptcha.tvUsageRight.setEnabled(true);
                                        DealUtils.cancelTimer(countdownTimer);
                                    }
                                }
                            });
                        } else {
                            DealUtils.cancelTimer(countdownTimer);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            }, 1, DateUtils.SECOND_IN_MILLIS);
        }

    }


    @Override
    public void initData() {

        // Resizes the window for the keyboard and keeps the keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitleWithIcon(R.mipmap.arrow_left, "提现", R.mipmap.call);
        bindCallButton();
        bindBackButton();

        // Starts the card lookup. Its reply arrives as the -34005 event, which builds the form.
        WukongCenter.loadBankCards(1);


        // Fallback that builds the form after 4 seconds if no card event has come. In that case
        // hasBankCard is still false, so the editable rows are used.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("form.init.auto");
                initForm();
            }
        }, 4000);

    }

    /**
     * Receives MainEvent replies to this screen's requests and switches on event.code.
     */
    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            case -34005: {
                showProgress(false);
                if (event.isSuccess()) {
                    if (event != null) {
                        // A successful card reply is stored even after the form is built, but it
                        // sets hasBankCard only before that point. A late card therefore changes
                        // neither the rows nor the submit path.
                        bankCard = (BankCard) event.data;
                    }
                    if (bankCard != null && !formInitialized) {
                        hasBankCard = true;
                    }
                } else {
                    SMsg.show(event.msg);
                }
                LogUtils.e("form.init.trigger");
                // Runs on success and failure alike, so a failed lookup builds the editable form
                // at once instead of waiting for the fallback.
                initForm();
                break;
            }
            case -26002: {
                // Handles only replies tagged with this class's name, the same tag passed to
                // loadImageCode, so image code replies meant for other screens are ignored.
                if (BusUtils.matchesTag(event, WithdrawFrag.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        // The event data is both the key sent later with the SMS request and the
                        // end of the image URL, which is captchaBaseUrl followed by the key.
                        captchaKey = (String) event.data;
                        // Disk and memory caching are both off, so the captcha image is always
                        // fetched from the server.
                        BitmapRequestBuilder glideRequest = Glide.with(getActivity())
                                .load(captchaBaseUrl + event.data)
                                .asBitmap().placeholder(R.drawable.default_cover)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .dontAnimate();

                        glideRequest.listener(new RequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                SLog.log(e, model, isFirstResource);
                                // On a load failure this taps the image again, which requests a
                                // new image code and repeats the cycle. Returning false leaves
                                // Glide's own failure handling in place.
                                formImgCaptcha.ivCaptchaRight.performClick();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (resource instanceof Bitmap) {
                                    Bitmap b = (Bitmap) resource;
                                    LogUtils.e("test-glide\nisFromMemoryCache:" + isFromMemoryCache + "\nisFirstResource:" + isFirstResource + "\nwidth:" + b.getWidth() + "\nheight:" + b.getHeight() + "\nbyte:" + b.getByteCount() + "\nmodel:" + model);
                                } else {
                                    LogUtils.e("test-glide\nisFromMemoryCache:" + isFromMemoryCache + "\nisFirstResource:" + isFirstResource + "\nmodel:" + model);
                                    LogUtils.e(resource);
                                }
                                // Returning false lets Glide put the bitmap into the image view as
                                // usual; this listener only logs.
                                return false;
                            }
                        });
                        glideRequest.into(formImgCaptcha.ivCaptchaRight);
                    } else {
                        SMsg.show(event.msg);
                    }
                }
                break;
            }
            case -34007: {
                // A plain failure requests a new image code, shows the server message and stops
                // here without starting a countdown.
                if (!event.isSuccess() && !event.isInterval()) {
                    formImgCaptcha.ivCaptchaRight.performClick();
                    SMsg.show(event.getMsg());
                    break;
                }
                if (event.isInterval()) {
                    SMsg.show("获取验证码过于频繁");
                }
                // Success and the interval case both reach this point. The message text is read as
                // the countdown length in seconds, and a value of -1 disables the button without a
                // timer.
                int seconds = NumUtils.parseInt(event.getMsg());
                registerInfo.setCapTime(seconds);
                startCountdown();
                break;
            }
            case -34006: {
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("提现成功");
                    // Posts a MainEvent with code -34008 before closing the screen, so other bus
                    // listeners can react. The -34004 branch below does the same.
                    new MainEvent(-34008).post();
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            }
            case -34004: {
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("提现成功");
                    new MainEvent(-34008).post();
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_withdraw;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_ic_ic;
    }

    /**
     * Can be called more than once. Every call switches the state view to content and shows the
     * form container. The rows, listeners, SMS observer and first image code request are set up
     * only on the first call.
     */
    public void initForm() {


        swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        llContent.setVisibility(View.VISIBLE);

        LogUtils.e("form.init.before");


        if (!formInitialized) {

            LogUtils.e("form.init.in");

            formInitialized = true;
            // One WithdrawAddVO lasts for the life of the screen and is filled in by the submit
            // handler. In debug builds without a card, its starting field values prefill the
            // inputs.
            withdrawVO = new WithdrawAddVO();
            if (CustomConfig.isDebugEnabled()) {

            }

            if (hasBankCard) {

            }

            formAmount = new FormItemHolder(lineAmount, "提现金额", FormItemType.input);
            formIdcard = new FormItemHolder(lineIdcardno, "身份证号", FormItemType.input);
            formImgCaptcha = new FormItemHolder(lineImgcaptcha, "图形验证码", FormItemType.input);
            formCaptcha = new FormItemHolder(lineCaptcha, "短信验证码", FormItemType.input);

            // formIdcard is still built and given a hint while its row is hidden, but the card
            // path never reads it.
            if (hasBankCard) {
                lineIdcardno.setVisibility(View.GONE);
                formRealname = new FormItemHolder(lineRealname, "持卡人姓名", FormItemType.display);
                formCardno = new FormItemHolder(lineCardno, "银行卡号", FormItemType.display);
                formMobile = new FormItemHolder(lineMobile, "手机号码", FormItemType.display);
                formRealname.tvUsage.setText(bankCard.realname);
                formCardno.tvUsage.setText(bankCard.bankAccount);
                formMobile.tvUsage.setText(bankCard.mobile);
            } else {
                formRealname = new FormItemHolder(lineRealname, "持卡人姓名", FormItemType.input);
                formCardno = new FormItemHolder(lineCardno, "银行卡号", FormItemType.input);
                formMobile = new FormItemHolder(lineMobile, "手机号码", FormItemType.input);
            }

            // Amount accepts decimals, while card number, mobile and SMS code accept digits only.
            // No input type is set for the name, ID card and image captcha rows.
            formAmount.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            formCardno.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER);
            formMobile.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER);
            formCaptcha.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER);

            formAmount.etUsage.setHint("请输入提现金额（元）");
            formRealname.etUsage.setHint("请输入持卡人");
            formIdcard.etUsage.setHint("请输入身份证");
            formCardno.etUsage.setHint("请输入银行卡");

            formMobile.etUsage.setHint("请输入手机号码");
            formImgCaptcha.etUsage.setHint("请输入图形验证码");
            formCaptcha.etUsage.setHint("请输入短信验证码");
            if (CustomConfig.isDebugEnabled() && !hasBankCard) {
                formAmount.etUsage.setText(FormatHelper.formatMoneyPlain(withdrawVO.amount.intValue()));
                formRealname.etUsage.setText(withdrawVO.realname);
                formIdcard.etUsage.setText(withdrawVO.idCard);
                formCardno.etUsage.setText(withdrawVO.cardNumber);
                formMobile.etUsage.setText(withdrawVO.mobile);
            }

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FormatHelper.parseToCents converts the amount text and the result is cast to
                    // int. Zero or a negative value stops here with one message.
                    Integer newAmount = (int) FormatHelper.parseToCents(FormUtils.getText(formAmount.etUsage));
                    if (newAmount <= 0) {
                        SMsg.show("金额不合规范");

                    } else {
                        // The amount is stored on withdrawVO even when a later check fails, and
                        // each click overwrites it.
                        withdrawVO.amount = newAmount;
                        // The card path sends the card's id and mobile, plus the typed SMS code,
                        // through submitWithdrawal. It does not read the typed name, ID card, card
                        // number or mobile. A later card event can set bankCard to null, which is
                        // why it is checked here.
                        if (hasBankCard) {

                            if (bankCard == null) {
                                SMsg.show("银行卡信息不能为空");
                            } else {
                                withdrawVO.banCardId = bankCard.id;
                                withdrawVO.mobile = bankCard.mobile;
                                withdrawVO.captcha = FormUtils.getText(formCaptcha.etUsage);
                                // A card id of 0 counts as no card.
                                if (withdrawVO.banCardId == 0) {
                                    SMsg.show("银行卡号不能为空");
                                } else if (TextUtils.isEmpty(withdrawVO.mobile)) {
                                    SMsg.show("手机号不能为空");
                                } else if (TextUtils.isEmpty(withdrawVO.captcha)) {
                                    SMsg.show("验证码不能为空");
                                } else {
                                    // The submit reply event hides the progress indicator again.
                                    showProgress(true);
                                    WukongCenter.submitWithdrawal(withdrawVO);
                                }
                            }

                        } else {
                            // Without a card, the five typed values go to submitWithdraw. The
                            // checks below run in order and report only the first empty field, so
                            // a request is sent only when all five are filled.
                            withdrawVO.realname = FormUtils.getText(formRealname.etUsage);
                            withdrawVO.idCard = FormUtils.getText(formIdcard.etUsage);
                            withdrawVO.cardNumber = FormUtils.getText(formCardno.etUsage);
                            withdrawVO.mobile = FormUtils.getText(formMobile.etUsage);
                            withdrawVO.captcha = FormUtils.getText(formCaptcha.etUsage);

                            if (TextUtils.isEmpty(withdrawVO.realname)) {
                                SMsg.show("持卡人姓名不能为空");
                            } else if (TextUtils.isEmpty(withdrawVO.idCard)) {
                                SMsg.show("身份证号不能为空");
                            } else if (TextUtils.isEmpty(withdrawVO.cardNumber)) {
                                SMsg.show("银行卡号不能为空");

                            } else if (TextUtils.isEmpty(withdrawVO.mobile)) {
                                SMsg.show("手机号不能为空");
                            } else if (TextUtils.isEmpty(withdrawVO.captcha)) {
                                SMsg.show("验证码不能为空");
                            } else {
                                showProgress(true);
                                WukongCenter.submitWithdraw(withdrawVO);
                            }
                        }
                    }
                }
            }, btnSubmit);
            // The image captcha row shows the captcha image on its right, and the SMS row shows a
            // tappable text that the listener and countdown below use.
            formImgCaptcha.setRightTypeAndText(ItemRightType.captcha, "获取验证码");
            formCaptcha.setRightTypeAndText(ItemRightType.word, "获取验证码");

            // Get-code button: takes the mobile from the card or from the mobile input, requires a
            // valid mobile and a typed image code, then sends both with captchaKey. The countdown
            // starts when the reply arrives as the -34007 event, not on the tap.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile;
                    if (hasBankCard) {
                        mobile = bankCard.mobile;
                    } else {
                        mobile = FormUtils.getText(formMobile.etUsage);
                    }

                    String imgCaptcha = FormUtils.getText(formImgCaptcha.etUsage);
                    if (TextUtils.isEmpty(mobile)) {
                        SMsg.show(getString(R.string.login_mobile_null));
                        // Each rejected tap sets the button enabled, so it stays tappable for
                        // another try.
                        v.setEnabled(true);
                    } else if (ValiUtils.isInvalidMobile(mobile)) {
                        SMsg.show(getString(R.string.reg_mobile_unformat));
                        v.setEnabled(true);
                    } else if (TextUtils.isEmpty(imgCaptcha)) {
                        SMsg.show(getString(R.string.login_imgcaptcha_null));
                        v.setEnabled(true);
                    } else {
                        WukongCenter.sendWithdrawCaptcha(mobile, captchaKey, imgCaptcha);
                    }
                }
            }, formCaptcha.tvUsageRight);
            // Order matters. Both calls use rows built above, and registerSmsObserver sets
            // captchaBaseUrl before setupCaptchaRefresh fires the first image code request.
            registerSmsObserver();
            setupCaptchaRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1018 this hides progress; on RESULT_OK it also shows a message and
        // closes the screen. Other results are only logged, and other request codes are ignored.
        switch (requestCode) {
            case 1018:
                showProgress(false);
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("wukong.recharge.success");
                    SMsg.show("充值成功");
                    getActivity().finish();
                } else {
                    LogUtils.e("wukong.recharge.fail");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters the SMS observer and stops the countdown. A throw from either step is logged, so
     * onDestroy returns normally.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().getContentResolver().unregisterContentObserver(smsContent);
            DealUtils.cancelTimer(countdownTimer);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Bus entry point on the main thread. It passes each event to the base class's dispatchEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
