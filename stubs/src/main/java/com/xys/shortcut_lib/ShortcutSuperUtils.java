// Stand-in for xuyisheng ShortcutSuperUtils (com.xys.shortcut_lib): looks a shortcut up in the
// launcher's favorites provider. A launcher without a readable provider answers false.
package com.xys.shortcut_lib;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public final class ShortcutSuperUtils {

    private ShortcutSuperUtils() {
    }

    public static boolean isShortCutExist(Context context, String title, Intent intent) {
        String authority = Build.VERSION.SDK_INT < 19 ? "com.android.launcher2.settings" : "com.android.launcher3.settings";
        try {
            Cursor c = context.getContentResolver().query(Uri.parse("content://" + authority + "/favorites?notify=true"),
                    new String[]{"title", "intent"}, "title=? and intent=?", new String[]{title, intent.toUri(0)}, null);
            if (c == null) {
                return false;
            }
            boolean exists = c.getCount() > 0;
            c.close();
            return exists;
        } catch (Exception e) {
            return false;
        }
    }
}
