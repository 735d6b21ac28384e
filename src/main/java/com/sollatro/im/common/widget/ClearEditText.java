package com.sollatro.im.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sollatro.im.common.DensityUtils;

/**
 * EditText with a clear button at the right end, shown while there is text; a tap on it empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText {

    // Not initialised in its declaration: the super constructor already sets text.
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClear() {
        if (clear == null) {
            clear = new ShapeDrawable(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    float r = getWidth() / 2f;
                    paint.setAntiAlias(true);
                    paint.setColor(0xFFBBBBBB);
                    canvas.drawCircle(r, r, r, paint);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(r / 5f);
                    float a = r * 0.6f;
                    float b = r * 1.4f;
                    canvas.drawLine(a, a, b, b, paint);
                    canvas.drawLine(a, b, b, a, paint);
                }
            });
            int size = DensityUtils.dp2px(getContext(), 18f);
            clear.setBounds(0, 0, size, size);
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clear : null, drawables[3]);
    }
}
