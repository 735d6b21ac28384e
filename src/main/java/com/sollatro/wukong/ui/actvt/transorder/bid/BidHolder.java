/*
 * Holds one bid row and fills its name, amount and tax lines from a BidMVO; the constructor
 * injects the views, which bindBid needs before it can set any text.
 */
package com.sollatro.wukong.ui.actvt.transorder.bid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidMVO;

public class BidHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_amount_extra)
    TextView tvAmountExtra;

    public BidHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);
    }

    /**
     * A null bid returns early, so a recycled row keeps whatever text it showed before.
     */
    public void bindBid(BidMVO bid) {
        if (bid == null) {
            return;
        }

        tvRealname.setText(bid.getUserRealname());
        // Both amounts go through formatMoneyPlain and get a yuan sign in front.
        tvAmount.setText("￥" + FormatHelper.formatMoneyPlain(bid.amount));
        tvAmountExtra.setText("(含税：￥" + FormatHelper.formatMoneyPlain(bid.taxAmount) + ")");
    }

}
