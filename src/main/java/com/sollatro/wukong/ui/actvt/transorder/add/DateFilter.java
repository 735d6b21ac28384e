/*
 * Turns a Date into short Chinese labels relative to the current day. formatDayLabel names the day
 * as today, tomorrow, or month and day with the weekday. formatDayTime adds the time and uses
 * today or yesterday. Both return an empty string for null and build every other label through
 * FormatHelper.formatDate.
 */
package com.sollatro.wukong.ui.actvt.transorder.add;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;

import java.util.Calendar;
import java.util.Date;

public class DateFilter {

    public static String formatDayLabel(Date date) {
        if (date == null) {
            return "";
        } else if (DateUtils.isToday(date.getTime())) {
            return "今天";
        } else {
            Calendar tomorrow = Calendar.getInstance();
            // Calendar.add carries into month and year, so on Dec 31 "tomorrow" is Jan 1 of the
            // next year and the three-field comparison below still matches.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            tomorrow.getTime();

            Calendar selectDay = Calendar.getInstance();
            selectDay.setTime(date);

            boolean isTomorrow = (selectDay.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) &
                    (selectDay.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)) &
                    (selectDay.get(Calendar.DATE) == tomorrow.get(Calendar.DATE));

            if (isTomorrow) {
                return "明天";
            }
            String temp = FormatHelper.formatDate(date, "M月d日EEEE");
            if (!TextUtils.isEmpty(temp)) {
                // Shortens a weekday written with the "星期" prefix to "周", e.g. "星期三" becomes "周三".
                temp = temp.replace("星期", "周");
            }
            return temp;
        }
    }

    public static String formatDayTime(Date date) {
        if (date == null) {
            return "";
        } else if (DateUtils.isToday(date.getTime())) {
            return "今天" + FormatHelper.formatDate(date, " HH:mm");
        } else {
            Calendar yesterday = Calendar.getInstance();
            // Yesterday is found the same way and rolls back across month and year boundaries,
            // e.g. Jan 1 gives Dec 31 of the previous year.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            yesterday.getTime();


            Calendar selectDay = Calendar.getInstance();
            selectDay.setTime(date);

            boolean isYesterDay = (selectDay.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) &
                    (selectDay.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)) &
                    (selectDay.get(Calendar.DATE) == yesterday.get(Calendar.DATE));

            if (isYesterDay) {
                return "昨天" + FormatHelper.formatDate(date, " HH:mm");
            }
            // Dates other than today and yesterday get an explicit month and day in front of the
            // time.
            return FormatHelper.formatDate(date, "M月d日 HH:mm");
        }
    }
}
