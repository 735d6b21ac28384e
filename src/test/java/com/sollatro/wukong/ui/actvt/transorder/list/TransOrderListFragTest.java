package com.sollatro.wukong.ui.actvt.transorder.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransOrderListFragTest {
  private TransOrderListFrag frag;
  private RecyclerView list;

  private void openMarket() throws Exception {
    frag = Screens.find(Screens.main().getSupportFragmentManager(), TransOrderListFrag.class);
    ShadowLooper.idleMainLooper();
    list = (RecyclerView) frag.getView().findViewById(R.id.rv_main);
  }

  private int rows() {
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  private void awaitRows(int n) throws Exception {
    Backend.await(() -> rows() == n);
  }

  private TransOrderVO row(int i) {
    return (TransOrderVO) ((TransOrderAdapter) list.getAdapter()).getItems().get(i);
  }

  private static int total(String query) throws Exception {
    return Backend.get("transOrder/getList", query, null).get("totalElements").getAsInt();
  }

  @Test
  public void pagesOfTwelveLoadMoreAndEnd() throws Exception {
    JsonObject shipper = Backend.certified("13900000101", "supplier");
    for (int i = 0; i < 13; i++) {
      Backend.postOrder(shipper, "startSpot=330106&endSpot=310115&vehicleSize=DM42");
    }
    int total = total("");
    Backend.logIn("13900000102");
    openMarket();
    Screens.loadAll(frag.swipeToLoadView, list, total);
  }

  @Test
  public void filtersNarrowTheListAndARowOpensTheDetail() throws Exception {
    JsonObject shipper = Backend.certified("13900000103", "supplier");
    long mine = Backend.postOrder(shipper, "startSpot=320505&endSpot=110105&vehicleSize=DM175");
    Backend.postOrder(shipper, "startSpot=320505&endSpot=110105&vehicleSize=DM42");
    Backend.postOrder(shipper, "startSpot=110105&endSpot=320505&vehicleSize=DM175");
    int total = total("startSpot=320505&vehicleSize=DM175");
    Backend.logIn("13900000104");
    openMarket();
    awaitRows(Math.min(12, total("")));

    View menu = frag.getView().findViewById(R.id.drop_down_menu);
    Screens.tap(menu, "起始地");
    Screens.tap(menu, "江苏省");
    Screens.tap(menu, "苏州市");
    Screens.tap(menu, "虎丘区");
    Screens.tap(menu, "车型要求");
    findList(menu).performItemClick(null, 7, 7);
    awaitRows(Math.min(12, total));
    boolean found = false;
    for (int i = 0; i < rows(); i++) {
      assertTrue(row(i).startSpot.startsWith("320505"));
      assertEquals("DM175", row(i).vehicleSize.name());
      found |= row(i).id == mine;
    }
    assertTrue(found);

    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action);
    assertTrue(action.isShown());
    assertEquals("参与议价", action.getText().toString());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent next = shadowOf(frag.getActivity()).getNextStartedActivity();
    assertEquals(-31013, next.getIntExtra("pagetype", 0));
    assertEquals(row(0).id, ((TransOrderVO) next.getSerializableExtra("obj")).id);
  }

  @Test
  public void aFilterWithoutMatchesAfterPagingShowsTheEmptyTip() throws Exception {
    JsonObject shipper = Backend.certified("13900000105", "supplier");
    for (int i = 0; i < 13; i++) {
      Backend.postOrder(shipper, "startSpot=330106&endSpot=310115&vehicleSize=DM42");
    }
    Backend.logIn("13900000106");
    openMarket();
    awaitRows(12);
    frag.swipeToLoadView.setLoadingMore(true);
    awaitRows(Math.min(24, total("")));
    View menu = frag.getView().findViewById(R.id.drop_down_menu);
    Screens.tap(menu, "装车时间");
    // three days ago: nothing is loaded then
    findList(menu).performItemClick(null, 1, 1);
    Backend.await(() -> frag.multiStateView.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    assertEquals(0, rows());
    assertFalse(ShadowToast.showedToast("暂无更多"));
  }

  private static ListView findList(View root) {
    if (root instanceof ListView && root.isShown()) {
      return (ListView) root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      ListView l = findList(((ViewGroup) root).getChildAt(i));
      if (l != null) {
        return l;
      }
    }
    return null;
  }
}
