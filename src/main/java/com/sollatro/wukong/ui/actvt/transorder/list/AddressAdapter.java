/*
 * Lists address nodes as rows the user picks one at a time, optionally with an extra default row
 * placed first. getItemCount and getItem agree on the shift: when hasDefaultItem is set, row 0 is
 * a default node and row n shows stored item n-1. Tapping an unselected row records its position,
 * passes its node to itemClickListener and redraws every row so that only the selected title takes
 * the v2_main colour.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transport.list.RvAdapterV3;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class AddressAdapter extends RvAdapterV3 {
    /**
     * -1 means no row is selected, so every title starts in the black colour.
     */
    public int selectedPosition = -1;
    public NodeModel selectedNode;
    public boolean hasDefaultItem = false;

    @Override
    public int getItemCount() {
        // The default row is added only when there is at least one stored item: 3 items give 4
        // rows, but 0 items give 0 rows, not a lone default row.
        if (hasDefaultItem)
            return super.getItemCount() > 0 ? super.getItemCount() + 1 : 0;
        else
            return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(RvHelper.inflate2(R.layout.item_address, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final NodeModel node = getItem(position);
        AddressHolder h = (AddressHolder) holder;
        h.bind(node);

        final Activity activity=RvHelper.getActivity(holder);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the selection changes.
                boolean selected = selectedPosition == position;
                if (!selected) {
                    selectedPosition = position;

                    if (itemClickListener != null)
                        itemClickListener.onItemClick(node);
                    // A full refresh is needed because the previously selected row must also be
                    // rebound to drop its highlight.
                    notifyDataSetChanged();
                }
            }
        }, holder.itemView);
        if (selectedPosition == position) {
            h.tvTitle.setTextColor(
                    ResUtils.getColor2(R.color.v2_main, activity));
        } else {
            h.tvTitle.setTextColor(
                    ResUtils.getColor2(R.color.v2_black, activity));
        }
    }

    public ItemClick<NodeModel> itemClickListener;

    public NodeModel getItem(int position) {
        if (hasDefaultItem) {
            if (position == 0) {
                return NodeModel.createDefault();
            } else {
                return (NodeModel) ArrayUtils.getItemOrFirst(items, position - 1);
            }
        } else {
            return (NodeModel) ArrayUtils.getItemOrFirst(items, position);
        }
    }


}
