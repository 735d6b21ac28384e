package com.quavinex.jjrzj.ui.actvt.sign;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches content://sms/ and, when a message arrives, puts the code found in the newest message
 * (its first run of 4 to 8 digits) into the SMS code field.
 */
public class SmsContent extends ContentObserver {

    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    private final Activity activity;
    private final EditText editText;

    public SmsContent(Activity activity, Handler handler, EditText editText) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    editText.setText(matcher.group());
                }
            }
        } catch (SecurityException e) {
            // Without the SMS permission the code is typed by hand.
            LogUtils.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
