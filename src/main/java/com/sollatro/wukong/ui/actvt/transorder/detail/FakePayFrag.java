/*
 * A fragment that stands in for a payment step. It shows a progress indicator for 2000 ms, then
 * finishes its activity with RESULT_OK and hands back the activity's own launch intent as the
 * result data. The title comes from the "title" argument, which is read in getToolbarLayoutId.
 * initData replaces an empty title with a fixed default before placing it in the toolbar.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;

import java.util.List;

public class FakePayFrag extends BaseFragV2 {


    public static FakePayFrag newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        FakePayFrag frag = new FakePayFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Adds no "title" key, so getToolbarLayoutId reads null and returns 0.
     */
    public static FakePayFrag newInstance(){
        Bundle bundle = new Bundle();
        FakePayFrag frag = new FakePayFrag();
        frag.setArguments(bundle);
        return frag ;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dev;
    }

    public String title = "";

    @Override
    public void initData() {
        if (TextUtils.isEmpty(title)){
            title = "模拟支付";
        }

        setTitle2(R.mipmap.arrow_left, title);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, unlike the delayed path below.
                getActivity().finish();
            }
        }, ButterKnife.findById(rootView, R.id.iv_left));


        showProgress(true);
        // Uses the handler inherited from BaseFragV2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                getActivity().setResult(Activity.RESULT_OK ,getActivity().getIntent());
                getActivity().finish();
            }
        } ,2000) ;
    }

    @Override
    public void initView() {
    }


    public void showNtcList(List<Ntc> list) {
    }

    @Override
    public int getToolbarLayoutId() {
        // Example: with arguments present but no "title" key, getString gives null, so title
        // becomes null and the method returns 0. With a non-empty title it returns tb_normal.
        title = getArguments()!=null ?getArguments().getString("title") :"模拟支付" ;
        return TextUtils.isEmpty(title)?0:R.layout.tb_normal;
    }
}
