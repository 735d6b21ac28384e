package com.quavinex.jjrzj.ui.actvt.sign;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegActvtTest {

  @Test
  public void registersWithImageAndSmsCaptchaAndOpensMain() throws Exception {
    Backend.use();
    RegActvt reg = Robolectric.buildActivity(RegActvt.class).setup().get();
    submitWithCaptchas(reg, "13900000001", "secret9");
    assertEquals(MainActvtV2.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    assertTrue(DrawApp.get().authed());
  }

  /**
   * Fills the sign screen as a person would: the code read off the captcha image, a tap on "get
   * code", the SMS code read off the phone, the password; then submits and waits for the screen to
   * close.
   */
  static void submitWithCaptchas(final Activity screen, String mobile, String pwd) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return !ReflectionHelpers.<String>getField(screen, "hash").isEmpty();
      }
    });
    String hash = ReflectionHelpers.getField(screen, "hash");
    ((EditText) screen.findViewById(R.id.et_login0)).setText(mobile);
    ((EditText) screen.findViewById(R.id.et_login1)).setText(BackendServer.captchaCode(hash));
    final TextView getCode = screen.findViewById(R.id.tv_captcha);
    getCode.performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return !getCode.isEnabled();
      }
    });
    ((EditText) screen.findViewById(R.id.et_login2)).setText(BackendServer.smsCode(mobile));
    ((EditText) screen.findViewById(R.id.et_login3)).setText(pwd);
    screen.findViewById(R.id.btn_main).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return screen.isFinishing();
      }
    });
  }
}
