package com.quavinex.jjrzj.ui.actvt.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.sollatro.wukong.ui.actvt.transorder.list.TransOrderListFrag;
import com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderFragment;
import com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag;
import com.sollatro.wukong.util.NtcUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActvtV2Test {
  private MainActvtV2 main;

  private void openMain(String mobile) throws Exception {
    Backend.logIn(mobile);
    main = Screens.main();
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
    ViewGroup frame = (ViewGroup) tab.findViewById(R.id.iv_tab);
    Field text = QBadgeView.class.getDeclaredField("badgeText");
    text.setAccessible(true);
    return (String) text.get((QBadgeView) frame.getChildAt(1));
  }

  @Test
  public void bottomTabsSwitchTheListsAndOpenMyOrders() throws Exception {
    openMain("13511100001");
    assertEquals("我的单据", ((TextView) main.findViewById(R.id.rl_tab_my_trans_order).findViewById(R.id.tv_tab)).getText());
    assertTrue(shownTab() instanceof TransOrderListFrag);
    Screens.tap(main.findViewById(R.id.rl_tab_transport));
    assertTrue(shownTab() instanceof TransportListFrag);
    Screens.tap(main.findViewById(R.id.rl_tab_home));
    assertTrue(shownTab() instanceof TransOrderListFrag);

    Screens.tap(main.findViewById(R.id.rl_tab_my_trans_order));
    SimpleActvt orders = Screens.next(main, -31014);
    assertTrue(orders.getSupportFragmentManager().findFragmentById(R.id.fl_container_simple) instanceof MyTransOrderFragment);
  }

  @Test
  public void aPushMarksMyOrdersUnreadUntilTheTabIsOpened() throws Exception {
    openMain("13511100002");
    View tab = main.findViewById(R.id.rl_tab_my_trans_order);
    assertNull(badgeText(tab));
    PushAgent.getInstance(main).getMessageHandler().dealWithNotificationMessage(main, new UMessage(new JSONObject(
        "{\"msg_id\":\"m1\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"BID_CHOSEN\",\"data\":\"1,0,0,0,0\"}}")));
    ShadowLooper.idleMainLooper();
    assertEquals("", badgeText(tab));
    // the badged icon keeps its place: the label stays below it
    assertTrue(tab.findViewById(R.id.tv_tab).getTop() >= tab.findViewById(R.id.iv_tab).getBottom());

    Screens.tap(tab);
    assertNull(badgeText(tab));
    assertFalse(NtcUtil.isUnread(0));
  }

  @Test
  public void backShowsAHintAndLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
    openMain("13511100003");
    ShadowToast.reset();
    main.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    // the window is measured with the wall clock
    Thread.sleep(2010);
    main.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals(2, ShadowToast.shownToastCount());
    assertFalse(shadowOf(main).isTaskMovedToBack());
    main.onBackPressed();
    assertTrue(shadowOf(main).isTaskMovedToBack());
    assertFalse(main.isFinishing());
  }

  @Test
  public void postTruckTellsACarrierUnderReviewToWait() throws Exception {
    openMain("13511100005");
    Backend.apply(Backend.me(), "carrier");
    Screens.tapPostTab(main, R.id.rl_tab_post_transport);
    assertEquals("您已提交运力认证\n请耐心等待审核结果", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
  }
}
