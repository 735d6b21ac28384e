package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssignFragV2Test {
  private final List<Activity> opened = new ArrayList<>();
  private JsonObject shipper;
  private JsonObject cheap;
  private JsonObject dear;
  private SimpleActvt page;

  private static JsonObject user(String mobile, String cert) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", u);
    BackendServer.approveCert(u.get("id").getAsLong(), cert);
    return u;
  }

  /** A carrier's bid (yuan) on the order, its 100 yuan deposit paid from a wallet of 500 yuan. */
  private static void bid(JsonObject carrier, long id, int yuan) throws Exception {
    BackendServer.credit(carrier.get("id").getAsLong(), 50000);
    JsonObject pay = Backend.call("POST", "transOrder/bid", "amount=" + yuan * 100 + "&transOrderId=" + id, carrier)
        .getAsJsonObject("data");
    Backend.call("POST", "pay/walletPayDeposit", "bidId=" + pay.getAsJsonArray("payments").get(0).getAsJsonObject()
        .get("objId").getAsLong(), carrier);
  }

  private static long balance(JsonObject user) throws Exception {
    return Backend.call("GET", "user/getWallet", "", user).getAsJsonObject("data").get("balance").getAsLong();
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

  /** A shipper's order (100 yuan deposit) with the bids of two carriers, 4800 and 4500 yuan. */
  private long orderWithBids(String shipperMobile) throws Exception {
    Backend.use();
    shipper = user(shipperMobile, "supplier");
    cheap = user(shipperMobile.substring(0, 10) + "2", "carrier");
    dear = user(shipperMobile.substring(0, 10) + "3", "carrier");
    long id = Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&expireTime=2030-01-01+18:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
        + "&fee=500000&deposit=true&depositAmount=10000&deliveryContacts=Li&deliveryMobile=13911112222"
        + "&deliveryAddress=A+road&receiveContacts=Wang&receiveMobile=13933334444&receiveAddress=B+road", shipper)
        .getAsJsonObject("data").get("id").getAsLong();
    bid(dear, id, 4800);
    bid(cheap, id, 4500);
    return id;
  }

  /** The shipper opens the order from the list of my orders; returns its bid rows, cheapest first. */
  private RecyclerView openBids(final String mobile, long id) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed() && DrawApp.get().getUid() == BackendServer.userId(mobile);
      }
    });
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    page = open(i);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        BidListFragV2Inline bids = find(page.getSupportFragmentManager(), BidListFragV2Inline.class);
        RecyclerView rows = bids == null ? null : (RecyclerView) bids.getView().findViewById(R.id.rv_main);
        return rows != null && rows.getAdapter() != null && rows.getChildCount() == 2;
      }
    });
    return (RecyclerView) find(page.getSupportFragmentManager(), BidListFragV2Inline.class).getView().findViewById(R.id.rv_main);
  }

  private SimpleActvt open(Intent i) {
    SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    opened.add(a);
    return a;
  }

  @After
  public void closePages() {
    for (Activity a : opened) {
      a.finish();
    }
  }

  @Test
  public void shipperChoosesABidAndAssignsTheOrder() throws Exception {
    long id = orderWithBids("13760040001");
    RecyclerView rows = openBids("13760040001", id);
    assertEquals("￥4500.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount_content)).getText().toString());
    rows.getChildAt(0).performClick();

    Intent assign = shadowOf(page).getNextStartedActivity();
    assertEquals(-31002, assign.getIntExtra("pagetype", 0));
    final SimpleActvt form = open(assign);
    EditText receiver = (EditText) form.findViewById(R.id.line_receive_contacts).findViewById(com.quavinex.jjrzj.R.id.et_usage);
    assertEquals("Wang", receiver.getText().toString());
    receiver.setText("Zhou");
    form.findViewById(R.id.btn_assign).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return form.isFinishing() && page.isFinishing();
      }
    });

    JsonObject order = Backend.call("GET", "transOrder/get", "transOrderId=" + id, shipper).getAsJsonObject("data");
    assertEquals("ASSIGNED", order.get("status").getAsString());
    assertEquals(cheap.get("id").getAsLong(), order.getAsJsonObject("carrier").get("id").getAsLong());
    assertEquals(450000, order.get("fee").getAsInt());
    assertEquals("Zhou", order.get("receiveContacts").getAsString());
    assertEquals(40000, balance(cheap));
    assertEquals(50000, balance(dear));
  }

  @Test
  public void tappingTheChosenBidAgainUnselectsItWithoutOpeningAssign() throws Exception {
    long id = orderWithBids("13760040011");
    RecyclerView rows = openBids("13760040011", id);
    rows.getChildAt(1).performClick();
    assertEquals(-31002, shadowOf(page).getNextStartedActivity().getIntExtra("pagetype", 0));
    // back from the assign page without assigning, then the same row again
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    ShadowLooper.idleMainLooper();
    rows.getChildAt(1).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(page).getNextStartedActivity());
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    rows.getChildAt(0).performClick();
    Intent assign = shadowOf(page).getNextStartedActivity();
    long cheapest = Backend.call("GET", "bid/getList", "transOrderId=" + id, shipper).getAsJsonObject("data")
        .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsLong();
    assertEquals(cheapest, assign.getLongExtra("bidid", 0));
  }

  @Test
  public void assignRefusesMissingOrMalformedContacts() throws Exception {
    long id = orderWithBids("13760040021");
    openBids("13760040021", id).getChildAt(0).performClick();
    SimpleActvt form = open(shadowOf(page).getNextStartedActivity());
    EditText deliverer = (EditText) form.findViewById(R.id.line_delivery_contacts).findViewById(com.quavinex.jjrzj.R.id.et_usage);
    EditText mobile = (EditText) form.findViewById(R.id.line_receive_mobile).findViewById(com.quavinex.jjrzj.R.id.et_usage);
    deliverer.setText("");
    form.findViewById(R.id.btn_assign).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("提货联系人不能为空", ShadowToast.getTextOfLatestToast());
    deliverer.setText("Li");
    mobile.setText("1393333");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    form.findViewById(R.id.btn_assign).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("收货联系电话不合规范", ShadowToast.getTextOfLatestToast());
    assertEquals("NORMAL", Backend.call("GET", "transOrder/get", "transOrderId=" + id, shipper).getAsJsonObject("data")
        .get("status").getAsString());
  }
}
