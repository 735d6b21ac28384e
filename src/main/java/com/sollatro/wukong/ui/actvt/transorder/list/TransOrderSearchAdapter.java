/*
 * Supplies the drop-down panels of an order-search filter menu and turns each pick into fields on
 * a shared TransOrderFilter. getView builds a new panel for menu positions 0 to 3, and position 9
 * reuses the origin picker. Origin and destination use a three-column province/city/area picker
 * fed by AddressSource, while loading date and vehicle size use a SingleListView whose first row
 * is null, meaning no limit. Each commit writes its values plus sortKind and remark into the
 * public filter field, then calls notifyFilterDone so the listener can read filter. Static nested
 * listeners and text adapters do the same for a two-column DoubleListView picker, reaching this
 * adapter through an explicit outer reference.
 */
package com.sollatro.wukong.ui.actvt.transorder.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.fang.entity.NumPair;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.ui.actvt.transport.TransportUtil;
import com.sollatro.wukong.ui.actvt.transport.add.AddressSource;
import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import com.apkfuns.logutils.LogUtils;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.util.CommonUtil;

public class TransOrderSearchAdapter implements MenuAdapter {

    /**
     * Used to inflate layouts and convert dp values, and read directly by the nested text adapters
     * through their outer reference.
     */
    final Context context;
    private String[] titles;
    /**
     * May be null, in which case notifyFilterDone does nothing.
     */
    private OnFilterDoneListener doneListener;
    /**
     * Assigned by the caller and written by every click handler without a null check, so it must
     * be set before any row is clicked; only the vehicle-size panel checks it, and only to pick
     * its first checked row.
     */
    public TransOrderFilter filter;
    private RoomUtil.RoomType roomType = null;
    private RoomUtil.RoomSpec roomSpec = null;
    private NumPair numPair = new NumPair(-1L, -1L);

