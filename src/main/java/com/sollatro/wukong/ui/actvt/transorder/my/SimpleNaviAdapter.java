/*
 * Abstract base for fragment navigators over a plain item list: getCount and getTag derive from
 * items, and subclasses supply each position's fragment.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * navi adapter
 */
public abstract class SimpleNaviAdapter implements FragmentNavigatorAdapter {

    public List<Object> items = new ArrayList<>();

    public SimpleNaviAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return RvHelper.sizeOf(items);
    }

    @Override
    public String getTag(int position) {
        // The tag uses the item's string form, so items need distinct toString results for their
        // tags to differ.
        return "FragmentAdapter" + getItem(position);
    }

    public Object getItem(int position) {
        return ArrayUtils.getItemOrFirst(items, position);
    }

}
