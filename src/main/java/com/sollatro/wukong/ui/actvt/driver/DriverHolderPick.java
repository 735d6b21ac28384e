/*
 * Holds one driver row: the constructor injects three views, and bindData shows a fixed avatar,
 * the plate and "realname/mobile" text. Unlike DriverHolderMng, it has no certificate grid or
 * buttons.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.DriverVO;

public class DriverHolderPick extends RecyclerView.ViewHolder {

    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_plate)
    TextView tvPlate;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;

    public DriverHolderPick(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindData(DriverVO obj) {
        // A null driver leaves the row's previous content in place.
        if (obj == null) return;

        civAvatar.setImageResource((R.mipmap.driver_avatar));
        tvPlate.setText(obj.plate);
        tvRealname.setText(String.format("%s/%s", obj.realname, obj.mobile));
    }
}
