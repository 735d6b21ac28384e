package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.lszs.teacher.data.table.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screen side of the tests: opening pages, finding and tapping views, the image picker, waiting. */
public final class Screens {

  /**
   * The main screen, once it has refreshed the signed-in user (user/get) as it does on starting; it also
   * sets up the image store (the OSS stand-in) that photo uploads go to.
   */
  public static MainActvtV2 main() throws Exception {
    User before = DrawApp.get().getUser_2();
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    Backend.await(() -> DrawApp.get().getUser_2() != before);
    return main;
  }

  /** The Me page as its only opener, RouteUtilV1.openEditPageAlt, opens it over the main screen. */
  public static SimpleActvt me(MainActvtV2 main) {
    RouteUtilV1.openEditPageAlt(main);
    return next(main, -29005);
  }

  /** The intent of a page of SimpleActvt, as the app's openers build it. */
  public static Intent page(int pagetype) {
    return new Intent(RuntimeEnvironment.getApplication(), SimpleActvt.class).putExtra("pagetype", pagetype);
  }

  public static SimpleActvt open(Intent page) {
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  /** The page the activity started last, opened. */
  public static SimpleActvt next(Activity from) {
    return open(shadowOf(from).getNextStartedActivity());
  }

  /** The page the activity started last, which must be of that pagetype, opened. */
  public static SimpleActvt next(Activity from, int pagetype) {
    Intent page = shadowOf(from).getNextStartedActivity();
    assertEquals(pagetype, page.getIntExtra("pagetype", 0));
    return open(page);
  }

  /** The order page (-31015) as a list row or a push opens it, once the order has loaded. */
  public static ActivityController<SimpleActvt> orderPage(long id) throws Exception {
    ActivityController<SimpleActvt> page = Robolectric.buildActivity(SimpleActvt.class,
        page(-31015).putExtra("objid", id)).setup();
    Backend.await(() -> page.get().getIntent().getSerializableExtra("obj") != null);
    ShadowLooper.idleMainLooper();
    return page;
  }

  /** The order page on its 在途 tab, once the track has been drawn. */
  public static ActivityController<SimpleActvt> trackTab(long id) throws Exception {
    ActivityController<SimpleActvt> page = orderPage(id);
    ((TabLayout) page.get().findViewById(R.id.tbl_main)).getTabAt(1).select();
    Backend.await(() -> {
      View current = page.get().findViewById(R.id.tv_current_spot);
      return current != null && current.getVisibility() == View.VISIBLE;
    });
    return page;
  }

  /** The first fragment of that class under fm, searched through child fragment managers. */
  public static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
    for (Fragment f : fm.getFragments()) {
      T t = c.isInstance(f) ? c.cast(f) : f.getHost() == null ? null : find(f.getChildFragmentManager(), c);
      if (t != null) {
        return t;
      }
    }
    return null;
  }

  /** The last shown text view under root whose text (trimmed) is text, or null. */
  public static View withText(View root, String text) {
    if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
      return root;
    }
    for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
      View v = withText(((ViewGroup) root).getChildAt(i), text);
      if (v != null) {
        return v;
      }
    }
    return null;
  }

  /** The window of the latest dialog. */
  public static View dialog() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Taps the view as a finger would, past the app's guard against double taps. */
  public static void tap(View v) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    v.performClick();
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
  }

  /** Taps the shown view with that text: its nearest clickable parent, or its row in a list. */
  public static void tap(View root, String text) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    View v = withText(root, text);
    if (v == null) {
      throw new AssertionError("no view with text " + text);
    }
    while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
      v = (View) v.getParent();
    }
    if (v.hasOnClickListeners()) {
      tap(v);
    } else {
      AdapterView<?> list = (AdapterView<?>) v.getParent();
      int position = list.getPositionForView(v);
      list.performItemClick(v, position, list.getItemIdAtPosition(position));
      ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
  }

  /** The text field (et_usage) of a form row. */
  public static EditText field(Activity page, int row) {
    return (EditText) page.findViewById(row).findViewById(R.id.et_usage);
  }

  /** A PNG photo of w x h pixels in the app's cache, as a gallery hands it over. */
  public static File photo(String name, int w, int h) throws Exception {
    File file = new File(DrawApp.get().getCacheDir(), name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Answers the image picker (the Matisse stand-in) that the page started last with the photos. */
  public static void pick(Activity page, File... photos) {
    Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    ClipData clip = ClipData.newRawUri("", Uri.fromFile(photos[0]));
    for (int i = 1; i < photos.length; i++) {
      clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
    }
    Intent data = new Intent();
    data.setClipData(clip);
    shadowOf(page).receiveResult(picker, Activity.RESULT_OK, data);
  }

  public static void awaitToast(String text) throws Exception {
    Backend.await(() -> ShadowToast.showedToast(text));
  }

  /** Waits until the list holds n rows and shows them. */
  public static void awaitRows(RecyclerView rv, int n) throws Exception {
    Backend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n
        && (n == 0 || rv.getChildCount() > 0));
  }

  /**
   * Loads more, as a swipe up does, page after page until the list holds all its rows; then once more,
   * which must answer "暂无更多" and leave the rows as they are.
   */
  public static void loadAll(SwipeToLoadLayout more, RecyclerView rv, int all) throws Exception {
    awaitRows(rv, Math.min(12, all));
    while (rv.getAdapter().getItemCount() < all) {
      int shown = rv.getAdapter().getItemCount();
      more.setLoadingMore(true);
      awaitRows(rv, Math.min(shown + 12, all));
      more.setLoadingMore(false);
    }
    more.setLoadingMore(true);
    awaitToast("暂无更多");
    assertEquals(all, rv.getAdapter().getItemCount());
  }

  public static void awaitFinish(Activity a) throws Exception {
    Backend.await(a::isFinishing);
  }

  /** Taps a post tab of main and waits for the answer: a page, or a toast with the reminder if any. */
  public static void tapPostTab(MainActvtV2 main, int id) throws Exception {
    while (shadowOf(main).getNextStartedActivity() != null) {
      // only what this tap starts counts
    }
    ShadowToast.reset();
    tap(main.findViewById(id));
    Backend.await(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      return shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null
          && (d == null || !d.isShowing() || withText(dialog(), "去认证") != null);
    });
  }

  /**
   * Fills a sign screen (register, password recovery) as a person would: the code read off the captcha
   * image, a tap on "get code", the SMS code read off the phone, the password; submits and waits for the
   * screen to close.
   */
  public static void signWithCaptchas(Activity screen, String mobile, String pwd) throws Exception {
    Backend.await(() -> !ReflectionHelpers.<String>getField(screen, "hash").isEmpty());
    ((EditText) screen.findViewById(R.id.et_login0)).setText(mobile);
    ((EditText) screen.findViewById(R.id.et_login1)).setText(BackendServer.captchaCode(
        ReflectionHelpers.getField(screen, "hash")));
    TextView getCode = screen.findViewById(R.id.tv_captcha);
    getCode.performClick();
    Backend.await(() -> !getCode.isEnabled());
    ((EditText) screen.findViewById(R.id.et_login2)).setText(BackendServer.smsCode(mobile));
    ((EditText) screen.findViewById(R.id.et_login3)).setText(pwd);
    screen.findViewById(R.id.btn_main).performClick();
    awaitFinish(screen);
  }
}
