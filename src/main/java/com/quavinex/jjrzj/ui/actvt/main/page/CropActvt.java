/*
 * Lets the user crop an image whose URI string arrives in the "uristr" extra. The image's path is
 * resolved, and the bitmap is decoded and scaled so its longest side is 1280 pixels before it is
 * shown in a CropperView. The toolbar's right button saves the cropped bitmap as a JPEG under the
 * "crop" directory and returns that file's URI with RESULT_OK. The back key and the back view both
 * return RESULT_CANCELED. The rotate and snap buttons change mBitmap or the view's fit mode in
 * place.
 */
package com.quavinex.jjrzj.ui.actvt.main.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.im.common.utils.BitmapUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.apkfuns.logutils.LogUtils;
import com.fenchtose.nocropper.CropperView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;

import java.io.File;
import java.io.IOException;

/**
 * 本界面( 图片编辑 ), 目前主要用于 编辑 头像
 */
public class CropActvt
        extends BaseActivityV1 {

    private static final String TAG = "MainActivity";

    //==================
    // View
    //==================
    @InjectView(R.id.imageview)
    CropperView mImageView;

    //==================
    // Data
    //==================

    private Bitmap mBitmap;
    /**
     * snapImage toggles this flag; false means the next snap click fits the image to the center,
     * and true means it crops to the center.
     */
    private boolean isSnappedToCenter = false;
    /**
     * onActivityResult does not compare request codes, so any RESULT_OK result is loaded as a new
     * image.
     */
    private static final int REQUEST_GALLERY = 21;

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "编辑头像", "保存", 0);

        // Any failure while resolving or decoding the passed URI is caught, logged and shown as a
        // toast. The screen stays open, and while mBitmap is null, rotate only logs.
        try {
            String path = FileUtils.getPathViaContext(Uri.parse(getIntent().getStringExtra("uristr")), this);
            loadNewImage(path);
        } catch (Throwable e) {
            LogUtils.e(e);
            SMsg.show("获取图片失败");
        }
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the canceled result is set explicitly before finishing.
        setResult(RESULT_CANCELED);
        finish();
        SoftUtils.hideSoftInput(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadNewImage(FileUtils.getPathViaContext(data.getData(), this));
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
    }

    @Override
    public void dealEvent(MainEvent event) {
    }

    /**
     * 保存照片
     */
    @OnClick({R.id.tb_right})
    public void onImageCropClicked() {
        cropImage();
    }

    private void cropImage() {
        // A null crop skips the save and falls through to the failure toast at the end.
        Bitmap croppedImage = mImageView.getCroppedBitmap();

        if (null != croppedImage) {

            try {
                DataStore.ensureDirectory("crop");
                // The file name is the current time in milliseconds, so each save writes a new
                // file instead of overwriting an earlier crop.
                String jpgPath = DataStore.getFilePath("crop", System.currentTimeMillis() + ".jpg");
                BitmapUtils.saveBitmap(croppedImage, new File(jpgPath), 90);

                Intent intent = new Intent();
                intent.setData(FileUtils.pathToUri(jpgPath));
                setResult(RESULT_OK, intent);
                finish();
                // This return skips the failure toast; an IOException from the directory or the
                // save reaches that toast instead.
                return;
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }

        SMsg.show("截取图片失败");
    }

    /**
     * 旋转图片
     */
    @OnClick({R.id.iv_rotate_icon})
    public void onImageRotateClicked() {
        rotateImage();
    }

    private void rotateImage() {
        if (mBitmap == null) {
            Log.e(TAG, "bitmap is not loaded yet");
        } else {
            // The rotated copy replaces mBitmap, so rotations accumulate: four clicks bring the
            // image back to its first orientation.
            mBitmap = BitmapUtils.rotateBitmap(mBitmap, 90f);
            mImageView.setImageBitmap(mBitmap);
        }
    }

    @OnClick({R.id.iv_snap_icon})
    public void onImageSnapClicked() {
        snapImage();
    }

    @Optional
    @OnClick({R.id.ll_back})
    public void goBack(View v) {

        // Disabling the clicked view keeps a second tap from running this again before finish
        // takes effect.
        v.setEnabled(false);

        setResult(RESULT_CANCELED);
        finish();
        SoftUtils.hideSoftInput(this);
    }

    private void snapImage() {
        if (isSnappedToCenter) {
            mImageView.cropToCenter();
        } else {
            mImageView.fitToCenter();
        }

        isSnappedToCenter = !isSnappedToCenter;
    }

    private void startGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, REQUEST_GALLERY);
    }

    private void loadNewImage(String path) {
        mBitmap = BitmapFactory.decodeFile(path);
        Log.i(TAG, "bitmap: " + mBitmap.getWidth() + " " + mBitmap.getHeight());

        // 按最长边缩放到 1280
        float scale = Math.max(mBitmap.getWidth(), mBitmap.getHeight()) / 1280f;

        // The maximum zoom depends on the view width, which is 0 until layout. If the view is
        // already measured, the zoom is set now; otherwise it waits for the first pre-draw.
        // Example: a width of 1080 gives 1080*2/1280 = 1.6875.
        if (mImageView.getWidth() != 0) {
            mImageView.setMaxZoom(mImageView.getWidth() * 2 / 1280f);
        } else {
            mImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it runs once, and it returns true so that
                    // frame still draws.
                    mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mImageView.setMaxZoom(mImageView.getWidth() * 2 / 1280f);
                    return true;
                }
            });
        }

        // Example: 2560x1920 gives scale 2.0 and yields 1280x960; 640x480 gives scale 0.5, so the
        // image is enlarged to 1280x960.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmap.getWidth() / scale),
                (int) (mBitmap.getHeight() / scale), true);

        mImageView.setImageBitmap(mBitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_portrait;
    }
}
