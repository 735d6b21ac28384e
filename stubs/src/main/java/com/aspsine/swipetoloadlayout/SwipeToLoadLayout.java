// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): hosts the children with the ids
// swipe_refresh_header (optional), swipe_target and swipe_load_more_footer (optional). A pull down at
// the top starts a refresh, a pull up at the bottom a load-more; the header/footer shows while it runs
// and the listener is called once the layout has settled, as in the library. No XML attributes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
        showIndicators();
    }

    private View findChild(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true starts a refresh (calls the listener), false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshEnabled || this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        showIndicators();
        if (refreshing && refreshListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    /** true starts loading more (calls the listener), false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadMoreEnabled || this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        showIndicators();
        if (loadingMore && loadMoreListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    private void showIndicators() {
        if (headerView != null) {
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(loadingMore ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** The header sits above the target and the footer below it; the target moves to make room. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int offset = 0;
        if (headerView != null && headerView.getVisibility() != GONE) {
            offset = headerView.getMeasuredHeight();
            headerView.layout(0, 0, width, offset);
        }
        if (footerView != null && footerView.getVisibility() != GONE) {
            offset = -footerView.getMeasuredHeight();
            footerView.layout(0, height + offset, width, height);
        }
        if (targetView != null) {
            targetView.layout(0, offset, width, height + offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0) {
                setRefreshing(true);
            } else if (direction < 0) {
                setLoadingMore(true);
            }
        }
        return true;
    }

    /** 1 for a pull down that starts a refresh, -1 for a pull up that loads more, else 0. */
    private int pullDirection(float dy) {
        if (refreshing || loadingMore || targetView == null || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && refreshEnabled && !canScroll(targetView, -1)) {
            return 1;
        }
        if (dy < 0 && loadMoreEnabled && !canScroll(targetView, 1)) {
            return -1;
        }
        return 0;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
