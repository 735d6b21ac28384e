// Stand-in for DropDownMenu (com.baiiu.filter): told when a filter panel has made its choice.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
