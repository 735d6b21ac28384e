package com.sollatro.wukong.ui.actvt.me;

import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeFragV2Test {

  /** Nothing in the app opens the Me page: its only opener, RouteUtilV1.openEditPageAlt, has no caller. */
  @Test
  public void showsProfileAndWallet() throws Exception {
    Backend.logIn("13600000001");
    BackendServer.credit(DrawApp.get().getUid(), 12345);
    SimpleActvt me = Screens.me(Screens.main());
    TextView balance = me.findViewById(R.id.tv_balance);
    Backend.await(() -> "123.45".equals(balance.getText().toString()));
    assertEquals("用户0001", ((TextView) me.findViewById(R.id.tv_realname)).getText().toString());
    assertEquals("未认证", ((TextView) me.findViewById(R.id.item_supplier).findViewById(R.id.tv_righttext)).getText().toString());
  }
}