    public TransOrderSearchAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.context = context;
        this.titles = titles;
        this.doneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The titles array alone decides how many tabs the menu has, so titles[position] must
        // exist for every position asked for.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts as the container's existing child at this position, and is returned as is for any
        // position the switch does not handle.
        View contentView = parentContainer.getChildAt(position);
        // Each case builds a new view instead of reusing the child. Positions 0 to 3 match the
        // sortKind values their handlers write: 0 origin, 1 destination, 2 date, 3 vehicle size.
        switch (position) {
            case 0:
                contentView = createStartAddressView();
                break;
            case 1:
                contentView = createEndAddressView();
                break;
            case 2:
                contentView = createDateView();
                break;
            case 3:
                contentView = createVehicleSizeView();
                break;
            case 9:
                contentView = createStartAddressView();
                break;
        }
        return contentView;
    }

    /**
     * Lists every VehicleSize constant after a leading null row; a pick stores the size, sets
     * sortKind 3 and uses the size's name as remark.
     */
    private View createVehicleSizeView() {
        SingleListView<VehicleSize> singleListView =
                new SingleListView<VehicleSize>(context)
                        .adapter(new SimpleTextAdapter<VehicleSize>(null, context) {
                            @Override
                            public String provideText(VehicleSize vehicleSize) {
                                return sizeText(vehicleSize);
                            }

                            public String sizeText(VehicleSize vehicleSize) {
                                // The null row shows the fixed no-limit label; every other row
                                // shows the constant's myname.
                                return vehicleSize != null ? vehicleSize.myname : "不限";
                            }

                            @Override
                            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                                // 15dp on left, top and bottom, with no right padding.
                                int pad15dp = UIUtil.dp(context, 15);
                                checkedTextView.setPadding(pad15dp, pad15dp, 0, pad15dp);
                            }
                        })
                        .onItemClick(
                                new OnFilterItemClickListener<VehicleSize>() {
                                    @Override
                                    public void onItemClick(VehicleSize item) {
                                        // A null item is the no-limit row, so vehicleSize ends up
                                        // null and remark falls back to the fixed
                                        // vehicle-requirement label.
                                        if (item != null) {
                                            filter.vehicleSize = item;
                                        }else {
                                            filter.vehicleSize = null;
                                        }
                                        filter.sortKind = 3;
                                        filter.remark = item != null ? item.myname : "车型要求";
                                        notifyFilterDone();
                                    }
                                });
        List<VehicleSize> items = new ArrayList<>();
        items.add(null);
        items.addAll(Arrays.<VehicleSize>asList(VehicleSize.values()));
        // indexOf finds the stored size in the list, and a null vehicleSize matches the leading
        // null row, giving index 0; with no filter yet, row 0 is checked. A size not in the list
        // would give -1.
        singleListView.setList(items, filter != null ? items.indexOf(filter.vehicleSize) : 0);
        return singleListView;
    }

    /**
     * Lists nearby dates after a leading null row; a pick stores filter.deliveryDate, sets
     * sortKind 2 and writes a short date remark.
     */
    private View createDateView() {
        SingleListView<Date> singleListView =
                new SingleListView<Date>(context)
                        .adapter(new SimpleTextAdapter<Date>(null, context) {
                            @Override
                            public String provideText(Date date) {
                                return dateText(date);
                            }

                            public String dateText(Date date) {
                                // Rows show the full yyyy-MM-dd form.
                                return date == null ? "不限" : FormatHelper.formatDate(date, "yyyy-MM-dd");
                            }

                            @Override
                            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                                int pad15dp = UIUtil.dp(context, 15);
                                checkedTextView.setPadding(pad15dp, pad15dp, 0, pad15dp);
                            }
                        })
                        .onItemClick(
                                new OnFilterItemClickListener<Date>() {
                                    @Override
                                    public void onItemClick(Date item) {
                                        if (item != null) {
                                            filter.deliveryDate = item;
                                        }else {
                                            filter.deliveryDate = null;
                                        }
                                        filter.sortKind = 2;
                                        // The remark uses only the MM-dd part of the date that the
                                        // row shows as yyyy-MM-dd; a null row gives the fixed
                                        // loading-time label instead.
                                        filter.remark = item == null ? "装车时间" : FormatHelper.formatDate(item, "MM-dd");
                                        notifyFilterDone();
                                    }
                                });
        // The list from getNearbyDates must allow inserts, because add(0, null) places the
        // no-limit row first and moves every date up one index.
        List<Date> items = TransportUtil.getNearbyDates();
        items.add(0, null);
        RvHelper.sizeOf(items);
        // The checked row is always row 0, whatever filter.deliveryDate holds, unlike the
        // vehicle-size panel.
        singleListView.setList(items, 0);
        return singleListView;
    }

    /**
     * Three-column province/city/area picker for the start address. The choice goes to
     * filter.startSpot with sortKind 0.
     */
    private View createStartAddressView() {
        // Inflated with no parent; the layout holds the three column RecyclerViews looked up
        // below.
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dg_address_panel, null);

        RecyclerView rvPro = ButterKnife.findById(v, R.id.rv_province);
        RecyclerView rvCity = ButterKnife.findById(v, R.id.rv_city);
        RecyclerView rvArea = ButterKnife.findById(v, R.id.rv_area);

        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager mrlProvince = new LinearLayoutManager(context);
        LinearLayoutManager mrlCity = new LinearLayoutManager(context);
        LinearLayoutManager mrlArea = new LinearLayoutManager(context);
        rvPro.setLayoutManager(mrlProvince);
        rvCity.setLayoutManager(mrlCity);
        rvArea.setLayoutManager(mrlArea);

        // A new AddressSource for each panel build; it supplies the root, child and grandchild
        // node lists for the three columns.
        final AddressSource model = new AddressSource();
        model.getRootNodes();

        List<NodeModel> mProvinceList = new ArrayList<>();

        mProvinceList.addAll(model.getRootNodes());
        // Only the province and area adapters have hasDefaultItem set; the handlers below branch
        // on a node with an empty id.
        final AddressAdapter proAdapter = new AddressAdapter();
        proAdapter.hasDefaultItem = true;
        final AddressAdapter cityAdapter = new AddressAdapter();
        final AddressAdapter disAdapter = new AddressAdapter();
        disAdapter.hasDefaultItem = true;

        // Only the province column is filled up front; the city and area columns start empty and
        // fill on clicks.
        proAdapter.setItems(mProvinceList);
        proAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                // Default province row: clear both lower columns and commit at once. Here startSpot
                // always comes out as "", because the id is empty.
                if (TextUtils.isEmpty(node.id)) {
                    cityAdapter.selectedPosition = -1;
                    cityAdapter.setItems(new ArrayList());
                    cityAdapter.notifyDataSetChanged();
                    disAdapter.selectedPosition = -1;
                    disAdapter.setItems(new ArrayList());
                    disAdapter.notifyDataSetChanged();
                    filter.doubleListLeft = node.name;
                    filter.doubleListRight = node.name;
                    filter.sortKind = 0;
                    filter.remark = "起始地";
                    filter.startSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                    notifyFilterDone();
                }else {
                    // A province with an id loads its cities and empties the area column; nothing
                    // is committed until a row in the area column is picked.
                    List<NodeModel> cityList = new ArrayList<>();
                    cityList.addAll(model.getChildNodes(node.id));
                    // Cleared so that the area column's empty-id row cannot commit a city left
                    // over from an earlier province.
                    disAdapter.selectedNode = null;
                    // Set to -1 before the new list goes in, so no position from the old list
                    // stays selected.
                    cityAdapter.selectedPosition = -1;
                    cityAdapter.setItems(cityList);
                    cityAdapter.notifyDataSetChanged();
                    disAdapter.selectedPosition = -1;
                    disAdapter.setItems(new ArrayList());
                    disAdapter.notifyDataSetChanged();
                }
            }
        };
        rvPro.setAdapter(proAdapter);

        cityAdapter.setItems(new ArrayList());
        cityAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                // Fills the area column with the clicked city's nodes and stores the city in
                // disAdapter.selectedNode, which the area column's empty-id row uses to commit the
                // whole city.
                List<NodeModel> areaList = new ArrayList<>();
                areaList.addAll(model.getGrandChildNodes(node.id));
                disAdapter.selectedPosition = -1;
                disAdapter.selectedNode = node;
                disAdapter.setItems(areaList);
                disAdapter.notifyDataSetChanged();
            }
        };
        rvCity.setAdapter(cityAdapter);

        disAdapter.setItems(new ArrayList());
        disAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                // An empty-id row commits the stored city, and does nothing while no city has been
                // picked; any other row commits the area itself.
                if (TextUtils.isEmpty(node.id)) {
                    if (disAdapter.selectedNode != null) {
                        node = disAdapter.selectedNode;
                        filter.doubleListLeft = node.name;
                        filter.doubleListRight = node.name;
                        filter.sortKind = 0;
                        filter.remark = node.name;
                        // Takes the city's id, or "" when the city has none.
                        filter.startSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                        notifyFilterDone();
                    }
                }else {
                    filter.doubleListLeft = node.name;
                    filter.doubleListRight = node.name;
                    filter.sortKind = 0;
                    filter.remark = node.name;
                    // This branch only runs for a non-empty id, so startSpot always gets node.id
                    // here.
                    filter.startSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                    notifyFilterDone();
                }
            }
        };
        rvArea.setAdapter(disAdapter);

        return v;
    }

    /**
     * Same picker as the start address, but it writes filter.endSpot with sortKind 1 and uses the
     * destination label.
     */
    private View createEndAddressView() {
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dg_address_panel, null);

        RecyclerView rvPro = ButterKnife.findById(v, R.id.rv_province);
        RecyclerView rvCity = ButterKnife.findById(v, R.id.rv_city);
        RecyclerView rvArea = ButterKnife.findById(v, R.id.rv_area);

        LinearLayoutManager mrlProvince = new LinearLayoutManager(context);
        LinearLayoutManager mrlCity = new LinearLayoutManager(context);
        LinearLayoutManager mrlArea = new LinearLayoutManager(context);
        rvPro.setLayoutManager(mrlProvince);
        rvCity.setLayoutManager(mrlCity);
        rvArea.setLayoutManager(mrlArea);

        final AddressSource model = new AddressSource();
        model.getRootNodes();

        List<NodeModel> mProvinceList = new ArrayList<>();

        mProvinceList.addAll(model.getRootNodes());
        final AddressAdapter proAdapter = new AddressAdapter();
        proAdapter.hasDefaultItem = true;
        final AddressAdapter cityAdapter = new AddressAdapter();
        final AddressAdapter disAdapter = new AddressAdapter();
        disAdapter.hasDefaultItem = true;

        proAdapter.setItems(mProvinceList);
        proAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                if (TextUtils.isEmpty(node.id)) {
                    cityAdapter.selectedPosition = -1;
                    cityAdapter.setItems(new ArrayList());
                    cityAdapter.notifyDataSetChanged();
                    disAdapter.selectedPosition = -1;
                    disAdapter.setItems(new ArrayList());
                    disAdapter.notifyDataSetChanged();
                    filter.doubleListLeft = node.name;
                    filter.doubleListRight = node.name;
                    // Same path as the origin picker, but with sortKind 1, the fixed destination
                    // label and endSpot.
                    filter.sortKind = 1;
                    filter.remark = "目的地";
                    filter.endSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                    notifyFilterDone();
                }else {
                    List<NodeModel> cityList = new ArrayList<>();
                    cityList.addAll(model.getChildNodes(node.id));
                    disAdapter.selectedNode = null;
                    cityAdapter.selectedPosition = -1;
                    cityAdapter.setItems(cityList);
                    cityAdapter.notifyDataSetChanged();
                    disAdapter.selectedPosition = -1;
                    disAdapter.setItems(new ArrayList());
                    disAdapter.notifyDataSetChanged();
                }
            }
        };
        rvPro.setAdapter(proAdapter);

        cityAdapter.setItems(new ArrayList());
        cityAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                List<NodeModel> areaList = new ArrayList<>();
                // The city is stored before its area list is loaded; the two steps do not depend
                // on each other.
                disAdapter.selectedNode = node;
                areaList.addAll(model.getGrandChildNodes(node.id));
                disAdapter.selectedPosition = -1;
                disAdapter.setItems(areaList);
                disAdapter.notifyDataSetChanged();
            }
        };
        rvCity.setAdapter(cityAdapter);

        disAdapter.setItems(new ArrayList());
        disAdapter.itemClickListener = new ItemClick<NodeModel>() {
            @Override
            public void onItemClick(NodeModel node) {
                if (TextUtils.isEmpty(node.id)) {
                    // As in the origin picker, the empty-id row commits the stored city, or does
                    // nothing when no city has been picked.
                    if (disAdapter.selectedNode != null) {
                        node = disAdapter.selectedNode;
                        filter.doubleListLeft = node.name;
                        filter.doubleListRight = node.name;
                        filter.sortKind = 1;
                        filter.remark = node.name;
                        filter.endSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                        notifyFilterDone();
                    }
                }else {
                    filter.doubleListLeft = node.name;
                    filter.doubleListRight = node.name;
                    filter.sortKind = 1;
                    // An area with an empty name falls back to the fixed destination label, which
                    // the origin picker does not do.
                    filter.remark = !TextUtils.isEmpty(node.name) ? node.name : "目的地";
                    filter.endSpot = !TextUtils.isEmpty(node.id) ? node.id : "";
                    notifyFilterDone();
                }
            }
        };
        rvArea.setAdapter(disAdapter);

        return v;
    }

    /**
     * The call carries only fixed values (position 0 and two empty strings); the actual choice
     * travels in filter, so the listener must read it from there.
     */
    final void notifyFilterDone() {
        if (doneListener != null) {
            doneListener.onFilterDone(0, "", "");
        }
    }

    @Override
    public int getBottomMargin(int position) {
        // The vehicle-size panel at position 3 gets no bottom margin; every other position leaves
        // 140dp under its panel.
        return position == 3 ? 0 : UIUtil.dp(context, 140);
    }

    /**
     * Right-column click in the two-column start-address picker. It commits both names with sortKind 0
     * and puts the child's id, or "" when it has none, into startSpot.
     */
    static class StartRightItemClick implements DoubleListView.OnRightItemClickListener<NodeModel, NodeModel> {

        StartRightItemClick(TransOrderSearchAdapter transOrderSearchAdapter) {
            // A static nested class has no implicit reference to the adapter, so filter and
            // notifyFilterDone are reached through this explicit one.
            outer = transOrderSearchAdapter;
        }

        @Override
        public void onRightItemClick(NodeModel model1, NodeModel model2) {
            // Logs both clicked nodes at error level before committing.
            LogUtils.e(Arrays.asList(model1, model2));
            // model1 is the left-column parent and model2 the right-column child; the remark shows
            // the child's name.
            outer.filter.doubleListLeft = model1.name;
            outer.filter.doubleListRight = model2.name;
            outer.filter.sortKind = 0;
            outer.filter.remark = model2.name;
            outer.filter.startSpot = !TextUtils.isEmpty(model2.id) ? model2.id : "";
            outer.notifyFilterDone();
        }

        final TransOrderSearchAdapter outer;
    }

    /**
     * Left-column click for the start-address picker. A node with no children is committed on its own
     * with an empty startSpot and sortKind 0.
     */
    static class StartLeftItemClick implements DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel> {

        StartLeftItemClick(TransOrderSearchAdapter transOrderSearchAdapter) {
            outer = transOrderSearchAdapter;
        }

        @Override
        public List<NodeModel> provideRightList(NodeModel model, int position) {
            // Logs the clicked node and its position at error level.
            LogUtils.e(Arrays.asList(model, position));
            List<NodeModel> rightList = model.childList;
            // When the node has no children, the left node is committed on its own; the list is
            // still returned so the right column shows it, even when it is empty.
            if (CommonUtil.isEmpty(rightList)) {
                outer.filter.doubleListLeft = model.name;
                outer.filter.doubleListRight = "";
                outer.filter.sortKind = 0;
                outer.filter.remark = "起始地";
                // Always "" here, even when the left node has an id.
                outer.filter.startSpot = "";
                outer.notifyFilterDone();
            }
            return rightList;
        }

        final TransOrderSearchAdapter outer;
    }

    /**
     * Uses the raw SimpleTextAdapter type, so provideText casts each item to NodeModel and the
     * list must hold only NodeModel items.
     */
    static class StartCityTextAdapter extends SimpleTextAdapter {
        StartCityTextAdapter(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
            super(nodeModels, context);
            outer = transOrderSearchAdapter;
        }

        @Override
        public String provideText(Object o) {
            return nodeText((NodeModel) o);
        }

        public String nodeText(NodeModel cityModel) {
            return cityModel.name;
        }

        /**
         * City rows are indented 30dp, less than the 44dp of area rows, and get a white
         * background.
         */
        @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(
                    UIUtil.dp(outer.context, 30),
                    UIUtil.dp(outer.context, 15),
                    0,
                    UIUtil.dp(outer.context, 15)
            );
            checkedTextView.setBackgroundResource(android.R.color.white);
        }

        final TransOrderSearchAdapter outer;
    }

    static class StartAreaTextAdapter extends SimpleTextAdapter {
        StartAreaTextAdapter(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
            super(nodeModels, context);
            outer = transOrderSearchAdapter;
        }

        @Override
        public String provideText(Object o) {
            return nodeText((NodeModel) o);
        }

        public String nodeText(NodeModel areaModel) {
            return areaModel.name;
        }

        /**
         * Area rows are indented 44dp, deeper than city rows, and keep their default background.
         */
        @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(
                    UIUtil.dp(outer.context, 44),
                    UIUtil.dp(outer.context, 15),
                    0,
                    UIUtil.dp(outer.context, 15)
            );
        }

        final TransOrderSearchAdapter outer;
    }

    /**
     * Right-column click in the two-column destination picker. It commits both names with sortKind 1
     * and puts the child's id into filter.endSpot.
     */
    static class EndRightItemClick implements DoubleListView.OnRightItemClickListener<NodeModel, NodeModel> {

        EndRightItemClick(TransOrderSearchAdapter transOrderSearchAdapter) {
            outer = transOrderSearchAdapter;
        }

        @Override
        public void onRightItemClick(NodeModel model1, NodeModel model2) {
            LogUtils.e(Arrays.asList(model1, model2));
            // Unlike StartRightItemClick, this class does not log the clicked nodes.
            outer.filter.doubleListLeft = model1.name;
            outer.filter.doubleListRight = model2.name;
            outer.filter.sortKind = 1;
            // Falls back to the fixed destination label when the child's name is empty.
            outer.filter.remark = !TextUtils.isEmpty(model2.name) ? model2.name : "目的地";
            // The child's id is stored without an empty check, so an empty or null id goes into
            // endSpot as it is.
            outer.filter.endSpot = model2 != null ? model2.id : "";
            outer.notifyFilterDone();
        }

        final TransOrderSearchAdapter outer;
    }

    /**
     * Left-column click for the destination picker. A node with no children is committed on its own:
     * endSpot and right side are empty, sortKind is 1.
     */
    static class EndLeftItemClick implements DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel> {
        EndLeftItemClick(TransOrderSearchAdapter transOrderSearchAdapter) {
            outer = transOrderSearchAdapter;
        }

        @Override
        public List<NodeModel> provideRightList(NodeModel cityModel, int position) {
            List<NodeModel> rightList = cityModel.childList;
            // When the node has no children, the left node is committed alone with an empty right
            // side and endSpot; the list is returned either way.
            if (CommonUtil.isEmpty(rightList)) {
                outer.filter.doubleListLeft = cityModel.name;
                outer.filter.doubleListRight = "";
                outer.filter.sortKind = 1;
                outer.filter.remark = "目的地";
                outer.filter.endSpot = "";
                outer.notifyFilterDone();
            }
            return rightList;
        }

        final TransOrderSearchAdapter outer;
    }

    static class EndCityTextAdapter extends SimpleTextAdapter {
        /**
         * Same role as StartCityTextAdapter: the items must be NodeModel, and each row shows the
         * node's name.
         */
        EndCityTextAdapter(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
            super(nodeModels, context);
            outer = transOrderSearchAdapter;
        }

        @Override
        public String provideText(Object o) {
            return nodeText((NodeModel) o);
        }

        public String nodeText(NodeModel cityModel) {
            return cityModel.name;
        }

        /**
         * City rows of the destination picker get the same 30dp indent and white background as the
         * origin picker's.
         */
        @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(
                    UIUtil.dp(outer.context, 30),
                    UIUtil.dp(outer.context, 15),
                    0,
                    UIUtil.dp(outer.context, 15)
            );
            checkedTextView.setBackgroundResource(android.R.color.white);
        }

        final TransOrderSearchAdapter outer;
    }

    static class EndAreaTextAdapter extends SimpleTextAdapter {
        /**
         * Same role as StartAreaTextAdapter, with rows that show each area's name.
         */
        EndAreaTextAdapter(TransOrderSearchAdapter transOrderSearchAdapter, List nodeModels, Context context) {
            super(nodeModels, context);
            outer = transOrderSearchAdapter;
        }

        @Override
        public String provideText(Object o) {
            return nodeText((NodeModel) o);
        }

        public String nodeText(NodeModel areaModel) {
            return areaModel.name;
        }

        /**
         * Area rows are indented 44dp with no background change, matching the origin picker.
         */
        @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(
                    UIUtil.dp(outer.context, 44),
                    UIUtil.dp(outer.context, 15),
                    0,
                    UIUtil.dp(outer.context, 15)
            );
        }

        final TransOrderSearchAdapter outer;
    }
}
