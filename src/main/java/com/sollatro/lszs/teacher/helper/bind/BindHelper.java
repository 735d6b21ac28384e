/*
 * Static helpers that attach listeners to Android views and setting items so that callers can bind
 * many views in one call. Click bindings wrap the caller's listener in a new SingleClickListener
 * and never bind it directly. Text and long-click bindings pass the caller's listener straight
 * through. Item bindings register LSettingItem callbacks, and bindItemClick adds a small adapter
 * that reports which item was clicked.
 */
package com.sollatro.lszs.teacher.helper.bind;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

/**
 * View 事件绑定工具
 */

public class BindHelper {
    /**
     * 为多个TextView绑定TextChangedListener
     */
    public static void bindTextWatcher(TextWatcher watcher, TextView... views) {
        for (TextView view : views) {
            // The one watcher instance is added to every view, so a single watcher receives edits
            // from all of them, and the TextWatcher callbacks do not say which view changed.
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * 为View绑定经SingleClickListener包装的ClickListener
     */
    public static void bindClick(View.OnClickListener clk, View view) {
        // setOnClickListener replaces any listener the view already had, so binding twice leaves
        // only the second wrapper.
        view.setOnClickListener(new SingleClickListener(clk));
    }

    /**
     * 为View绑定经SingleClickListener包装的ClickListener，interval 交给SingleClickListener
     */
    public static void bindClickWithInterval(View.OnClickListener clk, View view, long interval) {
        view.setOnClickListener(new SingleClickListener(clk, interval));
    }

    /**
     * 为多个View绑定经SingleClickListener包装的ClickListener
     */
    public static void bindClicks(View.OnClickListener clk, View... views) {
        for (View view : views) {
            // Each view gets its own SingleClickListener, and all of them delegate to the same
            // clk.
            view.setOnClickListener(new SingleClickListener(clk));
        }
    }

    /**
     * 为View绑定LongClickListener
     */
    public static void bindLongClick(View.OnLongClickListener clk, View view) {
        view.setOnLongClickListener(clk);
    }

    /**
     * 移除View的ClickListener
     */
    public static void unbindClick(View view) {
        // Passing null clears whatever listener was bound before, including a SingleClickListener
        // wrapper set by the bind methods.
        view.setOnClickListener(null);
    }

    /**
     * 为多个LSettingItem绑定OnLSettingItemClickV1
     */
    public static void bindItemClickV1(LSettingItem.OnLSettingItemClickV1 onLSettingItemClick, LSettingItem... items) {
        int num = items.length;
        // With no items the loop is skipped and nothing is bound.
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                items[i].setmOnLSettingItemClickV1(onLSettingItemClick);
            }
        }
    }

    /**
     * 点击时把被点击的LSettingItem回调给itemClick
     */
    public static void bindItemClick(final ItemClick itemClick, LSettingItem... items) {
        for (int i = 0; i < items.length; i++) {
            // The index is copied into a final local so the anonymous callback can capture it, and
            // each callback keeps the position of its own item.
            final int finalI = i;
            items[i].setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
                @Override
                public void onItemClick() {
                    // The item itself is handed back, so one ItemClick can serve many items and
                    // tell them apart.
                    itemClick.onItemClick(items[finalI]);
                }
            });
        }
    }
}
