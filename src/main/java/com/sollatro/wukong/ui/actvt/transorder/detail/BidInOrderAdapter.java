/*
 * Shows an order as a header row followed by its bids as BidInOrderHolder rows, with an optional
 * single-choice select mode. The header is a TransOrderVO drawn by TransOrderDetailHolder; the
 * items are BidVO values fetched through getItem. selectedPosition holds the choice: binding draws
 * the check icon from it, a row click toggles it and redraws the list, and getSelectedBid and
 * getSelectedBidId read it back. Unlike BidInDetailAdapter it writes no price text and calls no
 * listener.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.apkfuns.logutils.LogUtils;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

public class BidInOrderAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, TransOrderVO, BidVO, String> {

    private SparseArray<Boolean> checkStates = new SparseArray<>();

    public boolean selectMode = false;

    /**
     * 当前选中
     */
    public BidVO selectedBid = null;

    /**
     * Position as passed to onBindItemViewHolder, or -1 for none; getSelectedBid reads it back
     * through getItem with the same value, so both use one numbering.
     */
    public int selectedPosition = -1;


    public BidInOrderAdapter() {
        checkStates = new SparseArray<>();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BidInOrderHolder(RvHelper.inflate2(
                R.layout.item_bid_in_trans_order, parent));
    }


    public BidVO getSelectedBid() {
        // -1 gives null; otherwise whatever getItem returns for the stored position.
        return selectedPosition == -1 ? null : getItem(selectedPosition);
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransOrderDetailHolder b = (TransOrderDetailHolder) holder;
        RvHelper.getActivity(holder);

        // Fills the header card from the TransOrderVO returned by getHeader.
        b.bindOrder(getHeader());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TransOrderDetailHolder(RvHelper.inflate2(
                R.layout.item_trans_order_detail, parent));

    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any Throwable raised while binding a row is logged through LogUtils and not rethrown, so
        // one bad bid leaves its row partly bound instead of crashing the list.
        try {

            BidVO bid = getItem(position);

            final BidInOrderHolder b = (BidInOrderHolder) holder;
            b.bind(bid);

            // Outside select mode the check icon is hidden; the click handler below is still
            // attached but does nothing.
            if (selectMode) {
                boolean isSelected = selectedPosition == position;

                b.ivCheck.setVisibility(View.VISIBLE);
                if (isSelected) {
                    b.ivCheck.setImageResource(R.mipmap.check_active);
                } else {
                    b.ivCheck.setImageResource(R.mipmap.check_normal);
                }

            } else {
                b.ivCheck.setVisibility(View.GONE);
            }

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode) {
                        // Tapping the chosen row clears the choice; tapping another row moves the
                        // choice there.
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }

                        boolean isSelected = selectedPosition == position;
                        if (isSelected) {
                            b.ivCheck.setImageResource(R.mipmap.check_active);
                        } else {
                            b.ivCheck.setImageResource(R.mipmap.check_normal);
                        }

                        // Rebinds every row so the previously chosen one switches back to
                        // check_normal.
                        notifyDataSetChanged();
                    }
                }
            }, b.itemView);
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }

    }


    public long getSelectedBidId() {
        BidVO bid = getSelectedBid();
        // 0 stands for no selection.
        return bid != null ? bid.id : 0L;
    }


}
