package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.rafakob.drawme.DrawMeTextView;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderDetailHomeFragTest {

  private static void buttons(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof DrawMeTextView || v.getId() == R.id.tv_action) {
      out.append(((TextView) v).getText()).append(',');
    } else if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        buttons(((ViewGroup) v).getChildAt(i), out);
      }
    }
  }

  /** The order page as a list row or a push opens it: each tab, the page it shows and that page's buttons. */
  private static String page(long id) throws Exception {
    SimpleActvt a = Screens.orderPage(id).get();
    MyTransOrderDetailHomeFrag home = Screens.find(a.getSupportFragmentManager(), MyTransOrderDetailHomeFrag.class);
    TabLayout tabs = (TabLayout) a.findViewById(R.id.tbl_main);
    StringBuilder out = new StringBuilder();
    for (int t = 0; t < tabs.getTabCount(); t++) {
      tabs.getTabAt(t).select();
      ShadowLooper.idleMainLooper();
      for (Fragment f : home.getChildFragmentManager().getFragments()) {
        if (!f.isHidden()) {
          out.append(tabs.getTabAt(t).getText()).append(':').append(f.getClass().getSimpleName()).append('[');
          buttons(f.getView(), out);
          out.append("] ");
        }
      }
    }
    return out.toString().trim();
  }

  @Test
  public void eachStatusShowsItsPagesToTheShipperAndTheCarrier() throws Exception {
    JsonObject shipper = Backend.certified("13760020001", "supplier");
    JsonObject carrier = Backend.certified("13760020002", "carrier");
    Map<String, Long> orders = new LinkedHashMap<>();
    for (String s : new String[]{"NORMAL", "ASSIGNED", "SIGNED", "TRANSFER", "ARRIVED", "RECEIPT", "CONFIRMED"}) {
      orders.put(s, Backend.orderIn(s, shipper, carrier, ""));
    }
    long canceled = Backend.postOrder(shipper, "");
    Backend.post("transOrder/cancelTransOrder", "transOrderId=" + canceled, shipper);
    orders.put("CANCELED", canceled);
    StringBuilder pages = new StringBuilder();
    for (String who : new String[]{"13760020001", "13760020002"}) {
      Backend.signIn(who);
      for (Map.Entry<String, Long> e : orders.entrySet()) {
        pages.append(e.getKey()).append(" -> ").append(page(e.getValue())).append('\n');
      }
    }
    assertEquals("NORMAL -> 详情:MyTransOrderDetailFragV2[延长截止,撤回,撤回并重发,]\n"
        + "ASSIGNED -> 详情:SignFragV2[]\n"
        + "SIGNED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[]\n"
        + "TRANSFER -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[]\n"
        + "ARRIVED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragForSupplierV2[确认送达,]\n"
        + "RECEIPT -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragForSupplierV2[确认送达,]\n"
        + "CONFIRMED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CANCELED -> 详情:MyTransOrderDetailFragV2[]\n"
        // the carrier
        + "NORMAL -> 详情:MyTransOrderDetailFragV2[议价,]\n"
        + "ASSIGNED -> 详情:SignFragV2[联系发货方,去签约,联系发货方,确认签约,]\n"
        + "SIGNED -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[异常上报,上传回单,]\n"
        + "TRANSFER -> 详情:MyTransOrderDetailFragV2[] 在途:TrackFragV2[异常上报,上传回单,]\n"
        + "ARRIVED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "RECEIPT -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CONFIRMED -> 详情:MyTransOrderDetailFragV2[]\n"
        + "CANCELED -> 详情:MyTransOrderDetailFragV2[]\n", pages.toString());
  }

  @Test
  public void goingToSignOnTheAssignedDetailKeepsTheSignPageShown() throws Exception {
    long id = Backend.orderIn("ASSIGNED", Backend.certified("13760020011", "supplier"),
        Backend.certified("13760020012", "carrier"), "");
    Backend.signIn("13760020012");
    SimpleActvt a = Screens.orderPage(id).get();
    Backend.await(() -> {
      SignFragV2 sign = Screens.find(a.getSupportFragmentManager(), SignFragV2.class);
      return sign != null && sign.getView().findViewById(R.id.signature_pad).isShown();
    });
    MyTransOrderDetailFragV2Inline detail = Screens.find(a.getSupportFragmentManager(), MyTransOrderDetailFragV2Inline.class);
    detail.getView().findViewById(R.id.btn_driver_sign).performClick();
    ShadowLooper.idleMainLooper();
    SignFragV2 sign = Screens.find(a.getSupportFragmentManager(), SignFragV2.class);
    assertTrue(sign.isVisible());
    assertTrue(sign.getView().findViewById(R.id.btn_drive_sign).isShown());
  }

  @Test
  public void theLoadingPlaceOpensTheInstalledMapAppToNavigate() throws Exception {
    long id = Backend.orderIn("SIGNED", Backend.certified("13760020031", "supplier"),
        Backend.certified("13760020032", "carrier"), "");
    Backend.signIn("13760020032");
    SimpleActvt a = Screens.orderPage(id).get();
    PackageInfo map = new PackageInfo();
    map.packageName = "com.autonavi.minimap";
    shadowOf(a.getPackageManager()).installPackage(map);
    Screens.tap(a.findViewById(R.id.rl_route_load));
    Intent navigation = shadowOf(a).getNextStartedActivity();
    assertEquals("androidamap", navigation.getData().getScheme());
  }

  @Test
  public void anOrderThatCannotBeLoadedShowsTheErrorView() throws Exception {
    JsonObject shipper = Backend.certified("13760020021", "supplier");
    long id = Backend.postOrder(shipper, "");
    Backend.post("transOrder/delete", "transOrderId=" + id, shipper);
    Backend.signIn("13760020021");
    SimpleActvt a = Screens.open(Screens.page(-31015).putExtra("objid", id));
    Screens.awaitToast("运单不存在");
    assertTrue(a.findViewById(R.id.fl_home_ev).isShown());
    assertEquals(0, ((TabLayout) a.findViewById(R.id.tbl_main)).getTabCount());
  }
}
