package com.sollatro.wukong.ui.actvt.transorder.list;

import com.sollatro.fang.entity.NodeModel;
import com.apkfuns.logutils.LogUtils;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.util.CommonUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Left-column click for the start-address picker. A node with no children is committed on its own
 * with an empty startSpot and sortKind 0.
 */
class TransOrderSearchAdapter$9 implements DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel> {

    TransOrderSearchAdapter$9(TransOrderSearchAdapter transOrderSearchAdapter) {
        outer = transOrderSearchAdapter;
    }

    @Override
    public List<NodeModel> provideRightList(NodeModel model, int position) {
        LogUtils.e(Arrays.asList(model, position));
        List<NodeModel> rightList = model.childList;
        if (CommonUtil.isEmpty(rightList)) {
            outer.filter.doubleListLeft = model.name;
            outer.filter.doubleListRight = "";
            outer.filter.sortKind = 0;
            outer.filter.remark = "起始地";
            outer.filter.startSpot = "";
            outer.notifyFilterDone();
        }
        // The child list is returned even when empty, so the right column shows it.
        return rightList;
    }

    final TransOrderSearchAdapter outer;
}
