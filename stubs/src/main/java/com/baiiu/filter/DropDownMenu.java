// Stand-in for DropDownMenu (com.baiiu.filter, the app's fork): a row of tab titles above the content
// child from the layout; tapping a tab drops that tab's panel down over the content (tapping it again or
// the dimmed area closes it). Tabs and panels come from the MenuAdapter and are built in code; no XML
// attributes are read.
package com.baiiu.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnInflate;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends LinearLayout {

    /** Fork addition: told when setMenuAdapter has built the tabs and panels. */
    public OnInflate mOnInflate;

    private final LinearLayout tabs;
    private final FrameLayout panelContainer;
    private int openPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        panelContainer = new FrameLayout(context);
        panelContainer.setBackgroundColor(0x80000000);
        panelContainer.setVisibility(GONE);
        panelContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** Moves the content child below the tab row, with the panel container over it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        removeView(content);
        FrameLayout body = new FrameLayout(getContext());
        body.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        body.addView(panelContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 50)));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        tabs.removeAllViews();
        panelContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFF7D00, 0xFF333333}));
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            View panel = adapter.getView(i, panelContainer);
            panel.setVisibility(GONE);
            panelContainer.addView(panel, i, params);
        }
        if (mOnInflate != null) {
            mOnInflate.onInflate();
        }
    }

    /** Sets the title shown on the tab at position. */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) tabs.getChildAt(position)).setText(text);
    }

    private void open(int position) {
        openPosition = position;
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            panelContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            tabs.getChildAt(i).setSelected(i == position);
        }
        panelContainer.setVisibility(VISIBLE);
    }

    /** Hides the open panel. */
    public void close() {
        openPosition = -1;
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            panelContainer.getChildAt(i).setVisibility(GONE);
            tabs.getChildAt(i).setSelected(false);
        }
        panelContainer.setVisibility(GONE);
    }
}
