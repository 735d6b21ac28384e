package com.sollatro.wukong.ui.actvt.transorder.receipt;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.ReceiptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.assigned;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.find;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.logInAs;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.openDetail;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.pickedUp;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptAddFragTest {
  /** A photo in the gallery: a JPEG file of w x h pixels. */
  public static Uri photo(String name, int w, int h) throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
    try (FileOutputStream out = new FileOutputStream(f)) {
      Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return Uri.fromFile(f);
  }

  /** Answers the image picker the page started with the given photos. */
  public static void pick(Activity page, Uri... photos) {
    Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    Intent data = new Intent();
    ClipData clip = ClipData.newRawUri("", photos[0]);
    for (int i = 1; i < photos.length; i++) {
      clip.addItem(new ClipData.Item(photos[i]));
    }
    data.setClipData(clip);
    shadowOf(page).receiveResult(picker, Activity.RESULT_OK, data);
  }

  public static void click(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      root.performClick();
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        click(((ViewGroup) root).getChildAt(i), text);
      }
    }
  }

  @Test
  public void carrierReturnsReceiptPhotosAndTheShipperViewsThem() throws Exception {
    Backend.use();
    JsonObject shipper = user("13710000001", "supplier");
    JsonObject carrier = user("13710000002", "carrier");
    long id = assigned(shipper, carrier, "");
    pickedUp(id, carrier);
    logInAs("13710000002");
    ActivityController<SimpleActvt> detail = openDetail(id);
    ((TabLayout) detail.get().findViewById(R.id.tbl_main)).getTabAt(1).select();
    ShadowLooper.idleMainLooper();
    detail.get().findViewById(R.id.btn_driver_return_receipt).performClick();
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();

    a.findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());

    final RecyclerView grid = (RecyclerView) a.findViewById(R.id.rv_photo);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    pick(a, photo("r1", 600, 800), photo("r2", 200, 300));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return grid.getAdapter().getItemCount() == 3;
      }
    });
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    a.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.showedToast("上传回单成功") && ShadowDialog.getLatestDialog() != null;
      }
    });
    JsonObject order = Backend.call("GET", "transOrder/get", "transOrderId=" + id, carrier).getAsJsonObject("data");
    assertEquals("RECEIPT", order.get("status").getAsString());
    assertEquals(2, order.getAsJsonArray("receipts").size());
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话");
    ShadowLooper.idleMainLooper();
    assertEquals(Uri.parse("tel:13710000001"), shadowOf(a).getNextStartedActivity().getData());
    assertEquals(true, a.isFinishing());
    detail.pause().stop().destroy();

    logInAs("13710000001");
    SimpleActvt home = openDetail(id).get();
    home.findViewById(R.id.tv_arrive_supplier_view_receipt).performClick();
    ShadowLooper.idleMainLooper();
    ReceiptDialog receipts = find(home.getSupportFragmentManager(), ReceiptDialog.class);
    assertEquals(2, ((ViewPager) receipts.getDialog().findViewById(R.id.vp_main)).getAdapter().getCount());
  }
}
