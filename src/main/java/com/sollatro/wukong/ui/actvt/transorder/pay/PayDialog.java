/*
 * Shows a bottom sheet where the user pays an amount either from a wallet or by card, and reports
 * the choice back to the caller. One of the factory methods puts a PaymentSelect into the fragment
 * arguments. bindView reads it and requires exactly two payment ways, one of each kind. It then
 * fills in the amount and the wallet balance, and preselects the wallet when the balance covers
 * the amount, otherwise the card. Taps on the two rows go through updateSelection, which keeps
 * selectedWay and the two check icons in step. Confirm hands selectedWay to confirmCallback and
 * marks the dialog confirmed, and onDismiss calls cancelCallback only if that never happened.
 */
package com.sollatro.wukong.ui.actvt.transorder.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.entity.PayWayVo;
import com.sollatro.wukong.entity.PaymentSelect;
import com.sollatro.wukong.entity.PaymentWay;
import com.sollatro.wukong.ui.actvt.transorder.detail.PriceUpdater;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.util.Arrays;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PayDialog extends BaseBottomDialog {
	@InjectView(R.id.tv_cancel)
	TextView tvCancel;
	@InjectView(R.id.tv_confirm)
	TextView tvConfirm;
	@InjectView(R.id.tv_deposit_title)
	TextView tvDepositTitle;
	@InjectView(R.id.tv_deposit_content)
	TextView tvDepositContent;
	@InjectView(R.id.ll_pay_wallet)
	LinearLayout llPayWallet;
	@InjectView(R.id.tv_pay_select_title)
	TextView tvPaySelectTitle;
	@InjectView(R.id.ll_pay_card)
	LinearLayout llPayCard;
	@InjectView(R.id.iv_pay_wallet)
	ImageView ivPayWallet;
	@InjectView(R.id.iv_pay_card)
	ImageView ivPayCard;
	@InjectView(R.id.tv_pay_wallet)
	TextView tvPayWallet;

	private PaymentSelect paymentSelect;
	private PayWayVo walletWay;
	private PayWayVo cardWay;

	private boolean walletAvailable = false;
	/**
	 * Called from onDismiss when the dialog closes while confirmed is still false; if it is null,
	 * nothing is notified.
	 */
	public PayUpdater cancelCallback;
	/**
	 * Receives selectedWay on confirm. If it is null, the confirm tap does nothing and confirmed
	 * stays false, so cancelCallback still fires on dismiss.
	 */
	public ItemClick<PayWayVo> confirmCallback;
	public long bid = 0;
	/**
	 * Set only in the confirm handler; onDismiss reads it to tell a confirm from a cancel.
	 */
	private boolean confirmed = false;
	/**
	 * Overwritten in bindView from the arguments, defaulting to "deposit". Only "insurance", in
	 * any letter case, changes the title.
	 */
	public String type = "";
	public PriceUpdater priceUpdater;

	public static PayDialog newInstance(PaymentSelect paymentSelect) {
		Bundle arg = new Bundle();
		arg.putSerializable("paymentSelect", paymentSelect);
		PayDialog fragment = new PayDialog();
		fragment.setArguments(arg);
		return fragment;
	}

	/**
	 * Same as newInstance, but also stores type, which bindView reads to choose the title.
	 */
	public static PayDialog newInstanceWithType(PaymentSelect paymentSelect, String type) {
		Bundle arg = new Bundle();
		arg.putSerializable("paymentSelect", paymentSelect);
		arg.putSerializable("type", type);
		PayDialog fragment = new PayDialog();
		fragment.setArguments(arg);
		return fragment;
	}

	public void setBid(long bid) {
		LogUtils.e("wukong.bid.bindview.update"+bid);
		this.bid = bid;
	}

	@Override
	public void bindView(View v) {
		ButterKnife.inject(this, v);

		// Relies on arguments set by a factory method. Without a PaymentSelect, the dialog closes
		// itself at once.
		paymentSelect = (PaymentSelect) getArguments().getSerializable("paymentSelect");
		type = getArguments().getString("type", "deposit");
		if (paymentSelect == null) {
			SMsg.show("获取支付渠道失败");
			this.dismiss();
			return;
		}

		if ("insurance".equalsIgnoreCase(type)) {
			tvDepositTitle.setText("保险费用");
		}

		List<PayWayVo> payments = paymentSelect.payments;
		// Any count other than two stops setup after a message, and the click handlers below are
		// then never bound.
		if (RvHelper.sizeOf(payments) != 2) {
			SMsg.show("获取支付渠道失败（2）");
			return;
		}

		// A way of any other type is ignored. If both ways share one type, the later one wins and
		// the other field stays null, which fails the check below.
		for (PayWayVo item : payments) {
			if (item.type == PaymentWay.UNION_PAY) {
				cardWay = item;
			} else if (item.type == PaymentWay.WALLET_PAY) {
				walletWay = item;
			}
		}

		LogUtils.e(Arrays.asList(walletWay, cardWay));

		if (walletWay == null || cardWay == null) {
			SMsg.show("获取支付渠道失败（3）");
			return;
		}

		tvDepositContent.setText("￥" + FormatHelper.formatMoneyPlain(paymentSelect.amount));
		tvPayWallet.setText("(￥" + FormatHelper.formatMoneyPlain(walletWay.balance) + ")");

		// the wallet can only be chosen when its balance covers the amount
		if (walletWay.balance >= paymentSelect.amount) {
			walletAvailable = true;
		} else {
			walletAvailable = false;
		}
		// Example: an amount of 100 with a balance of 80 leaves walletAvailable false and
		// preselects the card; a balance of 100 or more preselects the wallet.
		updateSelection(walletAvailable);

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int vid = v.getId();
				switch (vid) {
					case R.id.ll_pay_wallet:
						// A wallet tap is ignored when the balance falls short, so the card stays
						// selected.
						if (walletAvailable) {
							updateSelection(true);
						}
						break;
					case R.id.ll_pay_card:
						updateSelection(false);
						break;
				}
			}
		}, llPayCard, llPayWallet);

		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		}, tvCancel);


		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedWay == null) {
					SMsg.show("请先选择支付渠道");
				} else {
					if (confirmCallback != null) {
						// Set before the callback runs, so a dismiss triggered from inside the
						// callback is not reported as a cancel.
						confirmed = true;
						confirmCallback.onItemClick(selectedWay);
					}
				}
			}
		}, tvConfirm);
	}

	/**
	 * Read by the confirm handler above; it stays null until bindView's first call to
	 * updateSelection.
	 */
	private PayWayVo selectedWay = null;

	/**
	 * Moves the choice and the active check icon together. It does not check walletAvailable, so
	 * callers must do that before passing true.
	 */
	public void updateSelection(boolean selectWallet) {
		if (selectWallet) {
			selectedWay = walletWay;
			ivPayWallet.setImageResource(R.mipmap.check_active);
			ivPayCard.setImageResource(R.mipmap.check_normal);
		} else {
			selectedWay = cardWay;
			ivPayWallet.setImageResource(R.mipmap.check_normal);
			ivPayCard.setImageResource(R.mipmap.check_active);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.dg_pay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, v);

		return v;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields through the injector's reset once the view is gone.
		ButterKnife.reset(this);
	}

	@Override
	public void onStart() {
		// Any failure from the base onStart is logged and swallowed, so starting the dialog never
		// throws.
		try {
			super.onStart();
		} catch (Throwable t) {
			LogUtils.e(t);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// dismissed without confirming a payment way
		if (!confirmed && cancelCallback != null) {
			cancelCallback.onCancel();
		}
		super.onDismiss(dialog);
	}
}
