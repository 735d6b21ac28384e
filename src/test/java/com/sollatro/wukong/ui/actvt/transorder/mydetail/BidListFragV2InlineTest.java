package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidListFragV2InlineTest {
  private SimpleActvt page;
  private BidListFragV2Inline bids;
  private long id;
  private JsonObject carrier;

  /** A new shipper's order with a 100 yuan deposit (fields: as for Backend.postOrder). */
  private static long order(String shipper, String fields) throws Exception {
    return Backend.postOrder(Backend.certified(shipper, "supplier"), fields + "&deposit=true&depositAmount=10000");
  }

  /** The user opens the order (as a market row does) and taps 议价, which asks the server who may bid. */
  private void tapBid(String mobile, long id) throws Exception {
    Backend.signIn(mobile);
    page = Screens.orderPage(id).get();
    Backend.await(() -> Screens.find(page.getSupportFragmentManager(), BidListFragV2Inline.class) != null);
    bids = Screens.find(page.getSupportFragmentManager(), BidListFragV2Inline.class);
    Screens.tap(page.findViewById(R.id.btn_bid));
  }

  /** The bid dialog, once the server has let the user bid. */
  private BidDialog bidDialog() throws Exception {
    Backend.await(() -> Screens.find(bids.getChildFragmentManager(), BidDialog.class) != null);
    return Screens.find(bids.getChildFragmentManager(), BidDialog.class);
  }

  /** Types amount (yuan) in the bid dialog and submits it. */
  private void submit(String amount) throws Exception {
    BidDialog dialog = bidDialog();
    ((EditText) dialog.getDialog().findViewById(R.id.et_amount)).setText(amount);
    dialog.getDialog().findViewById(R.id.btn_submit).performClick();
  }

  /**
   * A new shipper's order; a new carrier, its wallet holding walletCents, bids 4500 yuan on it through
   * the bid dialog. Returns the pay dialog of the deposit.
   */
  private PayDialog bid(String shipper, String carrierMobile, long walletCents) throws Exception {
    id = order(shipper, "");
    carrier = Backend.certified(carrierMobile, "carrier");
    BackendServer.credit(carrier.get("id").getAsLong(), walletCents);
    tapBid(carrierMobile, id);
    submit("4500");
    Backend.await(() -> Screens.find(bids.getChildFragmentManager(), PayDialog.class) != null);
    ShadowLooper.idleMainLooper();
    return Screens.find(bids.getChildFragmentManager(), PayDialog.class);
  }

  private static int bidCount(long id) throws Exception {
    return Backend.get("bid/getList", "transOrderId=" + id, null).get("totalElements").getAsInt();
  }

  @Test
  public void carrierBidsAndPaysTheDepositFromTheWallet() throws Exception {
    PayDialog pay = bid("13760010001", "13760010002", 50000);
    assertEquals("￥100.00", ((TextView) pay.getDialog().findViewById(R.id.tv_deposit_content)).getText().toString());
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    Screens.awaitRows((RecyclerView) bids.getView().findViewById(R.id.rv_main), 1);
    assertEquals("议价成功", ShadowToast.getTextOfLatestToast());
    JsonObject bid = Backend.get("bid/getList", "transOrderId=" + id, null).getAsJsonArray("content").get(0).getAsJsonObject();
    assertEquals(450000, bid.get("amount").getAsInt());
    assertEquals(40000, Backend.balance(carrier));
  }

  @Test
  public void aWalletShortOfTheDepositLeavesUnionPayWhoseUnpaidPageLeavesTheBidUncounted() throws Exception {
    PayDialog pay = bid("13760010011", "13760010012", 9999);
    pay.getDialog().findViewById(R.id.ll_pay_wallet).performClick();
    pay.getDialog().findViewById(R.id.tv_confirm).performClick();
    Intent web = shadowOf(page).getNextStartedActivity();
    assertEquals(WebActvt.class.getName(), web.getComponent().getClassName());
    assertTrue(((WebConfig) web.getSerializableExtra("web_config")).url.contains("pay/union?kind=deposit"));
    shadowOf(page).receiveResult(web, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertEquals(0, bidCount(id));
    assertEquals(9999, Backend.balance(carrier));
  }

  @Test
  public void aBidUnderOneYuanIsRefusedBeforeSending() throws Exception {
    long id = order("13760050001", "");
    Backend.certified("13760050002", "carrier");
    tapBid("13760050002", id);
    submit("0.99");
    ShadowLooper.idleMainLooper();
    assertEquals("无效的议价金额", ShadowToast.getTextOfLatestToast());
    assertTrue(bidDialog().getDialog().isShowing());
    // nothing is to be sent: give a request that went out the time to arrive
    Thread.sleep(200);
    assertEquals(0, bidCount(id));
  }

  @Test
  public void theServerDecidesWhoMayBid() throws Exception {
    long id = order("13760010021", "");
    JsonObject pending = Backend.apply(Backend.register("13760010022", "secret1"), "carrier");
    Backend.register("13760010023", "secret1");

    tapBid("13760010022", id);
    Screens.awaitToast("您已提交运力认证\n请耐心等待审核结果");
    assertNull(Screens.find(bids.getChildFragmentManager(), BidDialog.class));
    // approved meanwhile: the next tap asks the server again and opens the bid dialog
    BackendServer.approveCert(pending.get("id").getAsLong(), "carrier");
    Screens.tap(page.findViewById(R.id.btn_bid));
    bidDialog();

    tapBid("13760010023", id);
    Screens.awaitToast("请先进行运力认证");
    Screens.tap(Screens.dialog(), "去认证");
    assertEquals(-29001, shadowOf(page).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void biddingEndsAtTheDeadlineAndWithARecall() throws Exception {
    JsonObject shipper = Backend.certified("13760010031", "supplier");
    Backend.certified("13760010032", "carrier");
    long recalled = Backend.postOrder(shipper, "deposit=true&depositAmount=10000");
    tapBid("13760010032", recalled);
    Backend.post("transOrder/cancelTransOrder", "transOrderId=" + recalled, shipper);
    submit("4500");
    Screens.awaitToast("该货源已停止报价");
    assertNull(Screens.find(bids.getChildFragmentManager(), PayDialog.class));

    long deadline = System.currentTimeMillis() + 500;
    long soon = Backend.postOrder(shipper, "expireTime=" + deadline + "&deposit=true&depositAmount=10000");
    Thread.sleep(Math.max(0, deadline + 10 - System.currentTimeMillis()));
    tapBid("13760010032", soon);
    assertFalse(page.findViewById(R.id.btn_bid).isShown());
    assertNull(Screens.find(bids.getChildFragmentManager(), BidDialog.class));
  }
}
