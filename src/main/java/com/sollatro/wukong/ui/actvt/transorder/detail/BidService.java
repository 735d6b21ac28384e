/*
 * Lists the services a bid can include, each with the display name handed to tag adapters through
 * DisplayEnum.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import com.sollatro.fang.ui.actvt.room.DisplayEnum;

import java.util.ArrayList;
import java.util.List;

public enum BidService implements DisplayEnum {
    invoice("发票"),
    cargoInsurance("货险"),
    paperReceipt("纸质回单"),
    electronicReceipt("电子回单"),
    deposit("保证金"),
    onlineTrack("在途追踪")

    ;

    public String myname = ""; // 中文名

    // 构造函数，枚举类型只能为私有
    BidService(String name) {
        this.myname = name;
    }

    /**
     * Returns every service in declaration order except deposit, so five of the six.
     */
    public static List<BidService> getForBid() {
        List<BidService> result = new ArrayList<>();

        for (BidService item : BidService.values()) {
            if (item != BidService.deposit) {
                result.add(item);
            }
        }

        return result;

    }

    @Override
    public String getDisplayName() {
        return myname;
    }
}
