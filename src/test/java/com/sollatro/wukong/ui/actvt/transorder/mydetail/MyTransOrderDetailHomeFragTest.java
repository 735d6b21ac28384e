package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.rafakob.drawme.DrawMeTextView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderDetailHomeFragTest {
  private static final String[] CHAIN = {"NORMAL", "ASSIGNED", "SIGNED", "TRANSFER", "ARRIVED", "RECEIPT", "CONFIRMED"};

  private static JsonObject user(String mobile, String cert) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", u);
    BackendServer.approveCert(u.get("id").getAsLong(), cert);
    return u;
  }

  /** An order taken by the shipper and the carrier through the chain up to status (or recalled: CANCELED). */
  private static long order(JsonObject shipper, JsonObject carrier, long driver, String status) throws Exception {
    long id = Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&expireTime=2030-01-01+18:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
        + "&fee=500000&deliveryContacts=Li&deliveryMobile=13911112222&deliveryAddress=A+road&receiveContacts=Wang"
        + "&receiveMobile=13933334444&receiveAddress=B+road", shipper).getAsJsonObject("data").get("id").getAsLong();
    String o = "transOrderId=" + id;
    if (!status.equals("NORMAL")) {
      Backend.call("POST", "transOrder/" + (status.equals("CANCELED") ? "cancelTransOrder" : "bid"), "amount=450000&" + o,
          status.equals("CANCELED") ? shipper : carrier);
    }
    String[][] steps = {{"transOrder/assign", "bidId=%d&"}, {"transOrder/driverSign4New", "signImageUrl=http://x/s.png&driverId="
        + driver + "&"}, {"transOrder/transfer", ""}, {"transOrder/confirm", ""}, {"transOrder/returnReceipt",
        "receiptImages=http://x/r.png&"}, {"transOrder/supplierConfirm", ""}};
    for (int i = 0; !status.equals("CANCELED") && !CHAIN[i].equals(status); i++) {
      long bid = Backend.call("GET", "bid/getList", o, shipper).getAsJsonObject("data").getAsJsonArray("content").get(0)
          .getAsJsonObject().get("id").getAsLong();
      JsonObject r = Backend.call("POST", steps[i][0], String.format(steps[i][1], bid) + o, i == 0 || i == 5 ? shipper : carrier);
      assertEquals(r.toString(), "SUCCESS", r.get("ret").getAsString());
    }
    return id;
  }

  private static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
    for (Fragment f : fm.getFragments()) {
      T t = c.isInstance(f) ? c.cast(f) : f.getHost() == null ? null : find(f.getChildFragmentManager(), c);
      if (t != null) {
        return t;
      }
    }
    return null;
  }

  private static void buttons(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof DrawMeTextView || v.getId() == R.id.tv_action) {
      out.append(((TextView) v).getText()).append(',');
    } else if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        buttons(((ViewGroup) v).getChildAt(i), out);
      }
    }
  }

  /** The order page as a list row or a push opens it: each tab, the page it shows and that page's buttons. */
  private static String page(long id) throws Exception {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.getIntent().getSerializableExtra("obj") != null;
      }
    });
    MyTransOrderDetailHomeFrag home = find(a.getSupportFragmentManager(), MyTransOrderDetailHomeFrag.class);
    TabLayout tabs = (TabLayout) a.findViewById(R.id.tbl_main);
    StringBuilder out = new StringBuilder();
    for (int t = 0; t < tabs.getTabCount(); t++) {
      tabs.getTabAt(t).select();
      ShadowLooper.idleMainLooper();
      for (Fragment f : home.getChildFragmentManager().getFragments()) {
        if (!f.isHidden()) {
          out.append(tabs.getTabAt(t).getText()).append(':').append(f.getClass().getSimpleName()).append('[');
          buttons(f.getView(), out);
          out.append("] ");
        }
      }
    }
    a.finish();
    return out.toString().trim();
  }

  private static void logInAs(final String mobile) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed() && DrawApp.get().getUid() == BackendServer.userId(mobile);
      }
    });
  }

  @Test
  public void eachStatusShowsItsPagesToTheShipperAndTheCarrier() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760020001", "supplier");
    JsonObject carrier = user("13760020002", "carrier");
    Backend.call("POST", "driver/add", "name=Zhao&mobile=13955556666&plate=A12345&cert=http://x/c.png", carrier);
    long driver = Backend.call("GET", "driver/getList", "", carrier).getAsJsonObject("data").getAsJsonArray("content")
        .get(0).getAsJsonObject().get("id").getAsLong();
    Map<String, Long> orders = new LinkedHashMap<>();
    for (String s : CHAIN) {
      orders.put(s, order(shipper, carrier, driver, s));
    }
    orders.put("CANCELED", order(shipper, carrier, driver, "CANCELED"));
    StringBuilder pages = new StringBuilder();
    for (String who : new String[]{"13760020001", "13760020002"}) {
      logInAs(who);
      for (Map.Entry<String, Long> e : orders.entrySet()) {
        pages.append(e.getKey()).append(" -> ").append(page(e.getValue())).append('\n');
      }
    }
    assertEquals("NORMAL -> 详情:MyTransOrderDetailFragV2[延长截止,撤回,撤回并重发,]\n"
        + "ASSIGNED -> 详情:SignFragV2[]\n"
        + "SIGNED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[]\n"
        + "TRANSFER -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[]\n"
        + "ARRIVED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragForSupplierV2[确认送达,]\n"
        + "RECEIPT -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragForSupplierV2[确认送达,]\n"
        + "CONFIRMED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CANCELED -> 详情:MyTransOrderDetailFragV2[]\n"
        // the carrier
        + "NORMAL -> 详情:MyTransOrderDetailFragV2[议价,]\n"
        + "ASSIGNED -> 详情:SignFragV2[联系发货方,去签约,联系发货方,确认签约,]\n"
        + "SIGNED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[异常上报,上传回单,]\n"
        + "TRANSFER -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[异常上报,上传回单,]\n"
        + "ARRIVED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "RECEIPT -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CONFIRMED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CANCELED -> 详情:MyTransOrderDetailFragV2[]\n", pages.toString());
  }

  @Test
  public void goingToSignOnTheAssignedDetailKeepsTheSignPageShown() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760020011", "supplier");
    JsonObject carrier = user("13760020012", "carrier");
    long id = order(shipper, carrier, 0, "ASSIGNED");
    logInAs("13760020012");
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        SignFragV2 sign = find(a.getSupportFragmentManager(), SignFragV2.class);
        return sign != null && sign.getView().findViewById(R.id.signature_pad).isShown();
      }
    });
    MyTransOrderDetailFragV2Inline detail = find(a.getSupportFragmentManager(), MyTransOrderDetailFragV2Inline.class);
    detail.getView().findViewById(R.id.btn_driver_sign).performClick();
    ShadowLooper.idleMainLooper();
    SignFragV2 sign = find(a.getSupportFragmentManager(), SignFragV2.class);
    assertTrue(sign.isVisible());
    assertTrue(sign.getView().findViewById(R.id.btn_drive_sign).isShown());
    a.finish();
  }

  @Test
  public void anOrderThatCannotBeLoadedShowsTheErrorView() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760020021", "supplier");
    long id = order(shipper, null, 0, "NORMAL");
    Backend.call("POST", "transOrder/delete", "transOrderId=" + id, shipper);
    logInAs("13760020021");
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "运单不存在".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertTrue(a.findViewById(R.id.fl_home_ev).isShown());
    assertEquals(0, ((TabLayout) a.findViewById(R.id.tbl_main)).getTabCount());
    a.finish();
  }
}
