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
public class RegActvtTest {

  @Test
  public void registersWithImageAndSmsCaptchaAndOpensMain() throws Exception {
    Backend.use();
    RegActvt reg = Robolectric.buildActivity(RegActvt.class).setup().get();
    Screens.signWithCaptchas(reg, "13900000001", "secret9");
    assertEquals(MainActvtV2.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    assertTrue(DrawApp.get().authed());
  }
}
