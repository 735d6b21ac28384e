package com.sollatro.wukong.ui.actvt.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeFragTest {

  private static SimpleActvt openRecharge() {
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    SimpleActvt me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(R.id.ll_wallet_recharge).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-34003, page.getIntExtra("pagetype", 0));
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  /** Types the amount, submits and returns the pay page the app opens. */
  private static Intent submit(final SimpleActvt recharge, String yuan) throws Exception {
    ((EditText) recharge.findViewById(R.id.line_amount).findViewById(R.id.et_usage)).setText(yuan);
    recharge.findViewById(R.id.btn_submit).performClick();
    final Intent[] pay = new Intent[1];
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        pay[0] = shadowOf(recharge).getNextStartedActivity();
        return pay[0] != null && pay[0].getComponent().getClassName().equals(WebActvt.class.getName());
      }
    });
    return pay[0];
  }

  private static long balance() throws Exception {
    JsonObject u = new JsonObject();
    u.addProperty("id", DrawApp.get().getUid());
    u.addProperty("token", SpUtils.getToken());
    return Backend.call("GET", "user/getWallet", "", u).getAsJsonObject("data").get("balance").getAsLong();
  }

  @Test
  public void rechargeOpensTheBankPayPageAndEndsWhenPaid() throws Exception {
    Backend.logIn("13600000601");
    SimpleActvt recharge = openRecharge();
    Intent pay = submit(recharge, "20");
    // The bank's part: it takes the payment and credits the wallet; its page then reports success.
    BackendServer.credit(DrawApp.get().getUid(), 2000);
    shadowOf(recharge).receiveResult(pay, Activity.RESULT_OK, null);
    ShadowLooper.idleMainLooper();
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    assertTrue(recharge.isFinishing());
    assertEquals(2000, balance());
  }

  @Test
  public void backFromThePayPageUnpaidKeepsTheFormAndTheBalance() throws Exception {
    Backend.logIn("13600000602");
    SimpleActvt recharge = openRecharge();
    Intent pay = submit(recharge, "20");
    String url = ((WebConfig) pay.getSerializableExtra("web_config")).url;
    try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
      assertTrue(s.useDelimiter("\\A").next().contains("未支付"));
    }
    shadowOf(recharge).receiveResult(pay, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertFalse(recharge.isFinishing());
    assertEquals(0, balance());
  }
}
