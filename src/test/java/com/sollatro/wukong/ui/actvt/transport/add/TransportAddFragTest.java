package com.sollatro.wukong.ui.actvt.transport.add;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransportAddFragTest {

  private static View withText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void click(View v) {
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    v.performClick();
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  private static void clickText(View root, String text) {
    View v = withText(root, text);
    while (!v.hasOnClickListeners()) {
      v = (View) v.getParent();
    }
    click(v);
  }

  private static ListView listIn(View v) {
    if (v instanceof ListView) {
      return (ListView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView found = listIn(((ViewGroup) v).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Picks province, city and county in the address selector that the row opens. */
  private static void pickAddress(View row, String... names) {
    click(row);
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (String name : names) {
      ListView list = listIn(dialog.getWindow().getDecorView());
      for (int i = 0; i < list.getCount(); i++) {
        if (name.equals(list.getItemAtPosition(i))) {
          list.performItemClick(null, i, i);
        }
      }
    }
    ShadowLooper.idleMainLooper();
  }

  private static String info(RecyclerView list, int row) {
    return ((TextView) list.getChildAt(0).findViewById(row).findViewById(R.id.tv_content)).getText().toString();
  }

  @Test
  public void verifiedCarrierPostsATruckThatTheListShows() throws Exception {
    Backend.use();
    JsonObject me = Backend.register("13920000001", "secret1");
    Backend.call("POST", "carrierCert/add", "realname=Li&idCard=110101199001011234&cardFront=f.png&cardBack=b.png", me);
    BackendServer.approveCert(me.get("id").getAsLong(), "carrier");
    WukongCenter.login("13920000001", "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    click(main.findViewById(R.id.rl_tab_transport));
    click(main.findViewById(R.id.rl_tab_post_transport));
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(-32001, page.getIntExtra("pagetype", 0));
    final SimpleActvt add = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();

    pickAddress(add.findViewById(R.id.line_start_spot), "浙江省", "杭州市", "西湖区");
    pickAddress(add.findViewById(R.id.line_end_sport), "上海市", "上海市", "浦东新区");
    click(add.findViewById(R.id.line_start_time));
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((WheelCurvedPicker) picker.findViewById(R.id.picker_1)).setItemIndex(1);
    ((WheelCurvedPicker) picker.findViewById(R.id.picker_2)).setItemIndex(1);
    click(picker.findViewById(R.id.tv_dialog_positive));
    clickText(add.findViewById(R.id.line_trans_order_content), "普货");
    clickText(add.findViewById(R.id.line_trans_order_content), "快递");
    click(add.findViewById(R.id.line_vehicle_size));
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4.2米");
    click(add.findViewById(R.id.btn_submit));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return add.isFinishing();
      }
    });
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

    // the truck list behind reloads and shows the new truck first, as the owner's
    RecyclerView rv = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof TransportListFrag) {
        rv = f.getView().findViewById(R.id.rv_main);
      }
    }
    final RecyclerView list = rv;
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list.getChildCount() > 0
            && ((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString().equals("撤销回程车");
      }
    });
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    assertEquals(Arrays.asList("杭州市西湖区 → 上海市浦东新区",
        new SimpleDateFormat("M月d日", Locale.getDefault()).format(tomorrow.getTime()) + " 08:00-12:00", "普货/快递/ 4.2米"),
        Arrays.asList(info(list, R.id.ll_spot), info(list, R.id.ll_start_time), info(list, R.id.ll_vehicle_size)));
  }
}
