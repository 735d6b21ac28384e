/*
 * Supplies one MyTransOrderListFrag per MyTransOrderStatus value to a fragment navigator, in
 * declaration order. onCreateFragment maps each tab status to the TransOrderStatus constant of the
 * same name, and getTag builds a tag from the status label.
 */
package com.sollatro.wukong.ui.actvt.transorder.my;

import android.support.v4.app.Fragment;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.quavinex.jjrzj.ui.actvt.home.TestFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTransOrderTabAdapter implements FragmentNavigatorAdapter {

    public List<MyTransOrderStatus> statuses = new ArrayList<>();

    public MyTransOrderTabAdapter() {
        // Arrays.asList returns a fixed-size list, so statuses cannot be added or removed later;
        // assign a new list to the field instead.
        statuses = Arrays.asList(MyTransOrderStatus.values());
    }

    @Override
    public int getCount() {
        return RvHelper.sizeOf(statuses);
    }

    @Override
    public Fragment onCreateFragment(int position) {
        MyTransOrderStatus status = getStatus(position);
        if (status != null){
            switch (status) {
                case NORMAL:
                    return MyTransOrderListFrag.newInstance(TransOrderStatus.NORMAL);
                case ASSIGNED:
                    return MyTransOrderListFrag.newInstance(TransOrderStatus.ASSIGNED);
                case TRANSFER:
                    return MyTransOrderListFrag.newInstance(TransOrderStatus.TRANSFER);
                case ARRIVED:
                    return MyTransOrderListFrag.newInstance(TransOrderStatus.ARRIVED);
            }
        }
        // Reached only when getStatus returns null, because the switch above has a case for each
        // of the four values.
        return TestFrag.newInstance();
    }

    @Override
    public String getTag(int position) {
        // The tag is built from the label, e.g. "FragmentAdapter已送达/未回单" for ARRIVED, so tags
        // differ only while the labels differ.
        return "FragmentAdapter" + getStatus(position).myname;
    }

    public MyTransOrderStatus getStatus(int position) {
        return ArrayUtils.getItemOrFirst(statuses, position);
    }

}
