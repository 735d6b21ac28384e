/*
 * Row view holder for one transport. The constructor injects the row's views, and bind fills them
 * from a TransportVO: the creator's avatar and name, three icon rows for route, loading time and
 * vehicle type, the action button label and a read-only tag list of services. The action label
 * depends on whether the current user created the transport, matching the branch TransportAdapter
 * takes when the button is clicked.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;
import com.sollatro.wukong.ui.actvt.transorder.detail.CountDownTextView;
import com.sollatro.wukong.ui.actvt.transport.InfoHolder;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.ui.DrawApp;

public class TransportHolder extends RecyclerView.ViewHolder {
  @Optional
  @InjectView(R.id.tv_sn)
  TextView tvSn;
  @InjectView(R.id.civ_avatar)
  RoundedImageView civAvatar;
  @InjectView(R.id.tv_realname)
  TextView tvRealname;
  @InjectView(R.id.tv_bill)
  TextView tvBill;
  @InjectView(R.id.tv_insurance)
  TextView tvInsurance;
  @InjectView(R.id.tv_deposit)
  TextView tvDeposit;
  @InjectView(R.id.ll_special)
  LinearLayout llSpecial;
  @InjectView(R.id.tv_action)
  TextView tvAction;
  @InjectView(R.id.tv_expired_title)
  TextView tvExpiredTitle;
  @InjectView(R.id.tv_expired_content)
  CountDownTextView tvExpiredContent;
  @InjectView(R.id.rl_expired)
  RelativeLayout rlExpired;
  @InjectView(R.id.ll_spot)
  LinearLayout llSpot;
  @InjectView(R.id.ll_start_time)
  LinearLayout llStartTime;
  @InjectView(R.id.ll_vehicle_size)
  LinearLayout llVehicleSize;
  @InjectView(R.id.ftl_services)
  FlowTagLayout ftlServices;

  LinearLayout rootLayout;

  public TransportHolder(View itemView) {
    super(itemView);
    // Must run before bind, which uses the injected fields directly; only tvSn may remain null
    // afterwards.
    ButterKnife.inject(this, itemView);
  }

  public void bind(TransportVO vo) {
    // A null item leaves the row showing whatever an earlier bind put there.
    if (vo!=null) {
      final Activity activity = RvHelper.getActivity(this);
      if (tvSn != null) {
        tvSn.setText(vo.sn);
      }
      GlideUtils.loadAvatarUrl(vo.getAvatar(), civAvatar, activity);
      tvRealname.setText(vo.getRealName());

      // Each InfoHolder wraps one of the three row layouts and takes an icon, a label and a value
      // in a single bind call.
      InfoHolder spotHolder = new InfoHolder(llSpot);
      InfoHolder startTimeHolder = new InfoHolder(llStartTime);
      InfoHolder vehicleSizeHolder = new InfoHolder(llVehicleSize);

      spotHolder.bind(R.mipmap.left_marker, "起止地址：", vo.getSpotDisplay());
      startTimeHolder.bind(R.mipmap.left_time, "装货时间：", vo.getStartTimeDisplay());
      vehicleSizeHolder.bind(R.mipmap.left_car, "车辆类型：", vo.getVehicleDisplay());

      if (vo.creator == DrawApp.get().getUid()) {
        tvAction.setText("撤销回程车");
      } else {
        tvAction.setText("联系司机");
      }

      // A new tag adapter is built on every bind. Because isSelectedPosition answers true for all
      // positions, each service tag appears selected, and together with display mode and
      // tagClickable false the layout becomes a static list of the transport's services.
      final BidTagSelectAdapter ftlAdapter = new BidTagSelectAdapter<BidService>(activity) {
        @Override
        public boolean isSelectedPosition(int i) {
          return true;
        }
      };

      ftlAdapter.role = BidTagSelectAdapter.ROLE_CARRIER;
      ftlAdapter.mode = BidTagSelectAdapter.MODE_DISPLAY;

      ftlAdapter.clearAndAddAll(TransOrderUtil.getTransportServices(vo));
      ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
      ftlServices.tagClickable = false;
      ftlServices.setAdapter(ftlAdapter);
      ftlAdapter.notifyDataSetChanged();
    }
  }
}
