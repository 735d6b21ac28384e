// Stand-in for qstumn BadgeView (q.rorbin.badgeview): bindTarget wraps the target in a FrameLayout
// (taking its place, id and layout params, so the parent's rules such as layout_below still hold)
// with this view over it; the badge is a red circle, or a rounded bar for longer text, at the
// target's top right corner, moved in by the gravity offset.
// A number of 0 or hide() removes it, a negative number or empty text shows a plain dot, numbers
// over 99 show "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String badgeText;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        padding = 5 * density;
        offsetX = offsetY = density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setId(target.getId());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(-1, -1));
        container.addView(this, new FrameLayout.LayoutParams(-1, -1));
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        return setBadgeText(number == 0 ? null : number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * density : padding;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    public void hide(boolean animate) {
        setBadgeText(null);
    }

    /** Takes no room of its own: the container sizes itself by the target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        float height = badgeText.isEmpty() ? 2 * padding : paint.getFontSpacing() + padding;
        float width = Math.max(height, paint.measureText(badgeText) + padding * 2);
        RectF rect = new RectF(getWidth() - offsetX - width, offsetY, getWidth() - offsetX, offsetY + height);
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
