/*
 * Adapter for the order diary list. One header row shows the order through TransOrderDetailHolder
 * in its diary mode, and each following row is a DiaryHolder for a TransDiaryVO. The fragment
 * supplies the header and the items and calls notifyDataSetChanged itself. A selected row can be
 * tracked through selectedPosition, and the two getters resolve that position to a diary or to its
 * id.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail.diary;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransDiaryVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.TransOrderDetailType;
import com.sollatro.wukong.ui.actvt.transorder.detail.TransOrderDetailHolder;
import com.apkfuns.logutils.LogUtils;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

public class DiaryInOrderAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, TransOrderVO, TransDiaryVO, String> {


    private SparseArray<Boolean> selectedMap = new SparseArray<Boolean>();
    public boolean isCreator = false;

    public DiaryInOrderAdapter() {
        selectedMap = new SparseArray<Boolean>();
    }

    // header: order details
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header uses the order-detail row layout, and the diary mode tells that holder which
        // variant of the order view to render.
        return new TransOrderDetailHolder(RvHelper.inflate2(R.layout.item_trans_order_detail, parent), TransOrderDetailType.diary);
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransOrderDetailHolder headerHolder = (TransOrderDetailHolder) holder;
        RvHelper.getActivity(holder);
        headerHolder.bindOrder(getHeader());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DiaryHolder(RvHelper.inflate2(R.layout.item_diary_in_trans_order, parent));

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure while fetching or binding an item is only logged, so that row keeps its
        // previous content instead of crashing the list.
        try {
            TransDiaryVO item = getItem(position);
            DiaryHolder itemHolder = (DiaryHolder) holder;
            itemHolder.bind(item);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }


    public TransDiaryVO selectedDiary = null;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public TransDiaryVO getSelectedDiary() {
        // Any negative position is treated as no selection and returns null without touching the
        // item list.
        if (selectedPosition < 0) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public long getSelectedDiaryId() {
        TransDiaryVO selected = getSelectedDiary();
        // Returns 0 when nothing is selected, so 0 means no diary selected to callers.
        return (selected != null) ? selected.id : 0L;
    }
}
