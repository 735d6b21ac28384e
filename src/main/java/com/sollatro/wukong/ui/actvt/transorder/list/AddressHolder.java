/*
 * Holds one address row's views, injected by ButterKnife when the holder is built, and writes a
 * node's name into the title. A null node leaves the title as it was, so a recycled row keeps its
 * earlier text.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.wukong.R;

public class AddressHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_title)
    public TextView           tvTitle;
    @InjectView(R.id.ll_title)
    public LinearLayout       llTitle;

    public AddressHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(NodeModel nodeModel) {
        if (nodeModel != null) {
            tvTitle.setText(nodeModel.name);
        }
    }
}
