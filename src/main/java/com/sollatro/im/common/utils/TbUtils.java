package com.sollatro.im.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills a title bar: left and right icons (hidden for 0), the title in the middle and an
 * optional text on the right (hidden when empty). Views the layout lacks are passed as null.
 */
public class TbUtils {

    public static void setupTitleBar(int leftRes, String title, String rightText, int rightRes,
                                     ImageView ivLeft, ImageView ivRight, TextView tvMid, TextView tvRight) {
        setIcon(ivLeft, leftRes);
        setIcon(ivRight, rightRes);
        if (tvMid != null) {
            tvMid.setText(title);
        }
        if (tvRight != null) {
            tvRight.setText(rightText);
            tvRight.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        }
    }

    private static void setIcon(ImageView iv, int res) {
        if (iv != null) {
            if (res != 0) {
                iv.setImageResource(res);
            }
            iv.setVisibility(res != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
