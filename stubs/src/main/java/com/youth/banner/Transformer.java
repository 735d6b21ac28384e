// Stand-in for youth5201314 Banner 1.4 (com.youth.banner): page transitions by name.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
