// Stand-in for magiepooh RecyclerItemDecoration (com.github.magiepooh.recycleritemdecoration): the
// shared part of the vertical and horizontal decorations. After each item it paints the drawable
// given for the item's view type; the last item gets the last drawable instead, and the first
// item also gets the first drawable before it. The gap is the drawable's intrinsic height
// (vertical) or width (horizontal).
package com.github.magiepooh.recycleritemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

abstract class ViewTypeDecoration extends RecyclerView.ItemDecoration {
    private final boolean vertical;
    private final Map<Integer, Drawable> typeDrawables;
    private final Drawable first;
    private final Drawable last;

    ViewTypeDecoration(boolean vertical, Map<Integer, Drawable> typeDrawables, Drawable first, Drawable last) {
        this.vertical = vertical;
        this.typeDrawables = typeDrawables;
        this.first = first;
        this.last = last;
    }

    private int size(Drawable drawable) {
        return drawable == null ? 0 : vertical ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
    }

    private Drawable after(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == parent.getAdapter().getItemCount() - 1) {
            return last;
        }
        return typeDrawables.get(parent.getLayoutManager().getItemViewType(view));
    }

    private boolean isFirst(View view, RecyclerView parent) {
        return first != null && parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }
        int start = isFirst(view, parent) ? size(first) : 0;
        int end = size(after(view, parent));
        if (vertical) {
            outRect.set(0, start, 0, end);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
                continue;
            }
            Drawable end = after(child, parent);
            if (end != null) {
                draw(c, parent, end, vertical ? child.getBottom() : child.getRight());
            }
            if (isFirst(child, parent)) {
                draw(c, parent, first, (vertical ? child.getTop() : child.getLeft()) - size(first));
            }
        }
    }

    private void draw(Canvas c, RecyclerView parent, Drawable drawable, int from) {
        if (vertical) {
            drawable.setBounds(parent.getPaddingLeft(), from, parent.getWidth() - parent.getPaddingRight(), from + size(drawable));
        } else {
            drawable.setBounds(from, parent.getPaddingTop(), from + size(drawable), parent.getHeight() - parent.getPaddingBottom());
        }
        drawable.draw(c);
    }
}
