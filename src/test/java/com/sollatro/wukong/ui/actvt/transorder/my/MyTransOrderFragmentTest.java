package com.sollatro.wukong.ui.actvt.transorder.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.assigned;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.bidOn;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.find;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.logInAs;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.pickedUp;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.user;
import static com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFragTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderFragmentTest {
  private SimpleActvt page;

  /**
   * The list of tab position (the first is shown on opening; another is made anew on each
   * selection) once it shows n rows.
   */
  private MyTransOrderListFrag tab(int position, final int n) throws Exception {
    final MyTransOrderFragment orders = find(page.getSupportFragmentManager(), MyTransOrderFragment.class);
    final List<Fragment> before = new ArrayList<>();
    if (position > 0) {
      before.addAll(orders.getChildFragmentManager().getFragments());
      ((TabLayout) page.findViewById(R.id.tb_main1a)).getTabAt(position).select();
    }
    final MyTransOrderListFrag[] shown = new MyTransOrderListFrag[1];
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
          if (!before.contains(f) && f.getView() != null) {
            shown[0] = (MyTransOrderListFrag) f;
          }
        }
        return shown[0] != null && shown[0].recyclerView.getAdapter() != null && rows(shown[0]) == n;
      }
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
    JsonObject shipper = user("13790000001", "supplier");
    JsonObject carrier = user("13790000002", "carrier");
    long bidding = bidOn(shipper, carrier, "");
    long toSign = assigned(shipper, carrier, "");
    long onTheWay = assigned(shipper, carrier, "");
    pickedUp(onTheWay, carrier);
    MainActvtV2 main = logInAs("13790000002");
    main.findViewById(com.quavinex.jjrzj.R.id.rl_tab_my_trans_order).performClick();
    page = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();

    assertEquals(bidding, order(tab(0, 1), 0).id);
    MyTransOrderListFrag list = tab(1, 1);
    assertEquals(toSign, order(list, 0).id);
    assertEquals("等待您的签约", ((TextView) row(list, 0).findViewById(R.id.tv_status_content)).getText().toString());

    list = tab(2, 1);
    assertEquals(onTheWay, order(list, 0).id);
    assertTrue(row(list, 0).findViewById(R.id.fl_confirm).isShown());
    row(list, 0).findViewById(R.id.fl_confirm).performClick();
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标记为已送达");
    final MyTransOrderListFrag transfer = list;
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.showedToast("标记成功") && rows(transfer) == 0;
      }
    });
    assertEquals("ARRIVED", Backend.call("GET", "transOrder/get", "transOrderId=" + onTheWay, carrier)
        .getAsJsonObject("data").get("status").getAsString());

    list = tab(3, 1);
    assertEquals(onTheWay, order(list, 0).id);
    assertTrue(row(list, 0).findViewById(R.id.ll_done_action).isShown());
  }
}
