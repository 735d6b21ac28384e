/*
 * Uploads a local image file to an OSS bucket under a generated key and returns the image's URL,
 * built from ApiUtils.getDocImageHost() and the same key. uploadImage passes null URIs to
 * uploadImageWithUris. Those URIs only appear in the error report sent when URL-decoding the path
 * fails. An empty path, a missing file or a failed upload returns an empty string. Only a
 * completed upload calls StoreUtils.onUploadSuccess.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.StoreUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;

public class OssUtils {

    /**
     * The key is year, two-digit month, then "a", the current millis and a three-digit random
     * suffix. Month index 2 becomes "03". nextInt() % 1000 can be negative, so Math.abs keeps it
     * within 0 to 999, and 7 is padded to "007".
     */
    public static String generateFileKey() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR)
                + File.separator
                + new DecimalFormat("00").format(calendar.get(Calendar.MONTH) + 1)
                + File.separator
                + "a"
                + System.currentTimeMillis() +
                new DecimalFormat("000").format(Math.abs(new Random().nextInt() % 1000));
    }

    public static String uploadImage(String filePath, Context context) {
        return uploadImageWithUris(filePath, context, null, null);
    }

    public static String uploadImageWithUris(String filePath, Context context, Uri uriPicked, Uri uriData) {
        try {
            // If decoding throws, the failure is logged and reported, and the path is still used
            // undecoded.
            filePath = URLDecoder.decode(filePath, "UTF-8");
        } catch (Throwable e) {
            LogUtils.e(e);
            try {
                UmengUtils.reportError("upload" + filePath + "to" + (uriPicked == null ? "" : uriPicked.toString()) + "to" + (uriData == null ? "" : uriData.toString()));
            } catch (Throwable e1) {
                LogUtils.e(e1);
            }
        }
        LogUtils.e(filePath);
        String result = "";
        String key = OssUtils.generateFileKey();
        if (!TextUtils.isEmpty(filePath)) {
            // The ".png" suffix is added here and again when the URL is built, so the stored
            // object name and the returned URL match.
            final OSSFile ossFile = new OSSFile(DrawApp.get().sampleBucket, key + ".png");
            try {
                ossFile.setUploadFilePath(filePath, "png");
            } catch (FileNotFoundException e) {
                LogUtils.e(e);
                return "";
            }
            ossFile.enableUploadCheckMd5sum();
            try {
                ossFile.upload();
                LogUtils.e(ossFile.getUploadFilePath());
                // The URL is built only after upload() returns without an exception; on failure
                // the result stays "".
                result = ApiUtils.getDocImageHost() + File.separator + key + ".png";
                LogUtils.e(result);
                StoreUtils.onUploadSuccess(context);
            } catch (FileNotFoundException | OSSException e) {
                LogUtils.e(e);
                LogUtils.e(filePath);
            }
        }
        return result;
    }
}
