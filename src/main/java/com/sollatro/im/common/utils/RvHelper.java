package com.sollatro.im.common.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * RecyclerView helpers.
 */
public class RvHelper {

    /**
     * The size, 0 for null.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The activity the holder's view was inflated in.
     */
    public static Activity getActivity(RecyclerView.ViewHolder holder) {
        return (Activity) holder.itemView.getContext();
    }

    /**
     * Inflates an item layout for the parent without attaching it.
     */
    public static View inflate2(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
