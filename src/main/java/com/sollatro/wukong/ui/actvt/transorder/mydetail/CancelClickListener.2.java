package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

/**
 * Closes the bid dialog and then materialDialog.
 */
class CancelClickListener implements View.OnClickListener {
    final MyTransOrderDetailFrag frag;
    CancelClickListener(MyTransOrderDetailFrag myTransOrderDetailFrag){
        frag = myTransOrderDetailFrag;
    }


    @Override
    public void onClick(View v) {
        // Errors are swallowed inside this call, so the next line always runs. That line needs
        // materialDialog to be set.
        frag.dismissBidDialog();
        frag.materialDialog.b();

    }

}
