// Stand-in for the FlowTag fork (com.hhl.library): like OnTagSelectListener, also told which tag was
// tapped and whether it is now selected.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener1 {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean isSelected, int position);
}
