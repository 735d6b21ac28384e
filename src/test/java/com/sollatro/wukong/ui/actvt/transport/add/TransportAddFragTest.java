package com.sollatro.wukong.ui.actvt.transport.add;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class TransportAddFragTest {

  /** Picks province, city and county in the address selector that the row opens. */
  private static void pickAddress(View row, String... names) {
    Screens.tap(row);
    for (String name : names) {
      Screens.tap(Screens.dialog(), name);
    }
  }

  /** The colour a tag shows in its present state. */
  private static int color(View tag) {
    return ((ColorDrawable) tag.getBackground().getCurrent()).getColor();
  }

  private static String info(RecyclerView list, int row) {
    return ((TextView) list.getChildAt(0).findViewById(row).findViewById(R.id.tv_content)).getText().toString();
  }

  @Test
  public void verifiedCarrierPostsATruckThatTheListShows() throws Exception {
    Backend.certified("13920000001", "carrier");
    Backend.signIn("13920000001");
    MainActvtV2 main = Screens.main();
    Screens.tap(main.findViewById(R.id.rl_tab_transport));
    Screens.tapPostTab(main, R.id.rl_tab_post_transport);
    SimpleActvt add = Screens.next(main, -32001);

    pickAddress(add.findViewById(R.id.line_start_spot), "浙江省", "杭州市", "西湖区");
    pickAddress(add.findViewById(R.id.line_end_sport), "上海市", "上海市", "浦东新区");
    Screens.tap(add.findViewById(R.id.line_start_time));
    View picker = Screens.dialog();
    ((WheelCurvedPicker) picker.findViewById(R.id.picker_1)).setItemIndex(1);
    ((WheelCurvedPicker) picker.findViewById(R.id.picker_2)).setItemIndex(1);
    Screens.tap(picker.findViewById(R.id.tv_dialog_positive));
    Screens.tap(add.findViewById(R.id.line_trans_order_content), "普货");
    Screens.tap(add.findViewById(R.id.line_trans_order_content), "快递");
    View content = add.findViewById(R.id.line_trans_order_content);
    assertNotEquals(color(Screens.withText(content, "冷藏")), color(Screens.withText(content, "快递")));
    Screens.tap(add.findViewById(R.id.line_vehicle_size));
    Screens.tap(Screens.dialog(), "4.2米");
    Screens.tap(add.findViewById(R.id.btn_submit));
    Screens.awaitFinish(add);
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

    // the truck list behind reloads and shows the new truck first, as the owner's
    RecyclerView list = Screens.find(main.getSupportFragmentManager(), TransportListFrag.class).getView()
        .findViewById(R.id.rv_main);
    Backend.await(() -> {
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      return list.getChildCount() > 0
          && ((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString().equals("撤销回程车");
    });
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    assertEquals(Arrays.asList("杭州市西湖区 → 上海市浦东新区",
        new SimpleDateFormat("M月d日", Locale.getDefault()).format(tomorrow.getTime()) + " 08:00-12:00", "普货/快递/ 4.2米"),
        Arrays.asList(info(list, R.id.ll_spot), info(list, R.id.ll_start_time), info(list, R.id.ll_vehicle_size)));
  }
}
