package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderDetailFragV2Test {
  private final List<Activity> opened = new ArrayList<>();

  @After
  public void closePages() {
    for (Activity a : opened) {
      a.finish();
    }
  }

  private static JsonObject shipper(String mobile) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", "supplierCert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", u);
    BackendServer.approveCert(u.get("id").getAsLong(), "supplier");
    return u;
  }

  private static long post(JsonObject shipper) throws Exception {
    return Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&expireTime=2030-01-01+18:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
        + "&fee=500000&deliveryContacts=Li&deliveryMobile=13911112222&deliveryAddress=A+road&receiveContacts=Wang"
        + "&receiveMobile=13933334444&receiveAddress=B+road&memo=fragile", shipper).getAsJsonObject("data").get("id").getAsLong();
  }

  private static JsonObject order(long id, JsonObject user) throws Exception {
    return Backend.call("GET", "transOrder/get", "transOrderId=" + id, user).getAsJsonObject("data");
  }

  private static void logInAs(final String mobile) throws Exception {
    WukongCenter.login(mobile, "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed() && DrawApp.get().getUid() == BackendServer.userId(mobile);
      }
    });
  }

  /** Opens the date picker of 延长截止, sets the day and confirms. */
  private static void extendTo(MyTransOrderDetailFragV2 detail, int year, int month, int day) {
    detail.getView().findViewById(R.id.tv_action).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog picker = (AlertDialog) find(detail.getChildFragmentManager(), SwitchDateTimeDialogFragment.class).getDialog();
    first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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

  /** The order page as the shipper's order list opens it (-31015 with the order), once its detail is shown. */
  private SimpleActvt open(long id) throws Exception {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    opened.add(a);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return find(a.getSupportFragmentManager(), MyTransOrderDetailFragV2.class) != null;
      }
    });
    ShadowLooper.idleMainLooper();
    return a;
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

  private static <T extends View> T first(View root, Class<T> c) {
    T t = c.isInstance(root) ? c.cast(root) : null;
    for (int i = 0; t == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      t = first(((ViewGroup) root).getChildAt(i), c);
    }
    return t;
  }

  private static void awaitToast(final String text) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return text.equals(ShadowToast.getTextOfLatestToast());
      }
    });
  }

  @Test
  public void ownerExtendsTheDeadlineRecallsAndRecallsToRepost() throws Exception {
    Backend.use();
    JsonObject shipper = shipper("13760030001");
    long first = post(shipper);
    long second = post(shipper);
    logInAs("13760030001");

    // 延长截止: pick a later day and confirm
    final SimpleActvt page = open(first);
    MyTransOrderDetailFragV2 detail = find(page.getSupportFragmentManager(), MyTransOrderDetailFragV2.class);
    extendTo(detail, 2031, 4, 20);
    awaitToast("延长议价截止成功");
    assertEquals("2031-05-20", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .format(new Date(order(first, shipper).get("expireTime").getAsLong())));

    // 撤回
    detail.getView().findViewById(R.id.ll_action_normal).findViewById(R.id.btn_recall).performClick();
    awaitToast("撤销成功");
    assertTrue(page.isFinishing());
    assertEquals("CANCELED", order(first, shipper).get("status").getAsString());

    // 撤回并重发: confirm, then the post form opens with the order
    final SimpleActvt other = open(second);
    find(other.getSupportFragmentManager(), MyTransOrderDetailFragV2.class).getView().findViewById(R.id.btn_recall_repost)
        .performClick();
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return other.isFinishing();
      }
    });
    assertEquals("CANCELED", order(second, shipper).get("status").getAsString());
    Intent repost = shadowOf(other).getNextStartedActivity();
    assertEquals(-31001, repost.getIntExtra("pagetype", 0));
    SimpleActvt form = Robolectric.buildActivity(SimpleActvt.class, repost).setup().get();
    opened.add(form);
    ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals("修改货源", ((TextView) form.findViewById(com.quavinex.jjrzj.R.id.tv_mid)).getText().toString());
    assertEquals("北京市朝阳区", ((TextView) form.findViewById(R.id.line_start_spot)
        .findViewById(com.quavinex.jjrzj.R.id.tv_usage)).getText().toString());
    assertEquals("fragile", ((TextView) form.findViewById(R.id.line_memo)
        .findViewById(com.quavinex.jjrzj.R.id.et_usage_multi)).getText().toString());
  }

  @Test
  public void theDeadlineMustLieAheadAndRecallEndsWithTheFirstBid() throws Exception {
    Backend.use();
    JsonObject shipper = shipper("13760030011");
    JsonObject carrier = Backend.register("13760030012", "secret1");
    Backend.call("POST", "carrierCert/add", "realname=Zhao&idCard=110101199001011235&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", carrier);
    BackendServer.approveCert(carrier.get("id").getAsLong(), "carrier");
    long id = post(shipper);
    long deadline = order(id, shipper).get("expireTime").getAsLong();
    logInAs("13760030011");

    MyTransOrderDetailFragV2 detail = find(open(id).getSupportFragmentManager(), MyTransOrderDetailFragV2.class);
    extendTo(detail, 2020, 0, 1);
    awaitToast("截止时间不能早于当前时间");
    assertEquals(deadline, order(id, shipper).get("expireTime").getAsLong());

    Backend.call("POST", "transOrder/bid", "amount=450000&transOrderId=" + id, carrier);
    detail = find(open(id).getSupportFragmentManager(), MyTransOrderDetailFragV2.class);
    assertFalse(detail.getView().findViewById(R.id.ll_action_normal).isShown());
    assertTrue(detail.getView().findViewById(R.id.tv_action).isShown());
  }
}
