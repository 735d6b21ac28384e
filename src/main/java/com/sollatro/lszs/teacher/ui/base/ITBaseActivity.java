package com.sollatro.lszs.teacher.ui.base;

/**
 * Host of the progress dialog that fragments show through their activity.
 */
public interface ITBaseActivity {

    void showPro(boolean show);

    /**
     * The dialog closes by itself after delay ms.
     */
    void showPro(boolean show, int delay);

    /**
     * Like showPro(show, delay), and r runs at the timeout if the dialog is still showing.
     */
    void showPro(boolean show, int delay, Runnable r);
}
