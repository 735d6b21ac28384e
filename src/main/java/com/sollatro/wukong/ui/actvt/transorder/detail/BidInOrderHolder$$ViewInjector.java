/*
 * Wires the ten view fields of a BidInOrderHolder to the views in its item layout and releases
 * them again. inject looks up each id in source through the ButterKnife Finder and casts the
 * result to the field's declared type; reset sets the same fields back to null. The bound T
 * extends BidInOrderHolder and the class sits in the holder's package, which is what lets it
 * assign the holder's package-private fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.wukong.R;
import com.hhl.library.FlowTagLayout;

public class BidInOrderHolder$$ViewInjector<T extends BidInOrderHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each pair finds a required view by id, so ButterKnife throws with the quoted field
        // description when the layout lacks that id, then casts it, which also fails with that
        // description when the view has a different type.
        View view;
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");

        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
        target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");

        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");

        view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tvAmountTitle'");
        target.tvAmountTitle = finder.castView(view, R.id.tv_amount_title, "field 'tvAmountTitle'");

        view = finder.findRequiredView(source, R.id.tv_amount_content, "field 'tvAmountContent'");
        target.tvAmountContent = finder.castView(view, R.id.tv_amount_content, "field 'tvAmountContent'");

        view = finder.findRequiredView(source, R.id.tv_expire_title, "field 'tvExpireTitle'");
        target.tvExpireTitle = finder.castView(view, R.id.tv_expire_title, "field 'tvExpireTitle'");

        view = finder.findRequiredView(source, R.id.tv_expire_content, "field 'tvExpireContent'");
        target.tvExpireContent = finder.castView(view, R.id.tv_expire_content, "field 'tvExpireContent'");

        view = finder.findRequiredView(source, R.id.tv_amount_extra, "field 'tvAmountExtra'");
        target.tvAmountExtra = finder.castView(view, R.id.tv_amount_extra, "field 'tvAmountExtra'");

        view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
        target.ftlServices = finder.castView(view, R.id.ftl_services, "field 'ftlServices'");

        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");

    }

    @Override
    public void reset(T target) {
        target.civAvatar = null;
        target.tvRealname = null;
        target.tvTag = null;
        target.tvAmountTitle = null;
        target.tvAmountContent = null;
        target.tvExpireTitle = null;
        target.tvExpireContent = null;
        target.tvAmountExtra = null;
        target.ftlServices = null;
        target.ivCheck = null;
    }
}
