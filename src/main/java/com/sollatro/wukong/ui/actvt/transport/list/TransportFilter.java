/*
 * Holds the transport search criteria chosen in the filter menu and turns them into the request
 * parameters for the list. Only startPlace, destination, shipDate and vehicleSize reach
 * toListParams, and getValue returns that same result. The position strings feed toString, and the
 * list fragment reads positionLabel and positionIndex to label the menu tab.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.text.TextUtils;

import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.api.app.model.GetTransportListSP;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.ui.actvt.transport.NormalFilter;

import java.util.Date;

public class TransportFilter implements NormalFilter {
  public String startPlace;
  public String destination;
  public Date shipDate;
  public VehicleSize vehicleSize;
  public String extraOne = "";
  public String extraTwo = "";
  public String extraThree = "";
  public String keyword = "";

  public RoomUtil.Order order = RoomUtil.Order.default_order;
  public RoomUtil.RoomSpec roomSpec = null;
  public RoomUtil.RoomType roomType = null;
  public long minValue = -1;
  public long maxValue = -1;

  public long minPrice = -1;
  public long maxPrice = -1;
  public RoomSearch roomSearch = new RoomSearch();

  public String singleListPosition;
  public String doubleListLeft;
  public String doubleListRight;

  public String singleGridPosition;
  public String doubleGridTop;
  public String doubleGridBottom;

  public String  positionLabel;
  public int     positionIndex;


  /**
   * Private, so create() is the only way to get an instance.
   */
  private TransportFilter() {
    roomSearch = new RoomSearch();
  }

  public static TransportFilter create() {
    return new TransportFilter();
  }

  /**
   * Every unset field becomes an empty string rather than null. For example, a filter with only
   * vehicleSize set yields ("", "", "", its enum constant name). A set shipDate is formatted with
   * a day pattern followed by a fixed 00:00:00 time.
   */
  public GetTransportListSP toListParams() {
    return new GetTransportListSP(startPlace==null ? "" : startPlace,
      destination==null ? "" : destination,
      shipDate==null ? "" : FormatHelper.formatDate(shipDate, "yyyy-MM-dd 00:00:00"),
      vehicleSize != null ? vehicleSize.name() : "");
  }

  public void reset() {
  }

  @Override
  public Object getValue() {
    return toListParams();
  }

  @Override
  public String toString() {
    // Lists only the non-empty menu position strings, one name=value pair per line; an untouched
    // filter yields an empty string.
    StringBuilder sb = new StringBuilder();

      if (!TextUtils.isEmpty(singleListPosition)) {
        sb.append("singleListPosition=")
          .append(singleListPosition)
          .append("\n");
      }

      if (!TextUtils.isEmpty(doubleListLeft)) {
        sb.append("doubleListLeft=")
          .append(doubleListLeft)
          .append("\n");
      }

      if (!TextUtils.isEmpty(doubleListRight)) {
        sb.append("doubleListRight=")
          .append(doubleListRight)
          .append("\n");
      }

      if (!TextUtils.isEmpty(singleGridPosition)) {
        sb.append("singleGridPosition=")
          .append(singleGridPosition)
          .append("\n");
      }

      if (!TextUtils.isEmpty(doubleGridTop)) {
        sb.append("doubleGridTop=")
          .append(doubleGridTop)
          .append("\n");
      }

      if (!TextUtils.isEmpty(doubleGridBottom)) {
        sb.append("doubleGridBottom=")
          .append(doubleGridBottom)
          .append("\n");
      }

    return sb.toString();
  }
}
