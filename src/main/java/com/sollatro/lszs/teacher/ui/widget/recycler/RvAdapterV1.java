/*
 * Abstract RecyclerView adapter over a raw item list, treating a null list as zero items.
 */
package com.sollatro.lszs.teacher.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


public abstract class RvAdapterV1<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List items = new ArrayList();


    public RvAdapterV1() {
        items = new ArrayList();
    }

    public RvAdapterV1(List items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list reference only and does not notify the adapter, so callers must call a
     * notify method afterwards.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
