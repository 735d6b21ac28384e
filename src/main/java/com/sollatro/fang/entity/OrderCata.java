/*
 * Groups a list of Room objects under a key and a display name; the list starts empty, not null.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCata extends Base implements Serializable{
	public String key = "";
	public String name = "";
	public List<Room> roomList = new ArrayList<>();


}
