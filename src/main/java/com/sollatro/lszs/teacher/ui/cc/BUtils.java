package com.sollatro.lszs.teacher.ui.cc;

public class BUtils {

    /**
     * Scales w x h down, keeping the aspect ratio, so that the longer side is at most max.
     * Returns {width, height}; a size already within max is returned unchanged.
     */
    public static int[] getScaledSize(int w, int h, int max) {
        int longer = Math.max(w, h);
        if (longer <= max) {
            return new int[]{w, h};
        }
        return new int[]{Math.max(1, w * max / longer), Math.max(1, h * max / longer)};
    }
}
