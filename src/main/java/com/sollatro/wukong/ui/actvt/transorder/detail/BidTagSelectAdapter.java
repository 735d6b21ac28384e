/*
 * Supplies tag views for a FlowTagLayout in which tags are picked or only displayed. mode chooses
 * the tag layout and how prefixes apply, role chooses the prefix, and a null entry gets its own
 * fixed label. isSelectedPosition answers false for every position, so no tag starts checked. The
 * list is replaced as a whole through clearAndAddAll or onlyAddAll, each of which notifies the
 * layout.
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
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.hhl.library.OnInitSelectedPosition;
import com.quavinex.jjrzj.data.table.Style;

import java.util.ArrayList;
import java.util.List;

public class BidTagSelectAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Values for the mode field (MODE_*) and the role field (ROLE_*), which are compared with
     * MODE_SELECT, ROLE_SUPPLIER and ROLE_CARRIER below.
     */
    public static final int MODE_DISPLAY = 0;

    public static final int MODE_SELECT = 1;


    public static final int ROLE_NULL = 0;

    public static final int ROLE_SUPPLIER = 1;

    public static final int ROLE_CARRIER = 2;


    private final Context mContext;
    /**
     * Raw list, so entries of any type can be mixed; getView handles each by its runtime type.
     */
    private List mDataList = new ArrayList<>();

    public int mode = MODE_DISPLAY;

    public int role = ROLE_NULL;

    public boolean showNoNeed = false;

    private BidAddVO bidAddVO;

    public BidTagSelectAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList();
    }


    public BidTagSelectAdapter(Context context, BidAddVO arg) {
        mContext = context;
        bidAddVO = arg;
    }


    /**
     * Empties the adapter's own list, then installs a fresh copy of list; the caller's list is
     * left unchanged.
     */
    public void clearAndAddAll(List list) {
        mDataList.clear();
        mDataList = new ArrayList();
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
        // Position used as id, so ids change when the list is replaced.
        return position;
    }

    //信息的显示在此处改变
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // MODE_SELECT uses the solid tag layout and any other mode the plain one; a new view is
        // inflated on every call and convertView is ignored.
        int id = mode == MODE_SELECT ? R.layout.tag_item_rb_solid : R.layout.tag_item_rb;

        View view = LayoutInflater.from(mContext).inflate(id, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);


        Object data = mDataList.get(position);

        // Type checks run in this order and the first match wins; null shows a fixed label.
        if (data == null) {
            textView.setText("不需要");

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


            String prefix = "";

            // TransOrderContent values never get a prefix. ROLE_CARRIER gets its prefix in both
            // modes, ROLE_SUPPLIER gets its own only outside MODE_SELECT, and ROLE_NULL gets none.
            // Example: MODE_SELECT with ROLE_SUPPLIER shows just the display name, while
            // MODE_DISPLAY with ROLE_SUPPLIER shows the supplier prefix first.
            if (!(data instanceof TransOrderContent)) {
                if (mode != MODE_SELECT) {
                    if (role == ROLE_CARRIER) {
                        prefix = "提供";
                    } else if (role == ROLE_SUPPLIER) {
                        prefix = "需要";
                    }
                } else {
                    if (role == ROLE_CARRIER) {
                        prefix = "提供";
                    }
                }
            }

            textView.setText(prefix + district.getDisplayName());
        }


        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // No tag is preselected when the FlowTagLayout asks for initial selections.
        return false;
    }


    public void onlyAddAll(List list) {
        // Replaces rather than appends; a null list makes addAll throw.
        mDataList = new ArrayList();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
