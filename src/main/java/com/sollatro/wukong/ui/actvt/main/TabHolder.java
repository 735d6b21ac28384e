/*
 * Holds the icon and title views of one tab row. The constructor injects them at once, so bind can
 * fill them from a TabData.
 */
package com.sollatro.wukong.ui.actvt.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.wukong.R;
import com.quavinex.jjrzj.data.entity.TabData;

public class TabHolder extends RecyclerView.ViewHolder{
    @InjectView(R.id.iv_tab)
    public ImageView ivTab;
    @InjectView(R.id.tv_tab)
    public TextView tvTab;

    public TabHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
    public void bind(TabData data){
        // A null TabData leaves the row showing whatever it displayed last.
        if (data != null) {
            tvTab.setText(data.title);
            ivTab.setImageResource(data.res_normal);
        }
    }
}
