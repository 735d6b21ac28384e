/*
 * Helpers for the wheel date and time pickers. They set a picker's current value from a Date or
 * from epoch millis, and give either picker type the same colors, text size and spacing from app
 * resources. The millis variants wrap the value in a Date and delegate; the fields are read
 * through a Calendar in the device's default time zone.
 */
package com.sollatro.wukong.ui.actvt.transorder.add;

import android.content.Context;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.sollatro.im.common.utils.RUtils;
import com.sollatro.wukong.R;

import java.util.Calendar;
import java.util.Date;

public class PickerUtils {

    public static void setDatePickerMillis(WheelDatePicker picker, long millis) {
        setDatePickerDate(picker, new Date(millis));
    }

    public static void setDatePickerDate(WheelDatePicker picker, Date date) {
        // Calendar.getInstance uses the default time zone, so the same millis can fall on a
        // different day on devices in other zones.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months run from 0 to 11, so the +1 passes months as 1 to 12, e.g. March (2) is
        // passed as 3.
        picker.setCurrentDate(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static void setTimePickerMillis(WheelTimePicker picker, long millis) {
        setTimePickerDate(picker, new Date(millis));
    }

    public static void setTimePickerDate(WheelTimePicker picker, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY runs from 0 to 23, so 9 PM is passed as 21.
        picker.setCurrentTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Takes Object so that a single call can style either picker type. Any other object is left
     * untouched, although the resources are still read first.
     */
    public static void applyPickerStyle(Object picker, Context context) {
        // All values are resolved once and shared by both branches, so the date and time pickers
        // look identical.
        int textSize = RUtils.getDimenOffset(R.dimen.TextSizeLarge, context);
        int itemSpace = RUtils.getDimenOffset(R.dimen.ItemSpaceLarge, context);
        int textColor = RUtils.getColor(R.color.v1_calender_text, context);
        int currentTextColor = RUtils.getColor(R.color.v1_calender_current, context);
        int bgColor = RUtils.getColor(R.color.v1_calender_bg, context);
        int labelColor = RUtils.getColor(R.color.v1_calender_label, context);
        // Both branches make the same calls, including zero padding; a new style setting must be
        // added to both branches to keep the two pickers matching.
        if (picker instanceof WheelDatePicker) {
            ((WheelDatePicker) picker).setTextColor(textColor);
            ((WheelDatePicker) picker).setCurrentTextColor(currentTextColor);
            ((WheelDatePicker) picker).setPadding(0, 0, 0, 0);
            ((WheelDatePicker) picker).setBackgroundColor(bgColor);
            ((WheelDatePicker) picker).setLabelColor(labelColor);
            ((WheelDatePicker) picker).setTextSize(textSize);
            ((WheelDatePicker) picker).setItemSpace(itemSpace);
        } else if (picker instanceof WheelTimePicker) {
            ((WheelTimePicker) picker).setTextColor(textColor);
            ((WheelTimePicker) picker).setCurrentTextColor(currentTextColor);
            ((WheelTimePicker) picker).setPadding(0, 0, 0, 0);
            ((WheelTimePicker) picker).setBackgroundColor(bgColor);
            ((WheelTimePicker) picker).setLabelColor(labelColor);
            ((WheelTimePicker) picker).setTextSize(textSize);
            ((WheelTimePicker) picker).setItemSpace(itemSpace);
        }
    }
}
