package com.sollatro.wukong.ui.actvt.me.wallet;

import android.view.View;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawFragTest {
  private SimpleActvt me;
  private SimpleActvt page;

  /** Opens 提现 from the Me page, once its image captcha has loaded. */
  private void openWithdraw() throws Exception {
    me = Screens.me(Screens.main());
    me.findViewById(R.id.ll_wallet_withdraw).performClick();
    page = Screens.next(me, -34004);
    Backend.await(() -> !captchaKey().isEmpty());
  }

  private String captchaKey() {
    return ReflectionHelpers.getField(page.getSupportFragmentManager().findFragmentByTag("WithdrawFrag"), "captchaKey");
  }

  /** The code typed off the captcha image, then a tap on "get code"; returns that button. */
  private TextView getCode(String imageCode) {
    Screens.field(page, R.id.line_imgcaptcha).setText(imageCode);
    ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    TextView getCode = page.findViewById(R.id.line_captcha).findViewById(R.id.tv_usage_right);
    getCode.performClick();
    return getCode;
  }

  /** The right image code, "get code", the SMS code read off the phone; submits and waits for the page to close. */
  private void confirm(String mobile) throws Exception {
    TextView getCode = getCode(BackendServer.captchaCode(captchaKey()));
    Backend.await(() -> !getCode.isEnabled());
    Screens.field(page, R.id.line_captcha).setText(BackendServer.smsCode(mobile));
    page.findViewById(R.id.btn_submit).performClick();
    Screens.awaitFinish(page);
  }

  @Test
  public void withdrawsToANewCard() throws Exception {
    Backend.logIn("13600000701");
    BackendServer.credit(DrawApp.get().getUid(), 10000);
    openWithdraw();
    Screens.field(page, R.id.line_amount).setText("30");
    Screens.field(page, R.id.line_realname).setText("张三");
    Screens.field(page, R.id.line_idcardno).setText("110101199003071234");
    Screens.field(page, R.id.line_cardno).setText("6222020200112233445");
    Screens.field(page, R.id.line_mobile).setText("13600000701");
    confirm("13600000701");
    assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    assertEquals(7000, Backend.balance(Backend.me()));
  }

  /** A card saved by an earlier withdrawal of 1 yuan, made from another phone. */
  private static void saveCard(String mobile) throws Exception {
    String hash = Backend.call("GET", "sign/getImageCode", "", null).get("data").getAsString();
    Backend.post("wallet/sendWithdrawCaptcha", "mobile=" + mobile + "&hash=" + hash
        + "&code=" + BackendServer.captchaCode(hash), Backend.me());
    Backend.post("wallet/withdraw", "amount=100&realname=李四&idCard=110101199003071234"
        + "&cardNumber=6222020200112233445&mobile=" + mobile + "&captcha=" + BackendServer.smsCode(mobile), Backend.me());
    // A minute on: the server's SMS resend interval for this phone is over.
    Object sms = ReflectionHelpers.<Map<String, Object>>getField(ReflectionHelpers.getField(Backend.use(), "store"), "sms")
        .get("withdraw:" + mobile);
    ReflectionHelpers.setField(sms, "sent", ReflectionHelpers.<Long>getField(sms, "sent") - 61000);
  }

  @Test
  public void aSavedCardIsReadOnlyAndTheMePageBalanceFollows() throws Exception {
    Backend.logIn("13600000702");
    BackendServer.credit(DrawApp.get().getUid(), 10000);
    saveCard("13600000702");
    openWithdraw();
    TextView holder = page.findViewById(R.id.line_realname).findViewById(R.id.tv_usage);
    Backend.await(() -> "李四".equals(holder.getText().toString()));
    assertEquals(View.GONE, page.findViewById(R.id.line_idcardno).getVisibility());
    Screens.field(page, R.id.line_amount).setText("20");
    confirm("13600000702");
    assertEquals(7900, Backend.balance(Backend.me()));
    TextView meBalance = me.findViewById(R.id.tv_balance);
    Backend.await(() -> "79.00".equals(meBalance.getText().toString()));
  }

  @Test
  public void aWrongImageCodeShowsTheErrorAndANewCaptcha() throws Exception {
    Backend.logIn("13600000703");
    openWithdraw();
    String first = captchaKey();
    Screens.field(page, R.id.line_mobile).setText("13600000703");
    TextView getCode = getCode("x");
    Backend.await(() -> ShadowToast.showedToast("图形验证码错误") && !first.equals(captchaKey()));
    assertTrue(getCode.isEnabled());
  }
}
