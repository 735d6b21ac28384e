// Stand-in for youth5201314 Banner 1.4 (com.youth.banner): the plain page transition, which
// leaves the page as it is.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1);
        page.setTranslationX(0);
    }
}
