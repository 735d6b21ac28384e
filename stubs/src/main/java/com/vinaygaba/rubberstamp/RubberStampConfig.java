// Stand-in for vinaygaba RubberStamp (com.vinaygaba.rubberstamp): what to stamp on which bitmap.
package com.vinaygaba.rubberstamp;

import android.graphics.Bitmap;
import android.graphics.Color;

public class RubberStampConfig {
    final Bitmap baseBitmap;
    final String rubberStampString;
    final RubberStampPosition position;
    final int alpha;
    final int marginX;
    final int marginY;
    final int color;
    final int size;

    private RubberStampConfig(RubberStampConfigBuilder builder) {
        baseBitmap = builder.baseBitmap;
        rubberStampString = builder.rubberStampString;
        position = builder.position;
        alpha = builder.alpha;
        marginX = builder.marginX;
        marginY = builder.marginY;
        color = builder.color;
        size = builder.size;
    }

    public static class RubberStampConfigBuilder {
        private Bitmap baseBitmap;
        private String rubberStampString;
        private RubberStampPosition position = RubberStampPosition.CENTER;
        private int alpha = 255;
        private int marginX;
        private int marginY;
        private int color = Color.BLACK;
        private int size = 40;

        public RubberStampConfigBuilder base(Bitmap bitmap) {
            baseBitmap = bitmap;
            return this;
        }

        public RubberStampConfigBuilder rubberStamp(String rubberStampString) {
            this.rubberStampString = rubberStampString;
            return this;
        }

        public RubberStampConfigBuilder rubberStampPosition(RubberStampPosition position) {
            this.position = position;
            return this;
        }

        /** 0 (transparent) to 255 (opaque). */
        public RubberStampConfigBuilder alpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Offset in pixels added to the position. */
        public RubberStampConfigBuilder margin(int marginX, int marginY) {
            this.marginX = marginX;
            this.marginY = marginY;
            return this;
        }

        public RubberStampConfigBuilder textColor(int color) {
            this.color = color;
            return this;
        }

        public RubberStampConfigBuilder textSize(int size) {
            this.size = size;
            return this;
        }

        public RubberStampConfig build() {
            return new RubberStampConfig(this);
        }
    }
}
