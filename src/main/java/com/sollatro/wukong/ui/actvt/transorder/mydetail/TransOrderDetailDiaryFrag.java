/*
 * Shows the transit diary of one transport order, together with a header describing the order, and
 * lets users other than the order's creator add entries. The order comes from the host activity's
 * intent. Page loads and note submissions are requested through WukongCenter, and their results
 * come back as MainEvent codes that are passed through dispatchEvent into handleEvent. handleEvent
 * updates the shared page and diaryList state and calls showDiaryList. showDiaryList builds the
 * adapter on its first call and refreshes it on later calls. initData touches injected views, so
 * it relies on view injection having already run.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.diary.DiaryInOrderAdapter;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class TransOrderDetailDiaryFrag extends BaseFragV2 {

    private boolean isCreator = false;

    /**
     * The bundle stays empty; the order is read from the activity intent in initData, not from
     * these arguments.
     */
    public static TransOrderDetailDiaryFrag newInstance() {
        Bundle bundle = new Bundle();
        TransOrderDetailDiaryFrag frag = new TransOrderDetailDiaryFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        // The code selects the reply type, and event.priority carries the page number a load reply
        // refers to.
        int type = event.code;
        switch (type) {

            // result of submitting a diary entry
            case -33001:
                // A successful submit reloads page 1 instead of inserting locally; the progress
                // shown by the send button stays up until that -33002 reply hides it.
                if (event.isSuccess()) {
                    WukongCenter.loadTransDiaries(1, orderId);
                    etContent.setText("");
                    SMsg.show("添加在途记录成功");
                } else {
                    showProgress(false);
                    SMsg.show(event.msg);
                }
                break;

            // result of loading a page of diary entries
            case -33002:
                // Every load reply, whatever its outcome, ends the spinner, the pull-to-refresh
                // and the load-more indicators.
                showProgress(false);
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    //设置列表
                    if (event.isSuccess() && event.priority > 0) {
                        // page only advances here, when a page actually arrives. Example: with
                        // page 2 loaded, a reply with priority 3 and ten items sets page to 3 and
                        // appends the items. A reply with priority 1 replaces the list rather than
                        // appending to it.
                        page = event.priority;
                        if (page == 1) {
                            diaryList = new ArrayList();
                        }
                        diaryList.addAll(event.list);
                    }
                    showDiaryList(diaryList);
                } else if (event.isEnd()) {
                    // An end reply for page 1 means the order has no entries, so the list is
                    // emptied. For any other page the current page stays unchanged, so the next
                    // load-more asks for the same page number again.
                    if (event.priority > 0) {
                        if (event.priority == page || event.priority == 1) {
                            LogUtils.e("test-loadpage == mPage," + event.priority + "->" + page);
                            if (event.priority == 1) {
                                page = 1;
                                diaryList = new ArrayList();
                            }
                        } else {
                            SMsg.show("暂无更多");
                            LogUtils.e("test-loadpage != mPage," + event.priority + "->" + page);
                        }
                    }
                    SMsg.show("");
                    showDiaryList(diaryList);
                } else {
                    SMsg.show(event.msg);
                }

                break;

            default:
                break;


        }
    }


    @InjectView(R.id.rv_main)
    RecyclerView rvMain;

    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;

    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @InjectView(R.id.ll_action)
    LinearLayout llAction;

    @InjectView(R.id.tv_send)
    TextView tvSend;

    @InjectView(R.id.et_content)
    EditText etContent;

    /**
     * Number of the last page received; load-more requests page + 1.
     */
    private int page = 1;
    /**
     * Accumulated entries across pages. It is replaced by a new list whenever page 1 is loaded,
     * which is why showDiaryList passes it to the adapter again on every call.
     */
    private List diaryList = new ArrayList();
    private DiaryInOrderAdapter adapter = null;
    private TransOrderVO order = null;
    /**
     * Stays 0 until a non-null order is read in initData.
     */
    private long orderId = 0;
    private BidDialog bidDialog;

    private void dismissBidDialog() {
        if (bidDialog != null) {
            bidDialog.dismiss();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the note input bar
        // visible above it; STATE_HIDDEN keeps the keyboard closed on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        order = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        // Without an order the method returns early, so no listeners are attached and nothing is
        // loaded.
        if (order == null) {
            SMsg.show("获取货源信息失败");
            return;
        } else {
            orderId = order.id;
            // Only non-creators get the input bar. The creator sees the diary read-only.
            isCreator = order.creator == DrawApp.get().getUid();
            if (!isCreator) {
                llAction.setVisibility(View.VISIBLE);
            } else {
                llAction.setVisibility(View.GONE);
            }
        }
        setTitleWithIcon(R.mipmap.arrow_left, "在途记录", R.mipmap.call);

        rvMain.setPadding(0, 0, 0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));


        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                WukongCenter.loadTransDiaries(1, orderId);
                stopRefreshing(stlMain);
            }
        });

        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested from the last page confirmed by a reply, so repeated
                // pulls made before a reply arrives all ask for the same page.
                WukongCenter.loadTransDiaries(page + 1, orderId);
                stopRefreshing(stlMain);
            }
        });

        // page is still 1 at this point, so the first load always fetches the first page.
        WukongCenter.loadTransDiaries(page, orderId);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = FormUtils.getText(etContent);
                // Blank input is rejected locally and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    SMsg.show("请输入内容");
                } else {
                    showProgress(true);
                    WukongCenter.submitTransOrderNote(order.id, content);
                }
            }
        }, tvSend);

    }


    /**
     * The method renders the diaryList field and the order header, not the list passed in.
     */
    public void showDiaryList(List<Ntc> list) {
        // The first call attaches the layout manager, the item decoration and the adapter. Doing
        // this only once keeps decorations from stacking on later refreshes.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            adapter = new DiaryInOrderAdapter();
            adapter.isCreator = isCreator;
            adapter.setItems(diaryList);
            adapter.setHeader(order);
            rvMain.setAdapter(adapter);
        } else {
            adapter.setItems(diaryList);
            adapter.setHeader(order);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order_detail_diary;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }


}
