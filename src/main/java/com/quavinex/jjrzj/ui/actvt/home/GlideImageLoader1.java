package com.quavinex.jjrzj.ui.actvt.home;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.quavinex.jjrzj.R;
import com.youth.banner.loader.ImageLoaderV1;
import com.youth.banner.view.SmoothImageView;

public class GlideImageLoader1 extends ImageLoaderV1 {

  @Override public void displayImage(Context context, Object path, SmoothImageView imageView) {
    // Loads the banner path through Glide for the given context. R.drawable.default_cover is
    // passed to error before into.
    Glide.with(context).load(path).error(R.drawable.default_cover).into(imageView);
  }
}
