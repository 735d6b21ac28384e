/*
 * Binds the ten view fields of a PayDialog to their views and clears them again. inject looks up
 * each id in the given source through the Finder, requires the view to exist, and casts it to the
 * field's type. The quoted field name is passed along for the Finder's error message. reset sets
 * the same fields to null, so inject and reset must list the same fields whenever a view field is
 * added or removed.
 */
package com.sollatro.wukong.ui.actvt.transorder.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class PayDialog$$ViewInjector<T extends PayDialog>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.tvDepositTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deposit_title, "field 'tvDepositTitle'"), R.id.tv_deposit_title, "field 'tvDepositTitle'");
        target.tvDepositContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deposit_content, "field 'tvDepositContent'"), R.id.tv_deposit_content, "field 'tvDepositContent'");
        target.llPayWallet = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_wallet, "field 'llPayWallet'"), R.id.ll_pay_wallet, "field 'llPayWallet'");
        target.tvPaySelectTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_select_title, "field 'tvPaySelectTitle'"), R.id.tv_pay_select_title, "field 'tvPaySelectTitle'");
        target.llPayCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_card, "field 'llPayCard'"), R.id.ll_pay_card, "field 'llPayCard'");
        target.ivPayWallet = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pay_wallet, "field 'ivPayWallet'"), R.id.iv_pay_wallet, "field 'ivPayWallet'");
        target.ivPayCard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pay_card, "field 'ivPayCard'"), R.id.iv_pay_card, "field 'ivPayCard'");
        target.tvPayWallet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_wallet, "field 'tvPayWallet'"), R.id.tv_pay_wallet, "field 'tvPayWallet'");
    }

    @Override
    public void reset(T target) {
        target.tvCancel = null;
        target.tvConfirm = null;
        target.tvDepositTitle = null;
        target.tvDepositContent = null;
        target.llPayWallet = null;
        target.tvPaySelectTitle = null;
        target.llPayCard = null;
        target.ivPayWallet = null;
        target.ivPayCard = null;
        target.tvPayWallet = null;
    }
}
