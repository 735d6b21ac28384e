package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidListFragV2InlineTest {
  private final List<Activity> opened = new ArrayList<>();
  private SimpleActvt page;
  private BidListFragV2Inline bids;

  @After
  public void closePages() {
    for (Activity a : opened) {
      a.finish();
    }
  }

  /** Registers a user; cert "supplier" or "carrier" is submitted, and approved unless approve is false. */
  private static JsonObject user(String mobile, String cert, boolean approve) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    if (cert != null) {
      Backend.call("POST", cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
          + "&cardBack=http://x/b.png", u);
    }
    if (approve) {
      BackendServer.approveCert(u.get("id").getAsLong(), cert);
    }
    return u;
  }

  /** A shipper's order with a 100 yuan deposit, posted as the app posts it (transOrder/add); extra: more fields. */
  private static long post(JsonObject shipper, String extra) throws Exception {
    return Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&deliveryEndDate=2030-01-02+12:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
        + "&fee=500000&deposit=true&depositAmount=10000&deliveryContacts=Li&deliveryMobile=13911112222"
        + "&deliveryAddress=A+road&receiveContacts=Wang&receiveMobile=13933334444&receiveAddress=B+road" + extra, shipper)
        .getAsJsonObject("data").get("id").getAsLong();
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

  private static View withText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View v = withText(((ViewGroup) root).getChildAt(i), text);
      if (v != null) {
        return v;
      }
    }
    return null;
  }

  /** The user opens the order (as a market row does) and taps 议价. */
  private void tapBid(final String mobile, long id) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed() && DrawApp.get().getUid() == BackendServer.userId(mobile);
      }
    });
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    page = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    opened.add(page);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return find(page.getSupportFragmentManager(), BidListFragV2Inline.class) != null;
      }
    });
    bids = find(page.getSupportFragmentManager(), BidListFragV2Inline.class);
    page.findViewById(R.id.btn_bid).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Types amount (yuan) in the open bid dialog and submits it. */
  private void submit(String amount) {
    BidDialog dialog = find(bids.getChildFragmentManager(), BidDialog.class);
    ((EditText) dialog.getDialog().findViewById(R.id.et_amount)).setText(amount);
    dialog.getDialog().findViewById(R.id.btn_submit).performClick();
  }

  /** Bids amount yuan; returns the deposit's pay dialog. */
  private PayDialog bid(String mobile, long id, String amount) throws Exception {
    tapBid(mobile, id);
    submit(amount);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return find(bids.getChildFragmentManager(), PayDialog.class) != null;
      }
    });
    ShadowLooper.idleMainLooper();
    return find(bids.getChildFragmentManager(), PayDialog.class);
  }

  private static JsonObject data(String path, String form, JsonObject user) throws Exception {
    return Backend.call("GET", path, form, user).getAsJsonObject("data");
  }

  private static void awaitToast(final String text) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return text.equals(ShadowToast.getTextOfLatestToast());
      }
    });
  }

  @Test
  public void carrierBidsAndPaysTheDepositFromTheWallet() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760010001", "supplier", true);
    JsonObject carrier = user("13760010002", "carrier", true);
    long id = post(shipper, "");
    BackendServer.credit(carrier.get("id").getAsLong(), 50000);
    PayDialog pay = bid("13760010002", id, "4500");
    assertEquals("￥100.00", ((TextView) pay.getDialog().findViewById(R.id.tv_deposit_content)).getText().toString());
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    final RecyclerView rows = (RecyclerView) bids.getView().findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rows.getAdapter().getItemCount() == 1;
      }
    });
    assertEquals("议价成功", ShadowToast.getTextOfLatestToast());
    JsonObject bid = data("bid/getList", "transOrderId=" + id, shipper).getAsJsonArray("content").get(0).getAsJsonObject();
    assertEquals(450000, bid.get("amount").getAsInt());
    assertEquals(40000, data("user/getWallet", "", carrier).get("balance").getAsLong());
  }

  @Test
  public void aWalletShortOfTheDepositLeavesUnionPayWhoseUnpaidPageLeavesTheBidUncounted() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760010011", "supplier", true);
    JsonObject carrier = user("13760010012", "carrier", true);
    long id = post(shipper, "");
    BackendServer.credit(carrier.get("id").getAsLong(), 9999);
    PayDialog pay = bid("13760010012", id, "4500");
    pay.getDialog().findViewById(R.id.ll_pay_wallet).performClick();
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    Intent web = shadowOf(page).getNextStartedActivity();
    assertEquals(WebActvt.class.getName(), web.getComponent().getClassName());
    assertTrue(((WebConfig) web.getSerializableExtra("web_config")).url.contains("pay/union?kind=deposit"));
    shadowOf(page).receiveResult(web, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertEquals(0, data("bid/getList", "transOrderId=" + id, shipper).getAsJsonArray("content").size());
    assertEquals(9999, data("user/getWallet", "", carrier).get("balance").getAsLong());
  }

  @Test
  public void theServerDecidesWhoMayBid() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760010021", "supplier", true);
    JsonObject pending = user("13760010022", "carrier", false);
    user("13760010023", null, false);
    long id = post(shipper, "");

    tapBid("13760010022", id);
    awaitToast("您已提交运力认证\n请耐心等待审核结果");
    assertNull(find(bids.getChildFragmentManager(), BidDialog.class));
    // approved meanwhile: the next tap asks the server again and opens the bid dialog
    BackendServer.approveCert(pending.get("id").getAsLong(), "carrier");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    page.findViewById(R.id.btn_bid).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return find(bids.getChildFragmentManager(), BidDialog.class) != null;
      }
    });

    tapBid("13760010023", id);
    awaitToast("请先进行运力认证");
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证").performClick();
    assertEquals(-29001, shadowOf(page).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void biddingEndsAtTheDeadlineAndWithARecall() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760010031", "supplier", true);
    user("13760010032", "carrier", true);
    long soon = post(shipper, "&expireTime=" + (System.currentTimeMillis() + 1500));
    long recalled = post(shipper, "");

    tapBid("13760010032", recalled);
    Backend.call("POST", "transOrder/cancelTransOrder", "transOrderId=" + recalled, shipper);
    submit("4500");
    awaitToast("该货源已停止报价");
    assertNull(find(bids.getChildFragmentManager(), PayDialog.class));

    Thread.sleep(1600);
    tapBid("13760010032", soon);
    assertFalse(page.findViewById(R.id.btn_bid).isShown());
    assertNull(find(bids.getChildFragmentManager(), BidDialog.class));
  }
}
