package com.sollatro.lszs.teacher.ui.cc;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utilities {

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to a new file in the "jpg"
     * directory and returns its file Uri, or null when writing fails.
     */
    public static Uri saveBitmap(ContentResolver resolver, Bitmap bitmap, int quality) {
        String path = createFilePath("jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            return Uri.fromFile(new File(path));
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        } finally {
            BitmapUtils.closeQuietly(fos);
        }
    }

    /**
     * A new, unused path in the app storage directory named after ext, e.g. .../pdf/1500000000000.pdf.
     */
    public static String createFilePath(String ext) {
        DataStore.ensureDirectory(ext);
        return DataStore.getFilePath(ext, System.currentTimeMillis() + "." + ext);
    }
}
