/*
 * An activity base whose setContentView wraps the given layout with a toolbar built by
 * ToolBarHelper, hands it to setSupportActionBar and lets subclasses adjust it through
 * onCreateCustomToolBar. The home item finishes the activity.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.yayandroid.theactivitymanager.TAMBaseActivity;

public abstract class ToolBarActivity extends TAMBaseActivity {

    public Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called after {@link Toolbar} created for further customizations.
     *
     * @param toolbar The {@link Toolbar} instance.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // By default the content insets are removed, so toolbar content starts at its edges.
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home finishes the activity instead of handing the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override public void setContentView(int layoutResID) {
        ToolBarHelper toolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = toolBarHelper.getToolbar();
        // This calls the View overload, not this int override, so there is no recursion.
        setContentView(toolBarHelper.getRootLayout());
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
    }

}
