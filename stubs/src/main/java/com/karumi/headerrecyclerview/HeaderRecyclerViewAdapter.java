// Stand-in for Karumi HeaderRecyclerView (com.karumi.headerrecyclerview): a RecyclerView adapter
// whose first row is the header (when one is set) followed by the items. Positions passed to the
// subclass and to getItem are adapter positions, so getItem skips the header row. The footer type
// is kept for the type signature; no footer row is shown.
package com.karumi.headerrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
        extends RecyclerView.Adapter<VH> {
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_ITEM = -1;

    private H header;
    private List<T> items = Collections.emptyList();

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (header != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    protected boolean isHeaderPosition(int position) {
        return header != null && position == 0;
    }

    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    protected abstract void onBindItemViewHolder(VH holder, int position);

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
    }

    public T getItem(int position) {
        return items.get(header != null ? position - 1 : position);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
