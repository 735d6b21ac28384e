// Stand-in for Luseen BottomNavigation (com.luseen.luseenbottomnavigation): the app only looks the
// view up and adds no items, so this is the bare container.
package com.luseen.luseenbottomnavigation.BottomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BottomNavigationView extends RelativeLayout {

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
