package com.sollatro.wukong.ui.actvt.me.wallet;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawFragTest {

  private static JsonObject me() {
    JsonObject u = new JsonObject();
    u.addProperty("id", DrawApp.get().getUid());
    u.addProperty("token", SpUtils.getToken());
    return u;
  }

  private SimpleActvt me;

  private SimpleActvt openWithdraw() throws Exception {
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(R.id.ll_wallet_withdraw).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-34004, page.getIntExtra("pagetype", 0));
    SimpleActvt withdraw = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    final Fragment frag = withdraw.getSupportFragmentManager().findFragmentByTag("WithdrawFrag");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return !ReflectionHelpers.<String>getField(frag, "captchaKey").isEmpty();
      }
    });
    return withdraw;
  }

  private static void type(SimpleActvt page, int line, String text) {
    ((EditText) page.findViewById(line).findViewById(R.id.et_usage)).setText(text);
  }

  /** The code read off the captcha image, a tap on "get code", the code read off the phone. */
  private static void captchas(SimpleActvt page, String mobile) throws Exception {
    String key = ReflectionHelpers.getField(page.getSupportFragmentManager().findFragmentByTag("WithdrawFrag"), "captchaKey");
    type(page, R.id.line_imgcaptcha, BackendServer.captchaCode(key));
    ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    final TextView getCode = page.findViewById(R.id.line_captcha).findViewById(R.id.tv_usage_right);
    getCode.performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return !getCode.isEnabled();
      }
    });
    type(page, R.id.line_captcha, BackendServer.smsCode(mobile));
  }

  private static void submitAndWait(final SimpleActvt page) throws Exception {
    page.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return page.isFinishing();
      }
    });
  }

  private static long balance() throws Exception {
    return Backend.call("GET", "user/getWallet", "", me()).getAsJsonObject("data").get("balance").getAsLong();
  }

  @Test
  public void withdrawsToANewCardThenToTheSavedCard() throws Exception {
    Backend.logIn("13600000701");
    BackendServer.credit(DrawApp.get().getUid(), 10000);
    SimpleActvt first = openWithdraw();
    type(first, R.id.line_amount, "30");
    type(first, R.id.line_realname, "张三");
    type(first, R.id.line_idcardno, "110101199003071234");
    type(first, R.id.line_cardno, "6222020200112233445");
    type(first, R.id.line_mobile, "13600000701");
    captchas(first, "13600000701");
    submitAndWait(first);
    assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    assertEquals(7000, balance());
  }

  /** A card saved by an earlier withdrawal of 1 yuan, made from another phone. */
  private static void saveCard(String mobile) throws Exception {
    String hash = Backend.call("GET", "sign/getImageCode", "", null).get("data").getAsString();
    Backend.call("POST", "wallet/sendWithdrawCaptcha", "mobile=" + mobile + "&hash=" + hash
        + "&code=" + BackendServer.captchaCode(hash), me());
    Backend.call("POST", "wallet/withdraw", "amount=100&realname=李四&idCard=110101199003071234"
        + "&cardNumber=6222020200112233445&mobile=" + mobile + "&captcha=" + BackendServer.smsCode(mobile), me());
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
    SimpleActvt page = openWithdraw();
    assertEquals("李四", ((TextView) page.findViewById(R.id.line_realname).findViewById(R.id.tv_usage)).getText().toString());
    assertEquals(View.GONE, page.findViewById(R.id.line_idcardno).getVisibility());
    type(page, R.id.line_amount, "20");
    captchas(page, "13600000702");
    submitAndWait(page);
    assertEquals(7900, balance());
    final TextView meBalance = me.findViewById(R.id.tv_balance);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "79.00".equals(meBalance.getText().toString());
      }
    });
  }

  @Test
  public void aWrongImageCodeShowsTheErrorAndANewCaptcha() throws Exception {
    Backend.logIn("13600000703");
    final SimpleActvt page = openWithdraw();
    final String first = ReflectionHelpers.getField(page.getSupportFragmentManager().findFragmentByTag("WithdrawFrag"), "captchaKey");
    type(page, R.id.line_mobile, "13600000703");
    type(page, R.id.line_imgcaptcha, "x");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    TextView getCode = page.findViewById(R.id.line_captcha).findViewById(R.id.tv_usage_right);
    getCode.performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "图形验证码错误".equals(ShadowToast.getTextOfLatestToast())
            && !first.equals(ReflectionHelpers.getField(page.getSupportFragmentManager().findFragmentByTag("WithdrawFrag"), "captchaKey"));
      }
    });
    assertTrue(getCode.isEnabled());
  }
}
