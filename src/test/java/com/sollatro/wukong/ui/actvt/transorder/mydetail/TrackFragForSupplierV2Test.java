package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.assigned;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.find;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.logInAs;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.pickedUp;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.user;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.TrackFragV2Test.openTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TrackFragForSupplierV2Test {
  @Test
  public void shipperSeesTheTrackOfADeliveredOrderAndConfirmsIt() throws Exception {
    Backend.use();
    JsonObject shipper = user("13720000001", "supplier");
    JsonObject carrier = user("13720000002", "carrier");
    long id = assigned(shipper, carrier, "");
    pickedUp(id, carrier);
    Backend.call("POST", "transOrder/addGps", "lat=35.1&lng=118.3", carrier);
    Backend.call("POST", "transOrder/confirm", "transOrderId=" + id, carrier);

    logInAs("13720000001");
    final SimpleActvt a = openTrack(id).get();
    assertNotNull(find(a.getSupportFragmentManager(), TrackFragForSupplierV2.class));
    assertEquals(View.VISIBLE, a.findViewById(R.id.ll_track_action).getVisibility());
    a.findViewById(R.id.btn_supplier_confirm).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.isFinishing();
      }
    });
    assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    assertEquals("CONFIRMED", Backend.call("GET", "transOrder/get", "transOrderId=" + id, shipper)
        .getAsJsonObject("data").get("status").getAsString());
  }
}
