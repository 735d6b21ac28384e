package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

/**
 * Closes the tip and the bid dialog and clears progress. tipDialog must be non-null when this
 * runs.
 */
class BidListFragV2Inline$7 implements View.OnClickListener {
  final BidListFragV2Inline fragment;

  BidListFragV2Inline$7(BidListFragV2Inline fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.tipDialog.dismiss();
    fragment.dismissBidDialog();
    fragment.showProgress(false);
  }
}
