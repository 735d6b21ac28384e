/*
 * Shows DriverVO rows in DriverHolderMng views and reports a row's delete and edit buttons through
 * two public ItemClick callbacks, which the owner sets before the adapter is attached. The row
 * data comes from the inherited items list, read by position when each row is bound.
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

public class DriverMngAdapter extends RvAdapterV1{
    /**
     * Both callbacks may stay null. The click handlers check for null, so a missing listener just
     * makes that button do nothing.
     */
    public ItemClick<DriverVO> onDeleteListener;
    public ItemClick<DriverVO> onEditListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The click handlers are bound again on every bind and capture this position's driver,
            // so a recycled holder always reports its current row.
            final DriverHolderMng driverHolder = (DriverHolderMng) holder;
            final DriverVO driver = (DriverVO) items.get(position);
            driverHolder.bindData(driver);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RvHelper.getActivity(driverHolder);
                    if (onDeleteListener != null) {
                        onDeleteListener.onItemClick(driver);
                    }
                }
            }, driverHolder.btnDelete);


            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEditListener != null) {
                        onEditListener.onItemClick(driver);
                    }
                }
            }, driverHolder.btnEdit);
        } catch (Throwable th) {
            // Any failure while binding, such as a failed cast, is logged and swallowed, which
            // leaves that row partly bound instead of crashing the list.
            LogUtils.e(th);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same holder and layout.
        return new DriverHolderMng(RvHelper.inflate2(R.layout.item_driver_mng, viewGroup));
    }
}
