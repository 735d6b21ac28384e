// Stand-in for AigeStudio WheelPicker 1.0 beta (com.aigestudio.wheelpicker): shared part of the
// date and time pickers, a row of wheels each followed by its label. Any wheel change reports
// the joined value as onWheelSelected(-1, value).
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

abstract class WheelGroup extends LinearLayout implements IWheelPicker {
    final WheelCurvedPicker[] wheels;
    final String[] values;
    private final TextView[] labels;
    private AbstractWheelPicker.OnWheelChangeListener listener;

    WheelGroup(Context context, AttributeSet attrs, String... labelTexts) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        wheels = new WheelCurvedPicker[labelTexts.length];
        values = new String[labelTexts.length];
        labels = new TextView[labelTexts.length];
        for (int i = 0; i < labelTexts.length; i++) {
            final int wheel = i;
            wheels[i] = new WheelCurvedPicker(context);
            wheels[i].setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
                @Override
                public void onWheelSelected(int index, String data) {
                    values[wheel] = data;
                    onWheelMoved(wheel);
                    if (listener != null) {
                        listener.onWheelSelected(-1, currentValue());
                    }
                }
            });
            labels[i] = new TextView(context);
            labels[i].setText(labelTexts[i]);
            addView(wheels[i]);
            addView(labels[i]);
        }
    }

    static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** Puts a range made by range() in a wheel and selects value, clamped to the range. */
    void fill(int wheel, List<String> data, int value) {
        wheels[wheel].setData(data);
        int index = Math.max(0, Math.min(value - Integer.parseInt(data.get(0)), data.size() - 1));
        values[wheel] = data.get(index);
        wheels[wheel].setItemIndex(index);
    }

    /** Called after wheel moved, before the new value is reported. */
    void onWheelMoved(int wheel) {
    }

    abstract String currentValue();

    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setTextColor(color);
        }
    }

    public void setCurrentTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setCurrentTextColor(color);
        }
    }

    public void setTextSize(int size) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setTextSize(size);
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setItemSpace(int space) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setItemSpace(space);
        }
    }

    public void setLabelColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }
}
