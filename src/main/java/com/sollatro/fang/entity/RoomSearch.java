/*
 * Collects room search filters. A -1 in a min or max field means no bound, the same
 * negative-means-open rule NumPair uses, and type, spec and roomStatus start as null.
 */
package com.sollatro.fang.entity;

import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomSearch implements Serializable {

	public String jcwhid = "";
	public String xqid = "";
	public String jcwhmc = "";
	public String xqmc = "";
	public RoomUtil.Order order = RoomUtil.Order.default_order;

	public RoomUtil.RoomType type = null;
	public RoomUtil.RoomSpec spec = null;
	/**
	 * Gson reads and writes these under the lower-case keys rentmin and rentmax, while sizeMin and
	 * sizeMax keep their field names.
	 */
	@SerializedName("rentmin") public long rentMin = -1;
	@SerializedName("rentmax") public long rentMax = -1;
	public long sizeMin = -1;
	public long sizeMax = -1;

	public RoomUtil.SearchMode searchMode = RoomUtil.SearchMode.normal;
	@SerializedName("roomstatus") public RoomUtil.RoomStatus roomStatus = null;

	public RoomSearch(){}

	/**
	 * A null pair resets both bounds to -1; otherwise the pair's values are copied unchanged,
	 * negatives included. setSize below works the same way.
	 */
	public void setRent(NumPair pair) {
		if (pair == null){
			rentMin = -1;
			rentMax = -1;
		} else {
			rentMin = pair.min;
			rentMax = pair.max;
		}
	}

	public void setSize(NumPair pair) {
		if (pair == null){
			sizeMin = -1;
			sizeMax = -1;
		} else {
			sizeMin = pair.min;
			sizeMax = pair.max;
		}
	}
}
