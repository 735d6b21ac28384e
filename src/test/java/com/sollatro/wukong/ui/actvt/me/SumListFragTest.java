package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.entity.SumType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SumListFragTest {

  /** Signs in a new user whose shipper certification is approved. */
  private static JsonObject shipper(String mobile) throws Exception {
    Backend.logIn(mobile);
    return Backend.certify(Backend.me(), "supplier");
  }

  /** The list as the Me page opens it from one of its counters. */
  private static SimpleActvt openFromMe(int counterId) throws Exception {
    SimpleActvt me = Screens.me(Screens.main());
    me.findViewById(counterId).performClick();
    return Screens.next(me, -31016);
  }

  @Test
  public void myOrdersListsWhatIPosted() throws Exception {
    JsonObject me = shipper("13600000401");
    long id = Backend.postOrder(me, "");
    String sn = Backend.get("transOrder/get", "transOrderId=" + id, me).get("sn").getAsString();
    SimpleActvt list = openFromMe(R.id.ll_post_num);
    assertEquals(SumType.supplier.getDisplayName(), ((TextView) list.findViewById(R.id.tv_mid)).getText().toString());
    RecyclerView rv = list.findViewById(R.id.rv_main);
    Screens.awaitRows(rv, 1);
    View row = rv.getChildAt(0);
    assertEquals(sn, ((TextView) row.findViewById(R.id.tv_sn)).getText().toString());
    assertEquals("撤销", ((TextView) row.findViewById(R.id.tv_action)).getText().toString());
  }

  @Test
  public void loadsMoreTwelveAtATimeUntilThereIsNoMore() throws Exception {
    JsonObject me = shipper("13600000402");
    for (int i = 0; i < 13; i++) {
      Backend.postOrder(me, "");
    }
    SimpleActvt list = openFromMe(R.id.ll_post_num);
    Screens.loadAll(list.findViewById(R.id.stl_main), list.findViewById(R.id.rv_main), 13);
  }

  /** Recalling an assigned order from my orders makes me its breacher: it shows in my breaches. */
  @Test
  public void recallingAnAssignedOrderListsItAsMyBreach() throws Exception {
    JsonObject me = shipper("13600000403");
    long id = Backend.orderIn("ASSIGNED", me, Backend.certified("13600000493", "carrier"), "");

    SimpleActvt list = openFromMe(R.id.ll_post_num);
    RecyclerView rv = list.findViewById(R.id.rv_main);
    Screens.awaitRows(rv, 1);
    rv.getChildAt(0).findViewById(R.id.ll_action).performClick();
    Screens.tap(Screens.dialog(), "确认");
    Backend.await(() -> "CANCELED".equals(Backend.get("transOrder/get", "transOrderId=" + id, me)
        .get("status").getAsString()));

    SimpleActvt breaches = openFromMe(R.id.ll_break_num);
    assertEquals(SumType.abreak.getDisplayName(), ((TextView) breaches.findViewById(R.id.tv_mid)).getText().toString());
    RecyclerView brv = breaches.findViewById(R.id.rv_main);
    Screens.awaitRows(brv, 1);
    assertEquals(View.VISIBLE, brv.getChildAt(0).findViewById(R.id.iv_tag_break).getVisibility());
    assertEquals(View.GONE, brv.getChildAt(0).findViewById(R.id.ll_action).getVisibility());
  }
}
