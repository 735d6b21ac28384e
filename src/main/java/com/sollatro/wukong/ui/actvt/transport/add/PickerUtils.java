/*
 * Helpers for date and time pickers. One builds a SwitchDateTimeDialogFragment for a fragment.
 * Others push a Date or a millisecond time into the wheel date and time pickers, converting
 * through Calendar in the default time zone. A shared styling helper applies colours, text size
 * and spacing from resources to either wheel type.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.sollatro.im.common.utils.RUtils;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PickerUtils {

	/**
	 * Reuses a dialog already in dateFrag's child fragment manager under the "datetimefrag" tag,
	 * and otherwise creates a new one. The dialog is configured but not shown. The tag only finds
	 * an existing dialog if the caller showed it under that same tag.
	 */
	public static SwitchDateTimeDialogFragment showDateTimeDialog(Fragment dateFrag) {
		// Construct SwitchDateTimeDialogFragment
		SwitchDateTimeDialogFragment dateTimeDialogFragment = (SwitchDateTimeDialogFragment) dateFrag.getChildFragmentManager().findFragmentByTag(
				"datetimefrag");
		if (dateTimeDialogFragment == null) {
			// dateFrag must be attached to an activity, which supplies the title and button
			// labels.
			dateTimeDialogFragment = SwitchDateTimeDialogFragment.newInstance(dateFrag.getActivity().getString(R.string.label_datetime_dialog),
					dateFrag.getActivity().getString(android.R.string.ok), dateFrag.getActivity().getString(android.R.string.cancel));
		}

		// Init format

		dateTimeDialogFragment.startAtCalendarView();
		// Puts the picker in 12-hour mode.
		dateTimeDialogFragment.set24HoursMode(false);

		// GregorianCalendar months are zero-based, so 0 is January and 11 is December. The allowed
		// range runs from the start of the fixed minimum year to the last day of the year ten
		// years after the current one.
		dateTimeDialogFragment.setMinimumDateTime(new GregorianCalendar(2015, 0, 1).getTime());
		dateTimeDialogFragment.setMaximumDateTime(new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) + 10, 11, 31).getTime()); // Min and max year using calendar object
		dateTimeDialogFragment.setDefaultDateTime(new Date()); // Default date

		// Define new day and month format
		try {
			// Shows the full month name and a two-digit day in the device locale. If the library
			// rejects the format it throws a checked exception, which is only logged.
			dateTimeDialogFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
		} catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
			LogUtils.e(e.getMessage());
		}

		return dateTimeDialogFragment;
	}

	/**
	 * @param time 毫秒
	 */
	public static void setDate(WheelDatePicker datePicker, long time) {
		// time is in milliseconds since the epoch.
		setDate(datePicker, new Date(time));
	}

	public static void setDate(WheelDatePicker datePicker, Date date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, so 1 is added and the picker receives a month from 1 to
		// 12. A date in March has MONTH 2 and passes 3.
		datePicker.setCurrentDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	public static void setTime(WheelTimePicker timePicker, long time) {
		setTime(timePicker, new Date(time));
	}

	public static void setTime(WheelTimePicker timePicker, Date date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// HOUR_OF_DAY is the 24-hour field, so 3 PM is passed as 15.
		timePicker.setCurrentTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}

	/**
	 * Takes Object so one call handles both wheel types. Any other object is left unchanged,
	 * although the resources are still read.
	 */
	public static void styleWheelPicker(final Object picker, Context ctx) {

		final int fontSize = RUtils.getDimenOffset(R.dimen.TextSizeLarge, ctx);
		final int itemSpace = RUtils.getDimenOffset(R.dimen.ItemSpaceLarge, ctx);

		final int textColor = RUtils.getColor(R.color.v1_calender_text, ctx);
		final int currentTextColor = RUtils.getColor(R.color.v1_calender_current, ctx);
		final int bgColor = RUtils.getColor(R.color.v1_calender_bg, ctx);
		final int labelColor = RUtils.getColor(R.color.v1_calender_label, ctx);

		if (picker instanceof WheelDatePicker) {
			((WheelDatePicker) picker).setTextColor(textColor);
			((WheelDatePicker) picker).setCurrentTextColor(currentTextColor);
			((WheelDatePicker) picker).setPadding(0, 0, 0, 0);
			((WheelDatePicker) picker).setBackgroundColor(bgColor);
			((WheelDatePicker) picker).setLabelColor(labelColor);
			((WheelDatePicker) picker).setTextSize(fontSize);
			((WheelDatePicker) picker).setItemSpace(itemSpace);
		} else if (picker instanceof WheelTimePicker) {
			((WheelTimePicker) picker).setTextColor(textColor);
			((WheelTimePicker) picker).setCurrentTextColor(currentTextColor);
			((WheelTimePicker) picker).setPadding(0, 0, 0, 0);
			((WheelTimePicker) picker).setBackgroundColor(bgColor);
			((WheelTimePicker) picker).setLabelColor(labelColor);
			((WheelTimePicker) picker).setTextSize(fontSize);
			((WheelTimePicker) picker).setItemSpace(itemSpace);
		}
	}
}
