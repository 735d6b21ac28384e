package com.sollatro.wukong.ui.actvt.transorder.list;

import com.sollatro.fang.entity.NodeModel;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.util.CommonUtil;

import java.util.List;

/**
 * Left-column click for the destination picker. A node with no children is committed on its own:
 * endSpot and right side are empty, sortKind is 1.
 */
class TransOrderSearchAdapter$16 implements DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel> {
    TransOrderSearchAdapter$16(TransOrderSearchAdapter transOrderSearchAdapter) {
        outer = transOrderSearchAdapter;
    }

    @Override
    public List<NodeModel> provideRightList(NodeModel cityModel, int position) {
        List<NodeModel> rightList = cityModel.childList;
        if (CommonUtil.isEmpty(rightList)) {
            outer.filter.doubleListLeft = cityModel.name;
            outer.filter.doubleListRight = "";
            outer.filter.sortKind = 1;
            outer.filter.remark = "目的地";
            outer.filter.endSpot = "";
            outer.notifyFilterDone();
        }
        // The child list is still returned, even when empty, so the right column shows it.
        return rightList;
    }

    final TransOrderSearchAdapter outer;
}
