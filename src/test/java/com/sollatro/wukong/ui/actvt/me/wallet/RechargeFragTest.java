package com.sollatro.wukong.ui.actvt.me.wallet;

import android.app.Activity;
import android.content.Intent;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeFragTest {
  private SimpleActvt recharge;

  /** Signs in, opens 充值 from the Me page, types 20 yuan, submits and returns the pay page the app opens. */
  private Intent rechargeTwentyYuan(String mobile) throws Exception {
    Backend.logIn(mobile);
    SimpleActvt me = Screens.me(Screens.main());
    me.findViewById(R.id.ll_wallet_recharge).performClick();
    recharge = Screens.next(me, -34003);
    Screens.field(recharge, R.id.line_amount).setText("20");
    recharge.findViewById(R.id.btn_submit).performClick();
    Intent[] pay = new Intent[1];
    Backend.await(() -> (pay[0] = shadowOf(recharge).getNextStartedActivity()) != null);
    assertEquals(WebActvt.class.getName(), pay[0].getComponent().getClassName());
    return pay[0];
  }

  @Test
  public void rechargeOpensTheBankPayPageAndEndsWhenPaid() throws Exception {
    Intent pay = rechargeTwentyYuan("13600000601");
    // The bank's part: it takes the payment and credits the wallet; its page then reports success.
    BackendServer.credit(DrawApp.get().getUid(), 2000);
    shadowOf(recharge).receiveResult(pay, Activity.RESULT_OK, null);
    ShadowLooper.idleMainLooper();
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    assertTrue(recharge.isFinishing());
    assertEquals(2000, Backend.balance(Backend.me()));
  }

  @Test
  public void backFromThePayPageUnpaidKeepsTheFormAndTheBalance() throws Exception {
    Intent pay = rechargeTwentyYuan("13600000602");
    String url = ((WebConfig) pay.getSerializableExtra("web_config")).url;
    try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
      assertTrue(s.useDelimiter("\\A").next().contains("未支付"));
    }
    shadowOf(recharge).receiveResult(pay, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertFalse(recharge.isFinishing());
    assertEquals(0, Backend.balance(Backend.me()));
  }
}
