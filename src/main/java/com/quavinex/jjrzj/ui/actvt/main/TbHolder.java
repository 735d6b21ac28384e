/*
 * Holds the right and middle text views and the left image of a row view, bound by ButterKnife
 * from the item view when the holder is created.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class TbHolder extends RecyclerView.ViewHolder {

  @InjectView(R.id.tv_right)
  public TextView tvRight;

  @InjectView(R.id.tv_mid)
  public TextView tvMid;

  @InjectView(R.id.iv_left)
  ImageView ivLeft;

  public void reset() {
  }

  public TbHolder(View itemView) {
    super(itemView);
    // ButterKnife cannot inject private fields, so the annotated fields are public or
    // package-private.
    ButterKnife.inject(this, itemView);
  }
}
