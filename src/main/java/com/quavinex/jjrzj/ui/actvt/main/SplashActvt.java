/*
 * Shows a splash screen on a normal launch and then opens the main screen or the login screen,
 * depending on whether DrawApp reports the user as authed. A launch that only brings an existing
 * task to the front finishes at once, so the splash is not shown again. addShortcut and
 * getShortCutIntent can place a home-screen shortcut that reopens this activity.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.jkyeo.splashview.SplashView;
import com.xys.shortcut_lib.ShortcutSuperUtils;
import com.xys.shortcut_lib.ShortcutUtils;

/**
 *  闪屏页面
 */
public class SplashActvt extends BaseActivityV1 {

  @Override
  protected int getLayoutId() {
    return R.layout.actvt_splash;
  }

  @Override
  protected void initTb() {
    setToolbar(0);
  }

  @Override
  protected void initStage() {
    // The system sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when it brings an existing instance forward
    // instead of creating a new one; finishing here leaves the task's current screen in view.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
    } else {
      InitUtils.initPushForActivity(SplashActvt.this);
      ThreadUtils.runInBackground(new Runnable() {
        @Override public void run() {
        }
      });
      DrawApp.get().checked = false;
      int delayTime = (CustomConfig.isDebugEnabled()) ? 0 : 3;
      SplashView.showSplashView(SplashActvt.this, delayTime, R.mipmap.splash_center1, new SplashView.OnSplashViewActionListener() {
        @Override
        public void onSplashViewDismiss(boolean initiativeDismiss) {
          Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);

          // Both targets get need_get_splash; only the authed path also sets need_get_user.
          if (DrawApp.get().authed()) {
            startActivity(new Intent(SplashActvt.this, MainActvtV2.class)
                .putExtra("need_get_user", true)
                .putExtra("need_get_splash", true));
          } else {
            startActivity(new Intent(SplashActvt.this, LoginActvtV2.class)
                .putExtra("need_get_splash", true));
          }

          finish();
          // overridePendingTransition must follow startActivity or finish for the fade to apply to
          // this transition.
          overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }


        @Override
        public void onSplashImageClick(String actionUrl) {
          Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
        }
      });
    }
  }


  public void addShortcut() {
    // Existence is checked by the app name and the same intent getShortCutIntent builds, so a
    // shortcut is added only when none matches.
    boolean shortcutExists = ShortcutSuperUtils.isShortCutExist(this, ResUtils.getString2(R.string.app_name, this), getShortCutIntent());
    if (!shortcutExists) {
      ShortcutUtils.addShortcut(this, getShortCutIntent(), ResUtils.getString2(R.string.app_name, this), false, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
    }
  }

  /**
   * 创建一个Android快捷方式Intent
   */
  private Intent getShortCutIntent() {
    Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);// 创建一个Android快捷方式Intent
    shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
    shortcutIntent.setClass(this, SplashActvt.class);
    return shortcutIntent;
  }

  @Override
  public void onEventMainThread(MainEvent event) {

  }

  @Override
  public void dealEvent(MainEvent event) {

  }
}
