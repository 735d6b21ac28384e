/*
 * RecyclerView adapter showing order items. Each row's holder and layout are chosen by the SumType
 * given at construction.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.SumType;

public class SumAdapter extends RvAdapterV1 {

    public SumType sumType;

    public SumAdapter(SumType sumType) {
        this.sumType = sumType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SumHolderV2) holder).bindOrder((TransOrderVO) items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // abreak uses item_sum, and every other type uses item_sum_v1. The same sumType goes to
        // each SumHolderV2, and onBindViewHolder casts each inherited item to TransOrderVO.
        return new SumHolderV2(RvHelper.inflate2
                (sumType == SumType.abreak ? R.layout.item_sum : R.layout.item_sum_v1, parent), sumType);
    }
}
