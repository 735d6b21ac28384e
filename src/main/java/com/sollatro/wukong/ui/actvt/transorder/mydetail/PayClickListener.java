/*
 * On click, it dismisses the fragment's tipDialog, which must already be set, then shows progress
 * and opens the deposit payment page from that fragment.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.fang.util.RouteUtilV1;

class PayClickListener implements View.OnClickListener {
    final BidListFragV2 fragment;

    PayClickListener(BidListFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipDialog.dismiss();
        fragment.showProgress(true);
        RouteUtilV1.openPayPage(fragment, "", "保证金支付");
    }

}
