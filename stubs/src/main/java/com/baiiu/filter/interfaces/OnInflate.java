// Stand-in for the DropDownMenu fork (com.baiiu.filter): told when the menu has built its tabs and panels.
package com.baiiu.filter.interfaces;

public interface OnInflate {
    void onInflate();
}
