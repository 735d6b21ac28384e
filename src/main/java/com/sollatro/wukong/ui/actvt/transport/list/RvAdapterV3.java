/*
 * Base adapter that splits RecyclerView binding and holder creation into the typed hooks bindItem
 * and createHolder, so subclasses work with their own holder type VH.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;

public abstract class RvAdapterV3<VH extends RecyclerView.ViewHolder, Z extends Class<?>> extends RvAdapterV1 {
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // binding errors are logged instead of breaking the list
    try {
      // The unchecked cast to VH relies on createHolder having built this holder; a holder of
      // another type fails here with a ClassCastException, which the catch below logs.
      bindItem((VH) holder, position);
    } catch (Throwable throwable) {
      LogUtils.e(throwable);
    }
  }

  public abstract void bindItem(VH holder, int position);

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public abstract VH createHolder(ViewGroup parent, int viewType);


}
