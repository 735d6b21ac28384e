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
     * Content comes first and goes to the content view; title goes to the title view.
     */
    public void bindData(String content, String title) {
        tvDataContent.setText(content);
        tvDataTitle.setText(title);
    }
}
