package com.sollatro.lszs.teacher.ui.widget.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Refresh/load-more indicator: a three-quarter arc that keeps turning while it is drawn.
 */
public class GoogleCircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = 0;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4285F4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // about 16 ms a frame, one turn a second
        startAngle = (startAngle + 6) % 360;
        postInvalidateDelayed(16);
    }
}
