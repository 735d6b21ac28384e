package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;

/**
 * Closes frag.dialog and the bid dialog, then calls frag.showProgress(false).
 */
class BidCancelListener implements View.OnClickListener {
    final TransOrderDetailFrag frag;

    BidCancelListener(TransOrderDetailFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.dialog.dismiss();
        frag.dismissBidDialog();
        frag.showProgress(false);
    }
}
