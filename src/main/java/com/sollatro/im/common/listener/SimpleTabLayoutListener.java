package com.sollatro.im.common.listener;

import android.support.design.widget.TabLayout;

/**
 * Tab listener that does nothing; override only the callbacks needed.
 */
public class SimpleTabLayoutListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
