package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TrackFragForSupplierV2Test {
  @Test
  public void shipperSeesTheTrackOfADeliveredOrderAndConfirmsIt() throws Exception {
    JsonObject shipper = Backend.certified("13720000001", "supplier");
    JsonObject carrier = Backend.certified("13720000002", "carrier");
    long id = Backend.orderIn("TRANSFER", shipper, carrier, "");
    Backend.post("transOrder/addGps", "lat=35.1&lng=118.3", carrier);
    Backend.post("transOrder/confirm", "transOrderId=" + id, carrier);

    Backend.signIn("13720000001");
    SimpleActvt a = Screens.trackTab(id).get();
    assertNotNull(Screens.find(a.getSupportFragmentManager(), TrackFragForSupplierV2.class));
    assertEquals(View.VISIBLE, a.findViewById(R.id.ll_track_action).getVisibility());
    a.findViewById(R.id.btn_supplier_confirm).performClick();
    Screens.awaitFinish(a);
    assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    assertEquals("CONFIRMED", Backend.get("transOrder/get", "transOrderId=" + id, shipper).get("status").getAsString());
  }
}
