/*
 * Click listener that calls RouteUtilV1.openPageFromFragment with the fragment given at
 * construction and the fixed number 111.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;

import com.sollatro.fang.util.RouteUtilV1;

class OpenPageClickListener implements View.OnClickListener {
    final MyTransOrderDetailFrag frag;
    OpenPageClickListener(MyTransOrderDetailFrag myTransOrderDetailFrag){
        frag = myTransOrderDetailFrag;
    }


    @Override
    public void onClick(View v) {
        RouteUtilV1.openPageFromFragment(frag, 111);
    }

}
