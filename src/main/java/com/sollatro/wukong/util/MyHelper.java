/*
 * UI helpers for list screens and shared widgets. For paged lists, updateViewState switches a
 * MultiStateView between content and empty after page 1 loads. handlePageLoadEvent merges a
 * MainEvent's list into an UpdatePageV1 holder and ends its loading state. The other helpers set
 * up the title bar, soft-input mode, empty-state views, back button, clipboard, messages and a
 * market link. Many calls catch Throwable and log it, so a view problem does not propagate to the
 * caller.
 */
package com.sollatro.wukong.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.utils.TbUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class MyHelper {

    /**
     * Only page 1 changes the state; later pages keep what is shown. The cast expects the parent
     * to be a SwipeToLoadLayout; any other parent type throws ClassCastException, which is caught
     * and logged. A null parent falls back to the plain content-or-empty choice.
     */
    public static void updateViewState(int page, List dataList, MultiStateView multiStateView) {
        try {
            if (null != multiStateView) {
                SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) multiStateView.getParent();
                if (null != swipeLayout) {
                    updateViewStateWithLayout(page, dataList, multiStateView, swipeLayout);
                } else {
                    if (page == 1) {
                        if (RvHelper.sizeOf(dataList) > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * An empty first page switches to the empty view only when no refresh is running, so the empty
     * screen does not replace the list during pull-to-refresh.
     */
    public static void updateViewStateWithLayout(int page, List dataList, MultiStateView multiStateView, SwipeToLoadLayout swipeLayout) {
        if (page == 1) {
            try {
                if (RvHelper.sizeOf(dataList) > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    if (!swipeLayout.isRefreshing()) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    public static void setSoftInputAdjust(Activity activity) {
        if (null != activity) {
            try {
                // Keeps the keyboard hidden on entry and resizes the window when it opens.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    public static void setSoftInputAdjustForFragment(Fragment f) {
        if (null != f) {
            // A fragment with no activity passes null, which setSoftInputAdjust ignores.
            setSoftInputAdjust(f.getActivity());
        }
    }

    /**
     * The three wrappers differ only in which of subtitle and label size they supply; a value that
     * is not supplied goes through as null or 0.
     */
    public static void setTitleBar(View root, int leftMode, String text) {
        setTitleBarFull(root, leftMode, text, null, 0);
    }

    public static void setTitleBarWithSubtitle(View root, int leftMode, String title, String subtitle) {
        setTitleBarFull(root, leftMode, title, subtitle, 0);
    }

    public static void setTitleBarWithStyle(View root, int leftMode, String text, int labelSize) {
        setTitleBarFull(root, leftMode, text, null, labelSize);
    }

    /**
     * Finds the four title bar views by id under root and passes them to TbUtils; any Throwable is
     * logged through SLog instead of thrown.
     */
    public static void setTitleBarFull(View root, int leftMode, String text, String subtitle, int labelSize) {
        try {
            TbUtils.setupTitleBar(leftMode, text, subtitle, labelSize, ButterKnife.findById(root, R.id.iv_left),
                    ButterKnife.findById(root, R.id.iv_right),
                    ButterKnife.findById(root, R.id.tv_mid),
                    ButterKnife.findById(root, R.id.tv_right));
        } catch (Throwable e) {
            SLog.log(e);
        }
    }

    /**
     * The event's priority carries the page number. On success with priority > 0, the holder moves
     * to that page; page 1 replaces the list and later pages append. Example: a holder on page 2
     * receives a success with priority 3 and 10 items, so its page becomes 3 and the 10 items are
     * appended. Every branch ends with finishLoading.
     */
    public static void handlePageLoadEvent(UpdatePageV1 holder, MainEvent event) {
        if (event.isSuccess()) {

            if (event.priority > 0) {
                holder.setPage(event.priority);
                if (holder.getPage() == 1) {
                    // A fresh list on page 1 makes a refresh replace old data instead of adding to
                    // it.
                    holder.setDataList(new ArrayList());
                }
                holder.getDataList().addAll(event.list);
            }

            holder.finishLoading();
        } else if (event.isEnd()) {
            final int p = event.priority;
            if (p > 0) {
                if (p == holder.getPage() || p == 1) {
                    LogUtils.e("test-loadpage == mPage," + p + "->" + holder.getPage());
                    if (p == 1) {
                        holder.setPage(1);
                        holder.setDataList(new ArrayList());
                    }
                } else {
                    SMsg.show("暂无更多");
                    LogUtils.e("test-loadpage != mPage," + p + "->" + holder.getPage());
                }
            }
            LogUtils.e("11");
            holder.finishLoading();
        } else {
            SMsg.show(event.msg);
            holder.finishLoading();
        }
    }

    /**
     * Inflates the shared empty layout and installs it as the empty-state view, with text from a
     * string resource. The cast requires the MultiStateView's context to be an Activity.
     */
    public static void showEmptyView(MultiStateView msv, int icon, int textId) {
        if (null != msv) {
            ViewGroup ev = (ViewGroup) ((Activity) msv.getContext()).getLayoutInflater().inflate(R.layout.ev_normal, null);
            if (null != ev) {
                ImageView imageView = ButterKnife.findById(ev, R.id.iv_empty);
                TextView textView = ButterKnife.findById(ev, R.id.tv_empty);
                imageView.setImageResource(icon);
                imageView.setVisibility(View.VISIBLE);
                textView.setText(textId);
                textView.setVisibility(View.VISIBLE);
                msv.setViewForState(ev, MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * Same as showEmptyView, but takes literal text.
     */
    public static void showEmptyViewWithText(MultiStateView msv, int icon, String text) {
        if (null != msv) {
            ViewGroup ev = (ViewGroup) ((Activity) msv.getContext()).getLayoutInflater().inflate(R.layout.ev_normal, null);
            if (null != ev) {
                ImageView imageView = ButterKnife.findById(ev, R.id.iv_empty);
                TextView textView = ButterKnife.findById(ev, R.id.tv_empty);
                imageView.setImageResource(icon);
                imageView.setVisibility(View.VISIBLE);
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                msv.setViewForState(ev, MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * Instance method doing the same as showEmptyViewWithText, but it also returns the inflated
     * view, or null when msv is null.
     */
    public ViewGroup createEmptyView(MultiStateView msv, int icon, String text) {
        ViewGroup ev = null;
        if (null != msv) {
            ev = (ViewGroup) ((Activity) msv.getContext()).getLayoutInflater().inflate(R.layout.ev_normal, null);
            if (null != ev) {
                ImageView imageView = ButterKnife.findById(ev, R.id.iv_empty);
                TextView textView = ButterKnife.findById(ev, R.id.tv_empty);
                imageView.setImageResource(icon);
                imageView.setVisibility(View.VISIBLE);
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                msv.setViewForState(ev, MultiStateView.VIEW_STATE_EMPTY);
            }
        }
        return ev;
    }

    /**
     * Nothing is bound when root has no iv_left view. A click hides the keyboard before finishing
     * the activity.
     */
    public static void bindBackButton(final Activity activity, ViewGroup root) {
        ImageView ivLeft = ButterKnife.findById(root, R.id.iv_left);
        if (null != ivLeft) {
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftUtils.hideSoftInput(activity);
                    activity.finish();
                }
            }, ivLeft);
        }
    }

    /**
     * Text is trimmed before copying; null text throws NullPointerException.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
    }

    /**
     * Returns true only for a non-null successful event, after showing msg. A failed event shows
     * its own message and returns false; a null event shows nothing.
     */
    public static boolean handleEventMessage(MainEvent et, String msg) {
        boolean res = false;
        if (null != et) {
            if (et.isSuccess()) {
                SMsg.show(msg);
                res = true;
            } else {
                SMsg.show(et.msg);
            }
        }

        return res;
    }

    /**
     * If no app handles the market URI, the exception is printed and nothing else happens.
     */
    public static void openAppMarket(Context context, String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
