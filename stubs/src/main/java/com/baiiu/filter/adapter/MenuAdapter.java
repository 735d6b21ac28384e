// Stand-in for DropDownMenu (com.baiiu.filter): supplies the menu's tab titles and the panel of each tab.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /** Space left free below the panel, in pixels. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
