/*
 * Holds one header row of a RecyclerView. The constructor binds the line, title and arrow views
 * through ButterKnife and then fills them through bind. bind can be called again to reuse the row
 * with a new title and arrow state.
 */
package com.sollatro.fang.ui.actvt.room.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class FormHeaderHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.line_left) public View lineLeft;
    @InjectView(R.id.tv_title) public TextView tvTitle;
    @InjectView(R.id.iv_arrow_right) public ImageView ivArrowRight;

    public FormHeaderHolder(View itemView, String title) {
        // With this constructor the arrow starts hidden.
        this(itemView, title, false);
    }

    public FormHeaderHolder(View itemView, String title, boolean arrowVisible) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        bind(title, arrowVisible);
    }

    public void bind(String title, boolean arrowVisible) {
        this.tvTitle.setText(title);
        // The arrow is set to GONE rather than INVISIBLE, so a hidden arrow takes no space in the
        // row.
        this.ivArrowRight.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
    }
}
