package com.sollatro.wukong.ui.actvt.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.entity.SumType;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SumListFragTest {

  private static JsonObject me() {
    JsonObject u = new JsonObject();
    u.addProperty("id", DrawApp.get().getUid());
    u.addProperty("token", SpUtils.getToken());
    return u;
  }

  /** The signed-in user becomes a verified shipper, as from another phone. */
  private static void verifyShipper() throws Exception {
    Backend.call("POST", "supplierCert/add", "realname=张三&mobile=13600000401&idCard=110101199003071234"
        + "&cardFront=http://x/f.png&cardBack=http://x/b.png", me());
    BackendServer.approveCert(DrawApp.get().getUid(), "supplier");
  }

  /** The signed-in user posts an order, as from another phone; returns it. */
  private static JsonObject postOrder() throws Exception {
    return Backend.call("POST", "transOrder/add", "startSpot=110000&endSpot=310000&deliveryDate="
        + (System.currentTimeMillis() + 86400000L) + "&paymentType=CASH&content=NORMAL&vehicleSize=DM42&weight=10&cubic=20",
        me()).getAsJsonObject("data");
  }

  private static TextView findText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
      return (TextView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = findText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  private static void awaitRows(final RecyclerView rv, final int n) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0;
      }
    });
  }

  /** The list as the Me page opens it from one of its counters. */
  private static SimpleActvt openFromMe(int counterId) {
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    SimpleActvt me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(counterId).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-31016, page.getIntExtra("pagetype", 0));
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  @Test
  public void myOrdersListsWhatIPosted() throws Exception {
    Backend.logIn("13600000401");
    verifyShipper();
    String sn = postOrder().get("sn").getAsString();
    SimpleActvt list = openFromMe(R.id.ll_post_num);
    assertEquals(SumType.supplier.getDisplayName(), ((TextView) list.findViewById(R.id.tv_mid)).getText().toString());
    RecyclerView rv = list.findViewById(R.id.rv_main);
    awaitRows(rv, 1);
    View row = rv.getChildAt(0);
    assertEquals(sn, ((TextView) row.findViewById(R.id.tv_sn)).getText().toString());
    assertEquals("撤销", ((TextView) row.findViewById(R.id.tv_action)).getText().toString());
  }

  @Test
  public void loadsMoreTwelveAtATimeUntilThereIsNoMore() throws Exception {
    Backend.logIn("13600000402");
    verifyShipper();
    for (int i = 0; i < 13; i++) {
      postOrder();
    }
    SimpleActvt list = openFromMe(R.id.ll_post_num);
    RecyclerView rv = list.findViewById(R.id.rv_main);
    SwipeToLoadLayout stl = list.findViewById(R.id.stl_main);
    awaitRows(rv, 12);
    stl.setLoadingMore(true);
    awaitRows(rv, 13);
    stl.setLoadingMore(true);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "暂无更多".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertEquals(13, rv.getAdapter().getItemCount());
  }

  /** Recalling an assigned order from my orders makes me its breacher: it shows in my breaches. */
  @Test
  public void recallingAnAssignedOrderListsItAsMyBreach() throws Exception {
    Backend.logIn("13600000403");
    verifyShipper();
    long orderId = postOrder().get("id").getAsLong();
    JsonObject carrier = Backend.register("13600000493", "secret1");
    Backend.call("POST", "carrierCert/add", "realname=王五&mobile=13600000493&idCard=110101199003071234"
        + "&cardFront=http://x/f.png&cardBack=http://x/b.png", carrier);
    BackendServer.approveCert(carrier.get("id").getAsLong(), "carrier");
    Backend.call("POST", "transOrder/bid", "transOrderId=" + orderId + "&amount=50000", carrier);
    long bidId = Backend.call("GET", "bid/getList", "transOrderId=" + orderId + "&page=1&pageSize=1000", me())
        .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsLong();
    Backend.call("POST", "transOrder/assign", "transOrderId=" + orderId + "&bidId=" + bidId, me());

    SimpleActvt list = openFromMe(R.id.ll_post_num);
    final RecyclerView rv = list.findViewById(R.id.rv_main);
    awaitRows(rv, 1);
    rv.getChildAt(0).findViewById(R.id.ll_action).performClick();
    findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        return "CANCELED".equals(Backend.call("GET", "transOrder/get", "transOrderId=" + orderId, me())
            .getAsJsonObject("data").get("status").getAsString());
      }
    });

    SimpleActvt breaches = openFromMe(R.id.ll_break_num);
    assertEquals(SumType.abreak.getDisplayName(), ((TextView) breaches.findViewById(R.id.tv_mid)).getText().toString());
    RecyclerView brv = breaches.findViewById(R.id.rv_main);
    awaitRows(brv, 1);
    assertEquals(View.VISIBLE, brv.getChildAt(0).findViewById(R.id.iv_tag_break).getVisibility());
    assertEquals(View.GONE, brv.getChildAt(0).findViewById(R.id.ll_action).getVisibility());
  }
}
