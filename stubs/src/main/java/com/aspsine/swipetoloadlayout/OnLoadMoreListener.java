// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): the load-more callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
