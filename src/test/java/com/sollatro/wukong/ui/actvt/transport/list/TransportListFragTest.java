package com.sollatro.wukong.ui.actvt.transport.list;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.api.WukongCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TransportListFragTest {

  private static JsonObject carrier(String mobile) throws Exception {
    JsonObject user = Backend.register(mobile, "secret1");
    Backend.call("POST", "carrierCert/add", "realname=Li&idCard=110101199001011234&cardFront=f.png&cardBack=b.png", user);
    BackendServer.approveCert(user.get("id").getAsLong(), "carrier");
    return user;
  }

  private static void postTruck(JsonObject user, String start, String end, String size) throws Exception {
    JsonObject ret = Backend.call("POST", "transport/add", "startSpot=" + start + "&endSpot=" + end
        + "&startTime=2026-12-17%2008:00:00&startTimeEnd=2026-12-17%2012:00:00&content=NORMAL&vehicleSize=" + size, user);
    assertEquals(ret.toString(), "SUCCESS", ret.get("ret").getAsString());
  }

  private static List<String> rows(RecyclerView rv) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 5000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_action)).getText().toString());
    }
    return names;
  }

  private static View withText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void click(View root, String text) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    View v = withText(root, text);
    if (v == null) {
      throw new AssertionError("no view with text " + text);
    }
    // a row's click listener sits on the row, not on its title
    while (!v.hasOnClickListeners()) {
      v = (View) v.getParent();
    }
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    v.performClick();
    ShadowLooper.idleMainLooper();
  }

  private static void await(final RecyclerView rv, final int count) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
      }
    });
  }

  /** Logs the app in as mobile and opens the 车源 tab of the main screen; returns the tab's view. */
  private static View openTab(String mobile) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    main.findViewById(R.id.rl_tab_transport).performClick();
    ShadowLooper.idleMainLooper();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof TransportListFrag) {
        return f.getView();
      }
    }
    throw new AssertionError("no truck list");
  }

  @Test
  public void listsTrucksFiltersThemAndRevokesOwnTruck() throws Exception {
    Backend.use();
    JsonObject other = carrier("13910000002");
    JsonObject me = carrier("13910000001");
    postTruck(other, "330102", "310115", "DM42");
    postTruck(me, "110105", "440303", "DM76");
    // the server may hold trucks of earlier tests as well
    int total = Backend.call("GET", "transport/getList", "page=1&pageSize=1", me)
        .getAsJsonObject("data").get("totalElements").getAsInt();
    View root = openTab("13910000001");
    RecyclerView rv = root.findViewById(R.id.rv_main);
    await(rv, Math.min(total, 12));
    assertTrue(rows(rv).contains("联系司机"));

    // 起始地 → 北京市 → 北京市 → 不限: only the own truck leaving Beijing stays
    click(root, "起始地");
    click(root, "北京市");
    click(root.findViewById(R.id.rv_city), "北京市");
    click(root.findViewById(R.id.rv_area), "不限");
    await(rv, 1);
    assertEquals(Arrays.asList("撤销回程车"), rows(rv));
    assertEquals("北京市朝阳区 → 深圳市罗湖区",
        ((TextView) rv.getChildAt(0).findViewById(R.id.ll_spot).findViewById(R.id.tv_content)).getText().toString());

    click(rv, "撤销回程车");
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    await(rv, 0);
    ShadowLooper.idleMainLooper();
    assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void loadMorePagesOnAndSaysWhenThereIsNoMore() throws Exception {
    Backend.use();
    JsonObject other = carrier("13910000004");
    carrier("13910000003");
    for (int i = 0; i < 13; i++) {
      postTruck(other, "330102", "310115", "DM42");
    }
    // the server may hold trucks of earlier tests as well: page through all of them
    int total = Backend.call("GET", "transport/getList", "page=1&pageSize=1", other)
        .getAsJsonObject("data").get("totalElements").getAsInt();
    View root = openTab("13910000003");
    RecyclerView rv = root.findViewById(R.id.rv_main);
    SwipeToLoadForMultiStateView stl = root.findViewById(R.id.mFilterContentView);
    await(rv, 12);
    while (rv.getAdapter().getItemCount() < total) {
      int shown = rv.getAdapter().getItemCount();
      stl.setLoadingMore(true);
      await(rv, Math.min(shown + 12, total));
      stl.setLoadingMore(false);
    }
    final int toasts = ShadowToast.shownToastCount();
    stl.setLoadingMore(true);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.shownToastCount() > toasts;
      }
    });
    ShadowLooper.idleMainLooper();
    assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
    assertEquals(total, rv.getAdapter().getItemCount());
  }
}
