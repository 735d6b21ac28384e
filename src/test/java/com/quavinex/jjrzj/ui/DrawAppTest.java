package com.quavinex.jjrzj.ui;

import android.content.Intent;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.WukongCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawAppTest {

  @Test
  public void userGetRefreshesTheStoredUser() throws Exception {
    Backend.logIn("13700000002");
    BackendServer.credit(DrawApp.get().getUid(), 500);
    WukongCenter.loginByToken("DrawAppTest");
    Backend.await(() -> DrawApp.get().getUser_2().balance == 500);
  }

  @Test
  public void aLoginReplySignsOutAndReturnsToTheLoginScreen() throws Exception {
    Backend.logIn("13700000001");
    // The server no longer knows this session, so it answers "ret":"LOGIN".
    SpUtils.setToken("expired");
    WukongCenter.loginByToken("DrawAppTest");
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    Backend.await(() -> app.peekNextStartedActivity() != null);
    Intent next = app.getNextStartedActivity();
    assertEquals(LoginActvtV2.class.getName(), next.getComponent().getClassName());
    assertFalse(DrawApp.get().authed());
    assertNull(DrawApp.get().getUser_2());
  }
}
