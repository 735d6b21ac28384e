/*
 * Binds the thirteen views of one bid row used by BidInSignHolder to its package-visible fields
 * and clears them again. `inject` looks up each view by id in `source` and casts it to the field's
 * declared type, such as `RoundedImageView`, `FlowTagLayout` or `ImageView`. `reset` nulls the
 * same thirteen fields. BidInSignHolder calls `inject` through `ButterKnife.inject` in its
 * constructor, so the fields are set before `bind` runs.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.wukong.R;
import com.hhl.library.FlowTagLayout;

public class BidInSignHolder$$ViewInjector<T extends BidInSignHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view is required: a missing id in the row layout makes ButterKnife fail with an error
   * naming the field, rather than leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view returned by `findRequiredView` is cast to the target field's type. A layout element
    // of a different type for the same id fails here instead of later in `bind`.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
    view = finder.findRequiredView(source, R.id.tv_expire_title, "field 'tvExpireTitle'");
    target.tvExpireTitle = finder.castView(view, R.id.tv_expire_title, "field 'tvExpireTitle'");
    view = finder.findRequiredView(source, R.id.tv_mobile_content, "field 'tvMobileContent'");
    target.tvMobileContent = finder.castView(view, R.id.tv_mobile_content, "field 'tvMobileContent'");
    view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tvAmountTitle'");
    target.tvAmountTitle = finder.castView(view, R.id.tv_amount_title, "field 'tvAmountTitle'");
    view = finder.findRequiredView(source, R.id.tv_amount_content, "field 'tvAmountContent'");
    target.tvAmountContent = finder.castView(view, R.id.tv_amount_content, "field 'tvAmountContent'");
    view = finder.findRequiredView(source, R.id.tv_amount_extra, "field 'tvAmountExtra'");
    target.tvAmountExtra = finder.castView(view, R.id.tv_amount_extra, "field 'tvAmountExtra'");
    view = finder.findRequiredView(source, R.id.ftl_services, "field 'ftlServices'");
    target.ftlServices = finder.castView(view, R.id.ftl_services, "field 'ftlServices'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.ll_memo, "field 'llMemo'");
    target.llMemo = finder.castView(view, R.id.ll_memo, "field 'llMemo'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
  }

  /**
   * Clears exactly the fields assigned in `inject`. A field added to one method must be added to
   * the other.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
    target.tvRealname = null;
    target.tvSn = null;
    target.llUser = null;
    target.tvExpireTitle = null;
    target.tvMobileContent = null;
    target.tvAmountTitle = null;
    target.tvAmountContent = null;
    target.tvAmountExtra = null;
    target.ftlServices = null;
    target.tvMemo = null;
    target.llMemo = null;
    target.ivCheck = null;
  }
}
