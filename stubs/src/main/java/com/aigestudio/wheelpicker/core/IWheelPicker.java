// Stand-in for AigeStudio WheelPicker 1.0 beta (com.aigestudio.wheelpicker): the picker interface.
package com.aigestudio.wheelpicker.core;

public interface IWheelPicker {
    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener);
}
