/*
 * Order states, each with a Chinese label in myname. Every constant uses the String constructor,
 * so myname is set for all of them.
 */
package com.sollatro.wukong.api.model.constant;

public enum TransOrderStatus {
    /**
     * 未发布
     */
    EDIT("未发布"),
    /**
     * 已发布/议价中
     */
    NORMAL("已发布/议价中"),
    /**
     * 已定价/待签约
     */
    ASSIGNED("已定价/待签约"),
    /**
     * 已签约/待提货
     */
    SIGNED("已签约/待提货"),
    /**
     * 运输中/未送达
     */
    TRANSFER("运输中/未送达"),
    /**
     * 已送达/未回单
     */
    ARRIVED("已送达/未回单"),
    /**
     * 已回单
     */
    RECEIPT("已回单"),

    CONFIRMED("确认送达"),

    CANCELED("已撤回"),

    FAILED("未成交");

    public String myname;
    TransOrderStatus(){}
    TransOrderStatus(String displayName){
        myname = displayName;
    }

    /**
     * Gives a short label only for TRANSFER, RECEIPT and CONFIRMED, and an empty string for every
     * other state. CONFIRMED's label here differs from its myname.
     */
    public String getDisplayInAccident() {
        String string = "";
        switch (this) {
            case TRANSFER:
                string = "运输中";
                break;
            case RECEIPT:
                string = "已回单";
                break;
            case CONFIRMED:
                string = "已确认送达";
                break;
            default:
        }
        return string;
    }
}
