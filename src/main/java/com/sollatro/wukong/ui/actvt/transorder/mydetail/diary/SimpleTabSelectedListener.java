/*
 * Stubs out unselect and reselect callbacks, leaving subclasses to implement only onTabSelected.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail.diary;

import android.support.design.widget.TabLayout;

public abstract class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
