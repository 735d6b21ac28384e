/*
 * Callback a PayDialog runs when dismissed without a confirmed payment.
 */
package com.sollatro.wukong.ui.actvt.transorder.pay;

public interface PayUpdater {
	void onCancel();
}
