// Stand-in for vinaygaba RubberStamp (com.vinaygaba.rubberstamp): draws the stamp text onto a copy
// of the base bitmap. The text's baseline sits at the bottom for BOTTOM_*, one text height down
// for TOP_*, and the margin is added to the result.
package com.vinaygaba.rubberstamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RubberStamp {

    public RubberStamp(Context context) {
    }

    public Bitmap addStamp(RubberStampConfig config) {
        Bitmap base = config.baseBitmap;
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.color);
        paint.setAlpha(config.alpha);
        paint.setTextSize(config.size);
        String text = config.rubberStampString;
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        String position = config.position.name();
        float x = position.endsWith("LEFT") ? 0 : position.endsWith("RIGHT")
                ? base.getWidth() - bounds.width() : (base.getWidth() - bounds.width()) / 2f;
        float y = position.startsWith("TOP") ? bounds.height() : position.startsWith("BOTTOM")
                ? base.getHeight() : (base.getHeight() + bounds.height()) / 2f;
        canvas.drawText(text, x + config.marginX, y + config.marginY, paint);
        return result;
    }
}
