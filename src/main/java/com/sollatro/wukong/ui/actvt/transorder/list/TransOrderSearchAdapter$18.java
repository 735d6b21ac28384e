package com.sollatro.wukong.ui.actvt.transorder.list;

import android.content.Context;

import com.sollatro.fang.entity.NodeModel;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * Text adapter for area rows, with a 44dp indent and no background override.
 */
class TransOrderSearchAdapter$18 extends SimpleTextAdapter {
    TransOrderSearchAdapter$18(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
        super(nodeModels, context);
        outer = transOrderSearchAdapter;
    }

    @Override
    public String provideText(Object o) {
        // Items must be NodeModel. Any other type throws ClassCastException here.
        return nodeText((NodeModel) o);
    }

    public String nodeText(NodeModel areaModel) {
        return areaModel.name;
    }

    @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
        checkedTextView.setPadding(
                UIUtil.dp(outer.context, 44),
                UIUtil.dp(outer.context, 15),
                0,
                UIUtil.dp(outer.context, 15)
        );
    }

    final TransOrderSearchAdapter outer;
}
