package com.sollatro.wukong.ui.actvt.transorder.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class KeyWordUtils {
    /**
     * Has no effect: none of its arguments are read.
     */
    @SuppressLint("NewApi")
    public static void adjustForKeyboard(final Activity activity,final ViewGroup viewContainer,final int adjustHeight,final ScrollView  scrollView) {
    }



}
