package com.sollatro.wukong.ui.actvt.me.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.entity.TradeVO;
import com.sollatro.wukong.entity.WalletVO;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet bills: balance and frozen sum on top, then the trades in pages of 12 (-34001). Page 1
 * arrives together with the wallet.
 */
public class TradeListFrag extends BaseFragV2 {

    private TextView tvBalance;
    private TextView tvAmount;
    private SwipeToLoadForMultiStateView stlMain;
    private MultiStateView swipeTarget;
    private RecyclerView rvMain;

    /**
     * Last page that brought trades; load-more asks for page + 1.
     */
    private int page = 1;
    private List items = new ArrayList<>();
    private TradeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_trade_list;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initView() {
        tvBalance = ButterKnife.findById(rootView, R.id.tv_balance);
        tvAmount = ButterKnife.findById(rootView, R.id.tv_amount);
        stlMain = ButterKnife.findById(rootView, R.id.stl_main);
        swipeTarget = ButterKnife.findById(rootView, R.id.swipe_target);
        rvMain = ButterKnife.findById(rootView, R.id.rv_main);
    }

    @Override
    public void initData() {
        setTitle2(R.mipmap.arrow_left, "账单");
        showEmptyTip(swipeTarget, R.mipmap.no_data_v1, "暂无账单");
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                WukongCenter.loadTrades(1);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                WukongCenter.loadTrades(page + 1);
            }
        });
        WukongCenter.loadTrades(1);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // priority is the page; an empty page comes as END.
            case -34001:
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.data instanceof WalletVO) {
                    WalletVO wallet = (WalletVO) event.data;
                    tvBalance.setText(FormatHelper.formatMoneyPlain(wallet.balance));
                    tvAmount.setText(FormatHelper.formatMoneyPlain(wallet.amount));
                }
                if (event.isSuccess() || event.isEnd()) {
                    if (event.priority == 1) {
                        page = 1;
                        items = new ArrayList<>();
                    }
                    if (RvHelper.sizeOf(event.list) > 0) {
                        page = event.priority;
                        items.addAll(event.list);
                    } else if (event.priority > 1) {
                        SMsg.show("暂无更多");
                    }
                    showList();
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    private void showList() {
        if (adapter == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            adapter = new TradeAdapter();
            rvMain.setAdapter(adapter);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        showListState(1, items, swipeTarget);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    static class TradeAdapter extends RvAdapterV1<TradeHolder> {

        @Override
        public TradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TradeHolder(RvHelper.inflate2(R.layout.item_trade, parent));
        }

        @Override
        public void onBindViewHolder(TradeHolder holder, int position) {
            holder.bind((TradeVO) items.get(position));
        }
    }

    /**
     * One trade: kind, signed amount (green for money in, red for money out), memo and time.
     */
    static class TradeHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvAmount;
        TextView tvMemo;
        TextView tvCreated;

        TradeHolder(View itemView) {
            super(itemView);
            tvType = ButterKnife.findById(itemView, R.id.tv_type);
            tvAmount = ButterKnife.findById(itemView, R.id.tv_amount);
            tvMemo = ButterKnife.findById(itemView, R.id.tv_memo);
            tvCreated = ButterKnife.findById(itemView, R.id.tv_created);
        }

        void bind(TradeVO vo) {
            boolean add = vo.type != null && vo.type.isadd;
            tvType.setText(vo.type != null ? vo.type.getDisplayName() : "");
            tvAmount.setText((add ? "+" : "-") + FormatHelper.formatMoneyPlain(vo.amount));
            tvAmount.setTextColor(ResUtils.getColor2(add ? R.color.v2_green : R.color.v2_red, itemView.getContext()));
            tvMemo.setText(vo.memo);
            tvCreated.setText(FormatHelper.formatDateTime(vo.created));
        }
    }
}
