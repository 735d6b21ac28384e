/*
 * Typed adapter base that keeps a List<T> whose size is the item count, a null list counting as
 * zero, over a raw RecyclerView.Adapter.
 */
package com.sollatro.lszs.teacher.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


public abstract class RvNormalAdapterV1<T> extends RecyclerView.Adapter {
    protected List<T> items = new ArrayList<>();

    public RvNormalAdapterV1() {
        items = new ArrayList<>();
    }

    public RvNormalAdapterV1(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Swaps the reference without notifying the adapter.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }
}
