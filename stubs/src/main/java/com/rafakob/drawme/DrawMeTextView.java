// Stand-in for DrawMe (com.rafakob.drawme): the app uses it as a plain TextView button; the library's
// drawn rounded background and its XML attributes are not supported.
package com.rafakob.drawme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawMeTextView extends TextView {

    public DrawMeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
