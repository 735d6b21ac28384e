/*
 * Binds a list of BidVO rows into BidInOrderHolder cards and, in select mode, lets the user pick
 * at most one of them. selectedPosition is the only selection state: bindItem draws the check icon
 * from it, each row's click handler toggles it and redraws every row, and getSelectedBid and
 * getSelectedBidId read it back. showPrice and selectMode are public flags that change how the
 * amount is shown; setting them redraws nothing, so they take effect on the next bind.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.ui.actvt.transport.list.RvAdapterV3;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class BidInDetailAdapter extends RvAdapterV3 {

    private SparseArray<Boolean> checkStates = new SparseArray<>();

    /**
     * Called with "1" only when a click makes a row selected, never when a click clears the
     * choice.
     */
    public ItemClick<String> itemClickListener; // 接口点击

    /**
     * Passed to BidVO.getPriceDisplay when select mode formats the amount; ignored outside select
     * mode.
     */
    public boolean showPrice = false;

    public boolean selectMode = false;

    /**
     * 当前选中
     */
    public BidVO selectedBid = null;
    /**
     * Row index of the chosen bid, or -1 for none; at most one row is chosen at a time because
     * each click overwrites it.
     */
    public int selectedPosition = -1;


    public BidInDetailAdapter() {
        checkStates = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BidInOrderHolder(RvHelper.inflate2(
                R.layout.item_bid_in_trans_order, parent));
    }


    public BidVO getSelectedBid() {
        // -1 yields null without touching the list; any other value is looked up in items through
        // ArrayUtils.getItemOrFirst.
        return selectedPosition == -1 ? null : (BidVO) ArrayUtils.getItemOrFirst(items, selectedPosition);
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        BidVO bid = (BidVO) items.get(position);

        final BidInOrderHolder b = (BidInOrderHolder) holder;
        b.bind(bid);

        // Select mode shows the check icon and one price line from getPriceDisplay(showPrice);
        // otherwise the icon is hidden and the amount, cut to an int by intValue, is followed by
        // handInPrice on the extra line.
        if (selectMode) {
            boolean isSelected = selectedPosition == position;

            b.ivCheck.setVisibility(View.VISIBLE);
            if (isSelected) {
                b.ivCheck.setImageResource(R.mipmap.check_active);
            } else {
                b.ivCheck.setImageResource(R.mipmap.check_normal);
            }

            b.tvAmountContent.setText("￥" + FormatHelper.formatMoneyPlain(bid.getPriceDisplay(showPrice)));
            // Cleared because holders are recycled and may still carry the extra text of a row
            // bound outside select mode.
            b.tvAmountExtra.setText("");
        } else {
            b.ivCheck.setVisibility(View.GONE);
            b.tvAmountContent.setText("￥" + FormatHelper.formatMoneyPlain(bid.amount.intValue()));
            b.tvAmountExtra.setText("(到手：￥" + FormatHelper.formatMoneyPlain(bid.handInPrice) + ")");
        }

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Toggle: with row 2 chosen, tapping row 2 sets -1 and tapping row 5 sets 5.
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

                    // Redraws all rows so the row that lost the choice shows check_normal again;
                    // the direct icon change above only covers the tapped row.
                    notifyDataSetChanged();

                    // The listener is called after a row is chosen, so getSelectedBid already
                    // returns the new choice.
                    if (isSelected && itemClickListener != null) itemClickListener.onItemClick("1");
                }
            }
        }, b.itemView);

    }


    public long getSelectedBidId() {
        BidVO bid = getSelectedBid();
        // 0 stands for no selection.
        return bid != null ? bid.id : 0L;
    }


}
