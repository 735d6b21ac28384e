package com.sollatro.wukong.ui.actvt.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeFragTest {
  private SimpleActvt me;
  private SimpleActvt recharge;

  /** Signs in, opens 充值 from the Me page, types 20 yuan, submits and returns the pay page the app opens. */
  private Intent rechargeTwentyYuan(String mobile) throws Exception {
    Backend.logIn(mobile);
    me = Screens.me(Screens.main());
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
  public void aUnionRechargeEndsWhenTheBankHasPaid() throws Exception {
    Intent pay = rechargeTwentyYuan("13600000601");
    WebActvt web = Robolectric.buildActivity(WebActvt.class, pay).setup().get();
    android.webkit.WebView page = (android.webkit.WebView) ((WebView) web.findViewById(R.id.wv_main)).getView();
    String url = shadowOf(page).getLastLoadedUrl();
    assertEquals(((WebConfig) pay.getSerializableExtra("web_config")).url, url);

    // the bank's part; then the pay page leads on, and the browser follows it
    BackendServer.payUnion(Long.parseLong(Uri.parse(url).getQueryParameter("objId")));
    HttpURLConnection page1 = (HttpURLConnection) new URL(url).openConnection();
    page1.setInstanceFollowRedirects(false);
    String next = page1.getHeaderField("Location");
    page1.disconnect();
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next));
    assertTrue(web.isFinishing());

    shadowOf(recharge).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    ShadowLooper.idleMainLooper();
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    assertTrue(recharge.isFinishing());
    ((SwipeToLoadLayout) me.findViewById(R.id.stl_main)).setRefreshing(true);
    TextView balance = me.findViewById(R.id.tv_balance);
    Backend.await(() -> "20.00".equals(balance.getText().toString()));
  }

  @Test
  public void backFromThePayPageUnpaidKeepsTheForm() throws Exception {
    Intent pay = rechargeTwentyYuan("13600000602");
    shadowOf(recharge).receiveResult(pay, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertFalse(recharge.isFinishing());
    assertNotEquals("充值成功", ShadowToast.getTextOfLatestToast());
  }
}
