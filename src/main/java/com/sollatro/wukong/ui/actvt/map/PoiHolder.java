/*
 * Row holder for one POI that gets its two views injected when constructed and shows the POI's
 * title.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.wukong.R;
import com.amap.api.services.core.PoiItem;

public class PoiHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.ll_title)
    public LinearLayout llTitle;

    @InjectView(R.id.tv_title)
    public TextView tvTitle;

    public PoiHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(PoiItem poiItem) {

        // A null item leaves the row's previous text in place, which shows through when a row is
        // recycled.
        if (poiItem != null) {

            tvTitle.setText(poiItem.getTitle());
        }


    }
}
