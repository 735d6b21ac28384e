/*
 * Keeps a single TransOrderVO in preferences as JSON, mirrored in a static field. setTransOrder
 * writes both the field and storage; getTransOrder rereads storage and parses dates in the
 * yyyy-MM-dd HH:mm:ss pattern.
 */
package com.quavinex.jjrzj.data.sp;

import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.model.TransOrderVO;

public class SpExtraInfo {

    public static TransOrderVO cachedTransOrder = null;

    public static final String TRANS_ORDER_EXTRA_KEY = "trans_order_extra";
    public static void setTransOrder(TransOrderVO vo) {
        cachedTransOrder = vo;
        SpUtils.putPref(TRANS_ORDER_EXTRA_KEY, JSONUtils.toJsonType(cachedTransOrder, TransOrderVO.class));
    }
    public static TransOrderVO getTransOrder() {
        String s = (String) SpUtils.getPrefAs(TRANS_ORDER_EXTRA_KEY, "");
        // The cache is overwritten on every read, so a value set earlier comes back as a newly
        // parsed object, not the one passed in.
        cachedTransOrder = JSONUtils.fromJsonWithFormat(s, TransOrderVO.class, "yyyy-MM-dd HH:mm:ss");
        if (cachedTransOrder == null) {
            return null;
        } else {
            return cachedTransOrder;
        }
    }

}
