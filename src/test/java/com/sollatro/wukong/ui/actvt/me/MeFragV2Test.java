package com.sollatro.wukong.ui.actvt.me;

import android.content.Intent;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragV2Test {

  /**
   * The Me page as its only opener, RouteUtilV1.openEditPageAlt, opens it over the main screen
   * (nothing in the app calls that opener, and no tab shows the page).
   */
  private SimpleActvt openMe() {
    MainActvtV2 host = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(host);
    Intent page = shadowOf(host).getNextStartedActivity();
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  @Test
  public void showsProfileAndWallet() throws Exception {
    Backend.logIn("13600000001");
    BackendServer.credit(DrawApp.get().getUid(), 12345);
    final SimpleActvt me = openMe();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ((TextView) me.findViewById(R.id.tv_balance)).getText().length() > 0;
      }
    });
    assertEquals("123.45", ((TextView) me.findViewById(R.id.tv_balance)).getText().toString());
    assertEquals("用户0001", ((TextView) me.findViewById(R.id.tv_realname)).getText().toString());
    assertEquals("未认证", ((TextView) me.findViewById(R.id.item_supplier).findViewById(R.id.tv_righttext)).getText().toString());
  }
}
