/*
 * Shows a paged, filterable list of transports backed by WukongCenter.loadTransports. initData
 * calls initViews, which waits until the content view exists, then wires the drop-down filter
 * menu, pull-to-refresh and load-more, and requests page 1. Results arrive as MainEvent objects in
 * handleEvent, which updates page and transports and redraws through showData. One TransportFilter
 * instance is shared with the menu adapter, so every request reads the criteria the menu last
 * wrote into it.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baiiu.dropdownmenu.entity.FilterUrl;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnInflate;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransportListFrag extends BaseFragV2 implements OnFilterDoneListener {

  public static final String TITLE = "房屋";

  SwipeToLoadForMultiStateView swipeToLoadLayout;
  RecyclerView recyclerView;
  MultiStateView multiStateView;

  @Optional @InjectView(R.id.drop_down_menu)
  DropDownMenu dropDownMenu;


  /**
   * Highest page already merged into transports; load-more asks for page + 1, and handleEvent sets
   * this from the page number a result carries.
   */
  private int page = 1;
  /**
   * List handed to the adapter; it is replaced rather than cleared when restarting at page 1, so
   * showData must set it on the adapter again.
   */
  private List transports = new ArrayList();
  private RoomSearch roomSearch;
  private TransportAdapter adapter = null;
  private TransportFilter filter = TransportFilter.create();

  /**
   * 创建实例&传参数
   */
  public static TransportListFrag newInstance() {
    Bundle args = new Bundle();
    TransportListFrag fragment = new TransportListFrag();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * swipeToLoadLayout serves as the readiness check: the other lookups and the first page-1
   * request happen only once it is found, polling every 100 ms until then.
   */
  private void initViews() {
    swipeToLoadLayout = ButterKnife.findById(rootView, R.id.mFilterContentView);
    LogUtils.e("try init");
    if (swipeToLoadLayout!=null) {
      initFilterMenu();
      LogUtils.e("inited");
      recyclerView = ButterKnife.findById(rootView, R.id.rv_main);
      multiStateView = ButterKnife.findById(rootView, R.id.swipe_target);
      showEmptyView(multiStateView, R.mipmap.no_data_v1, R.string.no_transport);
      recyclerView.setPadding(0, 0, 0, ResUtils.getDimenOffset(R.dimen.v2_space, getActivity()));
      swipeToLoadLayout.setRefreshEnabled(true);
      swipeToLoadLayout.setLoadMoreEnabled(true);
      swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh() {
          // The list is emptied and shown before the request, so old rows disappear even if the
          // reload fails. stopRefreshing runs right after the request is sent, and handleEvent
          // resets both swipe indicators again when the result arrives.
          transports = new ArrayList();
          showData(null);
          WukongCenter.loadTransports(1, filter.toListParams());
          stopRefreshing(swipeToLoadLayout);
        }
      });
      swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
          WukongCenter.loadTransports(page + 1, filter.toListParams());
          stopRefreshing(swipeToLoadLayout);
        }
      });

      WukongCenter.loadTransports(1, filter.toListParams());

    } else {
      // the content view is not ready yet, retry shortly
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          initViews();
        }
      }, 100);
    }
  }

  private void initFilterMenu() {
    String[] strings = new String[]{"起始地", "目的地", "发货时间", "车型要求"};
    TransportSearchAdapter adapter = new TransportSearchAdapter(getActivity(), strings, this);
    adapter.filter = filter;
    dropDownMenu.setMenuAdapter(adapter);
    dropDownMenu.mOnInflate = new OnInflate() {
      @Override
      public void onInflate() {

      }
    };
  }


  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    initViews();
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_room;
  }

  @Override
  public int getToolbarLayoutId() {
    return 0;
  }

  public void onPageShown() {
  }

  @Override
  public void onEventMainThread(MainEvent event) {
    dispatchEvent(event);
  }

  @Override
  public void handleEvent(MainEvent event) {
    switch (event.code) {
      // transport list result
      case -32003:
        // Whatever the outcome, the progress shown by onFilterDone and both swipe indicators are
        // turned off.
        showProgress(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (event.isSuccess()) {
          // priority carries the result's page. For example, a load-more reply with priority 3
          // sets page to 3 and appends to the current rows, while priority 1 starts a new list
          // first. A success with priority 0 or less only redraws.
          if (event.isSuccess() && event.priority > 0) {
            this.page = event.priority;
            if (page == 1) {
              transports = new ArrayList();
            }

            transports.addAll(event.list);
          }

          showData(transports);

        } else {
          // An end result for page 1 (a refresh or a new filter) clears the list. An end result
          // for a later page shows the no-more message.
          if (event.isEnd()) {
            int tempPage = event.priority;
            if (tempPage > 0) {
              if (tempPage == 1) {
                LogUtils.e("test-loadpage == mPage," + tempPage + "->" + page);
                page = 1;
                transports = new ArrayList();
              } else {
                SMsg.show("暂无更多");
                LogUtils.e("test-loadpage != mPage," + tempPage + "->" + page);
              }
            }
            SMsg.show("");
            showData(transports);
          } else {
            // showData(null) still redraws the current transports, because showData ignores its
            // argument.
            SMsg.show(event.msg);
            showData(null);
          }

        }

        break;
      // revoke result
      case -32005:
        if (event.isSuccess()) {
          SMsg.show("撤销成功");
          // Reloads from page 1 instead of removing the row locally.
          WukongCenter.loadTransports(1, filter.toListParams());
        } else {
          SMsg.show(event.msg);
        }
        break;
      case -32001:
        if (event.isSuccess()) {
          WukongCenter.loadTransports(1, filter.toListParams());
        }
        break;
      default:
        break;
    }
  }


  /**
   * Ignores data and always shows the transports field, so callers assign transports first. The
   * first call sets up the layout manager, the divider and the adapter, which keeps the decoration
   * from being added twice; later calls only set the items again and notify. updateListState
   * receives the current page along with the list.
   */
  public void showData(List<Ntc> data) {
    if (recyclerView.getAdapter() == null) {

      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.addItemDecoration(RvDHelper.createGrayColoredDecoration(getActivity(), false, false));
      adapter = new TransportAdapter();
      adapter.setItems(transports);
      recyclerView.setAdapter(adapter);

    } else {
      adapter.setItems(transports);
      adapter.notifyDataSetChanged();
    }

    updateListState(page, transports, multiStateView, swipeToLoadLayout);
  }

  @Override
  public boolean isBackEnabled() {
    return false;
  }

  @Override
  public void onFilterDone(int position, String name, String value) {

    dropDownMenu.setPositionIndicatorText(filter.positionIndex, filter.positionLabel);

    dropDownMenu.close();

    LogUtils.e(Arrays.asList(position, name, value, filter));

    transports = new ArrayList();
    showData(new ArrayList());
    showProgress(true);

    WukongCenter.loadTransports(1, filter.toListParams());
    stopRefreshing(swipeToLoadLayout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the state held by the FilterUrl singleton when the views are torn down.
    FilterUrl.instance().clear();
  }
}
