/*
 * Binds every view field that SumHolderV2 declares to the matching id in the item layout, and
 * clears those fields again. inject looks up each id with findOptionalView, so a layout that lacks
 * an id leaves that field null instead of failing. That lets one holder class serve item layouts
 * that contain different subsets of these views. castView then converts each found view to the
 * field's type, using the id and field name to describe a mismatch. reset sets the same fields
 * back to null. Both methods must list the same fields as the @InjectView declarations in
 * SumHolderV2.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.wukong.R;
import com.hhl.library.FlowTagLayout;

/**
 * ButterKnife finds this class by the holder's class name plus the $$ViewInjector suffix and runs
 * inject when SumHolderV2 calls ButterKnife.inject. The type bound T lets the same injector fill
 * subclasses of the holder.
 */
public class SumHolderV2$$ViewInjector<T extends SumHolderV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The null third argument to findOptionalView means a missing view is not reported. The
        // quoted field name passed to castView only appears in a type error. Every following line
        // has the same shape and differs only in id, cast type and target field.
        target.civAvatar = (RoundedImageView) finder.castView((View) finder.findOptionalView(source, R.id.civ_avatar, null), R.id.civ_avatar, "field 'civAvatar'");
        target.tvRealname = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_realname, null), R.id.tv_realname, "field 'tvRealname'");
        target.tvSn = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_sn, null), R.id.tv_sn, "field 'tvSn'");
        target.tvSpot = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_spot, null), R.id.tv_spot, "field 'tvSpot'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_start_time, null), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvVehicleSize = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_vehicle_size, null), R.id.tv_vehicle_size, "field 'tvVehicleSize'");
        target.ftlServices = (FlowTagLayout) finder.castView((View) finder.findOptionalView(source, R.id.ftl_services, null), R.id.ftl_services, "field 'ftlServices'");
        target.llSpecial = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_special, null), R.id.ll_special, "field 'llSpecial'");
        target.ivAction = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_action, null), R.id.iv_action, "field 'ivAction'");
        target.tvAction = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_action, null), R.id.tv_action, "field 'tvAction'");
        target.llAction = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_action, null), R.id.ll_action, "field 'llAction'");
        target.flAction = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_action, null), R.id.fl_action, "field 'flAction'");
        target.llSpot = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_spot, null), R.id.ll_spot, "field 'llSpot'");
        target.llStartTime = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_start_time, null), R.id.ll_start_time, "field 'llStartTime'");
        target.llVehicleSize = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_vehicle_size, null), R.id.ll_vehicle_size, "field 'llVehicleSize'");
        target.ivTagBreak = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_tag_break, null), R.id.iv_tag_break, "field 'ivTagBreak'");
        target.tvCreated = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_created, null), R.id.tv_created, "field 'tvCreated'");
        target.tvContent = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_content, null), R.id.tv_content, "field 'tvContent'");
        target.tvDes = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_des, null), R.id.tv_des, "field 'tvDes'");
        target.tvRecall = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_recall, null), R.id.tv_recall, "field 'tvRecall'");
    }

    /**
     * Drops the holder's reference to every injected view, leaving each field null as if its id
     * were absent from the layout. Code that reads these fields after reset must expect null.
     */
    @Override
    public void reset(T target) {
        target.civAvatar = null;
        target.tvRealname = null;
        target.tvSn = null;
        target.tvSpot = null;
        target.tvStartTime = null;
        target.tvVehicleSize = null;
        target.ftlServices = null;
        target.llSpecial = null;
        target.ivAction = null;
        target.tvAction = null;
        target.llAction = null;
        target.flAction = null;
        target.llSpot = null;
        target.llStartTime = null;
        target.llVehicleSize = null;
        target.ivTagBreak = null;
        target.tvCreated = null;
        target.tvContent = null;
        target.tvDes = null;
        target.tvRecall = null;
    }
}
