/*
 * Starts the camera app so that it writes a photo to a JPEG file and returns that file's Uri. The
 * file is named after the current time in milliseconds and sits in a directory from
 * DataStore.getStorageDir. Callers keep the returned Uri so they can open the file once the
 * activity result for their request code arrives.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.sollatro.im.common.utils.FileUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;

public class ImageUtils {
    public static Uri captureImage(Activity activity) {
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createImageUri(fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Uses the fixed request code 0x65a, so the caller's onActivityResult must check for that
        // value.
        activity.startActivityForResult(intent, 0x65a);
        return uri;
    }

    public static Uri captureImageForResult(Activity activity, int requestCode) {
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createImageUri(fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static Uri captureImageFromFragment(Fragment fragment, int requestCode) {
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createImageUri(fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The result goes to the fragment's onActivityResult with the given requestCode.
        fragment.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static Uri createImageUri(String fileName) {
        if (fileName == null) {
            fileName = "www.jpg";
        }
        String dstFile = DataStore.getStorageDir("pure");
        // mkdirs creates the directory and any missing parents, and changes nothing when it
        // already exists.
        new File(dstFile).mkdirs();

        FileUtils.scanUri(FileUtils.pathToUri(dstFile), DrawApp.get());

        return Uri.fromFile(new File(dstFile, fileName));
    }
}
