/*
 * Hides the soft keyboard for the activity that hosts the content view when the popup is
 * dismissed. It then notifies an optional pre-dismiss listener, and only after that closes the
 * window.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.sollatro.im.common.utils.SoftUtils;

public class BasePopup extends PopupWindow {

    public OnPreDismissListener mPreDismissListener;

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        // The cast assumes the content view was inflated with an Activity context; any other
        // context type makes dismiss throw ClassCastException before the window closes.
        Activity activity = (Activity) getContentView().getContext();
        SoftUtils.hideSoftInput(activity);

        // The listener runs while the popup is still showing, because super.dismiss() comes
        // afterwards.
        if (mPreDismissListener != null) {
            mPreDismissListener.onPreDismiss(this);
        }

        super.dismiss();
    }

    public OnPreDismissListener getPreDismissListener() {
        return mPreDismissListener;
    }

    public void setPreDismissListener(OnPreDismissListener preDismissListener) {
        mPreDismissListener = preDismissListener;
    }

}
