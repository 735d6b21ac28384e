/*
 * Shows the frag_dev layout, with an optional titled toolbar whose left arrow closes the host
 * activity. The title travels in the "title" argument: getToolbarLayoutId copies it into the title
 * field, and initData then reads that field. The toolbar and the back button therefore appear only
 * when a non-empty title was passed in.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;

import java.util.List;

public class TestFrag extends BaseFragV2 {

  public static TestFrag newInstance(String title) {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    final TestFrag fragment = new TestFrag();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * With no "title" key, getString returns null, which TextUtils.isEmpty treats as empty, so no
   * toolbar layout is chosen.
   */
  public static TestFrag newInstance() {
    Bundle bundle = new Bundle();
    final TestFrag fragment = new TestFrag();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_dev;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    if (!TextUtils.isEmpty(title)) {
      setTitle2(R.mipmap.arrow_left, title);
      BindHelper.bindClick(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getActivity().finish();
        }
      }, ButterKnife.findById(rootView, R.id.iv_left));
    }
  }

  @Override
  public void handleEvent(MainEvent event) {

  }

  @Override
  public void onEventMainThread(MainEvent event) {
    dispatchEvent(event);
  }

  @Override
  public int getToolbarLayoutId() {
    // title is assigned only here, so initData sees the argument only when this method runs before
    // it.
    title = getArguments().getString("title");
    return TextUtils.isEmpty(title) ? 0 : R.layout.tb_normal;
  }

  public void showNtcList(List<Ntc> items) {
  }

  public String title = "";
}
