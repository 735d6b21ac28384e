/*
 * Lists transports as TransportHolder rows, each with one action button. The user who created a
 * transport can revoke it after a confirmation dialog, and anyone else can phone its carrier.
 * TransportHolder.bind fills the row and sets the same creator-based button text that the click
 * handler here branches on.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.util.CheckUtil;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;

import me.drakeet.materialdialog.MaterialDialog;

public class TransportAdapter extends RvAdapterV3 {

  @Override
  public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new TransportHolder(RvHelper.inflate2(R.layout.item_transport, parent));
  }

  @Override
  public void bindItem(final RecyclerView.ViewHolder viewHolder, int position) {
    // items is the inherited item list given through setItems; each entry must be a TransportVO or
    // this cast throws, and RvAdapterV3 catches and logs that.
    final TransportVO vo = (TransportVO) items.get(position);
    final TransportHolder holder = (TransportHolder) viewHolder;
    holder.bind(vo);

    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final BaseActivityV1 activity = (BaseActivityV1) RvHelper.getActivity(viewHolder);
        if (vo.creator == DrawApp.get().getUid()) {
          // Any earlier dialog kept on the activity is dismissed before a new one replaces the
          // reference, so only one stays on screen.
          DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
          activity.rootMaterialDialog = new MaterialDialog(activity).setTitle("提醒")
            .setMessage("撤销回程车？").setPositiveButton("确认", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                activity.rootMaterialDialog.dismiss();
                // The list is not refreshed here; the fragment reloads page 1 when its
                // revoke-result event reports success.
                WukongCenter.cancelTransport(vo.id);
              }
            }).setNegativeButton("取消 ", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                activity.rootMaterialDialog.dismiss();
              }
            });
          activity.rootMaterialDialog.show();
        } else {
          if (!TextUtils.isEmpty(vo.carrierMobile)) {
            IntentUtils.callPhone(vo.carrierMobile, activity);
          } else {
            SMsg.show("无效的电话号码");
          }
        }

      }
    }, holder.tvAction);

    // The button is hidden when CheckUtil.isTransportPresent rejects the item, so the listener set
    // above stays attached but cannot be reached.
    if (CheckUtil.isTransportPresent(vo)) {
      holder.tvAction.setVisibility(View.VISIBLE);
    } else {
      holder.tvAction.setVisibility(View.GONE);
    }
  }
}
