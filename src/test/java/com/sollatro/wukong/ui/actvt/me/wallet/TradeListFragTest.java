package com.sollatro.wukong.ui.actvt.me.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.wukong.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradeListFragTest {

  private static SimpleActvt openBills() {
    MainActvtV2 main = Robolectric.buildActivity(MainActvtV2.class).setup().get();
    RouteUtilV1.openEditPageAlt(main);
    SimpleActvt me = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    me.findViewById(R.id.ll_wallet_bill).performClick();
    Intent page = shadowOf(me).getNextStartedActivity();
    assertEquals(-34001, page.getIntExtra("pagetype", 0));
    return Robolectric.buildActivity(SimpleActvt.class, page).setup().get();
  }

  private static void awaitCount(final RecyclerView rv, final int n) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
      }
    });
  }

  @Test
  public void meOpensBillsWithBalanceAndTrades() throws Exception {
    Backend.logIn("13600000501");
    BackendServer.credit(DrawApp.get().getUid(), 500);
    final SimpleActvt bills = openBills();
    final RecyclerView rv = bills.findViewById(R.id.rv_main);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return rv.getChildCount() > 0;
      }
    });
    assertEquals("5.00", ((TextView) bills.findViewById(R.id.tv_balance)).getText().toString());
    View row = rv.getChildAt(0);
    assertEquals("+5.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
    assertEquals("充值", ((TextView) row.findViewById(R.id.tv_memo)).getText().toString());
  }

  @Test
  public void noTradesShowsTheEmptyStateWithTheBalance() throws Exception {
    Backend.logIn("13600000502");
    final SimpleActvt bills = openBills();
    final MultiStateView state = bills.findViewById(R.id.swipe_target);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return state.getViewState() == MultiStateView.VIEW_STATE_EMPTY;
      }
    });
    assertEquals("0.00", ((TextView) bills.findViewById(R.id.tv_balance)).getText().toString());
  }

  @Test
  public void loadsMoreTwelveAtATimeUntilThereIsNoMore() throws Exception {
    Backend.logIn("13600000503");
    for (int i = 1; i <= 13; i++) {
      BackendServer.credit(DrawApp.get().getUid(), 100 * i);
    }
    SimpleActvt bills = openBills();
    RecyclerView rv = bills.findViewById(R.id.rv_main);
    SwipeToLoadLayout stl = bills.findViewById(R.id.stl_main);
    awaitCount(rv, 12);
    stl.setLoadingMore(true);
    awaitCount(rv, 13);
    stl.setLoadingMore(true);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return "暂无更多".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertEquals(13, rv.getAdapter().getItemCount());
  }
}
