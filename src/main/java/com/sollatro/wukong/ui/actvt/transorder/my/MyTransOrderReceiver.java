/*
 * Declares a one-method callback that takes a single transfer order.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import com.sollatro.wukong.api.model.TransOrderVO;

public interface MyTransOrderReceiver {
    void receive(TransOrderVO order);
}
