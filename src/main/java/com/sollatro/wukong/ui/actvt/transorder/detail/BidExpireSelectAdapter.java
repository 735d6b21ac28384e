/*
 * Feeds a list of items to a tag layout as text tags, choosing each label from the item's runtime
 * type. BidDialog uses it for the expiry choices and overrides isSelectedPosition to preselect
 * one, while the base version selects nothing.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollatro.fang.entity.NumPair;
import com.sollatro.fang.ui.actvt.room.DisplayEnum;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidAddVO;
import com.hhl.library.OnInitSelectedPosition;
import com.quavinex.jjrzj.data.table.Style;

import java.util.ArrayList;
import java.util.List;

public class BidExpireSelectAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private List<T> mDataList = new ArrayList<T>();
    private final Context mContext;
    private BidAddVO bidAddVO;

    public BidExpireSelectAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<T>();
    }

    public BidExpireSelectAdapter(Context context, BidAddVO bidAddVO) {
        this.mContext = context;
        this.bidAddVO = bidAddVO;
    }

    /**
     * Both this and onlyAddAll copy the items into a fresh list, so later changes to the caller's
     * list do not show here; a null list throws in addAll.
     */
    public void clearAndAddAll(List<T> list) {
        this.mDataList.clear();
        this.mDataList = new ArrayList<T>();
        onlyAddAll(list);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item_rb_solid, null);
        final TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        T item = mDataList.get(position);
        // A null item shows the "不限" label, and an item matching none of the checks keeps the
        // layout's own text; the first matching type wins when an item fits several.
        if (null == item) {
            tv.setText("不限");
        } else if (item instanceof Style) {
            tv.setText(((Style) item).name);
        } else if (item instanceof RoomUtil.RoomType) {
            tv.setText(((RoomUtil.RoomType) item).myname);
        } else if (item instanceof RoomUtil.RoomSpec) {
            tv.setText(((RoomUtil.RoomSpec) item).myname);
        } else if (item instanceof NumPair) {
            tv.setText(((NumPair) item).toSize());
        } else if (item instanceof DisplayEnum) {
            tv.setText(((DisplayEnum) item).getDisplayName());
        }

        return view;
    }

    @Override
    public boolean isSelectedPosition(int i) {
        return false;
    }

    public void onlyAddAll(List<T> list) {
        this.mDataList = new ArrayList<T>();
        this.mDataList.addAll(list);
        // notifyDataSetChanged asks the tag layout to rebuild its tags from the new list.
        notifyDataSetChanged();
    }

}
