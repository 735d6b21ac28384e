package com.sollatro.wukong.ui.actvt.me.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.wukong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TradeListFragTest {

  /** Signs in, the wallet credited with each of the sums (cents), and opens 账单 from the Me page. */
  private static SimpleActvt openBills(String mobile, long... credits) throws Exception {
    Backend.logIn(mobile);
    for (long cents : credits) {
      BackendServer.credit(DrawApp.get().getUid(), cents);
    }
    SimpleActvt me = Screens.me(Screens.main());
    me.findViewById(R.id.ll_wallet_bill).performClick();
    return Screens.next(me, -34001);
  }

  private static void awaitBalance(SimpleActvt bills, String yuan) throws Exception {
    TextView balance = bills.findViewById(R.id.tv_balance);
    Backend.await(() -> yuan.equals(balance.getText().toString()));
  }

  @Test
  public void meOpensBillsWithBalanceAndTrades() throws Exception {
    SimpleActvt bills = openBills("13600000501", 500);
    RecyclerView rv = bills.findViewById(R.id.rv_main);
    Screens.awaitRows(rv, 1);
    awaitBalance(bills, "5.00");
    View row = rv.getChildAt(0);
    assertEquals("+5.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
    assertEquals("充值", ((TextView) row.findViewById(R.id.tv_memo)).getText().toString());
  }

  @Test
  public void noTradesShowsTheEmptyStateWithTheBalance() throws Exception {
    SimpleActvt bills = openBills("13600000502");
    MultiStateView state = bills.findViewById(R.id.swipe_target);
    Backend.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    awaitBalance(bills, "0.00");
  }

  @Test
  public void loadsMoreTwelveAtATimeUntilThereIsNoMore() throws Exception {
    long[] thirteen = new long[13];
    for (int i = 0; i < 13; i++) {
      thirteen[i] = 100 * (i + 1);
    }
    SimpleActvt bills = openBills("13600000503", thirteen);
    Screens.loadAll(bills.findViewById(R.id.stl_main), bills.findViewById(R.id.rv_main), 13);
  }
}
