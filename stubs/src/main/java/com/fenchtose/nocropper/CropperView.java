// Stand-in for nocropper (com.fenchtose.nocropper): shows a bitmap under a square crop frame (the
// largest centred square of the view). One finger moves the image, two fingers zoom it up to the
// max zoom; fitToCenter shows the whole image inside the frame, cropToCenter fills the frame.
// getCroppedBitmap returns the part under the frame at the bitmap's own scale, with white where
// the frame is not covered.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropperView extends View {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float maxZoom = 1.5f;
    private float lastX;
    private float lastY;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor > 1) {
                    factor = Math.max(1, Math.min(factor, maxZoom / scale()));
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    private RectF frame() {
        float side = Math.min(getWidth(), getHeight());
        return new RectF((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
    }

    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropToCenter();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void fitToCenter() {
        center(false);
    }

    public void cropToCenter() {
        center(true);
    }

    private void center(boolean fill) {
        if (bitmap == null) {
            return;
        }
        RectF frame = frame();
        float sx = frame.width() / bitmap.getWidth();
        float sy = frame.height() / bitmap.getHeight();
        float s = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        matrix.setScale(s, s);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * s / 2, frame.centerY() - bitmap.getHeight() * s / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        cropToCenter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        canvas.drawRect(frame(), framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        }
        return true;
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = frame();
        float s = scale();
        int side = Math.max(1, Math.round(frame.width() / s));
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Matrix toResult = new Matrix(matrix);
        toResult.postTranslate(-frame.left, -frame.top);
        toResult.postScale(1 / s, 1 / s);
        canvas.drawBitmap(bitmap, toResult, paint);
        return result;
    }
}
