/*
 * Builds the drop-down panels for a transport search filter bar and serves them through the
 * MenuAdapter contract: getView maps tabs 0–3 to a start-place cascade, a destination cascade, a
 * ship-date list and a vehicle-size list, and builds a new panel on every call. Each panel's click
 * handler writes the choice into the shared public filter: the value, a positionIndex equal to the
 * tab's position and a positionLabel for the tab title. It then calls notifyFilterChanged, which
 * fires the listener with fixed arguments, so the listener reads the outcome from filter rather
 * than from the call. filter must be assigned before any panel item is clicked, because the
 * handlers dereference it directly. The remaining builders follow the same shape but store their
 * state in the FilterUrl singleton or in the room fields.
 */
package com.sollatro.wukong.ui.actvt.transport.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.fang.entity.NumPair;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.fang.ui.actvt.room.search.RoomTagAdapter;
import com.sollatro.fang.ui.actvt.room.search.SearchHolder;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.ui.actvt.transorder.list.AddressAdapter;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;
import com.sollatro.wukong.ui.actvt.transport.TransportUtil;
import com.sollatro.wukong.ui.actvt.transport.add.AddressSource;
import com.apkfuns.logutils.LogUtils;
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
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Answers the filter menu's questions per tab position: how many tabs there are, each tab's title,
 * its panel view and its bottom margin.
 */
public class TransportSearchAdapter implements MenuAdapter {
  final Context context;
  /**
   * May be null; notifyFilterChanged checks it, and the two grid builders hand it straight to
   * their views.
   */
  private OnFilterDoneListener listener;
  /**
   * Its length decides the tab count, but getView only builds panels for positions 0 to 3.
   */
  private String[] titles;

  /**
   * Shared result object that every panel handler writes into. It is never assigned in this class
   * and is read without null checks, so it has to be set from outside before the first click.
   */
  public TransportFilter filter;

  /**
   * Pending choices of the tag panel built by createRoomFilterView. They are set on each tag tap
   * and copied into FilterUrl only by its reset and confirm buttons.
   */
  private RoomUtil.RoomType roomType = null;
  private RoomUtil.RoomSpec roomSpec = null;
  /**
   * (-1, -1) is the same pair the reset button restores. In the rent formatter below, a negative
   * bound means that side is open.
   */
  private NumPair roomSize = new NumPair(-1, -1L);

  /**
   * Only stores its arguments; no panel is built until getView asks for one.
   */
  public TransportSearchAdapter(Context context, String[] titles, OnFilterDoneListener listener) {
    this.context = context;
    this.titles = titles;
    this.listener = listener;
  }

  // 起始地切面板
  private View createAddressPanel() {
    // Three-column province, city and area cascade over the AddressSource tree. Only a final
    // choice updates filter.startPlace: the unlimited province, an area, or the unlimited area
    // under a chosen city. Picking a province or a city only refills the next column.
    LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dg_address_panel, null);
    RecyclerView rvProvince = ButterKnife.findById(contentView, R.id.rv_province);
    RecyclerView rvCity = ButterKnife.findById(contentView, R.id.rv_city);
    RecyclerView rvArea = ButterKnife.findById(contentView, R.id.rv_area);
    LinearLayoutManager lmProvince = new LinearLayoutManager(context);
    LinearLayoutManager lmCity = new LinearLayoutManager(context);
    LinearLayoutManager lmArea = new LinearLayoutManager(context);
    rvProvince.setLayoutManager(lmProvince);
    rvCity.setLayoutManager(lmCity);
    rvArea.setLayoutManager(lmArea);

    final AddressSource source = new AddressSource();
    source.getRootNodes();

    // addAll into a new ArrayList gives the province adapter its own list instead of the one
    // returned by the source.
    final List<NodeModel> rootNodes = new ArrayList<>();
    rootNodes.addAll(source.getRootNodes());

    final AddressAdapter provinceAdapter = new AddressAdapter();
    // The province and area columns carry a default row and the city column does not. The handlers
    // below treat a node with an empty id as that default row.
    provinceAdapter.hasDefaultItem = true;
    final AddressAdapter cityAdapter = new AddressAdapter();
    final AddressAdapter areaAdapter = new AddressAdapter();
    areaAdapter.hasDefaultItem = true;

