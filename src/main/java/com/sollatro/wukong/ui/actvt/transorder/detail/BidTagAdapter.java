/*
 * Supplies read-only tag views for a FlowTagLayout from a list of mixed values. getView picks a
 * label by each value's runtime type, and for DisplayEnum values puts a prefix chosen by mode and
 * role in front of the display name. isSelectedPosition answers true for every position, so the
 * layout shows all tags as checked. The list is replaced as a whole through clearAndAddAll or
 * onlyAddAll, each of which notifies the layout.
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
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.hhl.library.OnInitSelectedPosition;
import com.quavinex.jjrzj.data.table.Style;

import java.util.ArrayList;
import java.util.List;

public class BidTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private List<T> mDataList = new ArrayList<T>();

    /**
     * 1 is the only value getView tests; any other value acts as display mode.
     */
    public int mode = 0;

    public int role = 0; //用户角色：1-需要服务；2-提供服务；

    private BidVO bidVO;


    public BidTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }


    public BidTagAdapter(Context context, BidVO arg) {
        mContext = context;
        bidVO = arg;
    }


    /**
     * Empties the adapter's own list, then installs a fresh copy of list; the caller's list itself
     * is never changed.
     */
    public void clearAndAddAll(List<T> list) {
        mDataList.clear();
        mDataList = new ArrayList<T>();
        onlyAddAll(list);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item after the list is replaced.
        return position;
    }

    public void update() {

    }

    //信息的显示在此处改变
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh view on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item_rb, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);

        Object data = mDataList.get(position);

        // Checked in this order, so a value matching several types takes the first label; null
        // shows a fixed placeholder label.
        if (data == null) {
            textView.setText("不限");
        } else if (data instanceof Style) {
            Style style = (Style) data;
            textView.setText(style.name);
        } else if (data instanceof RoomUtil.RoomType) {
            RoomUtil.RoomType district = (RoomUtil.RoomType) data;
            textView.setText(district.myname);
        } else if (data instanceof RoomUtil.RoomSpec) {
            RoomUtil.RoomSpec district = (RoomUtil.RoomSpec) data;
            textView.setText(district.myname);
        } else if (data instanceof NumPair) {
            NumPair district = (NumPair) data;
            textView.setText(district.toSize());
        } else if (data instanceof DisplayEnum) {
            DisplayEnum district = (DisplayEnum) data;
            textView.setText(district.getDisplayName());

            String prefix = "";

            // TransOrderContent values get no prefix. For the rest: outside mode 1, role 2 and
            // role 1 each get their own prefix; in mode 1 only role 2 does; any other role gets
            // none. Example: mode 0, role 1, BidService.invoice shows the role-1 prefix followed
            // by its name.
            if (!(data instanceof TransOrderContent)) {
                if (mode != 1) {
                    if (role == 2) {
                        prefix = "提供";
                    } else if (role == 1) {
                        prefix = "需要";
                    }
                } else {
                    if (role == 2) {
                        prefix = "提供";
                    }
                }
            }

            // Overwrites the plain name set above.
            textView.setText(prefix + district.getDisplayName());
        }


        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return true;
    }


    public void onlyAddAll(List<T> list) {
        // Replaces rather than appends, copying list; a null list makes addAll throw.
        mDataList = new ArrayList<T>();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
