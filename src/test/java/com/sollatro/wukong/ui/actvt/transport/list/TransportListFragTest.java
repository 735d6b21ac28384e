package com.sollatro.wukong.ui.actvt.transport.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TransportListFragTest {

  private static void postTruck(JsonObject user, String start, String end, String size) throws Exception {
    Backend.post("transport/add", "startSpot=" + start + "&endSpot=" + end
        + "&startTime=2026-12-17%2008:00:00&startTimeEnd=2026-12-17%2012:00:00&content=NORMAL&vehicleSize=" + size, user);
  }

  /** The trucks the server holds (earlier tests may have posted some as well). */
  private static int total(JsonObject user) throws Exception {
    return Backend.get("transport/getList", "page=1&pageSize=1", user).get("totalElements").getAsInt();
  }

  /** The action of each row the list shows. */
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

  /** Signs the app in as mobile and opens the 车源 tab of the main screen; returns the tab's view. */
  private static View openTab(String mobile) throws Exception {
    Backend.signIn(mobile);
    MainActvtV2 main = Screens.main();
    Screens.tap(main.findViewById(R.id.rl_tab_transport));
    return Screens.find(main.getSupportFragmentManager(), TransportListFrag.class).getView();
  }

  @Test
  public void listsTrucksFiltersThemAndRevokesOwnTruck() throws Exception {
    JsonObject other = Backend.certified("13910000002", "carrier");
    JsonObject me = Backend.certified("13910000001", "carrier");
    postTruck(other, "330102", "310115", "DM42");
    postTruck(me, "110105", "440303", "DM76");
    int total = total(me);
    View root = openTab("13910000001");
    RecyclerView rv = root.findViewById(R.id.rv_main);
    Screens.awaitRows(rv, Math.min(total, 12));
    assertTrue(rows(rv).contains("联系司机"));

    // 起始地 → 北京市 → 北京市 → 不限: only the own truck leaving Beijing stays
    Screens.tap(root, "起始地");
    Screens.tap(root.findViewById(R.id.rv_province), "北京市");
    Screens.tap(root.findViewById(R.id.rv_city), "北京市");
    Screens.tap(root.findViewById(R.id.rv_area), "不限");
    Screens.awaitRows(rv, 1);
    assertEquals(Arrays.asList("撤销回程车"), rows(rv));
    assertEquals("北京市朝阳区 → 深圳市罗湖区",
        ((TextView) rv.getChildAt(0).findViewById(R.id.ll_spot).findViewById(R.id.tv_content)).getText().toString());

    Screens.tap(rv, "撤销回程车");
    Screens.tap(Screens.dialog(), "确认");
    Screens.awaitRows(rv, 0);
    Screens.awaitToast("撤销成功");
  }

  @Test
  public void loadMorePagesOnAndSaysWhenThereIsNoMore() throws Exception {
    JsonObject other = Backend.certified("13910000004", "carrier");
    Backend.certified("13910000003", "carrier");
    for (int i = 0; i < 13; i++) {
      postTruck(other, "330102", "310115", "DM42");
    }
    // page through all the trucks the server holds
    int total = total(other);
    View root = openTab("13910000003");
    RecyclerView rv = root.findViewById(R.id.rv_main);
    Screens.loadAll(root.findViewById(R.id.mFilterContentView), rv, total);

    // a filter that nothing matches, while later pages are shown, empties the list
    Screens.tap(root, "起始地");
    Screens.tap(root.findViewById(R.id.rv_province), "江苏省");
    Screens.tap(root.findViewById(R.id.rv_city), "南京市");
    Screens.tap(root.findViewById(R.id.rv_area), "不限");
    MultiStateView state = root.findViewById(R.id.swipe_target);
    Backend.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    assertEquals(0, rv.getAdapter().getItemCount());
  }
}
