// Stand-in for AigeStudio WheelPicker 1.0 beta (com.aigestudio.wheelpicker): year (1900-2100),
// month and day wheels; the day wheel follows the month's length. Reports "y-M-d".
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WheelDatePicker extends WheelGroup {

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, "年", "月", "日");
        Calendar today = Calendar.getInstance();
        setCurrentDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** month is 1-based. */
    public void setCurrentDate(int year, int month, int day) {
        fill(0, range(1900, 2100), year);
        fill(1, range(1, 12), month);
        fill(2, range(1, daysOf(year, month)), day);
    }

    private static int daysOf(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    void onWheelMoved(int wheel) {
        if (wheel < 2 && values[2] != null) {
            int days = daysOf(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
            fill(2, range(1, days), Math.min(Integer.parseInt(values[2]), days));
        }
    }

    @Override
    String currentValue() {
        return values[0] + "-" + values[1] + "-" + values[2];
    }
}
