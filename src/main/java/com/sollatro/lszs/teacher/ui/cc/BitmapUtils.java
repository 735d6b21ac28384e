/*
 * Decodes, transforms and re-saves images. fixImageOrientation, addWatermark,
 * scaleAndCompressImage and getImageDetail each resolve the Uri to a file path and load the full
 * bitmap through MediaStore. When a change is needed, they write a new image with
 * Utilities.saveBitmap, run a media scan on the result and return its Uri. When no change is
 * needed, or the path or bitmap is unavailable, they return the input Uri. Intermediate bitmaps
 * are released through recycleBitmap.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.data.entity.ImageDetail;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.vinaygaba.rubberstamp.RubberStamp;
import com.vinaygaba.rubberstamp.RubberStampConfig;
import com.vinaygaba.rubberstamp.RubberStampPosition;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class BitmapUtils {

    public static final int DEFAULT_QUALITY = 100;

    /**
     * Returns 1 when the image fits both bounds. Otherwise it keeps the smaller of the rounded
     * height and width ratios. Example: a 3000x4000 (w x h) image with bounds 480x800 gives a
     * height ratio of round(5.0)=5 and a width ratio of round(6.25)=6, so 5 is kept. A ratio can
     * round to 0, which BitmapFactory treats like 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Looks the name up as a drawable in the fixed package "com.sollatro.buyue", not the context's
     * own package. Returns 0 when the context is null or no such drawable exists.
     */
    public static int getDrawableResId(String id, Context context) {
        if (context != null) {
            return context.getResources().getIdentifier(id, "drawable", "com.sollatro.buyue");
        }
        return 0;
    }

    /**
     * The output bitmap is width x height and is first filled white. The source
     * is drawn 17dp taller than the output, so its bottom strip falls outside the layer and is cut
     * off.
     */
    public static Bitmap createPaddedBitmap(int width, int height, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(bitmap);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        RectF drawRect = new RectF(0, 0, width, height);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        canvas.drawRect(drawRect, p);

        // The SRC_IN mode applies when restore() composites the saved layer onto the white base,
        // not while the drawable draws into the layer.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The bounds scale the whole source to width by height plus 17dp, so the image is
        // stretched vertically before the bottom strip is clipped.
        drawable.setBounds(0, 0, width, height + DensityUtils.dp2px(DrawApp.get(), 17.0F));
        canvas.saveLayer(drawRect, p, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawable.draw(canvas);
        canvas.restore();

        return output;
    }

    /**
     * RGB_565 uses 2 bytes per pixel and keeps no alpha. The result is null on OutOfMemoryError or
     * any other exception, and the stream is closed in every case.
     */
    public static Bitmap decodeRawResource(int id, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream in = context.getResources().openRawResource(id);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            // if we run out of memory, return null.
        } catch (Exception e) {
        } finally {
            closeQuietly(in);
        }
        return bitmap;

    }

    /**
     * Decodes at full resolution with no sampling. The result is null when the resolver cannot
     * open or decode the Uri.
     */
    public static Bitmap loadBitmapFromUri(Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return bitmap;
    }

    /**
     * The view needs a non-zero size, so it must already be laid out; createBitmap rejects a zero
     * width or height.
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Two-pass decode. The first pass fills only outWidth and outHeight. The sample size is then
     * computed against 480x800, and the second pass decodes the pixels.
     */
    public static Bitmap decodeSampledFile(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Uri fixImageOrientation(Uri uri) {
        String filePath = FileUtils.getPathViaContext(uri, DrawApp.get());
        if (!TextUtils.isEmpty(filePath)) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(filePath);
            } catch (IOException | IllegalArgumentException e) {
                LogUtils.e(e);
            }

            // Stays 0 when EXIF cannot be opened, which falls into the no-rotation path.
            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            }

            int rotation = 0;
            // Only the 90, 180 and 270 rotation tags cause work. Flip tags and a missing tag (-1)
            // keep the original Uri.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }

            if (rotation != 0) {
                Bitmap bitmap = loadBitmapFromUri(uri, DrawApp.get());

                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // Filtering smooths the rotated pixels. For 90 and 270 degrees the output
                    // width and height swap.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                            true);

                    // Saved at quality 100, so rotation adds no extra compression.
                    uri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), rotatedBitmap, 100);
                    FileUtils.scanUri(uri, DrawApp.get());

                    recycleBitmap(bitmap);
                    recycleBitmap(rotatedBitmap);

                }
            }
        }
        return uri;
    }

    /**
     * A watermark is added only when scaling to the 300dp limit changes the size. An image already
     * at that size comes back as the input Uri with no stamp. The date text is the current time
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    public static Uri addWatermark(Uri uri, final String watermarkDate, final String watermarkInstitutionName) {
        String filePath = FileUtils.getPathViaContext(uri, DrawApp.get());
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap targetBitmap = loadBitmapFromUri(uri, DrawApp.get());
            if (targetBitmap != null) {
                int originBitmapHeight = targetBitmap.getHeight();
                int originBitmapWidth = targetBitmap.getWidth();
                // params[0] is used as the width and params[1] as the height.
                int[] params = BUtils.getScaledSize(originBitmapWidth, originBitmapHeight, DensityUtils.dp2px(DrawApp.get(), 300.0F));
                int setBitmapHeight = params[1];
                int setBitmapWidth = params[0];

                if (originBitmapHeight != setBitmapHeight || originBitmapWidth != setBitmapWidth) {

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(targetBitmap, setBitmapWidth, setBitmapHeight, false);

                    // Both stamps sit at the bottom right and differ only in vertical margin (-60
                    // for the date, -30 for the name), so the two texts are offset vertically.
                    RubberStampConfig configBottomRight = new RubberStampConfig.RubberStampConfigBuilder()
                            .base(scaledBitmap)
                            .rubberStamp(FormatHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"))
                            .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT).alpha(100).margin(-20, -60).textColor(Color.WHITE).textSize(20).build();

                    RubberStamp rubberStamp = new RubberStamp(DrawApp.get());
                    Bitmap dateWatermarkBitmap = rubberStamp.addStamp(configBottomRight);

                    // The scaled base is no longer needed once the first stamp has produced its
                    // bitmap.
                    recycleBitmap(scaledBitmap);

                    RubberStampConfig tvRsConfigBottomRight = new RubberStampConfig.RubberStampConfigBuilder()
                            .base(dateWatermarkBitmap)
                            .rubberStamp(watermarkInstitutionName)
                            .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT)
                            .alpha(100)
                            .margin(-20, -30)
                            .textColor(Color.WHITE)
                            .textSize(20).build();
                    Bitmap institutionWatermarkBitmap = rubberStamp.addStamp(tvRsConfigBottomRight);
                    recycleBitmap(dateWatermarkBitmap);

                    // Saved at quality 80, lower than the 100 used for rotation.
                    uri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), institutionWatermarkBitmap, 80);

                    FileUtils.scanUri(uri, DrawApp.get());

                    recycleBitmap(targetBitmap);
                } else {
                    recycleBitmap(targetBitmap);
                }
            }
        }

        return uri;
    }


    /**
     * The isRecycled check makes repeat calls harmless. System.gc() only requests a collection.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Throwable from close, errors included, is swallowed.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static Uri compressImage(Uri uri) {
        return scaleAndCompressImage(uri);
    }

    /**
     * Same resize as addWatermark but with no stamps. Nothing is saved when the dimensions already
     * match the scaled size.
     */
    public static Uri scaleAndCompressImage(Uri uri) {
        String filePath = FileUtils.getPathViaContext(uri, DrawApp.get());
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap targetBitmap = loadBitmapFromUri(uri, DrawApp.get());
            if (targetBitmap != null) {
                int originBitmapHeight = targetBitmap.getHeight();
                int originBitmapWidth = targetBitmap.getWidth();
                int[] params = BUtils.getScaledSize(originBitmapWidth, originBitmapHeight, DensityUtils.dp2px(DrawApp.get(), 300.0F));
                int setBitmapHeight = params[1];
                int setBitmapWidth = params[0];

                if (originBitmapHeight != setBitmapHeight || originBitmapWidth != setBitmapWidth) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(targetBitmap, setBitmapWidth, setBitmapHeight, false);

                    uri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), scaledBitmap, 80);

                    FileUtils.scanUri(uri, DrawApp.get());

                    recycleBitmap(targetBitmap);
                    recycleBitmap(scaledBitmap);
                } else {
                    recycleBitmap(targetBitmap);
                }
            }
        }

        return uri;
    }

    /**
     * The uri field is set on every path. Width and height are set only when the bitmap loads, and
     * they hold the scaled size when a resized copy was saved, otherwise the original size.
     */
    public static ImageDetail getImageDetail(Uri uri) {
        ImageDetail imageDetail = new ImageDetail();
        String filePath = FileUtils.getPathViaContext(uri, DrawApp.get());
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap targetBitmap = loadBitmapFromUri(uri, DrawApp.get());
            if (targetBitmap != null) {
                int originBitmapHeight = targetBitmap.getHeight();
                int originBitmapWidth = targetBitmap.getWidth();
                int[] params = BUtils.getScaledSize(originBitmapWidth, originBitmapHeight, DensityUtils.dp2px(DrawApp.get(), 300.0F));
                int setBitmapHeight = params[1];
                int setBitmapWidth = params[0];

                if (originBitmapHeight != setBitmapHeight || originBitmapWidth != setBitmapWidth) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(targetBitmap, setBitmapWidth, setBitmapHeight, false);

                    uri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), scaledBitmap, 80);

                    FileUtils.scanUri(uri, DrawApp.get());

                    recycleBitmap(targetBitmap);
                    recycleBitmap(scaledBitmap);

                    imageDetail.uri = uri;
                    imageDetail.height = setBitmapHeight;
                    imageDetail.width = setBitmapWidth;
                } else {
                    recycleBitmap(targetBitmap);
                    imageDetail.uri = uri;
                    imageDetail.height = originBitmapHeight;
                    imageDetail.width = originBitmapWidth;
                }
            } else {
                imageDetail.uri = uri;
            }
        } else {
            imageDetail.uri = uri;
        }

        return imageDetail;
    }

}
