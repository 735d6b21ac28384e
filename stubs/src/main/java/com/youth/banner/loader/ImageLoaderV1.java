// Stand-in for youth5201314 Banner 1.4 (com.youth.banner): the app's image loader puts a path
// into the banner's image view.
package com.youth.banner.loader;

import android.content.Context;

import com.youth.banner.view.SmoothImageView;

public abstract class ImageLoaderV1 {

    public abstract void displayImage(Context context, Object path, SmoothImageView imageView);

    public SmoothImageView createImageView(Context context) {
        return new SmoothImageView(context);
    }
}
