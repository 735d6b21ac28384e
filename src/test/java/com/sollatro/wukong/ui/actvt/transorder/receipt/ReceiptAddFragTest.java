package com.sollatro.wukong.ui.actvt.transorder.receipt;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.ReceiptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptAddFragTest {

  @Test
  public void carrierReturnsReceiptPhotosAndTheShipperViewsThem() throws Exception {
    Backend.use();
    JsonObject shipper = Backend.certified("13710000001", "supplier");
    JsonObject carrier = Backend.certified("13710000002", "carrier");
    long id = Backend.orderIn("TRANSFER", shipper, carrier, "");
    Backend.signIn("13710000002");
    Screens.main(); // it sets up the image store the uploads go to
    ActivityController<SimpleActvt> detail = Screens.orderPage(id);
    ((TabLayout) detail.get().findViewById(R.id.tbl_main)).getTabAt(1).select();
    ShadowLooper.idleMainLooper();
    detail.get().findViewById(R.id.btn_driver_return_receipt).performClick();
    SimpleActvt a = Screens.next(detail.get());

    a.findViewById(R.id.btn_submit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());

    RecyclerView grid = a.findViewById(R.id.rv_photo);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    Screens.pick(a, Screens.photo("r1", 600, 800), Screens.photo("r2", 200, 300));
    Screens.awaitRows(grid, 3);
    Screens.tap(a.findViewById(R.id.btn_submit));
    Backend.await(() -> ShadowToast.showedToast("上传回单成功") && ShadowDialog.getLatestDialog() != null);
    JsonObject order = Backend.get("transOrder/get", "transOrderId=" + id, carrier);
    assertEquals("RECEIPT", order.get("status").getAsString());
    assertEquals(2, order.getAsJsonArray("receipts").size());
    Screens.tap(Screens.dialog(), "拨打电话");
    assertEquals(Uri.parse("tel:13710000001"), shadowOf(a).getNextStartedActivity().getData());
    assertTrue(a.isFinishing());
    detail.pause().stop().destroy();

    Backend.signIn("13710000001");
    SimpleActvt home = Screens.orderPage(id).get();
    home.findViewById(R.id.tv_arrive_supplier_view_receipt).performClick();
    ShadowLooper.idleMainLooper();
    ReceiptDialog receipts = Screens.find(home.getSupportFragmentManager(), ReceiptDialog.class);
    assertEquals(2, ((ViewPager) receipts.getDialog().findViewById(R.id.vp_main)).getAdapter().getCount());
  }
}
