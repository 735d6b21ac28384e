/*
 * Builds a list of dates around today for date selection.
 */
package com.sollatro.wukong.ui.actvt.transport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransportUtil {

	public static List<Date> getNearbyDates() {
		final int size = 10;
		List<Date> data = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			Calendar calendar = Calendar.getInstance();
			// The ten offsets run from -3 to +6, giving three days before today through six after.
			// Each entry keeps the current time of day.
			calendar.add(Calendar.DATE, i - 3);
			data.add(calendar.getTime());
		}
		return data;
	}
}
