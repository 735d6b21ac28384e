/*
 * Draws an ImageSpan's drawable centred vertically in its line rather than sitting on the
 * baseline. getSize reshapes the line's font metrics around the drawable's height, and draw shifts
 * the drawable to the middle of the line box it is given.
 */
package com.sollatro.wukong.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable between top and bottom. Example: top 0, bottom 60 and drawable
        // bottom 40 give (60 - 0 - 40) / 2 + 0 = 10, leaving 10 px above and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Spreads the drawable's height around a point a quarter of the font height above the
            // baseline. Example: drawable 40, font 20 gives ascent and top of -25 and descent and
            // bottom of 15, which together span the full 40.
            int centerY = drHeight / 2 - fontHeight / 4;
            int nCenterY = drHeight / 2 + fontHeight / 4;
            fm.ascent = -nCenterY;
            fm.top = -nCenterY;
            fm.bottom = centerY;
            fm.descent = centerY;
        }
        return rect.right;
    }
}
