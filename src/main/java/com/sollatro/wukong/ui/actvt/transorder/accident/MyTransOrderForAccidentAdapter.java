/*
 * Shows a list of transport orders, one row per order, built from the
 * item_my_trans_order_for_accident layout. onCreateViewHolder makes a MyTransOrderForAdapterHolder
 * for each row. onBindViewHolder fills that holder from the TransOrderVO at the same position,
 * then makes the whole row clickable so a tap hands the order to itemClickListener.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderSender;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class MyTransOrderForAccidentAdapter extends RvAdapterV1 {
    /**
     * Receives the tapped order; while it is null, row taps do nothing.
     */
    public ItemClick itemClickListener;

    public MyTransOrderSender transOrderSender;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every entry in items must be a TransOrderVO or this cast throws; vo is final so the
        // click listener below can capture it.
        final TransOrderVO vo = (TransOrderVO)items.get(position);
        MyTransOrderForAdapterHolder holder1 = (MyTransOrderForAdapterHolder)holder;
        holder1.bindData(vo);

        if (vo.creator == DrawApp.get().getUid()){
        }


        RvHelper.getActivity(holder1);


        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after binding still
                // gets the tap.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(vo);
                }
            }
        }, holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTransOrderForAdapterHolder(RvHelper.inflate2(R.layout.item_my_trans_order_for_accident, parent));
    }

}
