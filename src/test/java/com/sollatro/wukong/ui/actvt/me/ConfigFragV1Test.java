package com.sollatro.wukong.ui.actvt.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigFragV1Test {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private MainActvtV2 main;
  private SimpleActvt me;

  /** The settings page as the Me page opens it (item 设置). */
  private SimpleActvt openSettings() {
    main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(R.id.item_config).findViewById(R.id.rootLayout).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-29009, page.getIntExtra("pagetype", 0));
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  private static TextView findText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
      return (TextView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = findText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  @Test
  public void picksUploadsAndSetsTheAvatar() throws Exception {
    Backend.logIn("13600000101");
    SimpleActvt settings = openSettings();
    settings.findViewById(R.id.item_avatar).performClick();
    Intent pick = shadowOf(settings).getNextStartedActivity();
    File png = tmp.newFile("face.png");
    Bitmap b = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(png)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "修改头像成功".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    JsonObject me = new JsonObject();
    me.addProperty("id", DrawApp.get().getUid());
    me.addProperty("token", SpUtils.getToken());
    String avatar = Backend.call("GET", "user/get", "", me).getAsJsonObject("data").get("avatar").getAsString();
    assertTrue(avatar, avatar.startsWith("http://") && avatar.endsWith(".png"));
  }

  /** The login page opened on sign-out ("killall") closes the pages under it: Back cannot return to them. */
  @Test
  public void logoutSignsOutAndLeavesOnlyTheLoginPage() throws Exception {
    Backend.logIn("13600000102");
    SimpleActvt settings = openSettings();
    assertEquals("用户0102", ((TextView) settings.findViewById(R.id.item_realname).findViewById(R.id.tv_righttext)).getText().toString());
    settings.findViewById(R.id.btn_logout).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    findText(sheet.getWindow().getDecorView(), "退出登录").performClick();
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
