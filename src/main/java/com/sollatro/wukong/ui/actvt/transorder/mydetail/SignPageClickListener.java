/*
 * Click handler that calls RouteUtilV1.openPageFromFragment for the given fragment, passing 111.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.fang.util.RouteUtilV1;

class SignPageClickListener implements View.OnClickListener {
  private final SignFragV2 fragment;

  SignPageClickListener(SignFragV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    RouteUtilV1.openPageFromFragment(fragment, 111);
  }
}
