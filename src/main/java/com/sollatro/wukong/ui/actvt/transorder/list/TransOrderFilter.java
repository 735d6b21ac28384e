/*
 * Holds list filter settings and turns them into a GetTransOrderListSP request for the order list.
 * Instances come only from create(), whose constructor gives the time and date strings empty
 * values, the price and area bounds -1, the order field the default order and a new RoomSearch,
 * while the four request fields start as null. toString prints only the list and grid position
 * fields.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.text.TextUtils;

import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.api.app.model.GetTransOrderListSP;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.ui.actvt.transport.NormalFilter;

import java.util.Date;

/**
 * Filter for the order list. getValue() hands out toRequest(), so only startSpot, endSpot,
 * deliveryDate and vehicleSize affect the request. The rest do not reach it.
 */
public class TransOrderFilter implements NormalFilter {
    public String endSpot;
    public Date   deliveryDate;
    public VehicleSize    vehicleSize;
    public    String         startSpot;

    private TransOrderFilter() {
        startTime = "";
        endTime = "";
        startDate = "";
        endDate = "";
        order = RoomUtil.Order.default_order;
        roomSpec = null;
        roomType = null;
        minPrice = -1;
        maxPrice = -1;
        minArea = -1;
        maxArea = -1;
        roomSearch = new RoomSearch();
    }

    @Override
    public Object getValue() {
        return toRequest();
    }

    public static TransOrderFilter create() {
        return new TransOrderFilter();
    }


    public String position;
    public String remark;

    public String startTime;
    public String endTime;
    public String startDate;
    public String endDate;

    public RoomUtil.Order     order;
    public RoomUtil.RoomSpec  roomSpec;
    public RoomUtil.RoomType  roomType;
    public long               minPrice;
    public long               maxPrice;
    public long               minArea;
    public long               maxArea;
    public int                sortKind;
    public RoomSearch         roomSearch;
    public String             singleListPosition;
    public String             doubleListLeft;
    public String             doubleListRight;
    public String             singleGridPosition;
    public String             doubleGridTop;
    public String             doubleGridBottom;

    /**
     * Every null field is sent as an empty string, so a filter fresh from create() yields a
     * request with four empty values. The date pattern carries a fixed 00:00:00 time part, and
     * vehicleSize is sent as its enum constant name.
     */
    public GetTransOrderListSP toRequest() {
        return new GetTransOrderListSP(
                startSpot == null ? "" : startSpot,
                endSpot == null ? "" : endSpot,
                deliveryDate == null ? "" : FormatHelper.formatDate(deliveryDate, "yyyy-MM-dd 00:00:00"),
                vehicleSize != null ? vehicleSize.name() : ""
        );
    }

    public void reset() {

    }

    @Override
    public String toString() {
        // Each non-empty position field adds one name=value line ending in a newline, in a fixed
        // order; if all six are null or empty the result is an empty string. For example, only
        // doubleListLeft set to A gives doubleListLeft=A followed by a newline.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(singleListPosition)) {
            sb.append("singleListPosition=");
            sb.append(singleListPosition);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(doubleListLeft)) {
            sb.append("doubleListLeft=");
            sb.append(doubleListLeft);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(doubleListRight)) {
            sb.append("doubleListRight=");
            sb.append(doubleListRight);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(singleGridPosition)) {
            sb.append("singleGridPosition=");
            sb.append(singleGridPosition);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(doubleGridTop)) {
            sb.append("doubleGridTop=");
            sb.append(doubleGridTop);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(doubleGridBottom)) {
            sb.append("doubleGridBottom=");
            sb.append(doubleGridBottom);
            sb.append("\n");
        }
        return sb.toString();
    }
}
