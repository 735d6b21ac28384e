package com.sollatro.wukong.ui.actvt.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.sollatro.wukong.api.model.DriverVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DriverListFragTest {

  /** The "name/mobile" texts of the rows the list shows. */
  private static List<String> rows(RecyclerView rv) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_realname)).getText().toString());
    }
    return names;
  }

  private static void submit(SimpleActvt page, String toast) throws Exception {
    Screens.tap(page.findViewById(R.id.btn_drive_sign));
    Screens.awaitFinish(page);
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void addsPicksEditsAndDeletesADriver() throws Exception {
    Backend.logIn("13930000001");
    // the main screen hosts the order pages that open this sheet; it also sets up the image store
    MainActvtV2 host = Screens.main();
    DriverVO[] picked = new DriverVO[1];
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
    Screens.awaitRows(pick, 0);

    // add: plate, name, mobile and one certificate photo picked through the image picker
    Screens.tap(sheet.findViewById(R.id.btn_main));
    SimpleActvt add = Screens.next(host);
    Screens.field(add, R.id.line_drive_plate).setText("浙A12345");
    Screens.field(add, R.id.line_drive_name).setText("王师傅");
    Screens.field(add, R.id.line_drive_mobile).setText("13800001111");
    RecyclerView photos = add.findViewById(R.id.rv_drive_cert);
    Screens.tap(photos.getChildAt(0));
    Screens.pick(add, Screens.photo("cert", 1200, 900));
    Screens.awaitRows(photos, 2);
    submit(add, "添加司机成功");
    Screens.awaitRows(pick, 1);
    assertEquals("[王师傅/13800001111]", rows(pick).toString());

    // manage: the list page, then edit the driver there
    Screens.tap(sheet.findViewById(R.id.tv_left));
    SimpleActvt list = Screens.next(host);
    RecyclerView rv = list.findViewById(R.id.rv_main);
    Screens.awaitRows(rv, 1);
    Screens.tap(rv, "编辑");
    SimpleActvt edit = Screens.next(list);
    assertEquals("王师傅", Screens.field(edit, R.id.line_drive_name).getText().toString());
    Screens.field(edit, R.id.line_drive_name).setText("李师傅");
    submit(edit, "编辑司机成功");
    Backend.await(() -> rows(rv).toString().equals("[李师傅/13800001111]"));

    // pick: the sheet hands the tapped driver over and closes
    Screens.tap(pick.getChildAt(0));
    assertEquals("13800001111", picked[0].mobile);
    assertFalse(dialog.isAdded());

    // delete after confirming
    Screens.tap(rv, "删除");
    Screens.tap(Screens.dialog(), "确定");
    Screens.awaitRows(rv, 0);
    assertEquals(MultiStateView.VIEW_STATE_EMPTY, ((MultiStateView) list.findViewById(R.id.swipe_target)).getViewState());
    assertEquals(0, Backend.get("driver/getList", "page=1&pageSize=1000", Backend.me()).getAsJsonArray("content").size());
  }
}
