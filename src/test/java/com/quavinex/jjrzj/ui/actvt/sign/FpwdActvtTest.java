package com.quavinex.jjrzj.ui.actvt.sign;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FpwdActvtTest {

  @Test
  public void recoversPasswordAndIsLoggedIn() throws Exception {
    Backend.use();
    Backend.register("13900000002", "forgot1");
    FpwdActvt fpwd = Robolectric.buildActivity(FpwdActvt.class).setup().get();
    Screens.signWithCaptchas(fpwd, "13900000002", "newpwd2");
    assertEquals(MainActvtV2.class.getName(), shadowOf(fpwd).getNextStartedActivity().getComponent().getClassName());
    assertTrue(DrawApp.get().authed());
    assertEquals("13900000002", DrawApp.get().getUser_2().username);
  }
}
