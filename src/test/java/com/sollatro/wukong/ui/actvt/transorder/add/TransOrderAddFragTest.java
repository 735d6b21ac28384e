package com.sollatro.wukong.ui.actvt.transorder.add;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.data.sp.SpHistory;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.entity.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransOrderAddFragTest {

  private static SimpleActvt openForm(Intent page) {
    SimpleActvt add = Screens.open(page);
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    return add;
  }

  private static String text(View form, int line, int field) {
    return ((TextView) form.findViewById(line).findViewById(field)).getText().toString();
  }

  /** The first order of the market that matches the query. */
  private static JsonObject firstInMarket(String query) throws Exception {
    return Backend.get("transOrder/getList", query, null).getAsJsonArray("content").get(0).getAsJsonObject();
  }

  /** 西湖区 → 浦东新区, loading today all day, 普货, 17.5米, 回单付, 3.5 t, 12 m³. */
  private static void fillRequired(SimpleActvt add) {
    View form = add.findViewById(R.id.sv_normal);
    form.findViewById(R.id.line_start_spot).performClick();
    Screens.tap(Screens.dialog(), "浙江省");
    Screens.tap(Screens.dialog(), "杭州市");
    Screens.tap(Screens.dialog(), "西湖区");
    form.findViewById(R.id.line_end_sport).performClick();
    Screens.tap(Screens.dialog(), "上海市");
    Screens.tap(Screens.dialog(), "上海市");
    Screens.tap(Screens.dialog(), "浦东新区");
    form.findViewById(R.id.line_delivery_date).performClick();
    Screens.dialog().findViewById(R.id.tv_dialog_positive).performClick();
    form.findViewById(R.id.line_trans_order_content).performClick();
    Screens.tap(Screens.dialog(), "普货");
    form.findViewById(R.id.line_vehicle_size).performClick();
    Screens.tap(Screens.dialog(), "17.5米");
    form.findViewById(R.id.line_paytype).performClick();
    Screens.tap(Screens.dialog(), "回单付");
    Screens.field(add, R.id.line_weight).setText("3.5");
    Screens.field(add, R.id.line_volume).setText("12");
  }

  private static void submit(SimpleActvt add) throws Exception {
    Screens.tap(add.findViewById(R.id.sv_normal).findViewById(R.id.btn_submit));
    Screens.awaitFinish(add);
  }

  @Test
  public void aCertifiedShipperPostsAnOrderThatTheMarketShows() throws Exception {
    Backend.certified("13900000201", "supplier");
    Backend.signIn("13900000201");
    MainActvtV2 main = Screens.main();
    Screens.tapPostTab(main, com.quavinex.jjrzj.R.id.rl_tab_post_trans_order);
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(-31001, page.getIntExtra("pagetype", 0));
    SimpleActvt add = openForm(page);
    fillRequired(add);
    Screens.field(add, R.id.line_fee).setText("1234.5");
    submit(add);
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

    // The market tab under it reloads page 1, newest first.
    RecyclerView market = main.findViewById(R.id.rv_main);
    Backend.await(() -> ((TransOrderVO) ((RvAdapterV1) market.getAdapter()).getItems().get(0)).creator
        == DrawApp.get().getUid());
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
    JsonObject u = Backend.certified("13900000202", "supplier");
    long first = Backend.postOrder(u, "startSpot=320505&endSpot=440303&paymentType=MONTHLY&content=FROZEN"
        + "&weight=8&cubic=30&fee=50000&deposit=true&depositAmount=2000&cargoInsurance=true&memo=fragile");
    Backend.signIn("13900000202");
    MainActvtV2 main = Screens.main();
    RecyclerView market = main.findViewById(R.id.rv_main);
    Backend.await(() -> market.getAdapter() != null && market.getAdapter().getItemCount() > 0);
    TransOrderVO old = (TransOrderVO) ((RvAdapterV1) market.getAdapter()).getItems().get(0);
    assertEquals(first, old.id);
    RouteUtilV1.openRepostOrder(main, old);
    SimpleActvt add = openForm(shadowOf(main).getNextStartedActivity());
    View form = add.findViewById(R.id.sv_normal);
    assertEquals("修改货源", ((TextView) add.findViewById(com.quavinex.jjrzj.R.id.tv_mid)).getText().toString());
    assertEquals("苏州市虎丘区", text(form, R.id.line_start_spot, com.quavinex.jjrzj.R.id.tv_usage));
    assertEquals("500.00", text(form, R.id.line_fee, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("20.00", text(form, R.id.line_deposite_amount, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("fragile", text(form, R.id.line_memo, com.quavinex.jjrzj.R.id.et_usage_multi));

    Screens.field(add, R.id.line_fee).setText("480");
    submit(add);
    JsonObject order = firstInMarket("startSpot=320505&endSpot=440303&vehicleSize=DM96");
    assertNotEquals(first, order.get("id").getAsLong());
    assertEquals(48000, order.get("fee").getAsInt());
    assertEquals(2000, order.get("depositAmount").getAsInt());
    assertTrue(order.get("cargoInsurance").getAsBoolean());
    assertEquals("MONTHLY", order.get("paymentType").getAsString());
    assertEquals("fragile", order.get("memo").getAsString());
    assertEquals("Li", order.get("deliveryContacts").getAsString());
  }

  @Test
  public void optionsTheLoadingWindowAndThePickedPointReachTheOrder() throws Exception {
    Backend.certified("13900000203", "supplier");
    Backend.signIn("13900000203");
    SimpleActvt add = openForm(Screens.page(-31001));
    View form = add.findViewById(R.id.sv_normal);
    fillRequired(add);
    form.findViewById(R.id.line_vehicle_size).performClick();
    Screens.tap(Screens.dialog(), "4.2米");
    form.findViewById(R.id.line_delivery_date).performClick();
    ((WheelCurvedPicker) Screens.dialog().findViewById(R.id.picker_1)).setItemIndex(1);
    ((WheelCurvedPicker) Screens.dialog().findViewById(R.id.picker_2)).setItemIndex(1);
    Screens.dialog().findViewById(R.id.tv_dialog_positive).performClick();
    Screens.tap(form, "交保证金");
    assertEquals(View.VISIBLE, form.findViewById(R.id.line_deposite_amount).getVisibility());
    Screens.field(add, R.id.line_deposite_amount).setText("50");
    Screens.tap(form, "货险");
    Screens.tap(form, "纸质回单");
    Screens.tap(form, "电子回单");
    ((CheckBox) form.findViewById(R.id.line_invoice).findViewById(com.quavinex.jjrzj.R.id.cb_usage)).setChecked(true);
    Screens.field(add, R.id.line_invoice_title).setText("Acme Ltd");
    Screens.field(add, R.id.line_delivery_mobile).setText("13900000299");
    form.findViewById(R.id.line_delivery_address).findViewById(com.quavinex.jjrzj.R.id.tv_usage).performClick();
    Intent picked = new Intent().putExtra("position", new LatLng(30.2594, 120.1512)).putExtra("address", "断桥");
    shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    submit(add);

    JsonObject order = firstInMarket("startSpot=330106&endSpot=310115&vehicleSize=DM42");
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
    SimpleActvt add = openForm(Screens.page(-31001));
    View submit = add.findViewById(R.id.sv_normal).findViewById(R.id.btn_submit);
    Screens.tap(submit);
    assertEquals("起始地不能为空", ShadowToast.getTextOfLatestToast());

    fillRequired(add);
    Screens.field(add, R.id.line_receive_mobile).setText("1390000");
    Screens.tap(submit);
    assertEquals("收货联系电话不合规范", ShadowToast.getTextOfLatestToast());

    Screens.field(add, R.id.line_receive_mobile).setText("13900000298");
    Screens.tap(submit);
    Screens.awaitToast("请先通过货主认证");
    assertFalse(add.isFinishing());
  }

  @Test
  public void theLastPostedFormRefillsANewOne() throws Exception {
    JsonObject u = Backend.certified("13900000205", "supplier");
    Backend.signIn("13900000205");
    SpHistory.cachedHistory = null;
    SimpleActvt first = openForm(Screens.page(-31001));
    fillRequired(first);
    Screens.field(first, R.id.line_fee).setText("300");
    Screens.field(first, R.id.line_receive_contacts).setText("Zhao");
    submit(first);

    // as after a restart: the history comes back from the preferences
    SpHistory.cachedHistory = null;
    SimpleActvt second = openForm(Screens.page(-31001));
    second.findViewById(com.quavinex.jjrzj.R.id.iv_right_extra).performClick();
    TransOrderAddVO saved = SpHistory.getHistory().get(0);
    Screens.tap(Screens.dialog(), saved.getSpotDisplay() + "(" + DateFilter.formatDayTime(saved.innerCreated) + ")");
    View form = second.findViewById(R.id.sv_normal);
    assertEquals("300.00", text(form, R.id.line_fee, com.quavinex.jjrzj.R.id.et_usage));
    assertEquals("17.5米", text(form, R.id.line_vehicle_size, com.quavinex.jjrzj.R.id.tv_usage));
    submit(second);
    JsonArray posted = Backend.get("transOrder/getMyOrderList", "", u).getAsJsonArray("content");
    assertEquals(2, posted.size());
    for (int i = 0; i < 2; i++) {
      assertEquals(30000, posted.get(i).getAsJsonObject().get("fee").getAsInt());
      assertEquals("Zhao", posted.get(i).getAsJsonObject().get("receiveContacts").getAsString());
    }
  }
}
