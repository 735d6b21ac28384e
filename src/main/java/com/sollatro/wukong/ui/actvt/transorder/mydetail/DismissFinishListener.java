/*
 * Dialog dismiss callback that logs the dismissal and then finishes the activity hosting the
 * fragment passed to its constructor.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.DialogInterface;

import com.apkfuns.logutils.LogUtils;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    /**
     * Kept only so the dismiss callback can reach the fragment's activity.
     */
    final MyTransOrderDetailFrag frag;
    DismissFinishListener(MyTransOrderDetailFrag myTransOrderDetailFrag){
        frag = myTransOrderDetailFrag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.e("wukong.myorder.dialog.dismiss");
        frag.getActivity().finish();
    }

}
