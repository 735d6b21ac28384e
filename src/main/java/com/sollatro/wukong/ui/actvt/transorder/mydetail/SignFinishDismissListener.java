/*
 * Dismiss listener that logs a fixed tag and then finishes the given fragment's activity whenever
 * its dialog is dismissed.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.DialogInterface;

import com.apkfuns.logutils.LogUtils;

class SignFinishDismissListener implements DialogInterface.OnDismissListener {
  private final SignFragV2 fragment;

  SignFinishDismissListener(SignFragV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    LogUtils.e("wukong.myorder.dialog.dismiss");
    fragment.getActivity().finish();
  }
}
