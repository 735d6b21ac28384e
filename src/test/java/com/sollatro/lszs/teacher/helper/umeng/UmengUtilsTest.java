package com.sollatro.lszs.teacher.helper.umeng;

import android.content.Intent;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengUtilsTest {

  /** The server's latest version, as the admin call sets it; the app's versionCode is 1. */
  private static void serverVersion(String name, int code) throws Exception {
    Backend.call("POST", "_admin/update", "version_name=" + name + "&version_code=" + code
        + "&update_url=http://127.0.0.1/app-" + name + ".apk&changelog=fixes", null);
  }

  @After
  public void tearDown() throws Exception {
    serverVersion("1.0", 1);
  }

  @Test
  public void aNewerServerVersionOffersTheUpdate() throws Exception {
    serverVersion("1.1.0", 2);
    LoginActvtV2 login = Robolectric.buildActivity(LoginActvtV2.class).setup().get();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    assertNotNull(Screens.withText(Screens.dialog(), "发现新版本 1.1.0"));
    Screens.withText(Screens.dialog(), "立即更新").performClick();
    Intent open = shadowOf(login).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("http://127.0.0.1/app-1.1.0.apk", open.getDataString());
  }

  @Test
  public void anUpToDateAppShowsNoDialogAndOnlyAForcedCheckSaysSo() throws Exception {
    serverVersion("1.0", 1);
    LoginActvtV2 login = Robolectric.buildActivity(LoginActvtV2.class).setup().get();
    UmengUtils.checkUpdate(login, true);
    Screens.awaitToast("已是最新版本");
    // the check made on opening the screen (not forced) answers silently
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertEquals(1, ShadowToast.shownToastCount());
    assertNull(ShadowDialog.getLatestDialog());
  }
}
