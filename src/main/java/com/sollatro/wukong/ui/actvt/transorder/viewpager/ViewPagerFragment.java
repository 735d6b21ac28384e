/*
 * Shows one image in a zoomable subsampling view as a pager page. The image is named by a path
 * string, which is either set with setAssetPath before the view is built or restored from saved
 * state. onCreateView loads it through Glide as a bitmap: a numeric string is treated as a
 * drawable resource ID, anything else as a network address. The resulting bitmap goes to the image
 * view. onSaveInstanceState writes the path back under the same key, so a recreated fragment shows
 * the same image.
 */
package com.sollatro.wukong.ui.actvt.transorder.viewpager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

public class ViewPagerFragment extends Fragment {
    /**
     * While this is null, onCreateView inflates the empty layout and skips all loading.
     */
    private String assetPath;
    private static final String ASSET_KEY = "asset";

    /**
     * For the first display this must be called before onCreateView. A value set here takes
     * priority over a saved one, because restoring only fills a null field.
     */
    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public ItemClick<String> clickListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_pager_page, container, false);
        if (savedInstanceState != null) {
            // The saved path is used only when no path was set through the setter.
            if (assetPath == null && savedInstanceState.containsKey(ASSET_KEY)) {
                assetPath = savedInstanceState.getString(ASSET_KEY);
            }
        }
        if (assetPath != null) {
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);

            // The background thread only checks the path. All Glide and view work is posted back
            // to the UI thread with runOnUiThread, so the image view is touched only on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(assetPath)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //被轮询的图片默认为drawableID或者网络地址
                                    int resId = NumUtils.parseInt(assetPath);
                                    // A nonzero parse result is loaded as a drawable resource ID.
                                    // Zero sends the raw string to Glide instead.
                                    if (resId != 0) {//默认为本地图片加载
                                        // asBitmap with dontTransform asks Glide for a plain
                                        // bitmap without its fit or crop transformations. This
                                        // leaves scaling and zooming to the subsampling view.
                                        Glide.with(getActivity())
                                                .load(resId)
                                                .asBitmap()
                                                .dontTransform()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        LogUtils.e("wukong.test");
                                                        // A SimpleTarget built without a size loads the
                                                        // image at its original size. The bitmap is then
                                                        // wrapped as an ImageSource for the zoomable view.
                                                        imageView.setImage(ImageSource.bitmap(resource));
                                                    }
                                                });
                                    } else {//否则为网络加载

                                        // Same pipeline as the resource branch, but the string
                                        // itself is the load model.
                                        Glide.with(getActivity())
                                                .load(assetPath)
                                                .asBitmap()
                                                .dontTransform()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        LogUtils.e("wukong.test");
                                                        imageView.setImage(ImageSource.bitmap(resource));
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failure here is only printed. The image view then stays blank.
                        e.printStackTrace();
                    }
                }
            }).start();

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击暂不处理
                }
            });
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The base class must save its own state before the path key is added.
        super.onSaveInstanceState(outState);
        // The key is written whenever a path is known, whether or not a view exists. Otherwise a
        // later restore finds no key and keeps whatever the setter gave.
        if (assetPath != null) {
            outState.putString(ASSET_KEY, assetPath);
        }
    }
}
