package com.sollatro.lszs.teacher.ui.widget.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds spacing to the left and bottom of each item only; top and right are never touched.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;


    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With spacing 8, each item gets 8 below it and 8 to its left, except where getChildAdapterPosition(view) % 3 is
        // 0.
        outRect.left = spacing;
        outRect.bottom = spacing;

        // first item of each row of three gets no left spacing
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = 0;
        }

    }
}
