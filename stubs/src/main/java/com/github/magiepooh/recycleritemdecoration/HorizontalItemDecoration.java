// Stand-in for magiepooh RecyclerItemDecoration (com.github.magiepooh.recycleritemdecoration):
// horizontal lists, built from drawables per view type plus optional first and last drawables.
package com.github.magiepooh.recycleritemdecoration;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class HorizontalItemDecoration extends ViewTypeDecoration {

    HorizontalItemDecoration(Map<Integer, Drawable> typeDrawables, Drawable first, Drawable last) {
        super(false, typeDrawables, first, last);
    }

    public static class Builder {
        private final Map<Integer, Drawable> typeDrawables = new HashMap<>();
        private Drawable first;
        private Drawable last;

        Builder() {
        }

        public Builder type(int viewType, Drawable drawable) {
            typeDrawables.put(viewType, drawable);
            return this;
        }

        public Builder first(Drawable drawable) {
            first = drawable;
            return this;
        }

        public Builder last(Drawable drawable) {
            last = drawable;
            return this;
        }

        public HorizontalItemDecoration create() {
            return new HorizontalItemDecoration(typeDrawables, first, last);
        }
    }
}
