package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

/**
 * Closes the bid dialog, then dismisses the fragment's materialDialog, which must not be null.
 */
class SignDismissClickListener implements View.OnClickListener {
  private final SignFragV2 fragment;

  SignDismissClickListener(SignFragV2 fragV2) {
    this.fragment = fragV2;
  }

  @Override
  public void onClick(View v) {
    fragment.dismissBidDialog();

    fragment.materialDialog.dismiss();
  }
}
