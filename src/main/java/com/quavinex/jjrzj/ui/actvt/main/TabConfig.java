/*
 * Builds the tab list from a fixed table of five TabData entries keyed by string. getTabs returns
 * the entries in a fixed key order and skips any key missing from the table. getTabData picks one
 * entry by position from a freshly built list.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import com.sollatro.im.common.utils.ArrayUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.entity.TabData;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TabConfig {
  private static final HashMap<String, TabData> tabDataMap = new HashMap<String, TabData>() {{
    // my_trans_order and both post entries use the same icon for the normal and active states.
    put("my_trans_order", new TabData("my_trans_order", "我的单据", R.mipmap.my_trans_order_normal, R.mipmap.my_trans_order_normal));
    put("trans_order", new TabData("trans_order", "货源", R.mipmap.trans_order_normal, R.mipmap.trans_order_active));
    put("transport", new TabData("transport", "车源", R.mipmap.transport_normal, R.mipmap.transport_active));
    put("post_trans_order", new TabData("post_trans_order", "发布货源", R.mipmap.trans_order_post, R.mipmap.trans_order_post));
    put("post_transport", new TabData("post_transport", "发布车源", R.mipmap.transport_post, R.mipmap.transport_post));
  }};

  public static TabData getTabData(int position) {
    return ArrayUtils.getItemOrFirst(getTabs(), position);
  }

  public static List<TabData> getTabs() {
    List<TabData> resultList = new ArrayList<>();
    // Each call also refreshes DrawApp's showTab flag from SpOnlineConfig, even though the list
    // built here does not depend on it.
    DrawApp.get().showTab = SpOnlineConfig.isConfigEnabled();
    List<String> tabKeys = new ArrayList<String>();
    tabKeys = Arrays.asList("my_trans_order", "trans_order",
        "transport", "post_trans_order", "post_transport");
    for (String tab : tabKeys) {
      if (tabDataMap.containsKey(tab)) {
        resultList.add(tabDataMap.get(tab));
      }
    }
    return resultList;
  }
}
