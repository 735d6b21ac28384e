package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BidDialogTest {

  private static JsonObject user(String mobile, String cert) throws Exception {
    JsonObject u = Backend.register(mobile, "secret1");
    Backend.call("POST", cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", u);
    BackendServer.approveCert(u.get("id").getAsLong(), cert);
    return u;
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

  @Test
  public void aBidUnderOneYuanIsRefusedBeforeSending() throws Exception {
    Backend.use();
    JsonObject shipper = user("13760050001", "supplier");
    user("13760050002", "carrier");
    long id = Backend.call("POST", "transOrder/add", "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
        + "&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20", shipper)
        .getAsJsonObject("data").get("id").getAsLong();
    WukongCenter.login("13760050002", "secret1");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
    Intent i = new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", -31015)
        .putExtra("objid", id);
    final SimpleActvt page = Robolectric.buildActivity(SimpleActvt.class, i).setup().get();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return page.findViewById(R.id.btn_bid).isShown();
      }
    });
    page.findViewById(R.id.btn_bid).performClick();
    ShadowLooper.idleMainLooper();
    BidDialog dialog = find(page.getSupportFragmentManager(), BidDialog.class);
    ((EditText) dialog.getDialog().findViewById(R.id.et_amount)).setText("0.99");
    dialog.getDialog().findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("无效的议价金额", ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.getDialog().isShowing());
    Thread.sleep(200);
    ShadowLooper.idleMainLooper();
    assertEquals(0, Backend.call("GET", "bid/getList", "transOrderId=" + id, shipper).getAsJsonObject("data")
        .get("totalElements").getAsInt());
    page.finish();
  }
}
