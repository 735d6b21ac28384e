package com.sollatro.im.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Form field helpers.
 */
public class FormUtils {

    /**
     * The trimmed text of the field.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
