package com.sollatro.im.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollatro.im.common.DensityUtils;

/**
 * Small progress dialog: a spinner and a message.
 */
public class RProgressDg extends Dialog {

    public RProgressDg(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtils.dp2px(context, 16f);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setPadding(pad, 0, 0, 0);
        tvMsg.setText(msg);
        root.addView(tvMsg);
        setContentView(root);
    }
}
