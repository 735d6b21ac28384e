/*
 * Supplies the pages of a FragmentNavigator tab bar from a list of TabData, choosing each page by
 * the tab's key. getCount, onCreateFragment and getTag all look tabs up through getTabData, so a
 * position maps to the same entry in each of them.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.support.v4.app.Fragment;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.wukong.ui.actvt.me.MeFragV2;
import com.sollatro.wukong.ui.actvt.transorder.list.TransOrderListFrag;
import com.sollatro.wukong.ui.actvt.transport.list.TransportListFrag;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.quavinex.jjrzj.data.entity.TabData;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapterV1 implements FragmentNavigatorAdapter {

  public List<TabData> tabs = new ArrayList<>();

  public FragmentAdapterV1(List<TabData> tabs) {
    this.tabs = tabs;
  }

  @Override
  public int getCount() {
    return RvHelper.sizeOf(tabs);
  }

  @Override
  public Fragment onCreateFragment(int position) {
    TabData data = getTabData(position);
    if (data != null) {
      // Keys are compared ignoring case; any other key, or a null entry, falls through to a
      // TestFrag created without a title.
      if ("trans_order".equalsIgnoreCase(data.key)) {
        return TransOrderListFrag.newInstance();
      } else if ("user".equalsIgnoreCase(data.key)) {
        return MeFragV2.newInstance();
      } else if ("transport".equalsIgnoreCase(data.key)) {
        return TransportListFrag.newInstance();
      }
    }
    return TestFrag.newInstance();
  }

  @Override
  public String getTag(int position) {
    // The tag joins a fixed prefix with the key, for example "FragmentAdapter" + "transport" gives
    // "FragmentAdaptertransport".
    return "FragmentAdapter" + getTabData(position).key;
  }

  public TabData getTabData(int position) {
    return ArrayUtils.getItemOrFirst(tabs, position);
  }
}
