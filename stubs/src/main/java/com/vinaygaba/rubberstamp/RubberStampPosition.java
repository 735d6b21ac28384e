// Stand-in for vinaygaba RubberStamp (com.vinaygaba.rubberstamp): where the stamp goes.
package com.vinaygaba.rubberstamp;

public enum RubberStampPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
