/*
 * Shows a list of DriverVO items as rows built from item_driver and passes a tap on a row to
 * itemClickListener with that row's driver. Rows come from the base RvAdapterV1's items list. Any
 * error while binding a row is caught and logged, so it does not propagate out of
 * onBindViewHolder.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.DriverVO;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class DriverAdapter extends RvAdapterV1 {

    /**
     * Optional; when it is null, taps do nothing. It is read at click time, so it can be set after
     * rows are bound.
     */
    public ItemClick<DriverVO> itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Both casts assume items holds only DriverVO and that every holder came from
            // onCreateViewHolder; a mismatch throws ClassCastException, which the catch below
            // logs.
            final DriverVO driver = (DriverVO) items.get(position);
            DriverHolderPick holderPick = (DriverHolderPick) holder;
            holderPick.bindData(driver);

            // driver is final, so the listener captures this row's item, and rebinding a recycled
            // holder binds a new listener for its new item.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(driver);
                    }
                }
            }, holderPick.itemView);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DriverHolderPick(RvHelper.inflate2(R.layout.item_driver, parent));
    }
}
