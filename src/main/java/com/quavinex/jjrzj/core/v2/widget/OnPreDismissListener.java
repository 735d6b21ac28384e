package com.quavinex.jjrzj.core.v2.widget;

/**
 * Pop dismiss 之前的监听
 */
public interface OnPreDismissListener {
    /**
     * BasePopup.dismiss() calls this after hiding the soft keyboard and before closing the window.
     */
    void onPreDismiss(BasePopup popup);
}
