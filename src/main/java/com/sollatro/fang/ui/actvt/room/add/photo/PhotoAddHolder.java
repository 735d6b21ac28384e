/*
 * Holds the add tile's square image view, bound by ButterKnife to R.id.iv_photo in the
 * constructor, so ivPhoto is set as soon as construction returns.
 */
package com.sollatro.fang.ui.actvt.room.add.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.widget.SquareImageView;
import com.quavinex.jjrzj.R;

public class PhotoAddHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_photo)
    public SquareImageView ivPhoto;

    public PhotoAddHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
