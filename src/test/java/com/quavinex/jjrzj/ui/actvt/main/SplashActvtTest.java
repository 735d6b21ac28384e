package com.quavinex.jjrzj.ui.actvt.main;

import android.content.Intent;
import android.view.View;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.sollatro.lszs.teacher.data.table.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActvtTest {

  @Test
  public void splashHandsOverToLoginWhenNobodyIsLoggedIn() {
    SplashActvt splash = Robolectric.buildActivity(SplashActvt.class).setup().get();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LoginActvtV2.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    LoginActvtV2 login = Robolectric.buildActivity(LoginActvtV2.class, next).setup().get();
    assertEquals(View.VISIBLE, login.findViewById(R.id.et_login0).getVisibility());
    assertEquals(View.VISIBLE, login.findViewById(R.id.et_login1).getVisibility());
    assertEquals(View.VISIBLE, login.findViewById(R.id.btn_main).getVisibility());
  }

  @Test
  public void splashOpensMainWithAStoredSession() {
    User user = new User();
    user.id = 7L;
    DrawApp.get().setupSessionCookie("sid", "token", user, "11");
    SplashActvt splash = Robolectric.buildActivity(SplashActvt.class).setup().get();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActvtV2.class.getName(), next.getComponent().getClassName());
  }
}
