package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackFragV2Test {

  @Test
  public void carrierReportsItsPositionAndTheShipperSeesTheTruckThere() throws Exception {
    JsonObject shipper = Backend.certified("13780000001", "supplier");
    JsonObject carrier = Backend.certified("13780000002", "carrier");
    long id = Backend.orderIn("TRANSFER", shipper, carrier, "");
    Backend.post("transOrder/addGps", "lat=39.95&lng=116.45", carrier);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Backend.signIn("13780000002");
    ActivityController<SimpleActvt> page = Screens.trackTab(id);
    SimpleActvt a = page.get();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.99);
    fix.setLongitude(116.5);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    ShadowLooper.idleMainLooper();
    a.findViewById(R.id.iv_req).performClick();
    Screens.awaitToast("上报成功");
    assertEquals(39.99, Backend.get("transOrder/getGpsList", "transOrderId=" + id, shipper).getAsJsonArray("content")
        .get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);

    page.pause().stop().destroy();

    Backend.signIn("13780000001");
    a = Screens.trackTab(id).get();
    assertEquals(View.GONE, a.findViewById(R.id.iv_req).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.ll_track_action).getVisibility());
    a.findViewById(R.id.tv_current_spot).performClick();
    LatLng truck = ((MapView) a.findViewById(R.id.map)).getMap().getCameraPosition().target;
    assertEquals(39.99, truck.latitude, 1e-9);
    assertEquals(116.5, truck.longitude, 1e-9);
    ((TabLayout) a.findViewById(R.id.tbl_main)).getTabAt(0).select();
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, a.findViewById(R.id.ll_arrive_con).getVisibility());
  }
}
