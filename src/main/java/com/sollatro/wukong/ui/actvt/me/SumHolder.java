/*
 * Row holder that shows an order's spot, creation time and vehicle, then sets extra views by the
 * SumType given to the constructor. supplier shows the action row unless the status is NORMAL.
 * carrier shows the fee as a price line, and abreak shows the break tag icon.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.entity.SumType;

public class SumHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_spot)
    TextView tvSpot;
    @InjectView(R.id.tv_created)
    TextView tvCreated;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.iv_tag_break)
    ImageView ivTagBreak;
    @InjectView(R.id.tv_recall)
    TextView tvRecall;
    @InjectView(R.id.ll_action)
    LinearLayout llAction;


    /**
     * The supplier default is always replaced by the constructor argument. A null type makes the
     * switch in bindOrder throw NullPointerException.
     */
    private SumType type = SumType.supplier;

    public SumHolder(View itemView, SumType type) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.type = type;
    }

    /**
     * A null order leaves every view as previously bound.
     */
    public void bindOrder(TransOrderVO orderVO) {
        if (orderVO != null) {
            tvSpot.setText(orderVO.getSpotDisplay());
            tvCreated.setText(FormatHelper.formatMonthDayTime(orderVO.created));
            tvContent.setText(orderVO.getVehicleDisplay());
            switch (type) {
                case supplier:
                    tvDes.setVisibility(View.GONE);
                    ivTagBreak.setVisibility(View.GONE);
                    // Example: a supplier row whose status is anything other than NORMAL gets a
                    // visible action row, while a NORMAL one hides it.
                    if (orderVO.status != TransOrderStatus.NORMAL) {
                        llAction.setVisibility(View.VISIBLE);
                    } else {
                        llAction.setVisibility(View.GONE);
                    }
                    break;
                case carrier:
                    tvDes.setVisibility(View.VISIBLE);
                    // With formatMoney returning 120.00, the description reads "议价：￥120.00".
                    tvDes.setText(String.format("议价：￥%s", FormatHelper.formatMoney(orderVO.fee)));
                    ivTagBreak.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    break;
                case abreak:
                    tvDes.setVisibility(View.GONE);
                    ivTagBreak.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
