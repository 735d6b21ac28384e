package com.sollatro.wukong.ui.actvt.me;

import android.content.Intent;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigFragV1Test {
  private MainActvtV2 main;
  private SimpleActvt me;

  /** The settings page as the Me page opens it (item 设置). */
  private SimpleActvt openSettings(String mobile) throws Exception {
    Backend.logIn(mobile);
    main = Screens.main();
    me = Screens.me(main);
    me.findViewById(R.id.item_config).findViewById(R.id.rootLayout).performClick();
    return Screens.next(me, -29009);
  }

  @Test
  public void picksUploadsAndSetsTheAvatar() throws Exception {
    SimpleActvt settings = openSettings("13600000101");
    settings.findViewById(R.id.item_avatar).performClick();
    Screens.pick(settings, Screens.photo("face", 1200, 1200));
    Screens.awaitToast("修改头像成功");
    String avatar = Backend.get("user/get", "", Backend.me()).get("avatar").getAsString();
    assertTrue(avatar, avatar.startsWith("http://") && avatar.endsWith(".png"));
  }

  /** The login page opened on sign-out ("killall") closes the pages under it: Back cannot return to them. */
  @Test
  public void logoutSignsOutAndLeavesOnlyTheLoginPage() throws Exception {
    SimpleActvt settings = openSettings("13600000102");
    assertEquals("用户0102", ((TextView) settings.findViewById(R.id.item_realname).findViewById(R.id.tv_righttext)).getText().toString());
    settings.findViewById(R.id.btn_logout).performClick();
    Screens.withText(Screens.dialog(), "退出登录").performClick();
    assertFalse(DrawApp.get().authed());
    Intent next = shadowOf(settings).getNextStartedActivity();
    assertEquals(LoginActvtV2.class.getName(), next.getComponent().getClassName());
    assertTrue(settings.isFinishing());
    LoginActvtV2 login = Robolectric.buildActivity(LoginActvtV2.class, next).setup().get();
    assertTrue(me.isFinishing());
    assertTrue(main.isFinishing());
    assertFalse(login.isFinishing());
  }
}
