package com.sollatro.dd;

import android.app.Activity;
import android.content.Intent;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.sollatro.wukong.util.NtcUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengPushImplTest {

  private static UMessage message(String type, String objId, String data) throws Exception {
    return new UMessage(new JSONObject().put("msg_id", "m-" + type)
        .put("body", new JSONObject().put("title", "悟空").put("text", type))
        .put("extra", new JSONObject().put("type", type).put("objId", objId).put("data", data)));
  }

  @Test
  public void tokenReachesTheServerAndAClickedBidMessageOpensTheOrder() throws Exception {
    Backend.logIn("13700000201");
    long uid = DrawApp.get().getUid();
    MainActvtV2 main = Screens.main();
    // the main screen sends the push token one second after it starts
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Backend.await(() -> DrawApp.get().umtoken != null && DrawApp.get().umtoken.equals(BackendServer.umengToken(uid)));

    PushAgent agent = PushAgent.getInstance(main);
    UMessage msg = message("BID_CHOSEN", "42", "1,0,0,0,0");
    assertFalse(NtcUtil.isUnread(0));
    agent.getMessageHandler().dealWithNotificationMessage(main, msg);
    assertTrue(NtcUtil.isUnread(0));
    assertEquals("BID_CHOSEN", DrawApp.get().pushMsg.type);

    agent.getNotificationClickHandler().launchApp(main, msg);
    // the app is brought up (launcher intent), then the main screen routes the message
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(SimpleActvt.class.getName(), page.getComponent().getClassName());
    assertEquals(-31015, page.getIntExtra("pagetype", 0));
    assertEquals(42L, page.getSerializableExtra("objid"));
    assertEquals(SplashActvt.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aClickOnAnotherPageOpensMainWhichRoutesTheMessage() throws Exception {
    Backend.logIn("13700000202");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouteUtil.openWebPage(host, "transOrder/contract?sn=1", "合同");
    WebActvt web = Robolectric.buildActivity(WebActvt.class, shadowOf(host).getNextStartedActivity()).setup().get();
    PushAgent.getInstance(web).getNotificationClickHandler().launchApp(web, message("DEPOSIT_DEFREEZE", "0", ""));
    Intent open = shadowOf(web).getNextStartedActivity();
    assertEquals(MainActvtV2.class.getName(), open.getComponent().getClassName());

    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class, open).setup().get();
    assertEquals(-34001, shadowOf(main).getNextStartedActivity().getIntExtra("pagetype", 0));

    // an UPDATE message runs a forced update check
    PushAgent.getInstance(main).getNotificationClickHandler().launchApp(main, message("UPDATE", "0", ""));
    Screens.awaitToast("已是最新版本");
  }
}
