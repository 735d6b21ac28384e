package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

/**
 * Closes the tip and bid dialogs and stops progress. fragment.tipDialog must be set first.
 * Built with a MyTransOrderDetailFrag instead, it closes the bid dialog and then materialDialog.
 */
class CancelClickListener implements View.OnClickListener {
    final BidListFragV2 fragment;
    final MyTransOrderDetailFrag frag;

    CancelClickListener(BidListFragV2 fragment) {
        this.fragment = fragment;
        this.frag = null;
    }

    CancelClickListener(MyTransOrderDetailFrag myTransOrderDetailFrag){
        fragment = null;
        frag = myTransOrderDetailFrag;
    }

    @Override
    public void onClick(View v) {
        if (frag != null) {
            // Errors are swallowed inside this call, so the next line always runs. That line needs
            // materialDialog to be set.
            frag.dismissBidDialog();
            frag.materialDialog.dismiss();
            return;
        }
        fragment.tipDialog.dismiss();
        fragment.dismissBidDialog();
        fragment.showProgress(false);
    }

}
