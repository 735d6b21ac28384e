package com.sollatro.wukong.ui.actvt.me;

import android.content.Intent;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragTest {

  @Test
  public void meOpensAboutWithTheVersion() throws Exception {
    Backend.logIn("13600000201");
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    SimpleActvt me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(R.id.item_about_us).findViewById(R.id.rootLayout).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-42001, page.getIntExtra("pagetype", 0));
    SimpleActvt about = Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
    assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_mid)).getText().toString());
    assertEquals("V" + AppUtil.getVersionName(DrawApp.get()), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
  }
}
