/*
 * Click handler that closes the host activity's root material dialog, posts MainEvent -36003, then
 * finishes the fragment's activity. This is the same sequence as SignFragV2's private
 * dismissAndFinish.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.DealUtils;

class SignFinishClickListener implements View.OnClickListener {
  private final SignFragV2 fragment;
  private final BaseActivityV1 activity;

  SignFinishClickListener(SignFragV2 fragment, BaseActivityV1 activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
    new MainEvent(-36003).post();
    fragment.getActivity().finish();
  }
}
