package com.sollatro.fang.api;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.ci.location.Service1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationCenterTest {

  private static JsonObject post(String path, String form, JsonObject user) throws Exception {
    JsonObject reply = Backend.call("POST", path, form, user);
    assertEquals(reply.toString(), "SUCCESS", reply.get("ret").getAsString());
    return reply;
  }

  private static JsonObject first(String path, String form, JsonObject user) throws Exception {
    return Backend.call("GET", path, form, user).getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
  }

  private static void certify(JsonObject user, String type) throws Exception {
    post(type + "Cert/add", "realname=张三&mobile=13700000000&plate=沪A12345&idCard=110101199001011234&cardFront=f.png&cardBack=b.png", user);
    BackendServer.approveCert(user.get("id").getAsLong(), type);
  }

  /** An order of the shipper that the signed-in app user carries, taken to TRANSFER. */
  private static String orderInTransfer(JsonObject shipper) throws Exception {
    JsonObject carrier = new JsonObject();
    carrier.addProperty("id", DrawApp.get().getUid());
    carrier.addProperty("token", SpUtils.getToken());
    certify(shipper, "supplier");
    certify(carrier, "carrier");
    String order = "transOrderId=" + post("transOrder/add", "startSpot=上海&endSpot=杭州&deliveryDate=2099-01-01"
        + "&paymentType=CASH&content=NORMAL&vehicleSize=DM42&weight=1&cubic=1", shipper).getAsJsonObject("data").get("id").getAsString();
    post("transOrder/bid", order + "&amount=50000", carrier);
    post("transOrder/assign", order + "&bidId=" + first("bid/getList", order, shipper).get("id").getAsString(), shipper);
    post("driver/add", "name=李四&mobile=13700000009&plate=沪A12345", carrier);
    post("transOrder/driverSign4New", order + "&signImageUrl=s.png&driverId="
        + first("driver/getList", "", carrier).get("id").getAsString(), carrier);
    post("transOrder/transfer", order, carrier);
    return order;
  }

  @Test
  public void theMainScreenReportsItsFixToTheOrderInTransfer() throws Exception {
    Backend.logIn("13700000302");
    final JsonObject shipper = Backend.register("13700000301", "secret1");
    final String order = orderInTransfer(shipper);

    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(Service1.class.getName(), service.getComponent().getClassName());

    shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
        .simulateLocation(fix(31.2304, 121.4737, System.currentTimeMillis()));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        return gps(order, shipper).size() > 0;
      }
    });
    JsonArray gps = gps(order, shipper);
    assertEquals(31.2304, gps.get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
    assertEquals(121.4737, gps.get(0).getAsJsonObject().get("lng").getAsDouble(), 1e-9);
  }

  private static Location fix(double lat, double lng, long time) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setTime(time);
    fix.setElapsedRealtimeNanos(time * 1000000L);
    return fix;
  }

  private static JsonArray gps(String order, JsonObject shipper) throws Exception {
    return Backend.call("GET", "transOrder/getGpsList", order, shipper).getAsJsonObject("data").getAsJsonArray("content");
  }

  @Test
  public void service1ReportsEachFixButNotAMockOneNorOneAfterSignOut() throws Exception {
    Backend.logIn("13700000304");
    final JsonObject shipper = Backend.register("13700000303", "secret1");
    final String order = orderInTransfer(shipper);
    Robolectric.buildService(Service1.class).create().startCommand(0, 1);
    ShadowLocationManager gpsDevice = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE));
    long now = System.currentTimeMillis();

    gpsDevice.simulateLocation(fix(30.0, 120.0, now));
    Location mock = fix(1.0, 1.0, now + 61000);
    mock.setMock(true);
    gpsDevice.simulateLocation(mock);
    gpsDevice.simulateLocation(fix(30.5, 120.5, now + 122000));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        return gps(order, shipper).size() == 2;
      }
    });
    assertEquals(30.5, gps(order, shipper).get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
    assertEquals(30.0, gps(order, shipper).get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-9);

    DrawApp.get().logout();
    gpsDevice.simulateLocation(fix(31.0, 121.0, now + 183000));
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertEquals(2, gps(order, shipper).size());
  }
}