    // provinceAdapter
    provinceAdapter.setItems(rootNodes);
    provinceAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel provinceNode) {
        if (TextUtils.isEmpty(provinceNode.id)) { // default-item: 不限
          // Unlimited province: both lower columns are emptied and their selectedPosition reset to
          // -1, so no city or area stays checked. An empty startPlace is then published under the
          // generic 起始地 label; the ternary always gives "" here because the id was just found
          // empty.
          cityAdapter.selectedPosition = -1;
          cityAdapter.setItems(new ArrayList<NodeModel>());
          cityAdapter.notifyDataSetChanged();
          areaAdapter.selectedPosition = -1;
          areaAdapter.setItems(new ArrayList<NodeModel>());
          areaAdapter.notifyDataSetChanged();

          filter.doubleListLeft = provinceNode.name;
          filter.doubleListRight = provinceNode.name;
          filter.positionIndex = 0;
          filter.positionLabel = "起始地";
          filter.startPlace = TextUtils.isEmpty(provinceNode.id) ? "" : provinceNode.id;
          notifyFilterChanged();
        } else {
          // A real province only refills the city column and empties the area column, and filter
          // is not touched yet. selectedNode is cleared so the area column's unlimited row cannot
          // fall back to a city from the previously chosen province.
          areaAdapter.selectedNode = null;
          List<NodeModel> cityNodes = new ArrayList<>();
          cityNodes.addAll(source.getChildNodes(provinceNode.id));

          cityAdapter.selectedPosition = -1;
          cityAdapter.setItems(cityNodes);
          cityAdapter.notifyDataSetChanged();

          areaAdapter.selectedPosition = -1;
          areaAdapter.setItems(new ArrayList<NodeModel>());
          areaAdapter.notifyDataSetChanged();
        }
      }
    };
    rvProvince.setAdapter(provinceAdapter);

    // cityAdapter
    cityAdapter.setItems(new ArrayList<NodeModel>());
    cityAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel cityNode) {
        List<NodeModel> nodes = new ArrayList<>();
        // The chosen city is parked in areaAdapter.selectedNode, which lets the area column's
        // unlimited row know which city it stands for. The area column is then refilled with that
        // city's children and its check cleared.
        areaAdapter.selectedNode = cityNode;
        nodes.addAll(source.getGrandChildNodes(cityNode.id));
        areaAdapter.selectedPosition = -1;
        areaAdapter.setItems(nodes);
        areaAdapter.notifyDataSetChanged();
      }
    };
    rvCity.setAdapter(cityAdapter);

    // areaAdapter
    areaAdapter.setItems(new ArrayList<NodeModel>());
    areaAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel areaNode) {
        if (TextUtils.isEmpty(areaNode.id)) { // default-item: 不限
          // With no city remembered, the unlimited area row does nothing. This happens when the
          // area column is still empty or a province click has just reset it.
          if (areaAdapter.selectedNode != null) {
            NodeModel selectedCityNode = areaAdapter.selectedNode;

            // Unlimited area under a chosen city: the city itself becomes the start place and the
            // tab label.
            filter.doubleListLeft = selectedCityNode.name;
            filter.doubleListRight = selectedCityNode.name;
            filter.positionIndex = 0;
            filter.positionLabel = selectedCityNode.name;
            filter.startPlace = TextUtils.isEmpty(selectedCityNode.id) ? "" : selectedCityNode.id;
            notifyFilterChanged();
          }
        } else { // area-node selected
          // On this branch the area id is non-empty, so the ternary passes it through to
          // startPlace and the area name becomes the tab label.
          filter.doubleListLeft = areaNode.name;
          filter.doubleListRight = areaNode.name;
          filter.positionIndex = 0;
          filter.positionLabel = areaNode.name;
          filter.startPlace = TextUtils.isEmpty(areaNode.id) ? "" : areaNode.id;
          notifyFilterChanged();
        }
      }
    };
    rvArea.setAdapter(areaAdapter);

    return contentView;
  }

  // 目的地切面板
  private View createDestinationPanel() {
    // Same cascade as createAddressPanel with its own AddressSource and adapters. It writes
    // filter.destination with positionIndex 1 instead of startPlace with 0.
    LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dg_address_panel, null);
    RecyclerView rvProvince = ButterKnife.findById(contentView, R.id.rv_province);
    RecyclerView rvCity = ButterKnife.findById(contentView, R.id.rv_city);
    RecyclerView rvArea = ButterKnife.findById(contentView, R.id.rv_area);
    LinearLayoutManager lmProvince = new LinearLayoutManager(context);
    LinearLayoutManager lmCity = new LinearLayoutManager(context);
    LinearLayoutManager lmArea = new LinearLayoutManager(context);
    rvProvince.setLayoutManager(lmProvince);
    rvCity.setLayoutManager(lmCity);
    rvArea.setLayoutManager(lmArea);

    final AddressSource source = new AddressSource();
    source.getRootNodes();

    final List<NodeModel> rootNodes = new ArrayList<>();
    rootNodes.addAll(source.getRootNodes());

    final AddressAdapter provinceAdapter = new AddressAdapter();
    provinceAdapter.hasDefaultItem = true;
    final AddressAdapter cityAdapter = new AddressAdapter();
    final AddressAdapter areaAdapter = new AddressAdapter();
    areaAdapter.hasDefaultItem = true;

    // provinceAdapter
    provinceAdapter.setItems(rootNodes);
    provinceAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel provinceNode) {
        if (TextUtils.isEmpty(provinceNode.id)) {
          cityAdapter.selectedPosition = -1;
          cityAdapter.setItems(new ArrayList<NodeModel>());
          cityAdapter.notifyDataSetChanged();
          areaAdapter.selectedPosition = -1;
          areaAdapter.setItems(new ArrayList<NodeModel>());
          areaAdapter.notifyDataSetChanged();
          filter.doubleListLeft = provinceNode.name;
          filter.doubleListRight = provinceNode.name;
          // Tab index 1 matches the destination panel's position in getView; the id is empty here,
          // so destination becomes "".
          filter.positionIndex = 1;
          filter.positionLabel = "目的地";
          filter.destination = TextUtils.isEmpty(provinceNode.id) ? "" : provinceNode.id;
          notifyFilterChanged();
        } else {
          // As in the start-place panel, forgets the previous city so a later unlimited area tap
          // cannot pick a city from another province.
          areaAdapter.selectedNode = null;
          List<NodeModel> cityNodes = new ArrayList<>();
          cityNodes.addAll(source.getChildNodes(provinceNode.id));

          cityAdapter.selectedPosition = -1;
          cityAdapter.setItems(cityNodes);
          cityAdapter.notifyDataSetChanged();

          areaAdapter.selectedPosition = -1;
          areaAdapter.setItems(new ArrayList<NodeModel>());
          areaAdapter.notifyDataSetChanged();
        }
      }
    };
    rvProvince.setAdapter(provinceAdapter);

    // cityAdapter
    cityAdapter.setItems(new ArrayList<NodeModel>());
    cityAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel cityNode) {
        // Remembers the city for the area column's unlimited row before loading that city's areas.
        areaAdapter.selectedNode = cityNode;

        List<NodeModel> nodes = new ArrayList<>();
        nodes.addAll(source.getGrandChildNodes(cityNode.id));
        areaAdapter.selectedPosition = -1;
        areaAdapter.setItems(nodes);
        areaAdapter.notifyDataSetChanged();
      }
    };
    rvCity.setAdapter(cityAdapter);

    // areaAdapter
    areaAdapter.setItems(new ArrayList<NodeModel>());
    areaAdapter.itemClickListener = new ItemClick<NodeModel>() {
      @Override
      public void onItemClick(NodeModel areaNode) {
        if (TextUtils.isEmpty(areaNode.id)) { // default-item: 不限
          // Ignored until a city has been chosen; afterwards the city stands in for "any area of
          // this city".
          if (areaAdapter.selectedNode != null) {
            NodeModel selectedCityNode = areaAdapter.selectedNode;
            filter.doubleListLeft = selectedCityNode.name;
            filter.doubleListRight = selectedCityNode.name;
            filter.positionIndex = 1;
            filter.positionLabel = selectedCityNode.name;
            filter.destination = TextUtils.isEmpty(selectedCityNode.id) ? "" : selectedCityNode.id;
            notifyFilterChanged();
          }
        } else { // area-node selected
          filter.doubleListLeft = areaNode.name;
          filter.doubleListRight = areaNode.name;
          filter.positionIndex = 1;
          // Falls back to the generic 目的地 tab title when the area node has an empty name.
          filter.positionLabel = TextUtils.isEmpty(areaNode.name) ? "目的地" : areaNode.name;
          filter.destination = TextUtils.isEmpty(areaNode.id) ? "" : areaNode.id;
          notifyFilterChanged();
        }
      }
    };
    rvArea.setAdapter(areaAdapter);

    return contentView;
  }

  private View createVehicleSizeView() {
    // Single-choice list of every VehicleSize constant, preceded by a null row that stands for no
    // requirement.
    SingleListView<VehicleSize> singleListView = new SingleListView<VehicleSize>(context)
        .adapter(new SimpleTextAdapter<VehicleSize>(null, context) {
          @Override
          public String provideText(VehicleSize vehicleSize) {
            return a(vehicleSize);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            int padding = UIUtil.dp(TransportSearchAdapter.this.context, 15);
            checkedTextView.setPadding(padding, padding, 0, padding);
          }

          public String a(VehicleSize item) {
            // The null row is rendered as 不限; every other row shows the constant's myname.
            return (item != null ? item.myname : "不限");
          }
        })
        .onItemClick(new OnFilterItemClickListener<VehicleSize>() {
          @Override
          public void onItemClick(VehicleSize vehicleSize) {
            // Both branches just assign the clicked value, so the null row clears any earlier
            // vehicle requirement.
            if (vehicleSize != null) {
              filter.vehicleSize = vehicleSize;
            } else {
              filter.vehicleSize = null;
            }
            // Index 3 is this panel's tab in getView. The tab title becomes the chosen size's
            // name, or 车型要求 when the null row is picked.
            filter.positionIndex = 3;
            filter.positionLabel = vehicleSize != null ? vehicleSize.myname : "车型要求";
            notifyFilterChanged();
          }
        });
    VehicleSize[] vehicles = VehicleSize.values();
    List<VehicleSize> list = new ArrayList<>();
    List<VehicleSize> res = Arrays.asList(vehicles);
    // Putting null first makes index 0 the unlimited row, which the initial selection below relies
    // on.
    list.add(null);
    list.addAll(res);
    // indexOf re-checks the size already stored in filter when the panel is rebuilt. For example,
    // if filter.vehicleSize is the second enum constant, row 2 is checked; a null vehicleSize
    // matches the null row at 0.
    singleListView.setList(list, filter != null ? list.indexOf(filter.vehicleSize) : 0);
    return singleListView;
  }

  private View createDateView() {
    // Single-choice list of upcoming dates from TransportUtil, preceded by a null row meaning any
    // ship date.
    SingleListView<Date> singleListView = new SingleListView<Date>(context)
        .adapter(new SimpleTextAdapter<Date>(null, context) {
          @Override
          public String provideText(Date date) {
            return a(date);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            int padding = UIUtil.dp(TransportSearchAdapter.this.context, 15);
            checkedTextView.setPadding(padding, padding, 0, padding);
          }

          public String a(Date date) {
            // Rows show the full yyyy-MM-dd date, while the tab title set on click uses the
            // shorter MM-dd form.
            return date != null ? FormatHelper.formatDate(date, "yyyy-MM-dd") : "不限";
          }
        })
        .onItemClick(new OnFilterItemClickListener<Date>() {
          @Override
          public void onItemClick(Date date) {
            if (date != null) {
              // Both branches assign the clicked date, so the null row clears filter.shipDate; the
              // tab is position 2 in getView.
              filter.shipDate = date;
            } else {
              filter.shipDate = null;
            }
            filter.positionIndex = 2;
            filter.positionLabel = date != null ? FormatHelper.formatDate(date, "MM-dd") : "发货时间";
            notifyFilterChanged();
          }
        });
    List<Date> lxDates = TransportUtil.getNearbyDates();
    // Inserting at index 0 needs getNearbyDates to return a list that supports add; the null row
    // becomes the first entry.
    lxDates.add(0, null);
    RvHelper.sizeOf(lxDates);
    // Row 0, the unlimited entry, is the initially checked row.
    singleListView.setList(lxDates, 0);
    return singleListView;
  }

  // 更多面板
  private View createRoomFilterView() {
    // Tag panel with three single-choice groups: room type, room feature and area range. Taps only
    // record the choice in roomType, roomSpec and roomSize. The reset and confirm buttons then
    // push state into the FilterUrl singleton and notify, under tab position 3 and the title 更多.
    View filterLayoutView = LayoutInflater.from(context).inflate(R.layout.drop_search, null);

    final SearchHolder holder = new SearchHolder(filterLayoutView);
    RoomUtil.RoomType[] values = RoomUtil.RoomType.values();
    final List<RoomUtil.RoomType> types = new ArrayList<RoomUtil.RoomType>();
    // A leading null makes tag 0 mean any type, mirroring the null rows of the list panels.
    types.add(null);
    types.addAll(Arrays.asList(values));

    final RoomTagAdapter<RoomUtil.RoomType> ttypes = new RoomTagAdapter<>(context);
    ttypes.clearAndAddAll(types);

    holder.ftlType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
    holder.ftlType.setAdapter(ttypes);
    holder.ftlType.setOnTagSelectListener(new OnTagSelectListener() {
      @Override
      public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // In single-check mode the selected list holds at most the tapped tag's index. An empty
        // list means the tag was unchecked, which clears roomType.
        if (RvHelper.sizeOf(selectedList) > 0 && RvHelper.sizeOf(types) > 0) {
          roomType = ArrayUtils.getItemOrFirst(types, selectedList.get(0));
        } else {
          roomType = null;
        }
      }
    });

    ttypes.notifyDataSetChanged();

    // 特色
    RoomUtil.RoomSpec[] orentRanges = RoomUtil.RoomSpec.values();

    final List<RoomUtil.RoomSpec> specs = new ArrayList<RoomUtil.RoomSpec>();
    // Same leading null as the type tags, so tag 0 means any feature.
    specs.add(null);
    specs.addAll(Arrays.asList(orentRanges));

    final RoomTagAdapter<RoomUtil.RoomSpec> sspecs = new RoomTagAdapter<>(context);
    sspecs.clearAndAddAll(specs);

    holder.ftlSpec.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
    holder.ftlSpec.setAdapter(sspecs);
    holder.ftlSpec.setOnTagSelectListener(new OnTagSelectListener() {
      @Override
      public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Same rule as the type tags: the first selected index picks the spec, and an empty
        // selection clears it.
        if (RvHelper.sizeOf(selectedList) > 0 && RvHelper.sizeOf(specs) > 0) {
          roomSpec = ArrayUtils.getItemOrFirst(specs, selectedList.get(0));
        } else {
          roomSpec = null;
        }
      }
    });
    sspecs.notifyDataSetChanged();

    // 面积
    List<NumPair> rooms = RoomUtil.areaRanges();

    // Area ranges are shown as given by RoomUtil.areaRanges, with no null entry prepended.
    final List<NumPair> rssizes = rooms;

    final RoomTagAdapter<NumPair> ssizes = new RoomTagAdapter<>(context);
    ssizes.clearAndAddAll(rssizes);

    holder.ftlSize.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
    holder.ftlSize.setAdapter(ssizes);
    holder.ftlSize.setOnTagSelectListener(new OnTagSelectListener() {
      @Override
      public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Unchecking every size tag sets roomSize to null, while the field's initial value and the
        // reset button use the (-1, -1) pair instead.
        if (RvHelper.sizeOf(selectedList) > 0 && RvHelper.sizeOf(rssizes) > 0) {
          roomSize = ArrayUtils.getItemOrFirst(rssizes, selectedList.get(0));
        } else {
          roomSize = null;
        }
      }
    });
    ssizes.notifyDataSetChanged();

    // Reset clears all three pending choices and copies the cleared values into
    // FilterUrl.roomSearch. It then unchecks every tag group and notifies under tab 3.
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        roomType = null;
        roomSpec = null;
        roomSize = new NumPair(-1, -1);

        FilterUrl.instance().roomSearch.type = roomType;
        FilterUrl.instance().roomSearch.spec = roomSpec;
        FilterUrl.instance().roomSearch.setSize(roomSize);

        holder.ftlType.clearAllOption();
        holder.ftlSpec.clearAllOption();
        holder.ftlSize.clearAllOption();
        FilterUrl.instance().position = 3;
        FilterUrl.instance().positionTitle = "更多";
        notifyFilterChanged();
      }
    }, holder.tvReset);

    // Confirm copies roomType into FilterUrl.roomSearch.type, marks tab 3 as 更多 and notifies.
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FilterUrl.instance().roomSearch.type = roomType;
        FilterUrl.instance().position = 3;
        FilterUrl.instance().positionTitle = "更多";
        notifyFilterChanged();
      }
    }, holder.tvConfirm);

    return filterLayoutView;
  }

  // 任意区间租金面板
  private View createRentView() {
    // Single-choice list of rent ranges from RoomUtil.priceRanges. A click stores the chosen
    // bounds in FilterUrl and marks tab 1 as 租金.
    SingleListView<NumPair> singleListView = new SingleListView<NumPair>(context)
        .adapter(new SimpleTextAdapter<NumPair>(null, context) {
          @Override
          public String provideText(NumPair numPair) {
            return a(numPair);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            int padding = UIUtil.dp(TransportSearchAdapter.this.context, 15);
            checkedTextView.setPadding(padding, padding, 0, padding);
          }

          public String a(NumPair item) {
            // Any negative bound counts as open. (-1, -1) gives 不限, (-1, max) gives max followed
            // by 元以下, (min, -1) gives min followed by 元以上, and two real bounds give min-max元. The
            // item is read without a null check, so the list must not contain nulls.
            if (item.min < 0) { // 0~x
              if (item.max < 0) {
                return "不限";
              } else {
                return FormatHelper.formatMoneyTrimmed(item.max) + "元以下";
              }
            } else {
              if (item.max < 0) { // x~∞
                return FormatHelper.formatMoneyTrimmed(item.min) + "元以上";
              } else { // x~y
                return FormatHelper.formatMoneyTrimmed(item.min)
                    + "-" + FormatHelper.formatMoneyTrimmed(item.max) + "元";
              }
            }
          }
        })
        .onItemClick(new OnFilterItemClickListener<NumPair>() {
          @Override
          public void onItemClick(NumPair numPair) {
            // A null pick leaves the previous bounds in place. Otherwise both the top-level rent
            // fields and the roomSearch copy are updated, so readers of either see the same range.
            if (numPair != null) {
              FilterUrl.instance().rentMin = numPair.min;
              FilterUrl.instance().rentMax = numPair.max;

              FilterUrl.instance().roomSearch.rentMin = numPair.min;
              FilterUrl.instance().roomSearch.rentMax = numPair.max;
            }
            FilterUrl.instance().position = 1;
            FilterUrl.instance().positionTitle = "租金";
            notifyFilterChanged();
          }
        });

    List<NumPair> lxRooms = RoomUtil.priceRanges();
    RvHelper.sizeOf(lxRooms);
    singleListView.setList(lxRooms, -1);
    return singleListView;
  }

  // 排序面板
  private View createOrderView() {
    // Single-choice list of RoomUtil.Order constants. A click stores the order in
    // FilterUrl.roomSearch and uses its myname as the title of tab 2.
    SingleListView<RoomUtil.Order> singleListView = new SingleListView<RoomUtil.Order>(context)
        .adapter(new SimpleTextAdapter<RoomUtil.Order>(null, context) {
          @Override
          public String provideText(RoomUtil.Order item) {
            return a(item);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            int padding = UIUtil.dp(TransportSearchAdapter.this.context, 15);
            checkedTextView.setPadding(padding, padding, 0, padding);
          }

          public String a(RoomUtil.Order item) {
            return item.myname;
          }
        })
        .onItemClick(new OnFilterItemClickListener<RoomUtil.Order>() {
          @Override
          public void onItemClick(RoomUtil.Order order) {
            if (order != null) {
              FilterUrl.instance().roomSearch.order = order;
            }
            FilterUrl.instance().position = 2;
            FilterUrl.instance().positionTitle = order.myname;
            notifyFilterChanged();
          }
        });

    List<NumPair> rentsRanges = Arrays.asList(
        new NumPair(-1, -1),
        new NumPair(-1, 100000),
        new NumPair(100000, 150000),
        new NumPair(150000, 300000),
        new NumPair(300000, 500000),
        new NumPair(500000, -1)
    );
    List orders = Arrays.asList(RoomUtil.Order.values());
    RvHelper.sizeOf(rentsRanges);

    int defaultPosition = 0;
    // The initially checked row follows the current search mode and indexes into Order.values().
    // hot_room checks the second constant, new_room the third, and every other mode the first.
    switch (FilterUrl.instance().roomSearch.searchMode) {
      case hot_room:
        defaultPosition = 1;
        break;
      case new_room:
        defaultPosition = 2;
        break;
      default:
        defaultPosition = 0;
    }
    singleListView.setList(orders, defaultPosition);
    return singleListView;
  }

  // 城市切面板
  private View createOriginAreaView() {
    // Two-column province and city picker over AddressManager's tree, with a default node in
    // front. Clicking a left item with children only fills the right column. A childless left
    // item, or any right item, finishes the choice and writes filter.startPlace under tab 0.
    DoubleListView<NodeModel, NodeModel> doubleListView
        = new DoubleListView<NodeModel, NodeModel>(context)
        .leftAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
          @Override
          public String provideText(NodeModel item) {
            return a(item);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(UIUtil.dp(TransportSearchAdapter.this.context, 44),
                UIUtil.dp(TransportSearchAdapter.this.context, 15), 0,
                UIUtil.dp(TransportSearchAdapter.this.context, 15));
          }

          public String a(NodeModel item) {
            return item.name;
          }
        })
        .rightAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
          @Override
          public String provideText(NodeModel item) {
            return a(item);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(UIUtil.dp(TransportSearchAdapter.this.context, 30),
                UIUtil.dp(TransportSearchAdapter.this.context, 15), 0,
                UIUtil.dp(TransportSearchAdapter.this.context, 15));
            checkedTextView.setBackgroundResource(android.R.color.white);
          }

          public String a(NodeModel item) {
            return item.name;
          }
        })
        .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel>() {
          @Override
          public List<NodeModel> provideRightList(NodeModel item, int position) {
            LogUtils.e(Arrays.asList(item, position));
            List<NodeModel> list = item.childList;
            if (CommonUtil.isEmpty(list)) {
              filter.doubleListLeft = item.name;
              filter.doubleListRight = "";
              filter.positionIndex = 0;
              filter.positionLabel = "起始地";
              filter.startPlace = "";
              notifyFilterChanged();
            }
            return list;
          }
        })
        .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<NodeModel, NodeModel>() {
          @Override
          public void onRightItemClick(NodeModel item, NodeModel item1) {
            LogUtils.e(Arrays.asList(item, item1));
            // Stores both column names and labels the tab with the right-hand name; an empty
            // right-hand id gives "" for startPlace.
            filter.doubleListLeft = item.name;
            filter.doubleListRight = item1.name;
            filter.positionIndex = 0;
            filter.positionLabel = item1.name;
            filter.startPlace = TextUtils.isEmpty(item1.id) ? "" : item1.id;
            notifyFilterChanged();
          }
        });
    List<NodeModel> firstList = new ArrayList<>();
    // The default node sits at index 0 and is checked initially, and its childList seeds the right
    // column to match.
    firstList.add(NodeModel.createDefault());
    firstList.addAll(AddressManager.getAddressTreeWithUnlimited());
    doubleListView.setLeftList(firstList, 0);
    doubleListView.setRightList(firstList.get(0).childList, 0);
    doubleListView.getLeftListView().setBackgroundColor(context.getResources().getColor(R.color.b_c_fafafa));
    return doubleListView;
  }

  // 城市切面板
  private View createDestinationAreaView() {
    // Same two-column picker as createOriginAreaView, but it writes filter.destination under tab 1
    // and uses the label 目的地.
    DoubleListView<NodeModel, NodeModel> doubleListView
        = new DoubleListView<NodeModel, NodeModel>(context)
        .leftAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
          @Override
          public String provideText(NodeModel item) {
            return a(item);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(UIUtil.dp(TransportSearchAdapter.this.context, 44),
                UIUtil.dp(TransportSearchAdapter.this.context, 15), 0,
                UIUtil.dp(TransportSearchAdapter.this.context, 15));
          }

          public String a(NodeModel item) {
            return item.name;
          }
        })
        .rightAdapter(new SimpleTextAdapter<NodeModel>(null, context) {
          @Override
          public String provideText(NodeModel item) {
            return a(item);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(UIUtil.dp(TransportSearchAdapter.this.context, 30),
                UIUtil.dp(TransportSearchAdapter.this.context, 15), 0,
                UIUtil.dp(TransportSearchAdapter.this.context, 15));
            checkedTextView.setBackgroundResource(android.R.color.white);
          }

          public String a(NodeModel item) {
            return item.name;
          }
        })
        .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<NodeModel, NodeModel>() {
          @Override
          public List<NodeModel> provideRightList(NodeModel item, int position) {
            List<NodeModel> list = item.childList;
            // A childless left node ends the choice as any destination, with an empty destination
            // and the generic tab label.
            if (CommonUtil.isEmpty(list)) {
              filter.doubleListLeft = item.name;
              filter.doubleListRight = "";
              filter.positionIndex = 1;
              filter.positionLabel = "目的地";
              filter.destination = "";
              notifyFilterChanged();
            }
            return list;
          }
        })
        .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<NodeModel, NodeModel>() {
          @Override
          public void onRightItemClick(NodeModel item, NodeModel item1) {
            LogUtils.e(Arrays.asList(item, item1));
            filter.doubleListLeft = item.name;
            filter.doubleListRight = item1.name;
            filter.positionIndex = 1;
            // The tab label falls back to 目的地 when the right-hand node has an empty name.
            filter.positionLabel = TextUtils.isEmpty(item1.name) ? "目的地" : item1.name;
            filter.destination = (item1 != null ? item1.id : "");
            notifyFilterChanged();
          }
        });
    List<NodeModel> firstList = new ArrayList<>();
    firstList.add(NodeModel.createDefault());
    firstList.addAll(AddressManager.getAddressTreeWithUnlimited());
    doubleListView.setLeftList(firstList, 0);
    doubleListView.setRightList(firstList.get(0).childList, 0);
    doubleListView.getLeftListView().setBackgroundColor(context.getResources().getColor(R.color.b_c_fafafa));
    return doubleListView;
  }

  private View createGridView() {
    // Grid of the numbers 20 through 38 as strings; the loop bound 39 is exclusive, so there are
    // 19 cells. A click stores the value in FilterUrl.singleGridPosition and uses it as the title
    // of tab 2.
    SingleGridView<String> singleGridView = new SingleGridView<String>(context)
        .adapter(new SimpleTextAdapter<String>(null, context) {
          @Override
          public String provideText(String s) {
            return a(s);
          }

          @Override
          protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            // uses the adapter's own context
            checkedTextView.setPadding(0, UIUtil.dp(context, 3), 0, UIUtil.dp(context, 3));
            checkedTextView.setGravity(Gravity.CENTER);
            checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
          }

          public String a(String item) {
            return item;
          }
        })
        .onItemClick(new OnFilterItemClickListener<String>() {
          @Override
          public void onItemClick(String item) {
            FilterUrl.instance().singleGridPosition = item;
            FilterUrl.instance().position = 2;
            FilterUrl.instance().positionTitle = item;
            notifyFilterChanged();
          }
        });

    List<String> list = new ArrayList<>();
    for (int i = 20; i < 39; i++) {
      list.add(i + "");
    }
    // -1 is passed as the checked position instead of a row index.
    singleGridView.setList(list, -1);
    return singleGridView;
  }

  private View createBetterDoubleGridView() {
    // 初始化数据
    List<String> mTopData = new ArrayList<>();
    // Top and bottom grids each get ten labels, from 3top0 to 3top9 and from 3bottom0 to 3bottom9.
    for (int i = 0; i < 10; i++) {
      mTopData.add("3top" + i);
    }

    List<String> mBottomData = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      mBottomData.add("3bottom" + i);
    }

    // The view receives listener directly, so its done events reach the same OnFilterDoneListener
    // as notifyFilterChanged, with whatever arguments the view itself passes.
    return new BetterDoubleGridView(context)
        .setmTopGridData(mTopData)
        .setmBottomGridList(mBottomData)
        .setOnFilterDoneListener(listener)
        .build();
  }

  /**
   * DoubleGridView 例子
   */
  private View createDoubleGridView() {
    // Same data as createBetterDoubleGridView, handed over through setters on a DoubleGridView
    // instead of a builder chain.
    DoubleGridView doubleGridView = new DoubleGridView(context);
    doubleGridView.setOnFilterDoneListener(listener);

    List<String> mTopData = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      mTopData.add("3top" + i);
    }
    doubleGridView.setTopGridData(mTopData);

    List<String> mBottomData = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      mBottomData.add("3bottom" + i);
    }
    doubleGridView.setBottomGridList(mBottomData);

    return doubleGridView;
  }

  /**
   * Every panel handler ends here. The arguments are fixed (0, "", "") and carry no selection, so
   * the listener has to read filter or FilterUrl to learn what changed. A null listener makes this
   * a no-op.
   */
  final void notifyFilterChanged() {
    if (listener != null) {
      listener.onFilterDone(0, "", "");
    }
  }

  @Override
  public int getMenuCount() {
    // One tab per title; positions beyond 3 reach getView's default branch.
    return titles.length;
  }

  @Override
  public String getMenuTitle(int position) {
    return titles[position];
  }

  @Override
  public View getView(int position, FrameLayout parentContainer) {
    // Starts from the container's existing child at this position, which is what positions other
    // than 0–3 get back; ViewGroup.getChildAt gives null when no such child exists. Positions 0–3
    // always get a newly built panel, so those panels start from their defaults, except that the
    // vehicle list re-checks filter.vehicleSize.
    View view = parentContainer.getChildAt(position);
    switch (position) {
      case 0:
        view = createAddressPanel();
        break;
      case 1:
        view = createDestinationPanel();
        break;
      case 2:
        view = createDateView();
        break;
      case 3:
        view = createVehicleSizeView();
        break;
      default:
        break;
    }
    return view;
  }

  @Override
  public int getBottomMargin(int position) {
    // Tab 3, the vehicle-size list, gets no bottom margin; every other tab gets 140dp converted to
    // pixels for this context.
    return position == 3 ? 0 : UIUtil.dp(context, 140);
  }
}
