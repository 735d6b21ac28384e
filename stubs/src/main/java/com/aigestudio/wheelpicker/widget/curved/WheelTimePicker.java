// Stand-in for AigeStudio WheelPicker 1.0 beta (com.aigestudio.wheelpicker): hour (0-23) and
// minute wheels. Reports "H:m".
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class WheelTimePicker extends WheelGroup {

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, "时", "分");
        Calendar now = Calendar.getInstance();
        setCurrentTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setCurrentTime(int hour, int minute) {
        fill(0, range(0, 23), hour);
        fill(1, range(0, 59), minute);
    }

    @Override
    String currentValue() {
        return values[0] + ":" + values[1];
    }
}
