// Stand-in for magiepooh RecyclerItemDecoration (com.github.magiepooh.recycleritemdecoration):
// vertical lists, built from drawables per view type plus optional first and last drawables.
package com.github.magiepooh.recycleritemdecoration;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class VerticalItemDecoration extends ViewTypeDecoration {

    VerticalItemDecoration(Map<Integer, Drawable> typeDrawables, Drawable first, Drawable last) {
        super(true, typeDrawables, first, last);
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

        public VerticalItemDecoration create() {
            return new VerticalItemDecoration(typeDrawables, first, last);
        }
    }
}
