// Stand-in for DropDownMenu (com.baiiu.filter): a single-choice filter grid of three columns.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

public class SingleGridView<DATA> extends GridView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<DATA> adapter;
    private OnFilterItemClickListener<DATA> onItemClickListener;

    public SingleGridView(Context context) {
        super(context);
        setNumColumns(3);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(0xFFFFFFFF);
        setOnItemClickListener(this);
    }

    public SingleGridView<DATA> adapter(SimpleTextAdapter<DATA> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<DATA> onItemClick(OnFilterItemClickListener<DATA> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Shows the list with the cell at checkedPosition checked (-1: none). */
    public void setList(List<DATA> list, int checkedPosition) {
        adapter.setList(list);
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapter.getItem(position));
        }
    }
}
