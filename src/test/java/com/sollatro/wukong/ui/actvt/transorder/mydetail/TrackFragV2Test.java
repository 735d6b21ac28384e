package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.assigned;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.logInAs;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.openDetail;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.pickedUp;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackFragV2Test {
  static TabLayout tabs(SimpleActvt a) {
    return (TabLayout) a.findViewById(R.id.tbl_main);
  }

  /** The detail page of the order on its 在途 tab, once the track has been drawn. */
  static ActivityController<SimpleActvt> openTrack(long id) throws Exception {
    ActivityController<SimpleActvt> page = openDetail(id);
    final SimpleActvt a = page.get();
    tabs(a).getTabAt(1).select();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        View current = a.findViewById(R.id.tv_current_spot);
        return current != null && current.getVisibility() == View.VISIBLE;
      }
    });
    return page;
  }

  @Test
  public void carrierReportsItsPositionAndTheShipperSeesTheTruckThere() throws Exception {
    Backend.use();
    JsonObject shipper = user("13780000001", "supplier");
    JsonObject carrier = user("13780000002", "carrier");
    final long id = assigned(shipper, carrier, "");
    pickedUp(id, carrier);
    Backend.call("POST", "transOrder/addGps", "lat=39.95&lng=116.45", carrier);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    logInAs("13780000002");
    ActivityController<SimpleActvt> page = openTrack(id);
    SimpleActvt a = page.get();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.99);
    fix.setLongitude(116.5);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    ShadowLooper.idleMainLooper();
    a.findViewById(R.id.iv_req).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.showedToast("上报成功");
      }
    });
    JsonArray points = Backend.call("GET", "transOrder/getGpsList", "transOrderId=" + id, shipper)
        .getAsJsonObject("data").getAsJsonArray("content");
    assertEquals(39.99, points.get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);

    page.pause().stop().destroy();

    logInAs("13780000001");
    a = openTrack(id).get();
    assertEquals(View.GONE, a.findViewById(R.id.iv_req).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.ll_track_action).getVisibility());
    a.findViewById(R.id.tv_current_spot).performClick();
    LatLng truck = ((MapView) a.findViewById(R.id.map)).getMap().getCameraPosition().target;
    assertEquals(39.99, truck.latitude, 1e-9);
    assertEquals(116.5, truck.longitude, 1e-9);
    tabs(a).getTabAt(0).select();
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, a.findViewById(R.id.ll_arrive_con).getVisibility());
  }
}
