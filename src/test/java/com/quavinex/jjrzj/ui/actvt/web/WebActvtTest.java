package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The X5 WebView of tbssdk runs on the host without an X5 core, so it wraps the platform WebView;
 * Robolectric's WebView records what it is told to load and renders nothing, so a test plays the
 * page's part by calling the web client the X5 view installed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActvtTest {

  private static WebActvt open(Intent intent) {
    return Robolectric.buildActivity(WebActvt.class, intent).setup().get();
  }

  private static android.webkit.WebView page(WebActvt web) {
    return (android.webkit.WebView) ((WebView) web.findViewById(R.id.wv_main)).getView();
  }

  private static boolean click(WebActvt web, String url) {
    return shadowOf(page(web)).getWebViewClient().shouldOverrideUrlLoading(page(web), url);
  }

  @Test
  public void aPayPageLoadsAndClosesWithOkOnTheSuccessLink() throws Exception {
    Backend.logIn("13700000401");
    String base = Backend.use().baseUrl();
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    Fragment bids = new Fragment();
    host.getSupportFragmentManager().beginTransaction().add(bids, "bids").commitNow();
    RouteUtil.openPayPage(bids, base + "pay/union?kind=deposit&objId=9&amount=1000", "支付保证金");

    WebActvt web = open(shadowOf(host).getNextStartedActivity());
    assertEquals(base + "pay/union?kind=deposit&objId=9&amount=1000", shadowOf(page(web)).getLastLoadedUrl());
    assertEquals("支付保证金", ((TextView) web.findViewById(R.id.tv_mid)).getText().toString());
    assertTrue(click(web, base + "pay/success?objId=9"));
    assertTrue(web.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
  }

  @Test
  public void linksOfThePageAndAPageWithoutConfig() throws Exception {
    Backend.logIn("13700000402");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouteUtil.openWebPage(host, "transOrder/contract?sn=7", "");
    Intent intent = shadowOf(host).getNextStartedActivity();

    // a relative link is resolved against the API host; an ordinary link loads in place
    WebActvt web = open(intent);
    assertEquals(Backend.use().baseUrl() + "transOrder/contract?sn=7", shadowOf(page(web)).getLastLoadedUrl());
    assertFalse(click(web, Backend.use().baseUrl() + "transOrder/contract?sn=8"));
    assertFalse(web.isFinishing());
    // the page title fills the header when no title was given
    shadowOf(page(web)).getWebChromeClient().onReceivedTitle(page(web), "运输合同");
    assertEquals("运输合同", ((TextView) web.findViewById(R.id.tv_mid)).getText().toString());

    // a native link opens its page; the web page closes only when that happens within 1 s of opening
    Thread.sleep(1010);
    assertTrue(click(web, "jjrzj://-31015?objid=5"));
    Intent order = shadowOf(web).getNextStartedActivity();
    assertEquals(SimpleActvt.class.getName(), order.getComponent().getClassName());
    assertEquals(-31015, order.getIntExtra("pagetype", 0));
    assertEquals("5", order.getStringExtra("objid"));
    assertFalse(web.isFinishing());
    WebActvt quick = open(intent);
    assertTrue(click(quick, "jjrzj://-31015?objid=5"));
    assertTrue(quick.isFinishing());

    // a verification page that lands on its success mark closes with RESULT_OK
    WebActvt verify = open(intent);
    shadowOf(page(verify)).getWebViewClient().onPageStarted(page(verify), Backend.use().baseUrl() + "verify/success", null);
    assertTrue(verify.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

    WebActvt none = open(new Intent(host, WebActvt.class));
    assertEquals("获取页面信息失败", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page(none)).getLastLoadedUrl());
  }
}
