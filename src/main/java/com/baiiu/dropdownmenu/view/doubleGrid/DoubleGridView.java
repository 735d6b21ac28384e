package com.baiiu.dropdownmenu.view.doubleGrid;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.List;

/**
 * Two grids of labels, one above the other. Picking a label reports it to the listener, with the
 * top grid as position 0 and the bottom grid as position 1.
 */
public class DoubleGridView extends LinearLayout {
    private OnFilterDoneListener listener;

    public DoubleGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        this.listener = listener;
        return this;
    }

    public DoubleGridView setTopGridData(List<String> data) {
        addGrid(0, data);
        return this;
    }

    public DoubleGridView setBottomGridList(List<String> data) {
        addGrid(1, data);
        return this;
    }

    private void addGrid(final int position, final List<String> data) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (listener != null) {
                    listener.onFilterDone(position, data.get(index), data.get(index));
                }
            }
        });
        addView(grid);
    }
}
