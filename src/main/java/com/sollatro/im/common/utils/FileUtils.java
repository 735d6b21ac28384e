package com.sollatro.im.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File paths of Uris and media scanning.
 */
public class FileUtils {

    /**
     * The file path of a file Uri, or the media DATA column of a content Uri; null when the
     * provider does not give one.
     */
    public static String getPathViaContext(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Asks the media scanner to pick up the file behind the Uri.
     */
    public static void scanUri(Uri uri, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    public static Uri pathToUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
