package com.sollatro.wukong.ui.actvt.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.model.DriverVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverListFragTest {

  private static View withText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void click(View v) {
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    v.performClick();
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  /** The "name/mobile" texts of the rows the list shows. */
  private static List<String> rows(RecyclerView rv) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_realname)).getText().toString());
    }
    return names;
  }

  private static void await(final RecyclerView rv, final int count) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
      }
    });
  }

  private static SimpleActvt open(Activity from) {
    return Robolectric.buildActivity(SimpleActvt.class, shadowOf(from).getNextStartedActivity()).setup().get();
  }

  private static void submit(final SimpleActvt page, String toast) throws Exception {
    click(page.findViewById(R.id.btn_drive_sign));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return page.isFinishing();
      }
    });
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
  }

  private static EditText field(Activity page, int row) {
    return (EditText) page.findViewById(row).findViewById(R.id.et_usage);
  }

  @Test
  public void addsPicksEditsAndDeletesADriver() throws Exception {
    Backend.logIn("13930000001");
    // the main screen hosts the order pages that open this sheet; it also sets up the image store
    MainActvtV2 host = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    final DriverVO[] picked = new DriverVO[1];
    DriverDialog dialog = DriverDialog.newInstance();
    dialog.onDriverClick = new ItemClick<DriverVO>() {
      @Override public void onItemClick(DriverVO driver) {
        picked[0] = driver;
      }
    };
    dialog.show(host.getSupportFragmentManager());
    ShadowLooper.idleMainLooper();
    View sheet = dialog.getView();
    RecyclerView pick = sheet.findViewById(R.id.rv_main);
    await(pick, 0);

    // add: plate, name, mobile and one certificate photo picked through the image picker
    click(sheet.findViewById(R.id.btn_main));
    final SimpleActvt add = open(host);
    field(add, R.id.line_drive_plate).setText("浙A12345");
    field(add, R.id.line_drive_name).setText("王师傅");
    field(add, R.id.line_drive_mobile).setText("13800001111");
    final RecyclerView photos = add.findViewById(R.id.rv_drive_cert);
    click(photos.getChildAt(0));
    ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
    File png = File.createTempFile("cert", ".png");
    Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    await(photos, 2);
    submit(add, "添加司机成功");
    await(pick, 1);
    assertEquals("[王师傅/13800001111]", rows(pick).toString());

    // manage: the list page, then edit the driver there
    click(sheet.findViewById(R.id.tv_left));
    SimpleActvt list = open(host);
    RecyclerView rv = list.findViewById(R.id.rv_main);
    await(rv, 1);
    click(withText(rv, "编辑"));
    SimpleActvt edit = open(list);
    assertEquals("王师傅", field(edit, R.id.line_drive_name).getText().toString());
    field(edit, R.id.line_drive_name).setText("李师傅");
    submit(edit, "编辑司机成功");
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rows(rv).toString().equals("[李师傅/13800001111]");
      }
    });

    // pick: the sheet hands the tapped driver over and closes
    click(pick.getChildAt(0));
    assertEquals("13800001111", picked[0].mobile);
    assertFalse(dialog.isAdded());

    // delete after confirming
    click(withText(rv, "删除"));
    click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    await(rv, 0);
    JsonObject me = new JsonObject();
    me.addProperty("id", DrawApp.get().getUid());
    me.addProperty("token", SpUtils.getToken());
    JsonArray left = Backend.call("GET", "driver/getList", "page=1&pageSize=1000", me).getAsJsonObject("data").getAsJsonArray("content");
    assertEquals(0, left.size());
  }
}
