// Stand-in for FlowTag (com.hhl.library): called with the selected positions after a tag is tapped.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
