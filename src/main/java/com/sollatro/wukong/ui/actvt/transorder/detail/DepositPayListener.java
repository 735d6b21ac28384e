package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;

import com.sollatro.fang.util.RouteUtilV1;

/**
 * Closes frag.dialog, calls frag.showProgress(true), then routes through RouteUtilV1.openPayPage. frag.dialog must be
 * set before a click.
 */
class DepositPayListener implements View.OnClickListener {
    final TransOrderDetailFrag frag;

    DepositPayListener(TransOrderDetailFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.dialog.dismiss();
        frag.showProgress(true);
        RouteUtilV1.openPayPage(frag, "",
                "保证金支付");
    }
}
