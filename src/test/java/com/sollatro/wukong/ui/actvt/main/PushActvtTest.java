package com.sollatro.wukong.ui.actvt.main;

import android.content.Intent;

import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushActvtTest {

  @Test
  public void aVendorChannelMessageOpensTheSplash() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActvt.class)
        .putExtra("body", "{\"msg_id\":\"m1\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"BID_CHOSEN\"}}");
    PushActvt push = Robolectric.buildActivity(PushActvt.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(push).getNextStartedActivity();
    assertEquals(SplashActvt.class.getName(), next.getComponent().getClassName());
    assertTrue(push.isFinishing());
  }
}
