// Stand-in for FlowTag (com.hhl.library): an adapter implementing it tells which tags start selected.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
