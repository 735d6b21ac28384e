package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderDetailFragV2Test {

  private static JsonObject order(long id, JsonObject user) throws Exception {
    return Backend.get("transOrder/get", "transOrderId=" + id, user);
  }

  /** The detail of the order page as the shipper's order list opens it, once it is shown. */
  private static MyTransOrderDetailFragV2 detail(SimpleActvt page) throws Exception {
    Backend.await(() -> Screens.find(page.getSupportFragmentManager(), MyTransOrderDetailFragV2.class) != null);
    ShadowLooper.idleMainLooper();
    return Screens.find(page.getSupportFragmentManager(), MyTransOrderDetailFragV2.class);
  }

  /** Opens the date picker of 延长截止, sets the day and confirms. */
  private static void extendTo(MyTransOrderDetailFragV2 detail, int year, int month, int day) {
    detail.getView().findViewById(R.id.tv_action).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog picker = (AlertDialog) Screens.find(detail.getChildFragmentManager(), SwitchDateTimeDialogFragment.class)
        .getDialog();
    first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  private static <T extends View> T first(View root, Class<T> c) {
    T t = c.isInstance(root) ? c.cast(root) : null;
    for (int i = 0; t == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      t = first(((ViewGroup) root).getChildAt(i), c);
    }
    return t;
  }

  @Test
  public void ownerExtendsTheDeadlineRecallsAndRecallsToRepost() throws Exception {
    JsonObject shipper = Backend.certified("13760030001", "supplier");
    long first = Backend.postOrder(shipper, "memo=fragile");
    long second = Backend.postOrder(shipper, "memo=fragile");
    Backend.signIn("13760030001");

    // 延长截止: pick a later day and confirm
    SimpleActvt page = Screens.orderPage(first).get();
    MyTransOrderDetailFragV2 detail = detail(page);
    extendTo(detail, 2031, 4, 20);
    Screens.awaitToast("延长议价截止成功");
    assertEquals("2031-05-20", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .format(new Date(order(first, shipper).get("expireTime").getAsLong())));

    // 撤回
    detail.getView().findViewById(R.id.ll_action_normal).findViewById(R.id.btn_recall).performClick();
    Screens.awaitToast("撤销成功");
    assertTrue(page.isFinishing());
    assertEquals("CANCELED", order(first, shipper).get("status").getAsString());

    // 撤回并重发: confirm, then the post form opens with the order
    SimpleActvt other = Screens.orderPage(second).get();
    detail(other).getView().findViewById(R.id.btn_recall_repost).performClick();
    Screens.tap(Screens.dialog(), "是");
    Screens.awaitFinish(other);
    assertEquals("CANCELED", order(second, shipper).get("status").getAsString());
    SimpleActvt form = Screens.next(other, -31001);
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    assertEquals("修改货源", ((TextView) form.findViewById(com.quavinex.jjrzj.R.id.tv_mid)).getText().toString());
    assertEquals("北京市朝阳区", ((TextView) form.findViewById(R.id.line_start_spot)
        .findViewById(com.quavinex.jjrzj.R.id.tv_usage)).getText().toString());
    assertEquals("fragile", ((TextView) form.findViewById(R.id.line_memo)
        .findViewById(com.quavinex.jjrzj.R.id.et_usage_multi)).getText().toString());
  }

  @Test
  public void theDeadlineMustLieAheadAndRecallEndsWithTheFirstBid() throws Exception {
    JsonObject shipper = Backend.certified("13760030011", "supplier");
    JsonObject carrier = Backend.certified("13760030012", "carrier");
    long id = Backend.postOrder(shipper, "");
    long deadline = order(id, shipper).get("expireTime").getAsLong();
    Backend.signIn("13760030011");

    MyTransOrderDetailFragV2 detail = detail(Screens.orderPage(id).get());
    extendTo(detail, 2020, 0, 1);
    Screens.awaitToast("截止时间不能早于当前时间");
    assertEquals(deadline, order(id, shipper).get("expireTime").getAsLong());

    Backend.post("transOrder/bid", "amount=450000&transOrderId=" + id, carrier);
    detail = detail(Screens.orderPage(id).get());
    assertFalse(detail.getView().findViewById(R.id.ll_action_normal).isShown());
    assertTrue(detail.getView().findViewById(R.id.tv_action).isShown());
  }
}
