/*
 * Supplies the drop-down filter menu's tab titles and builds a fresh content view for each tab
 * whenever getView is called. Every pick writes its values into the shared FilterUrl.instance()
 * object: a tab position, a tab title and usually fields of roomSearch. It then calls
 * notifyFilterDone, which signals the OnFilterDoneListener. The search tab is the exception: it
 * keeps its three tag picks in this adapter's fields until the confirm or reset button copies them
 * into roomSearch. Tabs 0 to 3 map to area, rent, order and search.
 */
package com.baiiu.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.fang.entity.NumPair;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.fang.ui.actvt.room.constant.RoomSearchConfig;
import com.sollatro.fang.ui.actvt.room.search.RoomTagAdapter;
import com.sollatro.fang.ui.actvt.room.search.SearchHolder;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.apkfuns.logutils.LogUtils;
import com.baiiu.dropdownmenu.entity.FilterType;
import com.baiiu.dropdownmenu.entity.FilterUrl;
import com.baiiu.dropdownmenu.view.betterDoubleGrid.BetterDoubleGridView;
import com.baiiu.dropdownmenu.view.doubleGrid.DoubleGridView;
import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.quavinex.jjrzj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {
    private final Context context;
    /**
     * Tab titles: the array length is the tab count, and getMenuTitle indexes it directly by tab
     * position.
     */
    private String[] titles;
    /**
     * May be null; notifyFilterDone checks for null before each call.
     */
    private OnFilterDoneListener doneListener;

    /**
     * Pending search-tab picks, where null means the empty first tag is chosen. Tag taps change
     * only these fields. FilterUrl is not touched until the confirm or reset button runs.
     */
    private RoomUtil.RoomType selectedType = null;
    private RoomUtil.RoomSpec selectedSpec = null;
    /**
     * The reset button restores this same (-1, -1) pair. In rangeText a negative bound means that
     * side is open.
     */
    private NumPair selectedSize = new NumPair(-1L, -1L);


    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener doneListener) {
        this.context = context;
        this.titles = titles;
        this.doneListener = doneListener;
    }

    /**
     * Inflates the search layout and fills three single-choice tag groups: type, spec and size. It
     * wires the reset and confirm buttons, which share the pending fields above with the tag
     * listeners.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(context).inflate(R.layout.drop_search, null);
        SearchHolder holder = new SearchHolder(view);

        RoomUtil.RoomType[] types = RoomUtil.RoomType.values();
        List<RoomUtil.RoomType> typeList = new ArrayList<>();
        // The null entry at index 0 shifts every enum value up by one, so tag index i maps to
        // typeList.get(i). For example, picking tag 2 gives types[1], and picking tag 0 gives
        // null.
        typeList.add(null);
        typeList.addAll(Arrays.asList(types));
        RoomTagAdapter<RoomUtil.RoomType> typeTagAdapter = new RoomTagAdapter<>(context);
        typeTagAdapter.clearAndAddAll(typeList);
        // 1: single choice
        holder.ftlType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        holder.ftlType.setAdapter(typeTagAdapter);
        holder.ftlType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Only the first selected index is used. A cleared selection stores null.
                if (RvHelper.sizeOf(selectedList) >0 && RvHelper.sizeOf(typeList)>0) {
                    selectedType = ArrayUtils.getItemOrFirst(typeList, selectedList.get(0));
                } else {
                    selectedType = null;
                }
            }
        });
        typeTagAdapter.notifyDataSetChanged();


        // Built the same way as the type list, with null at index 0 ahead of the RoomSpec values.
        RoomUtil.RoomSpec[] specs = RoomUtil.RoomSpec.values();
        List<RoomUtil.RoomSpec> specList = new ArrayList<>();
        specList.add(null);
        specList.addAll(Arrays.asList(specs));
        RoomTagAdapter<RoomUtil.RoomSpec> specTagAdapter = new RoomTagAdapter<>(context);
        specTagAdapter.clearAndAddAll(specList);
        holder.ftlSpec.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        holder.ftlSpec.setAdapter(specTagAdapter);
        holder.ftlSpec.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (RvHelper.sizeOf(selectedList) >0 && RvHelper.sizeOf(specList)>0) {
                    selectedSpec = ArrayUtils.getItemOrFirst(specList, selectedList.get(0));
                } else {
                    selectedSpec = null;
                }
            }
        });
        specTagAdapter.notifyDataSetChanged();


        // Has no null placeholder, so a tag index maps straight to the matching entry of
        // RoomUtil.areaRanges().
        List<NumPair> sizeList = RoomUtil.areaRanges();
        RoomTagAdapter<NumPair> sizeTagAdapter = new RoomTagAdapter<>(context);
        sizeTagAdapter.clearAndAddAll(sizeList);
        holder.ftlSize.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        holder.ftlSize.setAdapter(sizeTagAdapter);
        holder.ftlSize.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (RvHelper.sizeOf(selectedList) >0 && RvHelper.sizeOf(sizeList)>0) {
                    selectedSize = ArrayUtils.getItemOrFirst(sizeList, selectedList.get(0));
                } else {
                    selectedSize = null;
                }
            }
        });
        sizeTagAdapter.notifyDataSetChanged();


        // Reset clears the pending picks and the checked tags, then writes the cleared values into
        // roomSearch and reports at once. It does not wait for confirm.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = null;
                selectedSpec = null;
                selectedSize = new NumPair(-1L, -1L);

                FilterUrl.instance().roomSearch.type = selectedType;
                FilterUrl.instance().roomSearch.spec = selectedSpec;
                FilterUrl.instance().roomSearch.setSize(selectedSize);

                holder.ftlType.clearAllOption();
                holder.ftlSpec.clearAllOption();
                holder.ftlSize.clearAllOption();

                // Position 3 and this title mark the search tab, matching case 3 in getView(int,
                // FrameLayout).
                FilterUrl.instance().position = 3;
                FilterUrl.instance().positionTitle = "更多";
                notifyFilterDone();
            }
        }, holder.tvReset);

        // Confirm copies the three pending picks into roomSearch in one go and reports the search
        // tab as done.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterUrl.instance().roomSearch.type = selectedType;
                FilterUrl.instance().roomSearch.spec = selectedSpec;
                FilterUrl.instance().roomSearch.setSize(selectedSize);

                FilterUrl.instance().position = 3;
                FilterUrl.instance().positionTitle = "更多";
                notifyFilterDone();
            }
        }, holder.tvConfirm);

        return view;
    }


    /**
     * Builds the rent tab as a single-choice list of price ranges from RoomUtil.priceRanges(),
     * each shown through rangeText.
     */
    private View createRentView() {
        SingleListView<NumPair> singleListViewDynamic = new SingleListView<>(context);
        singleListViewDynamic
                .adapter(new SimpleTextAdapter<NumPair>(null, context) {
                    @Override
                    public String provideText(NumPair numPair) {
                        return rangeText(numPair);
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int p = UIUtil.dp(DropMenuAdapter.this.context, 15);
                        checkedTextView.setPadding(p, p, 0, p);
                    }

                    // A negative bound means that side is open. Examples: (-1, -1) gives "不限";
                    // (-1, 5000) gives the formatted 5000 followed by "元以下"; (3000, -1) gives the
                    // formatted 3000 followed by "元以上"; (3000, 5000) gives "min-max元" with both
                    // values formatted.
                    public String rangeText(NumPair numPair) {
                        return
                                numPair.min < 0 ?
                                        (numPair.max < 0 ? "不限" : FormatHelper.formatMoney(numPair.max) + "元以下") :
                                        (numPair.max < 0 ? FormatHelper.formatMoney(numPair.min) + "元以上" : FormatHelper.formatMoney(numPair.min) + "-" + FormatHelper.formatMoney(numPair.max) + "元");
                    }
                })
                .onItemClick(new OnFilterItemClickListener<NumPair>() {
                    @Override
                    public void onItemClick(NumPair numPair) {
                        // The chosen range goes into both the top-level rentMin/rentMax and
                        // roomSearch's copies. On a null item the rent values stay as they were,
                        // but tab 1 is still reported.
                        if (numPair != null) {
                            FilterUrl.instance().rentMin = numPair.min;
                            FilterUrl.instance().rentMax = numPair.max;

                            FilterUrl.instance().roomSearch.rentMin = numPair.min;
                            FilterUrl.instance().roomSearch.rentMax = numPair.max;
                        }

                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = "租金";
                        notifyFilterDone();
                    }
                });

        List<NumPair> list = RoomUtil.priceRanges();
        RvHelper.sizeOf(list);
        singleListViewDynamic.setList(list, -1);

        return singleListViewDynamic;
    }

    /**
     * Builds the order tab as a single-choice list of every RoomUtil.Order value, labelled by its
     * myname.
     */
    private View createOrderView() {
        SingleListView<RoomUtil.Order> singleListViewDynamic = new SingleListView<>(context);
        singleListViewDynamic
                .adapter(new SimpleTextAdapter<RoomUtil.Order>(null, context) {
                    @Override
                    public String provideText(RoomUtil.Order order) {
                        return orderText(order);
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int p = UIUtil.dp(DropMenuAdapter.this.context, 15);
                        checkedTextView.setPadding(p, p, 0, p);
                    }

                    public String orderText(RoomUtil.Order order) {
                        return order.myname;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<RoomUtil.Order>() {
                    @Override
                    public void onItemClick(RoomUtil.Order order) {
                        if (order != null) {
                            FilterUrl.instance().roomSearch.order = order;
                        }

                        // The tab title becomes the chosen order's own name rather than a fixed
                        // label.
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = order.myname;
                        notifyFilterDone();
                    }
                });

        List<NumPair> list = Arrays.asList(
                new NumPair(-1L, -1L), new NumPair(-1L, 100000L), new NumPair(100000L, 150000L),
                new NumPair(150000L, 300000L), new NumPair(300000L, 500000L), new NumPair(500000L, -1L));

        List<RoomUtil.Order> orders = Arrays.asList(RoomUtil.Order.values());
        RvHelper.sizeOf(list);
        // Picks the first checked row from the current search mode: hot_room checks row 1,
        // new_room checks row 2, and any other mode checks row 0. These are positions in
        // RoomUtil.Order.values(), so reordering that enum moves the preselected row.
        int ind =0;
        switch (FilterUrl.instance().roomSearch.searchMode) {
            case hot_room:
                ind = 1;
                break;
            case new_room:
                ind = 2;
                break;
        }
        singleListViewDynamic.setList(orders, ind);

        return singleListViewDynamic;
    }

    /**
     * ListView和ListView联动
     */
    private View createAreaView() {
        // The left list holds area nodes. Clicking one asks provideRightList for the right list,
        // which is that node's childList.
        DoubleListView<NodeModel, NodeModel> doubleListView = new DoubleListView<>(context);
        doubleListView
                .leftAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
                    @Override
                    public String provideText(NodeModel s) {
                        return nodeName(s);
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(DropMenuAdapter.this.context, 44), UIUtil.dp(DropMenuAdapter.this.context, 15), 0, UIUtil.dp(DropMenuAdapter.this.context, 15));
                    }

                    public String nodeName(NodeModel model) {
                        return model.name;
                    }
                })
                .rightAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
                    @Override
                    public String provideText(NodeModel s) {
                        return nodeName(s);
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(DropMenuAdapter.this.context, 30), UIUtil.dp(DropMenuAdapter.this.context, 15), 0, UIUtil.dp(DropMenuAdapter.this.context, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }

                    public String nodeName(NodeModel model) {
                        return model.name;
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel>() {
                    @Override
                    public List<NodeModel> provideRightList(NodeModel nodeModel, int position) {
                        LogUtils.e(Arrays.asList(nodeModel, position));
                        List<NodeModel> items = nodeModel.childList;
                        // When CommonUtil.isEmpty(items) holds, the left pick alone finishes the choice.
                        // The right name is cleared and tab 0 is reported at once.
                        if (CommonUtil.isEmpty(items)) {
                            // In this path only the names, position and title change;
                            // roomSearch.jcwhid and xqid keep their earlier values.
                            FilterUrl.instance().doubleListLeft = nodeModel.name;
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = 0;
                            FilterUrl.instance().positionTitle = "区域";
                            notifyFilterDone();
                        }

                        return items;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<NodeModel, NodeModel>() {
                    @Override
                    public void onRightItemClick(NodeModel left, NodeModel right) {
                        LogUtils.e(Arrays.asList(left, right));
                        FilterUrl.instance().doubleListLeft = left.name;
                        FilterUrl.instance().doubleListRight = right.name;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = right.name;

                        FilterUrl.instance().roomSearch.jcwhid = left.id;
                        FilterUrl.instance().roomSearch.xqid = right.id;
                        notifyFilterDone();
                    }
                });

        List<FilterType> leftList = new ArrayList<>();
        FilterType ft = new FilterType();
        ft.desc = "10";
        leftList.add(ft);

        ft = new FilterType();
        ft.desc = "11";
        List<String> p1 = new ArrayList<>();
        for (int i = 0;i<13; i++) {
            p1.add("11" + i);
        }
        ft.child = p1;
        leftList.add(ft);

        ft = new FilterType();
        ft.desc = "12";
        List<String> p2 = new ArrayList<>();
        for (int i = 0;i<3; i++) {
            p2.add("12" + i);
        }
        ft.child = p2;
        leftList.add(ft);


        //左
        List<NodeModel> leftList1 = new ArrayList<>();
        // Row 0 is the node from NodeModel.createDefault(), followed by the nodes from
        // RoomSearchConfig.getChildNodesWithAll.
        leftList1.add(NodeModel.createDefault());
        leftList1.addAll(RoomSearchConfig.getChildNodesWithAll(""));
        int leftInd = 0;
        // Restores the earlier left pick by matching the saved jcwhid against node ids, ignoring
        // case. When several match, the last one wins. With no match, or an empty jcwhid, row 0
        // stays selected.
        if (!TextUtils.isEmpty(FilterUrl.instance().roomSearch.jcwhid)) {
            int ii = RvHelper.sizeOf(leftList1);
            for (int i =0; i<ii; i++) {
                NodeModel node1 = leftList1.get(i);
                if (node1 != null && FilterUrl.instance().roomSearch.jcwhid.equalsIgnoreCase(node1.id)) {
                    leftInd = i;
                }
            }
        }
        doubleListView.setLeftList(leftList1, leftInd);
        // The right list comes from the restored left node's children with position 0 checked; the
        // saved xqid is not looked up here.
        doubleListView.setRightList(leftList1.get(leftInd).childList,0);

        doubleListView.getLeftListView().setBackgroundColor(context.getResources().getColor(R.color.b_c_fafafa));

        return doubleListView;
    }

    /**
     * Builds a grid of the strings "20" through "38", 19 cells in all, since the loop runs while i
     * < 39. getView reaches it only for position 20.
     */
    private View createNumberGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<>(context);
        singleGridView
                .adapter(new SimpleTextAdapter<String>(null, context) {
                    @Override
                    public String provideText(String s) {
                        return itemText(s);
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(context, 3), 0, UIUtil.dp(context, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                        checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                    }

                    public String itemText(String s) {
                        return s;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String s) {
                        // The cell's text itself is stored and also becomes the tab title; the
                        // report uses position 2.
                        FilterUrl.instance().singleGridPosition = s;

                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = s;
                        notifyFilterDone();
                    }
                });

        List<String> list = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            list.add(String.valueOf(i));
        }

        singleGridView.setList(list, -1);

        return singleGridView;
    }


    private View createTopBottomGridView() {
        List<String> mTopGridData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mTopGridData.add("3top" + i);
        }

        List<String> mBottomList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mBottomList.add("3bottom" + i);
        }
        return new BetterDoubleGridView(context)
                .setmTopGridData(mTopGridData)
                .setmBottomGridList(mBottomList)
                .setOnFilterDoneListener(doneListener)
                .build();
    }

    private View createDoubleGridView() {
        DoubleGridView doubleGridView = new DoubleGridView(context);
        doubleGridView.setOnFilterDoneListener(doneListener);

        List<String> mTopGridData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mTopGridData.add("3top" + i);
        }
        doubleGridView.setTopGridData(mTopGridData);

        List<String> mBottomList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mBottomList.add("3bottom" + i);
        }
        doubleGridView.setBottomGridList(mBottomList);


        return doubleGridView;
    }

    /**
     * Always passes the fixed arguments 0, "", "". The real choice travels through
     * FilterUrl.instance(), which each handler fills in before it calls this.
     */
    private void notifyFilterDone() {
        if (doneListener != null) {
            doneListener.onFilterDone(0, "", "");
        }
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // There is no bounds check: a position outside titles throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }


    @Override
    public int getBottomMargin(int position) {
        // Tab 3 gets 0 and every other tab gets UIUtil.dp(context, 140).
        return position==3 ? 0 : UIUtil.dp(context, 140);
    }


    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Known positions (0 to 3 and 20) replace this with a newly built view on every call. Any
        // other position returns the container's existing child at that index, or null when there
        // is none.
        View contentView = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                contentView = createAreaView();
                break;

            case 1:
                contentView = createRentView();
                break;

            case 2:
                contentView = createOrderView();
                break;

            case 3:
                contentView = createSearchView();
                break;

            case 20:
                contentView = createNumberGridView();
                break;
        }

        return contentView;
    }
}
