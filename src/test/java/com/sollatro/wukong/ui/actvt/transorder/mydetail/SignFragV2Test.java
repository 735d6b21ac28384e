package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.ui.actvt.driver.DriverDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;
import com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFragTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignFragV2Test {
  /** Registers a user whose certification ("supplier" or "carrier") is approved. */
  public static JsonObject user(String mobile, String cert) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", u);
    BackendServer.approveCert(u.get("id").getAsLong(), cert);
    return u;
  }

  /** An order the shipper posted (extra: more order fields) on which the carrier bid; returns its id. */
  public static long bidOn(JsonObject shipper, JsonObject carrier, String extra) throws Exception {
    long id = Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&expireTime=2030-01-01+18:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
        + "&fee=500000&deliveryContacts=Li&deliveryMobile=13911112222&deliveryAddress=A+road&receiveContacts=Wang"
        + "&receiveMobile=13933334444&receiveAddress=B+road&startSpotLat=39.9&startSpotLng=116.4&endSpotLat=31.2"
        + "&endSpotLng=121.4" + extra, shipper).getAsJsonObject("data").get("id").getAsLong();
    Backend.call("POST", "transOrder/bid", "amount=450000&expireTime=2030-01-01+12:00:00&memo=&transOrderId=" + id, carrier);
    return id;
  }

  /** An order the shipper posted and assigned to the carrier's bid. */
  public static long assigned(JsonObject shipper, JsonObject carrier, String extra) throws Exception {
    long id = bidOn(shipper, carrier, extra);
    long bid = Backend.call("GET", "bid/getList", "transOrderId=" + id, carrier).getAsJsonObject("data")
        .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsLong();
    Backend.call("POST", "transOrder/assign", "transOrderId=" + id + "&bidId=" + bid, shipper);
    return id;
  }

  /**
   * Signs the assigned order with a new driver of the carrier and picks it up (→ TRANSFER), as the
   * carrier's other phone would (no screen of this app sends transOrder/transfer).
   */
  public static void pickedUp(long id, JsonObject carrier) throws Exception {
    Backend.call("POST", "driver/add", "name=Sun&mobile=13955558888&plate=C11111&cert=http://x/e.png", carrier);
    long driver = Backend.call("GET", "driver/getList", "page=1&pageSize=1000", carrier).getAsJsonObject("data")
        .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsLong();
    Backend.call("POST", "transOrder/driverSign4New", "transOrderId=" + id + "&signImageUrl=http://x/s.png&driverId=" + driver, carrier);
    Backend.call("POST", "transOrder/transfer", "transOrderId=" + id, carrier);
  }

  /** Logs the app in as that user and starts the main screen, from where every page opens. */
  public static MainActvtV2 logInAs(String mobile) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
    return Robolectric.buildActivity(MainActvtV2.class).setup().get();
  }

  /** The order detail page as a list row or a push opens it (-31015 by id), once its tabs are built. */
  public static ActivityController<SimpleActvt> openDetail(long id) throws Exception {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015).putExtra("objid", id);
    ActivityController<SimpleActvt> page = Robolectric.buildActivity(SimpleActvt.class, i).setup();
    final SimpleActvt a = page.get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.getIntent().getSerializableExtra("obj") != null;
      }
    });
    ShadowLooper.idleMainLooper();
    return page;
  }

  /** The first fragment of that class under fm, searched through child fragment managers. */
  public static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
    for (Fragment f : fm.getFragments()) {
      if (c.isInstance(f)) {
        return c.cast(f);
      }
      T t = f.getHost() == null ? null : find(f.getChildFragmentManager(), c);
      if (t != null) {
        return t;
      }
    }
    return null;
  }

  /** A stroke from (x0,y) to (x1,y) drawn on the pad as a finger would. */
  static void stroke(View pad, float x0, float x1, float y) {
    long t = SystemClock.uptimeMillis();
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
    for (int k = 1; k <= 10; k++) {
      pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y + k % 3 * 5, 0));
    }
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y, 0));
  }

  /** The sign page of the detail once the carrier's drivers have loaded and the first is picked. */
  static SignFragV2 signPage(SimpleActvt a) throws Exception {
    final SignFragV2 sign = find(a.getSupportFragmentManager(), SignFragV2.class);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return sign.rlDriverDisplay.getVisibility() == View.VISIBLE;
      }
    });
    return sign;
  }

  /** Signs on the pad, confirms and returns the insurance payment dialog that opens. */
  static PayDialog signForPayment(final SignFragV2 sign) throws Exception {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    stroke(sign.signaturePad, 20, sign.signaturePad.getWidth() - 20, 60);
    sign.btnDriveSign.performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return find(sign.getChildFragmentManager(), PayDialog.class) != null;
      }
    });
    ShadowLooper.idleMainLooper();
    return find(sign.getChildFragmentManager(), PayDialog.class);
  }

  @Test
  public void carrierPicksADriverSignsAndPaysTheInsuranceFromTheWallet() throws Exception {
    Backend.use();
    JsonObject shipper = user("13770000001", "supplier");
    JsonObject carrier = user("13770000002", "carrier");
    Backend.call("POST", "driver/add", "name=Zhao&mobile=13955556666&plate=A12345&cert=http://x/c.png", carrier);
    Backend.call("POST", "driver/add", "name=Qian&mobile=13955557777&plate=B54321&cert=http://x/d.png", carrier);
    final long id = assigned(shipper, carrier, "&cargoInsurance=true");
    BackendServer.credit(carrier.get("id").getAsLong(), 100000);
    logInAs("13770000002");
    final SimpleActvt a = openDetail(id).get();
    final SignFragV2 sign = signPage(a);
    View display = sign.rlDriverDisplay;

    sign.getView().findViewById(R.id.ll_driver_pick).performClick();
    ShadowLooper.idleMainLooper();
    final DriverDialog drivers = find(sign.getChildFragmentManager(), DriverDialog.class);
    final RecyclerView rows = (RecyclerView) drivers.getDialog().findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
      }
    });
    rows.findViewHolderForAdapterPosition(1).itemView.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Zhao/13955556666", ((TextView) display.findViewById(R.id.tv_realname)).getText().toString());

    PayDialog pay = signForPayment(sign);
    assertEquals("保险费用", ((TextView) pay.getDialog().findViewById(R.id.tv_deposit_title)).getText().toString());
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.isFinishing();
      }
    });
    assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    JsonObject order = Backend.call("GET", "transOrder/get", "transOrderId=" + id, carrier).getAsJsonObject("data");
    assertEquals("SIGNED", order.get("status").getAsString());
    assertEquals("Zhao", order.get("driverName").getAsString());
    long premium = order.get("premium").getAsLong();
    assertEquals(100000 - premium, Backend.call("GET", "user/getWallet", "", carrier).getAsJsonObject("data").get("balance").getAsLong());
  }

  @Test
  public void signingWantsADriverAddedOnTheWayAndASignature() throws Exception {
    Backend.use();
    JsonObject shipper = user("13770000003", "supplier");
    JsonObject carrier = user("13770000004", "carrier");
    final long id = assigned(shipper, carrier, "");
    logInAs("13770000004");
    final SimpleActvt a = openDetail(id).get();
    final SignFragV2 sign = find(a.getSupportFragmentManager(), SignFragV2.class);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return sign.tvDriverAdd.getVisibility() == View.VISIBLE;
      }
    });
    sign.btnDriveSign.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("请先选择司机", ShadowToast.getTextOfLatestToast());

    sign.tvDriverAdd.performClick();
    ShadowActivity.IntentForResult adding = shadowOf(a).getNextStartedActivityForResult();
    final SimpleActvt driverPage = Robolectric.buildActivity(SimpleActvt.class, adding.intent).setup().get();
    ((EditText) driverPage.findViewById(R.id.line_drive_plate).findViewById(R.id.et_usage)).setText("D22222");
    ((EditText) driverPage.findViewById(R.id.line_drive_name).findViewById(R.id.et_usage)).setText("Zhou");
    ((EditText) driverPage.findViewById(R.id.line_drive_mobile).findViewById(R.id.et_usage)).setText("13955559999");
    final RecyclerView certs = (RecyclerView) driverPage.findViewById(R.id.rv_drive_cert);
    certs.findViewHolderForAdapterPosition(0).itemView.performClick();
    ReceiptAddFragTest.pick(driverPage, ReceiptAddFragTest.photo("licence", 400, 300));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return certs.getAdapter().getItemCount() == 2;
      }
    });
    driverPage.findViewById(R.id.btn_drive_sign).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return driverPage.isFinishing();
      }
    });
    shadowOf(a).receiveResult(adding.intent, shadowOf(driverPage).getResultCode(), shadowOf(driverPage).getResultIntent());
    final View display = sign.rlDriverDisplay;
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return display.getVisibility() == View.VISIBLE;
      }
    });
    assertEquals("Zhou/13955559999", ((TextView) display.findViewById(R.id.tv_realname)).getText().toString());

    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    sign.btnDriveSign.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("请先签名", ShadowToast.getTextOfLatestToast());

    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    stroke(sign.signaturePad, 20, sign.signaturePad.getWidth() - 20, 60);
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    sign.btnDriveSign.performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.isFinishing();
      }
    });
    assertNull(find(sign.getChildFragmentManager(), PayDialog.class));
    assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    JsonObject order = Backend.call("GET", "transOrder/get", "transOrderId=" + id, carrier).getAsJsonObject("data");
    assertEquals("SIGNED", order.get("status").getAsString());
    assertEquals("Zhou", order.get("driverName").getAsString());
  }

  @Test
  public void aPremiumTheWalletCannotCoverGoesToTheBankPageAndLeavesTheOrderUnsignedWhenNotPaid() throws Exception {
    Backend.use();
    JsonObject shipper = user("13770000005", "supplier");
    JsonObject carrier = user("13770000006", "carrier");
    Backend.call("POST", "driver/add", "name=Wu&mobile=13955550000&plate=E33333&cert=http://x/f.png", carrier);
    final long id = assigned(shipper, carrier, "&cargoInsurance=true");
    BackendServer.credit(carrier.get("id").getAsLong(), 100);
    logInAs("13770000006");
    final SimpleActvt a = openDetail(id).get();
    SignFragV2 sign = signPage(a);
    PayDialog pay = signForPayment(sign);
    pay.getDialog().findViewById(R.id.ll_pay_wallet).performClick();
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    ShadowActivity.IntentForResult bank = shadowOf(a).getNextStartedActivityForResult();
    WebConfig page = (WebConfig) bank.intent.getSerializableExtra("web_config");
    assertEquals("保险支付", page.title);
    assertTrue(page.url.contains("pay/union?kind=insurance"));
    shadowOf(a).receiveResult(bank.intent, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertTrue(a.isFinishing());
    assertEquals("ASSIGNED", Backend.call("GET", "transOrder/get", "transOrderId=" + id, carrier)
        .getAsJsonObject("data").get("status").getAsString());
  }

  @Test
  public void shipperOpensTheContractOfItsAssignedOrderAndThePageGoesToTheBackground() throws Exception {
    Backend.use();
    JsonObject shipper = user("13770000007", "supplier");
    JsonObject carrier = user("13770000008", "carrier");
    long id = assigned(shipper, carrier, "");
    logInAs("13770000007");
    ActivityController<SimpleActvt> page = openDetail(id);
    SignFragV2 sign = find(page.get().getSupportFragmentManager(), SignFragV2.class);
    assertEquals(View.VISIBLE, sign.llSignOwnerCon.getVisibility());
    assertEquals(View.GONE, sign.llActionSign.getVisibility());
    sign.tvDownloadOwner.performClick();
    WebConfig contract = (WebConfig) shadowOf(page.get()).getNextStartedActivity().getSerializableExtra("web_config");
    assertEquals("合同", contract.title);
    assertTrue(contract.url.contains(Backend.call("GET", "transOrder/get", "transOrderId=" + id, shipper)
        .getAsJsonObject("data").get("sn").getAsString()));
    page.pause().saveInstanceState(new Bundle()).stop();
  }
}
