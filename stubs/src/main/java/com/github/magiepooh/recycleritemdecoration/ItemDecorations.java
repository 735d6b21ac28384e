// Stand-in for magiepooh RecyclerItemDecoration (com.github.magiepooh.recycleritemdecoration): the
// builder entry points.
package com.github.magiepooh.recycleritemdecoration;

import android.content.Context;

public class ItemDecorations {

    public static VerticalItemDecoration.Builder vertical(Context context) {
        return new VerticalItemDecoration.Builder();
    }

    public static HorizontalItemDecoration.Builder horizontal(Context context) {
        return new HorizontalItemDecoration.Builder();
    }
}
