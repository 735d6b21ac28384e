package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.assigned;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.logInAs;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.openDetail;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.pickedUp;
import static com.sollatro.wukong.ui.actvt.transorder.mydetail.SignFragV2Test.user;
import static com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFragTest.click;
import static com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFragTest.photo;
import static com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFragTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccidentAddFragTest {
  @Test
  public void carrierReportsAnAccidentFromTheToolbarPickingTheOrderInTransit() throws Exception {
    Backend.use();
    JsonObject shipper = user("13730000001", "supplier");
    JsonObject carrier = user("13730000002", "carrier");
    assigned(shipper, carrier, "");
    long id = assigned(shipper, carrier, "");
    pickedUp(id, carrier);
    MainActvtV2 main = logInAs("13730000002");
    main.findViewById(com.quavinex.jjrzj.R.id.tv_right).performClick();
    Intent direct = shadowOf(main).getNextStartedActivity();
    assertEquals(-27001, direct.getIntExtra("pagetype", 0));
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, direct).setup().get();

    a.findViewById(R.id.line_sn).performClick();
    ShadowActivity.IntentForResult picking = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(-27002, picking.intent.getIntExtra("pagetype", 0));
    final SimpleActvt picker = Robolectric.buildActivity(SimpleActvt.class, picking.intent).setup().get();
    final RecyclerView orders = (RecyclerView) picker.findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1 && orders.getChildCount() == 1;
      }
    });
    assertEquals("运输中", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    orders.getChildAt(0).performClick();
    assertEquals(true, picker.isFinishing());
    shadowOf(a).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    TransOrderVO order = (TransOrderVO) shadowOf(picker).getResultIntent().getSerializableExtra("obj");
    assertEquals(id, order.id);
    assertEquals(order.sn, ((TextView) a.findViewById(R.id.line_sn).findViewById(R.id.tv_usage)).getText().toString());

    a.findViewById(R.id.line_type).performClick();
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货物延误");
    final RecyclerView grid = (RecyclerView) a.findViewById(R.id.rv_photo);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    pick(a, photo("a1", 640, 480));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return grid.getAdapter().getItemCount() == 2;
      }
    });
    ((EditText) a.findViewById(R.id.line_place).findViewById(R.id.et_usage)).setText("G2 highway km 120");
    ((EditText) a.findViewById(R.id.line_description).findViewById(R.id.et_usage_multi)).setText("Stuck in a jam");
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    a.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.isFinishing();
      }
    });
    assertEquals("上报异常成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anAccidentReportedFromTheOrderNeedsItsType() throws Exception {
    Backend.use();
    JsonObject shipper = user("13730000003", "supplier");
    JsonObject carrier = user("13730000004", "carrier");
    long id = assigned(shipper, carrier, "");
    pickedUp(id, carrier);
    logInAs("13730000004");
    SimpleActvt detail = openDetail(id).get();
    ((TabLayout) detail.findViewById(R.id.tbl_main)).getTabAt(1).select();
    ShadowLooper.idleMainLooper();
    detail.findViewById(R.id.btn_driver_add_accident).performClick();
    final SimpleActvt a = Robolectric.buildActivity(SimpleActvt.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    String sn = ((TransOrderVO) a.getIntent().getSerializableExtra("obj")).sn;
    assertEquals(sn, ((TextView) a.findViewById(R.id.line_sn).findViewById(R.id.tv_usage)).getText().toString());

    a.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.showedToast("事故类型不能为空");
      }
    });
    assertFalse(a.isFinishing());
    a.findViewById(R.id.line_type).performClick();
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货物遗失");
    ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    a.findViewById(R.id.btn_submit).performClick();
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return a.isFinishing();
      }
    });
    assertEquals("上报异常成功", ShadowToast.getTextOfLatestToast());
  }
}
