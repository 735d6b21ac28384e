package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssignFragV2Test {
  private JsonObject shipper;
  private JsonObject cheap;
  private JsonObject dear;
  private SimpleActvt page;

  /** A carrier's bid (yuan) on the order, its 100 yuan deposit paid from a wallet of 500 yuan. */
  private static void bid(JsonObject carrier, long id, int yuan) throws Exception {
    BackendServer.credit(carrier.get("id").getAsLong(), 50000);
    JsonObject pay = Backend.post("transOrder/bid", "amount=" + yuan * 100 + "&transOrderId=" + id, carrier)
        .getAsJsonObject("data");
    Backend.post("pay/walletPayDeposit", "bidId=" + pay.getAsJsonArray("payments").get(0).getAsJsonObject()
        .get("objId").getAsLong(), carrier);
  }

  /**
   * A shipper's order (100 yuan deposit) with the bids of two carriers, 4800 and 4500 yuan, that the
   * shipper opens from the list of my orders; returns its id once the bid rows show, cheapest first.
   */
  private long orderWithBids(String shipperMobile) throws Exception {
    Backend.use();
    shipper = Backend.certified(shipperMobile, "supplier");
    cheap = Backend.certified(shipperMobile.substring(0, 10) + "2", "carrier");
    dear = Backend.certified(shipperMobile.substring(0, 10) + "3", "carrier");
    long id = Backend.postOrder(shipper, "deposit=true&depositAmount=10000");
    bid(dear, id, 4800);
    bid(cheap, id, 4500);
    Backend.signIn(shipperMobile);
    page = Screens.orderPage(id).get();
    Backend.await(() -> Screens.find(page.getSupportFragmentManager(), BidListFragV2Inline.class) != null);
    Screens.awaitRows(rows(), 2);
    return id;
  }

  private RecyclerView rows() {
    return Screens.find(page.getSupportFragmentManager(), BidListFragV2Inline.class).getView().findViewById(R.id.rv_main);
  }

  @Test
  public void shipperChoosesABidAndAssignsTheOrder() throws Exception {
    long id = orderWithBids("13760040001");
    assertEquals("￥4500.00", ((TextView) rows().getChildAt(0).findViewById(R.id.tv_amount_content)).getText().toString());
    rows().getChildAt(0).performClick();

    SimpleActvt form = Screens.next(page, -31002);
    EditText receiver = Screens.field(form, R.id.line_receive_contacts);
    assertEquals("Wang", receiver.getText().toString());
    receiver.setText("Zhou");
    form.findViewById(R.id.btn_assign).performClick();
    Backend.await(() -> form.isFinishing() && page.isFinishing());

    JsonObject order = Backend.get("transOrder/get", "transOrderId=" + id, shipper);
    assertEquals("ASSIGNED", order.get("status").getAsString());
    assertEquals(cheap.get("id").getAsLong(), order.getAsJsonObject("carrier").get("id").getAsLong());
    assertEquals(450000, order.get("fee").getAsInt());
    assertEquals("Zhou", order.get("receiveContacts").getAsString());
  }

  @Test
  public void tappingTheChosenBidAgainUnselectsItWithoutOpeningAssign() throws Exception {
    long id = orderWithBids("13760040011");
    Screens.tap(rows().getChildAt(1));
    assertEquals(-31002, shadowOf(page).getNextStartedActivity().getIntExtra("pagetype", 0));
    // back from the assign page without assigning, then the same row again
    Screens.tap(rows().getChildAt(1));
    assertNull(shadowOf(page).getNextStartedActivity());
    Screens.tap(rows().getChildAt(0));
    Intent assign = shadowOf(page).getNextStartedActivity();
    assertEquals(Backend.firstId("bid/getList", "transOrderId=" + id, shipper), assign.getLongExtra("bidid", 0));
  }

  @Test
  public void assignRefusesMissingOrMalformedContacts() throws Exception {
    long id = orderWithBids("13760040021");
    rows().getChildAt(0).performClick();
    SimpleActvt form = Screens.next(page, -31002);
    Screens.field(form, R.id.line_delivery_contacts).setText("");
    Screens.tap(form.findViewById(R.id.btn_assign));
    assertEquals("提货联系人不能为空", ShadowToast.getTextOfLatestToast());
    Screens.field(form, R.id.line_delivery_contacts).setText("Li");
    Screens.field(form, R.id.line_receive_mobile).setText("1393333");
    Screens.tap(form.findViewById(R.id.btn_assign));
    assertEquals("收货联系电话不合规范", ShadowToast.getTextOfLatestToast());
    assertEquals("NORMAL", Backend.get("transOrder/get", "transOrderId=" + id, shipper).get("status").getAsString());
  }
}
