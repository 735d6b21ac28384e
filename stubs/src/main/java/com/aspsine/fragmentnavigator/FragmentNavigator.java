// Stand-in for FragmentNavigator (com.aspsine.fragmentnavigator): keeps one fragment per position in
// the container, found again by the adapter's tag, and shows the current one while hiding the others.
package com.aspsine.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {

    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    private int currentPosition = -1;
    private int defaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }

    /** Restores the current position saved by onSaveInstanceState; a null state keeps it. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, defaultPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Shows the fragment at position (created on first use, re-created when reset) and hides the rest. */
    public void showFragment(int position, boolean reset) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (i != position) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null || reset) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                transaction.add(containerViewId, adapter.onCreateFragment(i), adapter.getTag(i));
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }
}
