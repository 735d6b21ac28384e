package com.sollatro.wukong.ui.actvt.me;

import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragTest {

  @Test
  public void meOpensAboutWithTheVersion() throws Exception {
    Backend.logIn("13600000201");
    SimpleActvt me = Screens.me(Screens.main());
    me.findViewById(R.id.item_about_us).findViewById(R.id.rootLayout).performClick();
    SimpleActvt about = Screens.next(me, -42001);
    assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_mid)).getText().toString());
    assertEquals("V" + AppUtil.getVersionName(DrawApp.get()), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
  }
}
