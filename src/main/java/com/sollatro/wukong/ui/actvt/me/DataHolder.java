package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.wukong.R;

public class DataHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_data_title)
    TextView tvDataTitle;
    @InjectView(R.id.tv_data_content)
    TextView tvDataContent;

    public DataHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * The argument order is easy to confuse: status goes to the title view and content goes to the
     * content view.
     */
    public void bindData(String content, String status) {
        tvDataContent.setText(content);
        tvDataTitle.setText(status);
    }
}
