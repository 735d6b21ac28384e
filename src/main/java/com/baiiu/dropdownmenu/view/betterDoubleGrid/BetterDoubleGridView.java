package com.baiiu.dropdownmenu.view.betterDoubleGrid;

import android.content.Context;

import com.baiiu.dropdownmenu.view.doubleGrid.DoubleGridView;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.List;

/**
 * The double grid set up in builder style: the data is kept until build() lays out both grids.
 */
public class BetterDoubleGridView extends DoubleGridView {
    private List<String> topData;
    private List<String> bottomData;

    public BetterDoubleGridView(Context context) {
        super(context);
    }

    public BetterDoubleGridView setmTopGridData(List<String> data) {
        topData = data;
        return this;
    }

    public BetterDoubleGridView setmBottomGridList(List<String> data) {
        bottomData = data;
        return this;
    }

    @Override
    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        super.setOnFilterDoneListener(listener);
        return this;
    }

    public BetterDoubleGridView build() {
        setTopGridData(topData);
        setBottomGridList(bottomData);
        return this;
    }
}
