package com.sollatro.wukong.ui.actvt.transorder.list;

import android.text.TextUtils;

import com.sollatro.fang.entity.NodeModel;
import com.apkfuns.logutils.LogUtils;
import com.baiiu.filter.typeview.DoubleListView;

import java.util.Arrays;

/**
 * Right-column click in the two-column start-address picker. It commits both names with sortKind 0
 * and puts the child's id, or "" when it has none, into startSpot.
 */
class TransOrderSearchAdapter$8 implements DoubleListView.OnRightItemClickListener<NodeModel, NodeModel> {

    TransOrderSearchAdapter$8(TransOrderSearchAdapter transOrderSearchAdapter) {
        outer = transOrderSearchAdapter;
    }

    @Override
    public void onRightItemClick(NodeModel model1, NodeModel model2) {
        LogUtils.e(Arrays.asList(model1, model2));
        outer.filter.doubleListLeft = model1.name;
        outer.filter.doubleListRight = model2.name;
        outer.filter.sortKind = 0;
        outer.filter.remark = model2.name;
        outer.filter.startSpot = !TextUtils.isEmpty(model2.id) ? model2.id : "";
        outer.notifyFilterDone();
    }

    final TransOrderSearchAdapter outer;
}
