// Stand-in for AigeStudio WheelPicker 1.0 beta (com.aigestudio.wheelpicker): a flat wheel that
// draws the current item in the middle with its neighbours above and below. A drag moves the
// selection by the dragged number of rows; a tap above or below the middle row moves it by one.
// Each change, and the first layout, reports onWheelSelected(index, item).
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View implements IWheelPicker {

    public interface OnWheelChangeListener {
        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    protected int itemCount = 7;
    protected int itemSpace;
    protected int textColor = Color.BLACK;
    protected int curTextColor = Color.BLACK;
    protected OnWheelChangeListener mListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        return (int) (paint.getFontSpacing() + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (String text : data) {
            width = Math.max(width, paint.measureText(text));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemCount * itemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (!data.isEmpty()) {
            onWheelSelected(itemIndex, data.get(itemIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        int half = itemCount / 2;
        for (int i = Math.max(0, itemIndex - half); i <= Math.min(data.size() - 1, itemIndex + half); i++) {
            int distance = Math.abs(i - itemIndex);
            paint.setColor(i == itemIndex ? curTextColor : textColor);
            paint.setAlpha(255 - 180 * distance / (half + 1));
            canvas.drawText(data.get(i), getWidth() / 2f, centerY + (i - itemIndex) * itemHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int steps = Math.round((downY - event.getY()) / itemHeight());
            if (steps == 0) {
                float offset = event.getY() - getHeight() / 2f;
                steps = Math.abs(offset) > itemHeight() / 2f ? (int) Math.signum(offset) : 0;
            }
            setItemIndex(itemIndex + steps);
        }
        return true;
    }

    protected void onWheelSelected(int index, String data) {
        if (mListener != null) {
            mListener.onWheelSelected(index, data);
        }
    }

    public void setData(List<String> data) {
        this.data = data;
        itemIndex = Math.max(0, Math.min(itemIndex, data.size() - 1));
        requestLayout();
        invalidate();
    }

    /** Selects the item at index (clamped to the data) and reports it if it changed. */
    public void setItemIndex(int index) {
        index = Math.max(0, Math.min(index, data.size() - 1));
        if (index != itemIndex) {
            itemIndex = index;
            invalidate();
            onWheelSelected(index, data.get(index));
        }
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setItemCount(int count) {
        itemCount = count;
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setCurrentTextColor(int color) {
        curTextColor = color;
        invalidate();
    }
}
