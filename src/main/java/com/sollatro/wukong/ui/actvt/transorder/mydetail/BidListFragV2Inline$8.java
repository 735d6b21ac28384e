package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.fang.util.RouteUtilV1;

/**
 * Closes the tip and opens the deposit payment page. tipDialog must be non-null, and progress
 * stays visible afterwards.
 */
class BidListFragV2Inline$8 implements View.OnClickListener {
  final BidListFragV2Inline fragment;

  BidListFragV2Inline$8(BidListFragV2Inline fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.tipDialog.dismiss();
    fragment.showProgress(true);
    RouteUtilV1.openPayPage(fragment, "", "保证金支付");
  }
}
