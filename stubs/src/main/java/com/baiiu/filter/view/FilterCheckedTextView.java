// Stand-in for DropDownMenu (com.baiiu.filter): the text row of the filter lists; a checked row is
// shown in the accent colour.
package com.baiiu.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.CheckedTextView;

public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(14);
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFFFF7D00, 0xFF333333}));
    }
}
