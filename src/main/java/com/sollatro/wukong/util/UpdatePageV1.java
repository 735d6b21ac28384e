/*
 * Contract for a paged list screen: MyHelper.handlePageLoadEvent uses it to track the page,
 * replace or extend the list, and end loading.
 */
package com.sollatro.wukong.util;

import java.util.List;

public interface UpdatePageV1<T> {
    public void setPage(int page);

    public void finishLoading();

    public int getPage();

    public void setDataList(List<T> dataList);

    public List<T> getDataList();
}
