package com.quavinex.jjrzj.ui.actvt.main.page;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CropActvt$$ViewInjector<T extends CropActvt> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageview, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.imageview, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tb_right, "method 'onImageCropClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageCropClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_rotate_icon, "method 'onImageRotateClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageRotateClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_snap_icon, "method 'onImageSnapClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageSnapClicked();
            }
        });
        view = finder.findOptionalView(source, R.id.ll_back, null);
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goBack(p0);
                }
            });
        }
    }

    @Override
    public void reset(T target) {
        target.mImageView = null;
    }
}
