package com.quavinex.jjrzj.ui.actvt.user;

import android.widget.EditText;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NicknameEditFragTest {

  /** Opened by its opener, RouteUtilV1.openEditPageFull (which nothing calls), over the Me page. */
  @Test
  public void savesTheNicknameAndTheMePageShowsIt() throws Exception {
    Backend.logIn("13600000801");
    SimpleActvt me = Screens.me(Screens.main());
    RouteUtilV1.openEditPageFull(me);
    SimpleActvt edit = Screens.next(me, -29007);
    EditText et = edit.findViewById(R.id.et_nickname);
    assertEquals("用户0801", et.getText().toString());
    et.setText("老王");
    edit.findViewById(R.id.btn_save).performClick();
    Screens.awaitFinish(edit);
    assertEquals("老王", Backend.get("user/get", "", Backend.me()).get("nickname").getAsString());
    assertEquals("老王", DrawApp.get().getUser_2().nickname);
    assertEquals("老王", ((TextView) me.findViewById(R.id.tv_realname)).getText().toString());
  }
}
