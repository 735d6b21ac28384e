package com.quavinex.jjrzj.ui.actvt.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.ui.actvt.transorder.list.TransOrderListFrag;
import com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderFragment;
import com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag;
import com.sollatro.wukong.util.NtcUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActvtV2Test {
  private MainActvtV2 main;

  /** Logs in and opens main, which refreshes the user (user/get) as it starts. */
  public static MainActvtV2 openMain(String mobile) throws Exception {
    Backend.logIn(mobile);
    final User before = DrawApp.get().getUser_2();
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().getUser_2() != before;
      }
    });
    return main;
  }

  /** Taps a post tab and waits for the app to answer: a page, or a toast with the reminder if any. */
  public static void tapPostTab(final MainActvtV2 main, int id) throws Exception {
    while (shadowOf(main).getNextStartedActivity() != null) {
      // only what this tap starts counts
    }
    ShadowToast.reset();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    main.findViewById(id).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        Dialog d = ShadowDialog.getLatestDialog();
        return shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null
            && (d == null || !d.isShowing() || findText(d.getWindow().getDecorView(), "去认证") != null);
      }
    });
  }

  /** The shown view with this text inside v, or null. */
  public static View findText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private void tap(int id) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    main.findViewById(id).performClick();
    ShadowLooper.idleMainLooper();
  }

  private Fragment shownTab() {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f.isVisible()) {
        return f;
      }
    }
    return null;
  }

  private static String badgeText(View tab) throws Exception {
    ViewGroup frame = (ViewGroup) tab.findViewById(R.id.iv_tab).getParent();
    Field text = QBadgeView.class.getDeclaredField("badgeText");
    text.setAccessible(true);
    return (String) text.get((QBadgeView) frame.getChildAt(1));
  }

  @Test
  public void bottomTabsSwitchTheListsAndOpenMyOrders() throws Exception {
    main = openMain("13511100001");
    assertEquals("我的单据", ((TextView) main.findViewById(R.id.rl_tab_my_trans_order).findViewById(R.id.tv_tab)).getText());
    assertTrue(shownTab() instanceof TransOrderListFrag);
    tap(R.id.rl_tab_transport);
    assertTrue(shownTab() instanceof TransportListFrag);
    tap(R.id.rl_tab_home);
    assertTrue(shownTab() instanceof TransOrderListFrag);

    tap(R.id.rl_tab_my_trans_order);
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(-31014, page.getIntExtra("pagetype", 0));
    SimpleActvt orders = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    assertTrue(orders.getSupportFragmentManager().findFragmentById(R.id.fl_container_simple) instanceof MyTransOrderFragment);
  }

  @Test
  public void aPushMarksMyOrdersUnreadUntilTheTabIsOpened() throws Exception {
    main = openMain("13511100002");
    View tab = main.findViewById(R.id.rl_tab_my_trans_order);
    assertNull(badgeText(tab));
    PushAgent.getInstance(main).getMessageHandler().dealWithNotificationMessage(main, new UMessage(new JSONObject(
        "{\"msg_id\":\"m1\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"BID_CHOSEN\",\"data\":\"1,0,0,0,0\"}}")));
    ShadowLooper.idleMainLooper();
    assertEquals("", badgeText(tab));

    tap(R.id.rl_tab_my_trans_order);
    assertNull(badgeText(tab));
    assertFalse(NtcUtil.isUnread(0));
  }

  @Test
  public void backShowsAHintAndLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
    main = openMain("13511100003");
    ShadowToast.reset();
    main.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    // the window is measured with the wall clock
    Thread.sleep(2100);
    main.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals(2, ShadowToast.shownToastCount());
    assertFalse(shadowOf(main).isTaskMovedToBack());
    main.onBackPressed();
    assertTrue(shadowOf(main).isTaskMovedToBack());
    assertFalse(main.isFinishing());
  }

  @Test
  public void postCargoAsksAnUncertifiedShipperToCertifyFirst() throws Exception {
    main = openMain("13511100004");
    tapPostTab(main, R.id.rl_tab_post_trans_order);
    assertEquals("请先进行发货方认证", ShadowToast.getTextOfLatestToast());
    findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证").performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(-29004, shadowOf(main).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void postTruckTellsACarrierUnderReviewToWait() throws Exception {
    main = openMain("13511100005");
    JsonObject me = new JsonObject();
    me.addProperty("id", DrawApp.get().getUid());
    me.addProperty("token", SpUtils.getToken());
    Backend.call("POST", "carrierCert/add", "realname=Li&idCard=110101199001011234&cardFront=f.png&cardBack=b.png", me);
    tapPostTab(main, R.id.rl_tab_post_transport);
    assertEquals("您已提交运力认证\n请耐心等待审核结果", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
  }
}
