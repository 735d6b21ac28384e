package com.sollatro.wukong.ui.actvt.transorder.mydetail.diary;

import android.support.design.widget.TabLayout;

/**
 * Gives empty bodies to two tab callbacks, so a subclass only has to implement the remaining one.
 */
public abstract class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }

}
