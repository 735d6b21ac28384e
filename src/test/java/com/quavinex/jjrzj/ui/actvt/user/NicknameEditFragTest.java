package com.quavinex.jjrzj.ui.actvt.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NicknameEditFragTest {

  private static String serverNickname() throws Exception {
    JsonObject u = new JsonObject();
    u.addProperty("id", DrawApp.get().getUid());
    u.addProperty("token", SpUtils.getToken());
    return Backend.call("GET", "user/get", "", u).getAsJsonObject("data").get("nickname").getAsString();
  }

  /** Opened by its opener, RouteUtilV1.openEditPageFull (which nothing calls), over the Me page. */
  @Test
  public void savesTheNicknameAndTheMePageShowsIt() throws Exception {
    Backend.logIn("13600000801");
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    SimpleActvt me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    RouteUtilV1.openEditPageFull(me);
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-29007, page.getIntExtra("pagetype", 0));
    final SimpleActvt edit = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    EditText et = edit.findViewById(R.id.et_nickname);
    assertEquals("用户0801", et.getText().toString());
    et.setText("老王");
    edit.findViewById(R.id.btn_save).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return edit.isFinishing();
      }
    });
    assertEquals("老王", serverNickname());
    assertEquals("老王", DrawApp.get().getUser_2().nickname);
    assertEquals("老王", ((TextView) me.findViewById(R.id.tv_realname)).getText().toString());
  }
}
