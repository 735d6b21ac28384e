// Stand-in for DropDownMenu (com.baiiu.filter): told which item of a filter list was tapped.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<DATA> {
    void onItemClick(DATA item);
}
