package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

/**
 * Closes the tip and bid dialogs and stops progress. fragment.tipDialog must be set first.
 */
class CancelClickListener implements View.OnClickListener {
    final BidListFragV2 fragment;

    CancelClickListener(BidListFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipDialog.dismiss();
        fragment.dismissBidDialog();
        fragment.showProgress(false);
    }

}
