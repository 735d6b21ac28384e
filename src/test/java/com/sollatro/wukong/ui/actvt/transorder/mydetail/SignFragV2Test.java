package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.driver.DriverDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignFragV2Test {
  private JsonObject shipper;
  private JsonObject carrier;

  /** A new shipper and carrier, the carrier with the drivers (name/mobile); an order assigned to the carrier. */
  private long assigned(String shipperMobile, String carrierMobile, String fields, String... drivers) throws Exception {
    shipper = Backend.certified(shipperMobile, "supplier");
    carrier = Backend.certified(carrierMobile, "carrier");
    for (String driver : drivers) {
      String[] d = driver.split("/");
      Backend.post("driver/add", "name=" + d[0] + "&mobile=" + d[1] + "&plate=A12345&cert=http://x/c.png", carrier);
    }
    return Backend.orderIn("ASSIGNED", shipper, carrier, fields);
  }

  /** A stroke across the pad as a finger would draw it. */
  private static void stroke(View pad) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    float x0 = 20;
    float x1 = pad.getWidth() - 20;
    long t = SystemClock.uptimeMillis();
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 60, 0));
    for (int k = 1; k <= 10; k++) {
      pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, 60 + k % 3 * 5, 0));
    }
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, 60, 0));
  }

  /** The sign page of the order page once the carrier's drivers have loaded and the first is picked. */
  private static SignFragV2 signPage(SimpleActvt a) throws Exception {
    SignFragV2 sign = Screens.find(a.getSupportFragmentManager(), SignFragV2.class);
    Backend.await(() -> sign.rlDriverDisplay.getVisibility() == View.VISIBLE);
    return sign;
  }

  /** Signs on the pad, confirms and returns the insurance payment dialog that opens. */
  private static PayDialog signForPayment(SignFragV2 sign) throws Exception {
    stroke(sign.signaturePad);
    sign.btnDriveSign.performClick();
    Backend.await(() -> Screens.find(sign.getChildFragmentManager(), PayDialog.class) != null);
    ShadowLooper.idleMainLooper();
    return Screens.find(sign.getChildFragmentManager(), PayDialog.class);
  }

  private JsonObject order(long id) throws Exception {
    return Backend.get("transOrder/get", "transOrderId=" + id, carrier);
  }

  @Test
  public void carrierPicksADriverSignsAndPaysTheInsuranceFromTheWallet() throws Exception {
    long id = assigned("13770000001", "13770000002", "cargoInsurance=true", "Zhao/13955556666", "Qian/13955557777");
    BackendServer.credit(carrier.get("id").getAsLong(), 100000);
    Backend.signIn("13770000002");
    Screens.main(); // it sets up the image store the uploads go to
    SimpleActvt a = Screens.orderPage(id).get();
    SignFragV2 sign = signPage(a);

    sign.getView().findViewById(R.id.ll_driver_pick).performClick();
    ShadowLooper.idleMainLooper();
    DriverDialog drivers = Screens.find(sign.getChildFragmentManager(), DriverDialog.class);
    RecyclerView rows = drivers.getDialog().findViewById(R.id.rv_main);
    Screens.awaitRows(rows, 2);
    rows.findViewHolderForAdapterPosition(1).itemView.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Zhao/13955556666", ((TextView) sign.rlDriverDisplay.findViewById(R.id.tv_realname)).getText().toString());

    PayDialog pay = signForPayment(sign);
    assertEquals("保险费用", ((TextView) pay.getDialog().findViewById(R.id.tv_deposit_title)).getText().toString());
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    Screens.awaitFinish(a);
    assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    JsonObject order = order(id);
    assertEquals("SIGNED", order.get("status").getAsString());
    assertEquals("Zhao", order.get("driverName").getAsString());
    assertEquals(100000 - order.get("premium").getAsLong(), Backend.balance(carrier));
  }

  @Test
  public void signingWantsADriverAddedOnTheWayAndASignature() throws Exception {
    long id = assigned("13770000003", "13770000004", "");
    Backend.signIn("13770000004");
    Screens.main(); // it sets up the image store the uploads go to
    SimpleActvt a = Screens.orderPage(id).get();
    SignFragV2 sign = Screens.find(a.getSupportFragmentManager(), SignFragV2.class);
    Backend.await(() -> sign.tvDriverAdd.getVisibility() == View.VISIBLE);
    Screens.tap(sign.btnDriveSign);
    assertEquals("请先选择司机", ShadowToast.getTextOfLatestToast());

    sign.tvDriverAdd.performClick();
    ShadowActivity.IntentForResult adding = shadowOf(a).getNextStartedActivityForResult();
    SimpleActvt driverPage = Screens.open(adding.intent);
    Screens.field(driverPage, R.id.line_drive_plate).setText("D22222");
    Screens.field(driverPage, R.id.line_drive_name).setText("Zhou");
    Screens.field(driverPage, R.id.line_drive_mobile).setText("13955559999");
    RecyclerView certs = driverPage.findViewById(R.id.rv_drive_cert);
    certs.findViewHolderForAdapterPosition(0).itemView.performClick();
    Screens.pick(driverPage, Screens.photo("licence", 400, 300));
    Screens.awaitRows(certs, 2);
    driverPage.findViewById(R.id.btn_drive_sign).performClick();
    Screens.awaitFinish(driverPage);
    shadowOf(a).receiveResult(adding.intent, shadowOf(driverPage).getResultCode(), shadowOf(driverPage).getResultIntent());
    View display = sign.rlDriverDisplay;
    Backend.await(() -> display.getVisibility() == View.VISIBLE);
    assertEquals("Zhou/13955559999", ((TextView) display.findViewById(R.id.tv_realname)).getText().toString());

    Screens.tap(sign.btnDriveSign);
    assertEquals("请先签名", ShadowToast.getTextOfLatestToast());

    stroke(sign.signaturePad);
    Screens.tap(sign.btnDriveSign);
    Screens.awaitFinish(a);
    assertNull(Screens.find(sign.getChildFragmentManager(), PayDialog.class));
    assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    JsonObject order = order(id);
    assertEquals("SIGNED", order.get("status").getAsString());
    assertEquals("Zhou", order.get("driverName").getAsString());
  }

  @Test
  public void aPremiumTheWalletCannotCoverGoesToTheBankPageAndLeavesTheOrderUnsignedWhenNotPaid() throws Exception {
    long id = assigned("13770000005", "13770000006", "cargoInsurance=true", "Wu/13955550000");
    BackendServer.credit(carrier.get("id").getAsLong(), 100);
    Backend.signIn("13770000006");
    Screens.main(); // it sets up the image store the uploads go to
    SimpleActvt a = Screens.orderPage(id).get();
    PayDialog pay = signForPayment(signPage(a));
    pay.getDialog().findViewById(R.id.ll_pay_wallet).performClick();
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    ShadowActivity.IntentForResult bank = shadowOf(a).getNextStartedActivityForResult();
    WebConfig page = (WebConfig) bank.intent.getSerializableExtra("web_config");
    assertEquals("保险支付", page.title);
    assertTrue(page.url.contains("pay/union?kind=insurance"));
    shadowOf(a).receiveResult(bank.intent, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertTrue(a.isFinishing());
    assertEquals("ASSIGNED", order(id).get("status").getAsString());
  }

  @Test
  public void shipperOpensTheContractOfItsAssignedOrderAndThePageGoesToTheBackground() throws Exception {
    long id = assigned("13770000007", "13770000008", "");
    Backend.signIn("13770000007");
    ActivityController<SimpleActvt> page = Screens.orderPage(id);
    SignFragV2 sign = Screens.find(page.get().getSupportFragmentManager(), SignFragV2.class);
    assertEquals(View.VISIBLE, sign.llSignOwnerCon.getVisibility());
    assertEquals(View.GONE, sign.llActionSign.getVisibility());
    sign.tvDownloadOwner.performClick();
    WebConfig contract = (WebConfig) shadowOf(page.get()).getNextStartedActivity().getSerializableExtra("web_config");
    assertEquals("合同", contract.title);
    assertTrue(contract.url.contains(order(id).get("sn").getAsString()));
    page.pause().saveInstanceState(new Bundle()).stop();
  }
}
