/*
 * Shows POI search results in a RecyclerView, one row per PoiItem in items, each inflated from
 * item_poi and filled by PoiHolder. Tapping a row hands its PoiItem to itemClickListener. The
 * listener is checked at tap time, so it may be set or cleared at any point.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transport.list.RvAdapterV3;
import com.amap.api.services.core.PoiItem;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class PoiAdapter extends RvAdapterV3 {

    public ItemClick<PoiItem> itemClickListener;

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {

        return new PoiHolder(RvHelper.inflate2(R.layout.item_poi, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        // Every item is cast to PoiItem, so the list must hold only PoiItems; the click handler is
        // bound afresh each time a row is rebound.
        final PoiItem poiItem = (PoiItem) items.get(position);
        ((PoiHolder) holder).bind(poiItem);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(poiItem);

                }
            }
        }, holder.itemView);
    }


}
