package com.sollatro.fang.api;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.sollatro.wukong.ci.location.Service1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationCenterTest {
  private JsonObject shipper;
  private long order;

  /** Signs the app in as carrier, which carries an order of a new shipper that is in TRANSFER. */
  private void carryAnOrder(String carrier, String shipperMobile) throws Exception {
    Backend.logIn(carrier);
    shipper = Backend.certified(shipperMobile, "supplier");
    order = Backend.orderIn("TRANSFER", shipper, Backend.certify(Backend.me(), "carrier"), "");
  }

  private static Location fix(double lat, double lng, long time) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setTime(time);
    fix.setElapsedRealtimeNanos(time * 1000000L);
    return fix;
  }

  /** The positions the server holds for the order, newest first. */
  private JsonArray gps() throws Exception {
    return Backend.get("transOrder/getGpsList", "transOrderId=" + order, shipper).getAsJsonArray("content");
  }

  private Set<Double> lats() throws Exception {
    Set<Double> lats = new HashSet<>();
    for (JsonElement point : gps()) {
      lats.add(point.getAsJsonObject().get("lat").getAsDouble());
    }
    return lats;
  }

  @Test
  public void theMainScreenReportsItsFixToTheOrderInTransfer() throws Exception {
    carryAnOrder("13700000302", "13700000301");
    MainActvtV2 main = Screens.main();
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(Service1.class.getName(), service.getComponent().getClassName());

    shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
        .simulateLocation(fix(31.2304, 121.4737, System.currentTimeMillis()));
    Backend.await(() -> gps().size() > 0);
    assertEquals(31.2304, gps().get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
    assertEquals(121.4737, gps().get(0).getAsJsonObject().get("lng").getAsDouble(), 1e-9);
  }

  @Test
  public void service1ReportsEachFixButNotAMockOneNorOneAfterSignOut() throws Exception {
    carryAnOrder("13700000304", "13700000303");
    Robolectric.buildService(Service1.class).create().startCommand(0, 1);
    ShadowLocationManager gpsDevice = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE));
    long now = System.currentTimeMillis();

    gpsDevice.simulateLocation(fix(30.0, 120.0, now));
    Location mock = fix(1.0, 1.0, now + 61000);
    mock.setMock(true);
    gpsDevice.simulateLocation(mock);
    gpsDevice.simulateLocation(fix(30.5, 120.5, now + 122000));
    Backend.await(() -> gps().size() == 2);
    // the two reports travel side by side, so either may arrive first
    assertEquals(new HashSet<>(Arrays.asList(30.0, 30.5)), lats());

    DrawApp.get().logout();
    gpsDevice.simulateLocation(fix(31.0, 121.0, now + 183000));
    // nothing is to be sent: give a request that went out the time to arrive
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertEquals(2, gps().size());
  }
}
