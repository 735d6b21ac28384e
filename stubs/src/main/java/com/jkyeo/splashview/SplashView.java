// Stand-in for jkyeo SplashView (com.jkyeo.splashview): a full-screen image laid over the
// activity's content. It shows the cached splash image (splash_img.jpg in the files folder, kept
// only while an image URL is stored) or else the default image; after the given seconds it
// removes itself and reports onSplashViewDismiss(false). The splash data is only stored: no
// image is downloaded.
package com.jkyeo.splashview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class SplashView extends ImageView {
    private static final String SP_NAME = "splash";
    private static final String IMG_URL = "splash_img_url";
    private static final String ACT_URL = "splash_act_url";

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private SplashView(Context context) {
        super(context);
    }

    public static void showSplashView(Activity activity, Integer durationTime, Integer defaultBitmapRes,
                                      final OnSplashViewActionListener listener) {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        final SplashView splashView = new SplashView(activity);
        splashView.setScaleType(ScaleType.FIT_XY);
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        File cached = new File(activity.getFilesDir(), "splash_img.jpg");
        final String actionUrl;
        if (sp.getString(IMG_URL, null) != null && cached.isFile()) {
            splashView.setImageBitmap(BitmapFactory.decodeFile(cached.getPath()));
            actionUrl = sp.getString(ACT_URL, null);
        } else {
            splashView.setImageResource(defaultBitmapRes);
            actionUrl = null;
        }
        splashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashImageClick(actionUrl);
                }
            }
        });
        contentView.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.removeView(splashView);
                if (listener != null) {
                    listener.onSplashViewDismiss(false);
                }
            }
        }, durationTime * 1000L);
    }

    public static void updateSplashData(Context context, String imgUrl, String actionUrl) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(IMG_URL, imgUrl)
                .putString(ACT_URL, actionUrl)
                .apply();
    }

    public static void removeSplashData(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
