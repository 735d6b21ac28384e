package com.sollatro.wukong.ui.actvt.transorder.list;

import android.text.TextUtils;

import com.sollatro.fang.entity.NodeModel;
import com.apkfuns.logutils.LogUtils;
import com.baiiu.filter.typeview.DoubleListView;

import java.util.Arrays;

/**
 * Right-column click in the two-column destination picker. It commits both names with sortKind 1
 * and puts the child's id into filter.endSpot.
 */
class TransOrderSearchAdapter$15 implements DoubleListView.OnRightItemClickListener<NodeModel, NodeModel> {

    TransOrderSearchAdapter$15(TransOrderSearchAdapter transOrderSearchAdapter) {
        outer = transOrderSearchAdapter;
    }

    @Override
    public void onRightItemClick(NodeModel model1, NodeModel model2) {
        LogUtils.e(Arrays.asList(model1, model2));
        outer.filter.doubleListLeft = model1.name;
        outer.filter.doubleListRight = model2.name;
        outer.filter.sortKind = 1;
        // An empty child name falls back to the destination label.
        outer.filter.remark = !TextUtils.isEmpty(model2.name) ? model2.name : "目的地";
        outer.filter.endSpot = model2 != null ? model2.id : "";
        outer.notifyFilterDone();
    }

    final TransOrderSearchAdapter outer;
}
