package com.sollatro.wukong.ui.actvt.transorder.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderFragmentTest {
  private SimpleActvt page;

  /**
   * The list of tab position (the first is shown on opening; another is made anew on each
   * selection) once it shows n rows.
   */
  private MyTransOrderListFrag tab(int position, int n) throws Exception {
    MyTransOrderFragment orders = Screens.find(page.getSupportFragmentManager(), MyTransOrderFragment.class);
    List<Fragment> before = new ArrayList<>();
    if (position > 0) {
      before.addAll(orders.getChildFragmentManager().getFragments());
      ((TabLayout) page.findViewById(R.id.tb_main1a)).getTabAt(position).select();
    }
    MyTransOrderListFrag[] shown = new MyTransOrderListFrag[1];
    Backend.await(() -> {
      for (Fragment f : orders.getChildFragmentManager().getFragments()) {
        if (!before.contains(f) && f.getView() != null) {
          shown[0] = (MyTransOrderListFrag) f;
        }
      }
      return shown[0] != null && shown[0].recyclerView.getAdapter() != null && rows(shown[0]) == n;
    });
    return shown[0];
  }

  private static int rows(MyTransOrderListFrag list) {
    return list.recyclerView.getAdapter().getItemCount();
  }

  private static TransOrderVO order(MyTransOrderListFrag list, int i) {
    return (TransOrderVO) ((MyTransOrderAdapter) list.recyclerView.getAdapter()).getItems().get(i);
  }

  private static View row(MyTransOrderListFrag list, int i) {
    return list.recyclerView.findViewHolderForAdapterPosition(i).itemView;
  }

  @Test
  public void carrierSeesItsOrdersByStatusAndMarksOneDelivered() throws Exception {
    Backend.use();
    JsonObject shipper = Backend.certified("13790000001", "supplier");
    JsonObject carrier = Backend.certified("13790000002", "carrier");
    long bidding = Backend.orderIn("BID", shipper, carrier, "");
    long toSign = Backend.orderIn("ASSIGNED", shipper, carrier, "");
    long onTheWay = Backend.orderIn("TRANSFER", shipper, carrier, "");
    Backend.signIn("13790000002");
    MainActvtV2 main = Screens.main();
    main.findViewById(com.quavinex.jjrzj.R.id.rl_tab_my_trans_order).performClick();
    page = Screens.next(main, -31014);

    MyTransOrderListFrag bids = tab(0, 1);
    assertEquals(bidding, order(bids, 0).id);
    // the first page held them all: loading more says so and keeps the row
    bids.swipeToLoadView.setLoadingMore(true);
    Screens.awaitToast("暂无更多");
    assertEquals(1, rows(bids));
    MyTransOrderListFrag list = tab(1, 1);
    assertEquals(toSign, order(list, 0).id);
    assertEquals("等待您的签约", ((TextView) row(list, 0).findViewById(R.id.tv_status_content)).getText().toString());

    list = tab(2, 1);
    assertEquals(onTheWay, order(list, 0).id);
    assertTrue(row(list, 0).findViewById(R.id.fl_confirm).isShown());
    row(list, 0).findViewById(R.id.fl_confirm).performClick();
    Screens.tap(Screens.dialog(), "标记为已送达");
    MyTransOrderListFrag transfer = list;
    Backend.await(() -> ShadowToast.showedToast("标记成功") && rows(transfer) == 0);
    assertEquals("ARRIVED", Backend.get("transOrder/get", "transOrderId=" + onTheWay, carrier).get("status").getAsString());

    list = tab(3, 1);
    assertEquals(onTheWay, order(list, 0).id);
    assertTrue(row(list, 0).findViewById(R.id.ll_done_action).isShown());
  }
}
