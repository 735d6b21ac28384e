package com.sollatro.wukong.ui.actvt.transorder.add;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.data.sp.SpHistory;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.entity.MyConstant;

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
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransOrderAddFragTest {

  /** Registers a user (password secret1) whose shipper certification the reviewer has approved. */
  public static JsonObject shipper(String mobile) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", "supplierCert/add", "realname=Wang&idCard=330106199001011234&cardFront=f.jpg&cardBack=b.jpg", u);
    BackendServer.approveCert(u.get("id").getAsLong(), "supplier");
    return u;
  }

  /** Posts an order as another phone would; returns the order. */
  public static JsonObject post(JsonObject shipper, String start, String end, String size) throws Exception {
    return Backend.call("POST", "transOrder/add", "startSpot=" + start + "&endSpot=" + end + "&deliveryDate="
        + System.currentTimeMillis() + "&paymentType=CASH&content=NORMAL&vehicleSize=" + size + "&weight=1&cubic=2",
        shipper).getAsJsonObject("data");
  }

  /** Clicks the last shown view with that text: its nearest clickable parent, or its row in a list. */
  public static void tap(View root, String text) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    View v = find(root, text);
    while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
      v = (View) v.getParent();
    }
    if (v.hasOnClickListeners()) {
      v.performClick();
    } else {
      AdapterView<?> list = (AdapterView<?>) v.getParent();
      int position = list.getPositionForView(v);
      list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
  }

  private static View find(View root, String text) {
    if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
        View v = find(((ViewGroup) root).getChildAt(i), text);
        if (v != null) {
          return v;
        }
      }
    }
    return null;
  }

  private static void logInAs(String mobile) throws Exception {
    Backend.use();
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
  }

  private static View dialog() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  private static void type(View form, int line, String text) {
    ((EditText) form.findViewById(line).findViewById(com.quavinex.jjrzj.R.id.et_usage)).setText(text);
  }

  private static SimpleActvt openForm() {
    Intent page = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31001);
    SimpleActvt add = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    return add;
  }

  /** 西湖区 → 浦东新区, loading today all day, 普货, 17.5米, 回单付, 3.5 t, 12 m³. */
  private static void fillRequired(View form) {
    form.findViewById(R.id.line_start_spot).performClick();
    tap(dialog(), "浙江省");
    tap(dialog(), "杭州市");
    tap(dialog(), "西湖区");
    form.findViewById(R.id.line_end_sport).performClick();
    tap(dialog(), "上海市");
    tap(dialog(), "上海市");
    tap(dialog(), "浦东新区");
    form.findViewById(R.id.line_delivery_date).performClick();
    dialog().findViewById(R.id.tv_dialog_positive).performClick();
    form.findViewById(R.id.line_trans_order_content).performClick();
    tap(dialog(), "普货");
    form.findViewById(R.id.line_vehicle_size).performClick();
    tap(dialog(), "17.5米");
    form.findViewById(R.id.line_paytype).performClick();
    tap(dialog(), "回单付");
    type(form, R.id.line_weight, "3.5");
    type(form, R.id.line_volume, "12");
  }

  @Test
  public void aCertifiedShipperPostsAnOrderThatTheMarketShows() throws Exception {
    shipper("13900000201");
    logInAs("13900000201");
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    main.findViewById(com.quavinex.jjrzj.R.id.rl_tab_post_trans_order).performClick();
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(-31001, page.getIntExtra("pagetype", 0));
    final SimpleActvt add = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    View form = add.findViewById(R.id.sv_normal);

    fillRequired(form);
    type(form, R.id.line_fee, "1234.5");
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return add.isFinishing();
      }
    });
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

    // The market tab under it reloads page 1, newest first.
    final RecyclerView market = (RecyclerView) main.findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ((TransOrderVO) ((RvAdapterV1) market.getAdapter()).getItems().get(0)).creator == DrawApp.get().getUid();
      }
    });
    TransOrderVO order = (TransOrderVO) ((RvAdapterV1) market.getAdapter()).getItems().get(0);
    assertEquals("330106", order.startSpot);
    assertEquals("310115", order.endSpot);
    assertEquals(VehicleSize.DM175, order.vehicleSize);
    assertEquals(MyConstant.PayType.RECEIPT, order.paymentType);
    assertEquals(123450, order.fee);
    assertEquals("3.5", order.weight);
  }

  @Test
  public void aRepostComesPrefilledAndPostsANewOrder() throws Exception {
    JsonObject u = shipper("13900000202");
    long first = Backend.call("POST", "transOrder/add", "startSpot=320505&endSpot=440303&deliveryDate="
        + System.currentTimeMillis() + "&paymentType=MONTHLY&content=FROZEN&vehicleSize=DM96&weight=8&cubic=30"
        + "&fee=50000&deposit=true&depositAmount=2000&cargoInsurance=true&memo=fragile&deliveryContacts=Li",
        u).getAsJsonObject("data").get("id").getAsLong();
    logInAs("13900000202");
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    final RecyclerView market = (RecyclerView) main.findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return market.getAdapter() != null && market.getAdapter().getItemCount() > 0;
      }
    });
    TransOrderVO old = (TransOrderVO) ((RvAdapterV1) market.getAdapter()).getItems().get(0);
    assertEquals(first, old.id);
    RouteUtilV1.openRepostOrder(main, old);
    final SimpleActvt add = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    View form = add.findViewById(R.id.sv_normal);
    assertEquals("修改货源", ((TextView) add.findViewById(com.quavinex.jjrzj.R.id.tv_mid)).getText().toString());
    assertEquals("苏州市虎丘区", text(form, R.id.line_start_spot, com.quavinex.jjrzj.R.id.tv_usage));
    assertEquals("500.00", text(form, R.id.line_fee, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("20.00", text(form, R.id.line_deposite_amount, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("fragile", text(form, R.id.line_memo, com.quavinex.jjrzj.R.id.et_usage_multi));

    type(form, R.id.line_fee, "480");
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return add.isFinishing();
      }
    });
    JsonObject order = Backend.call("GET", "transOrder/getList", "startSpot=320505&endSpot=440303&vehicleSize=DM96", null)
        .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
    assertNotEquals(first, order.get("id").getAsLong());
    assertEquals(48000, order.get("fee").getAsInt());
    assertEquals(2000, order.get("depositAmount").getAsInt());
    assertTrue(order.get("cargoInsurance").getAsBoolean());
    assertEquals("MONTHLY", order.get("paymentType").getAsString());
    assertEquals("fragile", order.get("memo").getAsString());
    assertEquals("Li", order.get("deliveryContacts").getAsString());
  }

  private static String text(View form, int line, int field) {
    return ((TextView) form.findViewById(line).findViewById(field)).getText().toString();
  }

  @Test
  public void optionsTheLoadingWindowAndThePickedPointReachTheOrder() throws Exception {
    shipper("13900000203");
    logInAs("13900000203");
    final SimpleActvt add = openForm();
    View form = add.findViewById(R.id.sv_normal);
    fillRequired(form);
    form.findViewById(R.id.line_vehicle_size).performClick();
    tap(dialog(), "4.2米");
    form.findViewById(R.id.line_delivery_date).performClick();
    ((WheelCurvedPicker) dialog().findViewById(R.id.picker_1)).setItemIndex(1);
    ((WheelCurvedPicker) dialog().findViewById(R.id.picker_2)).setItemIndex(1);
    dialog().findViewById(R.id.tv_dialog_positive).performClick();
    tap(form, "交保证金");
    assertEquals(View.VISIBLE, form.findViewById(R.id.line_deposite_amount).getVisibility());
    type(form, R.id.line_deposite_amount, "50");
    tap(form, "货险");
    tap(form, "纸质回单");
    tap(form, "电子回单");
    ((CheckBox) form.findViewById(R.id.line_invoice).findViewById(com.quavinex.jjrzj.R.id.cb_usage)).setChecked(true);
    type(form, R.id.line_invoice_title, "Acme Ltd");
    type(form, R.id.line_delivery_mobile, "13900000299");
    form.findViewById(R.id.line_delivery_address).findViewById(com.quavinex.jjrzj.R.id.tv_usage).performClick();
    Intent picked = new Intent().putExtra("position", new LatLng(30.2594, 120.1512)).putExtra("address", "断桥");
    shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return add.isFinishing();
      }
    });

    JsonObject order = Backend.call("GET", "transOrder/getList", "startSpot=330106&endSpot=310115&vehicleSize=DM42", null)
        .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, 1);
    day.set(Calendar.HOUR_OF_DAY, 8);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    assertEquals(day.getTimeInMillis(), order.get("deliveryDate").getAsLong());
    assertEquals(day.getTimeInMillis() + 4 * 3600 * 1000L, order.get("deliveryEndDate").getAsLong());
    assertTrue(order.get("deposit").getAsBoolean());
    assertEquals(5000, order.get("depositAmount").getAsInt());
    assertTrue(order.get("cargoInsurance").getAsBoolean());
    assertTrue(order.get("paperReceipt").getAsBoolean());
    assertTrue(order.get("electronicReceipt").getAsBoolean());
    assertTrue(order.get("invoice").getAsBoolean());
    assertEquals("Acme Ltd", order.get("invoiceTitle").getAsString());
    assertEquals("13900000299", order.get("deliveryMobile").getAsString());
    assertEquals("断桥", order.get("deliveryAddress").getAsString());
    assertEquals(30.2594, order.get("startSpotLat").getAsDouble(), 1e-9);
    assertEquals(120.1512, order.get("startSpotLng").getAsDouble(), 1e-9);
  }

  @Test
  public void incompleteOrInvalidFormsAndUncertifiedShippersAreRefused() throws Exception {
    Backend.logIn("13900000204");
    final SimpleActvt add = openForm();
    View form = add.findViewById(R.id.sv_normal);
    form.findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("起始地不能为空", ShadowToast.getTextOfLatestToast());

    fillRequired(form);
    type(form, R.id.line_receive_mobile, "1390000");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    form.findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("收货联系电话不合规范", ShadowToast.getTextOfLatestToast());

    type(form, R.id.line_receive_mobile, "13900000298");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "请先通过货主认证".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertFalse(add.isFinishing());
  }

  @Test
  public void theLastPostedFormRefillsANewOne() throws Exception {
    JsonObject u = shipper("13900000205");
    logInAs("13900000205");
    SpHistory.cachedHistory = null;
    final SimpleActvt first = openForm();
    View form = first.findViewById(R.id.sv_normal);
    fillRequired(form);
    type(form, R.id.line_fee, "300");
    type(form, R.id.line_receive_contacts, "Zhao");
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return first.isFinishing();
      }
    });

    // as after a restart: the history comes back from the preferences
    SpHistory.cachedHistory = null;
    final SimpleActvt second = openForm();
    second.findViewById(com.quavinex.jjrzj.R.id.iv_right_extra).performClick();
    TransOrderAddVO saved = SpHistory.getHistory().get(0);
    tap(dialog(), saved.getSpotDisplay() + "(" + DateFilter.formatDayTime(saved.innerCreated) + ")");
    form = second.findViewById(R.id.sv_normal);
    assertEquals("300.00", text(form, R.id.line_fee, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("17.5米", text(form, R.id.line_vehicle_size, com.quavinex.jjrzj.R.id.tv_usage));
    form.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return second.isFinishing();
      }
    });
    JsonArray posted = Backend.call("GET", "transOrder/getMyOrderList", "", u).getAsJsonObject("data").getAsJsonArray("content");
    assertEquals(2, posted.size());
    for (int i = 0; i < 2; i++) {
      assertEquals(30000, posted.get(i).getAsJsonObject().get("fee").getAsInt());
      assertEquals("Zhao", posted.get(i).getAsJsonObject().get("receiveContacts").getAsString());
    }
  }
}
