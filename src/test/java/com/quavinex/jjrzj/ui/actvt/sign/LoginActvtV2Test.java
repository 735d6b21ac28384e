package com.quavinex.jjrzj.ui.actvt.sign;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.widget.EditText;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActvtV2Test {
  private LoginActvtV2 login;

  @Before
  public void setUp() {
    Backend.use();
    login = Robolectric.buildActivity(LoginActvtV2.class).setup().get();
  }

  private void submit(String mobile, String pwd) {
    ((EditText) login.findViewById(R.id.et_login0)).setText(mobile);
    ((EditText) login.findViewById(R.id.et_login1)).setText(pwd);
    login.findViewById(R.id.btn_main).performClick();
  }

  @Test
  public void logsInAndOpensMain() throws Exception {
    Backend.register("13800000001", "secret1");
    submit("13800000001", "secret1");
    Screens.awaitFinish(login);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(MainActvtV2.class.getName(), next.getComponent().getClassName());
    assertTrue(DrawApp.get().authed());
    assertEquals("13800000001", SpAssist.get().mobile);
  }

  @Test
  public void wrongPasswordShowsServerMessage() throws Exception {
    Backend.register("13800000002", "secret2");
    submit("13800000002", "wrong22");
    Screens.awaitToast("用户名或密码错误");
    assertFalse(DrawApp.get().authed());
  }

  @Test
  public void fiveTapsOnTheImageOpenDebugSettingsWhoseDomainTheNextRequestsUse() throws Exception {
    Backend.register("13800000004", "secret4");
    for (int i = 0; i < 5; i++) {
      ShadowSystemClock.advanceBy(Duration.ofMillis(50));
      login.findViewById(R.id.iv_login_top).performClick();
    }
    SimpleActvt settings = Screens.next(login, 1005);
    PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fl_container_simple);
    EditTextPreference domain = (EditTextPreference) prefs.findPreference("config_domain_preinstall");
    if (domain.getOnPreferenceChangeListener().onPreferenceChange(domain, "127.0.0.1:1")) {
      domain.setText("127.0.0.1:1");
    }
    assertEquals("127.0.0.1:1", ApiUtils.getDomain());

    submit("13800000004", "secret4");
    Screens.awaitToast(login.getString(R.string.no_net));
    assertFalse(DrawApp.get().authed());
  }

  @Test
  public void invalidMobileIsRefusedBeforeSending() {
    submit("1380000", "secret3");
    ShadowLooper.idleMainLooper();
    assertEquals(login.getString(R.string.login_mobile_unformat), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(login).getNextStartedActivity());
  }
}
