/*
 * Lists bids in a RecyclerView, building a BidHolder for each item_bid row and then overriding its
 * amount text; the caller sets priceDisplayMode and taxIncluded to pick which price appears.
 */
package com.sollatro.wukong.ui.actvt.transorder.bid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidMVO;
import com.apkfuns.logutils.LogUtils;

public class BindAdapter extends RvAdapterV1 {
    public boolean taxIncluded = false;
    public boolean priceDisplayMode = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            BidMVO bid = (BidMVO) items.get(position);

            BidHolder bidHolder = (BidHolder) holder;
            bidHolder.bindBid(bid);
            // In display mode the price comes from getPriceDisplay with the tax flag; taxIncluded
            // has no effect otherwise.
            if (priceDisplayMode) {
                bidHolder.tvAmount.setText("￥" + FormatHelper.formatMoneyPlain(bid.getPriceDisplay(taxIncluded)));
                // Both branches blank the extra line, so the tax text written by bindBid does not
                // stay visible.
                bidHolder.tvAmountExtra.setText("");
                return;
            }

            bidHolder.tvAmount.setText("￥" + FormatHelper.formatMoneyPlain(bid.amount));
            bidHolder.tvAmountExtra.setText("");
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = RvHelper.inflate2(R.layout.item_bid, parent);

        return new BidHolder(view);
    }
}
