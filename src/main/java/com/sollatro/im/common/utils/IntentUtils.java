package com.sollatro.im.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps.
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(String tel, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
