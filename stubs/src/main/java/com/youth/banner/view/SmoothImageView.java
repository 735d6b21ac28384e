// Stand-in for youth5201314 Banner 1.4 (com.youth.banner): the image view a banner page shows.
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
