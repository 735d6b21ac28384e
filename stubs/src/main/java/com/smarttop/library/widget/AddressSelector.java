// Stand-in for smarttop AddressSelector (com.smarttop.library), in the app's forked form that reads
// its levels from a FlexSource: tabs for province / city / county over a list of the current
// level. Picking a node opens its children; the last level (or a node without children) reports
// the picked nodes to the OnAddressSelectedListener. Colors are color resource ids, as upstream.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.sollatro.fang.entity.NodeModel;
import com.sollatro.wukong.ui.actvt.transport.add.FlexSource;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector implements AdapterView.OnItemClickListener {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final Context context;
    private final FlexSource source;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[3];
    private final View[] indicators = new View[3];
    private final NodeModel[] picked = new NodeModel[3];
    private final ArrayAdapter<String> adapter;
    private List<NodeModel> nodes = new ArrayList<>();
    private int level;
    private int selectedColor = Color.RED;
    private int unSelectedColor = Color.BLACK;
    private int indicatorColor = Color.RED;
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;

    public AddressSelector(Context context, FlexSource source) {
        this.context = context;
        this.source = source;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        LinearLayout indicatorRow = new LinearLayout(context);
        int pad = dp(10);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel <= level) {
                        showLevel(tabLevel);
                    }
                }
            });
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, -2, 1));
            indicators[i] = new View(context);
            indicatorRow.addView(indicators[i], new LinearLayout.LayoutParams(0, dp(2), 1));
        }
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        tabRow.addView(close);
        view.addView(tabRow);
        view.addView(indicatorRow, new LinearLayout.LayoutParams(-1, -2));
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        view.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        for (int i = newLevel; i < 3; i++) {
            picked[i] = null;
        }
        if (newLevel == 0) {
            nodes = source.getRootNodes();
        } else if (newLevel == 1) {
            nodes = source.getChildNodes(picked[0].id);
        } else {
            nodes = source.getGrandChildNodes(picked[1].id);
        }
        adapter.clear();
        for (NodeModel node : nodes) {
            adapter.add(node.name);
        }
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < 3; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.INVISIBLE);
            tabs[i].setText(picked[i] != null ? picked[i].name : "请选择");
            tabs[i].setTextColor(i == level ? selectedColor : unSelectedColor);
            indicators[i].setBackgroundColor(i == level ? indicatorColor : Color.TRANSPARENT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        picked[level] = nodes.get(position);
        boolean last = level == 2
                || (level == 0 ? source.getChildNodes(picked[0].id) : source.getGrandChildNodes(picked[1].id)).isEmpty();
        if (!last) {
            showLevel(level + 1);
            return;
        }
        refreshTabs();
        if (listener != null) {
            Province province = new Province();
            province.name = picked[0].name;
            province.code = picked[0].id;
            City city = null;
            if (picked[1] != null) {
                city = new City();
                city.name = picked[1].name;
                city.code = picked[1].id;
            }
            County county = null;
            if (picked[2] != null) {
                county = new County();
                county.name = picked[2].name;
                county.code = picked[2].id;
            }
            listener.onAddressSelected(province, city, county, null);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setTextSize(float dp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setTextSelectedColor(int colorId) {
        selectedColor = context.getResources().getColor(colorId);
        refreshTabs();
    }

    public void setTextUnSelectedColor(int colorId) {
        unSelectedColor = context.getResources().getColor(colorId);
        refreshTabs();
    }

    public void setIndicatorBackgroundColor(int colorId) {
        indicatorColor = context.getResources().getColor(colorId);
        refreshTabs();
    }
}
