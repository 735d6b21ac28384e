/*
 * Binds each view field of a MeFragV2 to the view with the matching resource id, and clears those
 * fields again. inject asks the finder for each id inside source, casts the view to the field's
 * declared type and stores it on the target, in the order the fields are listed. reset sets the
 * same fields back to null, so the fragment holds no views once its layout is gone. inject must
 * run before any MeFragV2 code reads these fields; every lookup is required, so a layout lacking
 * one of these ids fails here rather than later.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

/**
 * The type bound lets this injector serve MeFragV2 or any subclass of it, because it only touches
 * fields that MeFragV2 declares.
 */
public class MeFragV2$$ViewInjector<T extends MeFragV2> implements ButterKnife.Injector<T> {
  /**
   * Each pair of statements finds one required view and then casts it. The quoted field
   * description is only used in the error message when the id is missing from source or the view
   * has a different type, so a failure names the field that broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view is looked up first; its click handler, which opens the image picker, is
    // attached later by MeFragV2.bindUserData.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = (RoundedImageView) finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
    target.tvRealname = (TextView) finder.castView(view, R.id.tv_realname, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
    target.tvAuth = (TextView) finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.item_supplier, "field 'itemSupplier'");
    target.itemSupplier = (LSettingItem) finder.castView(view, R.id.item_supplier, "field 'itemSupplier'");
    view = finder.findRequiredView(source, R.id.item_carrier, "field 'itemCarrier'");
    target.itemCarrier = (LSettingItem) finder.castView(view, R.id.item_carrier, "field 'itemCarrier'");
    view = finder.findRequiredView(source, R.id.item_wallet, "field 'itemWallet'");
    target.itemWallet = (LSettingItem) finder.castView(view, R.id.item_wallet, "field 'itemWallet'");
    view = finder.findRequiredView(source, R.id.item_config, "field 'itemConfig'");
    target.itemConfig = (LSettingItem) finder.castView(view, R.id.item_config, "field 'itemConfig'");
    view = finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'");
    target.itemOrder = (LSettingItem) finder.castView(view, R.id.item_order, "field 'itemOrder'");
    view = finder.findRequiredView(source, R.id.item_delivery, "field 'itemDelivery'");
    target.itemDelivery = (LSettingItem) finder.castView(view, R.id.item_delivery, "field 'itemDelivery'");
    view = finder.findRequiredView(source, R.id.item_breach, "field 'itemBreach'");
    target.itemBreach = (LSettingItem) finder.castView(view, R.id.item_breach, "field 'itemBreach'");
    view = finder.findRequiredView(source, R.id.item_driver, "field 'itemDriver'");
    target.itemDriver = (LSettingItem) finder.castView(view, R.id.item_driver, "field 'itemDriver'");
    view = finder.findRequiredView(source, R.id.item_about_us, "field 'itemAboutUs'");
    target.itemAboutUs = (LSettingItem) finder.castView(view, R.id.item_about_us, "field 'itemAboutUs'");
    // tvAmount and tvBalance are left empty here and are filled from wallet data when the fragment
    // handles a wallet event.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_wallet_bill, "field 'llWalletBill'");
    target.llWalletBill = (LinearLayout) finder.castView(view, R.id.ll_wallet_bill, "field 'llWalletBill'");
    view = finder.findRequiredView(source, R.id.ll_wallet_recharge, "field 'llWalletRecharge'");
    target.llWalletRecharge = (LinearLayout) finder.castView(view, R.id.ll_wallet_recharge, "field 'llWalletRecharge'");
    view = finder.findRequiredView(source, R.id.ll_wallet_withdraw, "field 'llWalletWithdraw'");
    target.llWalletWithdraw = (LinearLayout) finder.castView(view, R.id.ll_wallet_withdraw, "field 'llWalletWithdraw'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = (ScrollView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
    // swipeTarget and stlMain are separate views with separate ids, so both must exist in the
    // layout even though only stlMain is configured by the fragment.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (MultiStateView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view, R.id.stl_main, "field 'stlMain'");
    // These three blocks are later wrapped in DataHolder objects; they must be injected before
    // MeFragV2.initDataHolders runs.
    view = finder.findRequiredView(source, R.id.ll_post_num, "field 'llPostNum'");
    target.llPostNum = (LinearLayout) finder.castView(view, R.id.ll_post_num, "field 'llPostNum'");
    view = finder.findRequiredView(source, R.id.ll_carry_num, "field 'llCarryNum'");
    target.llCarryNum = (LinearLayout) finder.castView(view, R.id.ll_carry_num, "field 'llCarryNum'");
    view = finder.findRequiredView(source, R.id.ll_break_num, "field 'llBreakNum'");
    target.llBreakNum = (LinearLayout) finder.castView(view, R.id.ll_break_num, "field 'llBreakNum'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = (DrawMeTextView) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.item_update, "field 'itemUpdate'");
    target.itemUpdate = (LSettingItem) finder.castView(view, R.id.item_update, "field 'itemUpdate'");
    view = finder.findRequiredView(source, R.id.item_logout, "field 'itemLogout'");
    target.itemLogout = (LSettingItem) finder.castView(view, R.id.item_logout, "field 'itemLogout'");
  }

  /**
   * Nulls every field that inject set, in the same order. Code that can run after this, such as
   * late events, has to check a view for null before using it.
   */
  @Override public void reset(T target) {
    target.civAvatar = null;
    target.tvRealname = null;
    target.tvAuth = null;
    target.itemSupplier = null;
    target.itemCarrier = null;
    target.itemWallet = null;
    target.itemConfig = null;
    target.itemOrder = null;
    target.itemDelivery = null;
    target.itemBreach = null;
    target.itemDriver = null;
    target.itemAboutUs = null;
    target.tvAmount = null;
    target.tvBalance = null;
    target.llWalletBill = null;
    target.llWalletRecharge = null;
    target.llWalletWithdraw = null;
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
    target.llPostNum = null;
    target.llCarryNum = null;
    target.llBreakNum = null;
    target.btnLogout = null;
    target.itemUpdate = null;
    target.itemLogout = null;
  }
}
