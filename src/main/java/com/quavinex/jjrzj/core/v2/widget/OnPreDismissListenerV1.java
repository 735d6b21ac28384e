/*
 * Single-method callback interface that is handed the Dialog concerned.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.app.Dialog;

public interface OnPreDismissListenerV1 {

    void onPreDismiss(Dialog dialog);

}
