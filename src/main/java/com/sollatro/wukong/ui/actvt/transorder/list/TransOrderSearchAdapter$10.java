package com.sollatro.wukong.ui.actvt.transorder.list;

import android.content.Context;

import com.sollatro.fang.entity.NodeModel;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * Text adapter for city rows. The label is the node name, and the 30dp left indent and white
 * background set these rows apart from provinces.
 */
class TransOrderSearchAdapter$10 extends SimpleTextAdapter {
    TransOrderSearchAdapter$10(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
        super(nodeModels, context);
        outer = transOrderSearchAdapter;
    }

    @Override
    public String provideText(Object o) {
        // Items must be NodeModel. Any other type throws ClassCastException here.
        return nodeText((NodeModel) o);
    }

    public String nodeText(NodeModel cityModel) {
        return cityModel.name;
    }

    @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
        checkedTextView.setPadding(
                UIUtil.dp(outer.context, 30),
                UIUtil.dp(outer.context, 15),
                0,
                UIUtil.dp(outer.context, 15)
        );
        checkedTextView.setBackgroundResource(android.R.color.white);
    }

    final TransOrderSearchAdapter outer;
}
