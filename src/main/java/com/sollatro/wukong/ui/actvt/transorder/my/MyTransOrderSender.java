/*
 * One-method callback for an order; the list fragment's implementation opens the mark-as-delivered
 * sheet.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import com.sollatro.wukong.api.model.TransOrderVO;

public interface MyTransOrderSender {
    void send(TransOrderVO order);
}
