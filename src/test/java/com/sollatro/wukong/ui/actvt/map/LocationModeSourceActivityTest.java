package com.sollatro.wukong.ui.actvt.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationModeSourceActivityTest {

  private static void locate(Activity activity, double lat, double lng) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  private static void search(Activity picker, String keyword) {
    EditText box = (EditText) ((ViewGroup) picker.findViewById(R.id.search_view_container)).getChildAt(0);
    box.performClick();
    box.setText(keyword);
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  @Test
  public void theFormGetsTheSearchedPointAndItsAddress() {
    SimpleActvt add = Screens.open(Screens.page(-31001));
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    TextView delivery = (TextView) add.findViewById(R.id.line_delivery_address).findViewById(com.quavinex.jjrzj.R.id.tv_usage);
    delivery.performClick();
    ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
    assertEquals(LocationModeSourceActivity.class.getName(), request.intent.getComponent().getClassName());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationModeSourceActivity picker = Robolectric.buildActivity(LocationModeSourceActivity.class, request.intent).setup().get();
    locate(picker, 30.2594, 120.1512);
    // The centre marker's window shows the reverse-geocoded address of the map centre.
    assertEquals("浙江省杭州市西湖区北山街西湖风景名胜区",
        ((TextView) picker.findViewById(R.id.map).findViewById(R.id.tv_title)).getText().toString());

    search(picker, "国贸");
    Screens.tap(picker.findViewById(R.id.search_view_container), "国贸大厦");
    picker.findViewById(com.quavinex.jjrzj.R.id.tv_right).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    Intent result = shadowOf(picker).getResultIntent();
    LatLng position = result.getParcelableExtra("position");
    assertEquals(39.9087, position.latitude, 1e-9);
    assertEquals(116.4605, position.longitude, 1e-9);

    shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, result);
    assertEquals("北京市朝阳区建国门外大街国贸", delivery.getText().toString());
  }

  @Test
  public void aSearchWithoutMatchesSaysSoAndAPickedPointOutlastsLaterFixes() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationModeSourceActivity picker = Robolectric.buildActivity(LocationModeSourceActivity.class).setup().get();
    locate(picker, 30.2594, 120.1512);
    search(picker, "火星基地");
    View empty = picker.findViewById(R.id.search_view_container).findViewById(com.quavinex.jjrzj.R.id.tv_empty);
    assertTrue(empty.isShown());
    assertEquals("无相关位置", ((TextView) empty).getText().toString());

    search(picker, "东方明珠");
    Screens.tap(picker.findViewById(R.id.search_view_container), "东方明珠");
    // The device moves on; the point the user picked stays.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    locate(picker, 30.2600, 120.1520);
    picker.findViewById(com.quavinex.jjrzj.R.id.tv_right).performClick();
    Intent result = shadowOf(picker).getResultIntent();
    assertEquals(31.2397, ((LatLng) result.getParcelableExtra("position")).latitude, 1e-9);
    assertEquals("上海市黄浦区中山东一路外滩", result.getStringExtra("address"));
  }
}
