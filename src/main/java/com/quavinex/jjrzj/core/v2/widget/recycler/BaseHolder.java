/*
 * Generic RecyclerView view holder base whose bind does nothing by default; subclasses must
 * implement render from the raw Renderable.
 */
package com.quavinex.jjrzj.core.v2.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements Renderable {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
    }

}
