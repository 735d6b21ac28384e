/*
 * Binds a single BidVO into the bid card layout: bidder name and avatar, a fixed verified tag, the
 * expiry time, and the bid's services as a row of tags. The constructor has ButterKnife fill the
 * annotated view fields, so they are set before bind runs. Both bid adapters create this holder
 * and call bind, then set the check icon and amount texts themselves.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class BidInOrderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.tv_tag)
    TextView tvTag;
    @InjectView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @InjectView(R.id.tv_amount_content)
    TextView tvAmountContent;
    @InjectView(R.id.tv_expire_title)
    TextView tvExpireTitle;
    @InjectView(R.id.tv_expire_content)
    TextView tvExpireContent;
    @InjectView(R.id.tv_amount_extra)
    TextView tvAmountExtra;
    @InjectView(R.id.ftl_services)
    FlowTagLayout ftlServices;

    public BidInOrderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(BidVO bid) {
        // A null bid leaves every view as it was, including content left from a recycled row.
        if (bid != null) {
            // Activity of the item view, used as Glide's context and as the tag adapter's context.
            Activity context = RvHelper.getActivity(this);

            tvRealname.setText(bid.getRealName());
            GlideUtils.loadAvatarUrl(bid.getAvatar(), civAvatar, context);

            // Always the same label and always visible; nothing in the bid decides it.
            tvTag.setText("已认证");
            tvTag.setVisibility(View.VISIBLE);

            // Pattern gives month, day, then 24-hour time.
            tvExpireContent.setText(FormatHelper.formatDate(bid.expireTime, "M月d日 HH:mm"));


            // Copies whatever TransOrderUtil.getBidServices yields into a list for clearAndAddAll.
            ArrayList<BidService> listService = new ArrayList<BidService>();
            for (BidService service : TransOrderUtil.getBidServices(bid)) {
                listService.add(service);
            }

            //设置适配器 ft1已设置适配器
            if (ftlServices.getAdapter() == null) {
                LogUtils.e(Arrays.asList("test-tag", bid, "none"));

                // First bind for this FlowTagLayout: build its adapter once, reporting every tag
                // as selected, with role 1 so each service label gets BidTagAdapter's role-1
                // prefix in its default display mode.
                BidTagAdapter adapter = new BidTagAdapter<BidService>(context, bid) {
                    @Override
                    public boolean isSelectedPosition(int position) {
                        return true;
                    }
                };

                adapter.role = 1;

                adapter.clearAndAddAll(listService);

                ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
                ftlServices.setAdapter(adapter);
                // Tags are shown checked in multi-check mode but cannot be tapped, so the row is
                // read-only.
                ftlServices.tagClickable = false;
                adapter.notifyDataSetChanged();
            } else {
                // Recycled holder: reuse the existing adapter and only swap its service list.
                BidTagAdapter adapter = (BidTagAdapter) ftlServices.getAdapter();
                adapter.clearAndAddAll(listService);

                adapter.notifyDataSetChanged();
                adapter.update();

                LogUtils.e(Arrays.asList("test-tag", bid, "have"));
            }


        }
    }

}
