package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccidentAddFragTest {

  @Test
  public void carrierReportsAnAccidentFromTheToolbarPickingTheOrderInTransit() throws Exception {
    Backend.use();
    JsonObject shipper = Backend.certified("13730000001", "supplier");
    JsonObject carrier = Backend.certified("13730000002", "carrier");
    Backend.orderIn("ASSIGNED", shipper, carrier, "");
    long id = Backend.orderIn("TRANSFER", shipper, carrier, "");
    Backend.signIn("13730000002");
    MainActvtV2 main = Screens.main();
    main.findViewById(com.quavinex.jjrzj.R.id.tv_right).performClick();
    SimpleActvt a = Screens.next(main, -27001);

    a.findViewById(R.id.line_sn).performClick();
    ShadowActivity.IntentForResult picking = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(-27002, picking.intent.getIntExtra("pagetype", 0));
    SimpleActvt picker = Screens.open(picking.intent);
    RecyclerView orders = picker.findViewById(R.id.rv_main);
    Screens.awaitRows(orders, 1);
    assertEquals("运输中", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    orders.getChildAt(0).performClick();
    assertTrue(picker.isFinishing());
    shadowOf(a).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    TransOrderVO order = (TransOrderVO) shadowOf(picker).getResultIntent().getSerializableExtra("obj");
    assertEquals(id, order.id);
    assertEquals(order.sn, ((TextView) a.findViewById(R.id.line_sn).findViewById(R.id.tv_usage)).getText().toString());

    a.findViewById(R.id.line_type).performClick();
    Screens.tap(Screens.dialog(), "货物延误");
    RecyclerView grid = a.findViewById(R.id.rv_photo);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    Screens.pick(a, Screens.photo("a1", 640, 480));
    Screens.awaitRows(grid, 2);
    Screens.field(a, R.id.line_place).setText("G2 highway km 120");
    ((EditText) a.findViewById(R.id.line_description).findViewById(R.id.et_usage_multi)).setText("Stuck in a jam");
    Screens.tap(a.findViewById(R.id.btn_submit));
    Screens.awaitFinish(a);
    assertEquals("上报异常成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anAccidentReportedFromTheOrderNeedsItsType() throws Exception {
    long id = Backend.orderIn("TRANSFER", Backend.certified("13730000003", "supplier"),
        Backend.certified("13730000004", "carrier"), "");
    Backend.signIn("13730000004");
    SimpleActvt detail = Screens.orderPage(id).get();
    ((TabLayout) detail.findViewById(R.id.tbl_main)).getTabAt(1).select();
    ShadowLooper.idleMainLooper();
    detail.findViewById(R.id.btn_driver_add_accident).performClick();
    SimpleActvt a = Screens.next(detail);
    String sn = ((TransOrderVO) a.getIntent().getSerializableExtra("obj")).sn;
    assertEquals(sn, ((TextView) a.findViewById(R.id.line_sn).findViewById(R.id.tv_usage)).getText().toString());

    a.findViewById(R.id.btn_submit).performClick();
    Screens.awaitToast("事故类型不能为空");
    assertFalse(a.isFinishing());
    a.findViewById(R.id.line_type).performClick();
    Screens.tap(Screens.dialog(), "货物遗失");
    Screens.tap(a.findViewById(R.id.btn_submit));
    Screens.awaitFinish(a);
    assertEquals("上报异常成功", ShadowToast.getTextOfLatestToast());
  }
}
