package com.baiiu.dropdownmenu.entity;

import com.sollatro.fang.entity.RoomSearch;

/**
 * The picks of the dropdown filter menu, kept in one process-wide instance.
 */
public class FilterUrl {

    private static FilterUrl instance;

    /** tab whose title changed last, and that title */
    public int position;
    public String positionTitle;
    public String singleGridPosition;
    /** picks of the two-level list (left and right) */
    public String doubleListLeft;
    public String doubleListRight;
    public long rentMin;
    public long rentMax;
    public RoomSearch roomSearch = new RoomSearch();

    public static FilterUrl instance() {
        if (instance == null) instance = new FilterUrl();
        return instance;
    }

    public void clear() {
        position = 0;
        positionTitle = null;
        singleGridPosition = null;
        doubleListLeft = null;
        doubleListRight = null;
        rentMin = 0;
        rentMax = 0;
        roomSearch = new RoomSearch();
    }
}
