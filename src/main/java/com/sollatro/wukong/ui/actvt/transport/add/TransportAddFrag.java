/*
 * Builds a form that gathers a transport entry and submits it: start and end places, a loading
 * date and time slot, cargo kinds, vehicle size, an invoice flag, and insurance and receipt
 * options. initData must run first, because it creates the date-time dialog, wraps each injected
 * row in a FormItemHolder and attaches every click, check and tag listener. Each listener writes
 * its pick straight into the shared transportVO and updates its row's text, so that one object
 * carries the whole form. The submit click sends transportVO through WukongCenter.submitTransport
 * with progress shown, and the reply comes back as a MainEvent to handleEvent, which hides the
 * progress and finishes the activity on success.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.sollatro.fang.ui.actvt.room.DisplayEnum;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.search.RoomTagAdapter;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.app.model.constant.Insurance;
import com.sollatro.wukong.api.app.model.constant.Receipt;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.entity.DatePeriod;
import com.sollatro.wukong.ui.actvt.transorder.add.DateFilter;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransportAddFrag extends BaseFragV2 {


    /**
     * Values of sheetType that choose which enum showTypeSheet lists; the sheet's click listener
     * reads the same field again when an item is tapped.
     */
    private static final int TYPE_ORDER_CONTENT = 0;//货物
    private static final int TYPE_VEHICLE_SIZE = 1;//车型

    /**
     * Values of addressTarget that tell the address dialog's listener which field to fill; any
     * other value, such as ADDRESS_OTHER, matches neither branch there and leaves the form
     * unchanged.
     */
    public static final int ADDRESS_START = 0;
    public static final int ADDRESS_END = 1;
    public static final int ADDRESS_OTHER = 2;
    public static final int SIDE_FRONT = 0;
    public static final int SIDE_BACK = 1;

    private MainDialog tipDialog;
    private BottomDialog addressDialog;
    //Date picker
    private static final String DATE_TIME_TAG = "datetimefrag";
    private SwitchDateTimeDialogFragment dateTimeDialog;
    private MainDialog deliveryDialog;

    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    FormItemHolder startSpotHolder, endSpotHolder, startTimeHolder, contentHolder, vehicleSizeHolder;
    @InjectView(R.id.line_end_sport)
    LinearLayout lineEndSport;
    @InjectView(R.id.line_invoice)
    LinearLayout lineInvoice;
    @InjectView(R.id.line_insurance)
    LinearLayout lineInsurance;
    @InjectView(R.id.line_receipt)
    LinearLayout lineReceipt;
    @InjectView(R.id.line_start_spot)
    LinearLayout lineStartSpot;
    @InjectView(R.id.line_start_time)
    LinearLayout lineStartTime;
    @InjectView(R.id.line_trans_order_content)
    LinearLayout lineTransOrderContent;
    @InjectView(R.id.line_vehicle_size)
    LinearLayout lineVehicleSize;
    FormItemHolder invoiceHolder, insuranceHolder, receiptHolder;
    private Uri pendingPhotoUri;
    private List<Uri> selectedPhotos = new ArrayList<Uri>();
    private TransportVO transportVO = new TransportVO();
    /**
     * Default side label; openPhotoPicker turns "front" into request code 1006 and any other side
     * into 1007.
     */
    private String photoSide = "front";
    /**
     * Chooses what the date-time dialog's positive button fills; 1 means the loading start time,
     * and any other value makes the confirm do nothing.
     */
    private int pickerTarget = 0;
    public int sheetType = 0;

    private String startSpotText = "";
    private String endSpotText = "";
    private String startTimeText = "";
    private String vehicleSizeText = "";

    /**
     * Wheel positions for the delivery picker: both reset to 0 each time the picker opens, follow
     * the wheels as they turn, and are read when the right button confirms.
     */
    private int addressTarget = 0;
    private int deliveryDayIndex = 0;
    private int deliveryPeriodIndex = 0;


    /**
     * Builds a fresh action sheet on every call and closes any previous one first, so only one
     * sheet is on screen; the items are the display names of the enum chosen by sheetType.
     */
    private void showTypeSheet(Object target) {
        DealUtils.dismissActionSheet(sheetDialog);
        // Stays an empty list when sheetType matches neither case, which gives a sheet with no
        // items.
        List<? extends DisplayEnum> enums = new ArrayList<>();
        switch (sheetType) {
            case TYPE_ORDER_CONTENT:
                enums = Arrays.asList(TransOrderContent.values());
                break;
            case TYPE_VEHICLE_SIZE:
                enums = Arrays.asList(VehicleSize.values());
                break;
        }


        sheetDialog = new ActionSheetDialog(getActivity()).createDialog().setCancelable(true).setCanceledOnTouchOutside(true);
        for (DisplayEnum item : enums) {
            // A null enum entry shows as an empty label; the listener captures its own item, and
            // it checks sheetType when tapped, not when the sheet was built.
            sheetDialog.addItem(
                    item != null ? item.getDisplayName() : "",
                    ActionSheetDialog.SheetItemColor.Normal,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (sheetType) {
                                case TYPE_VEHICLE_SIZE: {
                                    // The cast holds because the vehicle-size branch above is the
                                    // one that lists VehicleSize values; the pick is stored and
                                    // its name shown in the vehicle-size row.
                                    transportVO.vehicleSize = (VehicleSize) item;
                                    vehicleSizeHolder.bindValue(item != null ? item.getDisplayName() : "", false);
                                }
                                break;

                            }
                        }
                    });
        }
        sheetDialog.show();
    }

    /**
     * Opens Matisse for one JPEG or PNG image, with camera capture allowed; for example side
     * "FRONT" gives request code 1006 and "back" gives 1007, so the two sides return under
     * different codes.
     */
    private void openPhotoPicker(String side) {
        // Clears any URI left from an earlier pick before a new one starts.
        pendingPhotoUri = null;
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, ""))
                .imageEngine(new GlideEngine())
                .forResult("front".equalsIgnoreCase(side) ? 1006 : 1007);
    }

    /**
     * Creates the date-time dialog once, through PickerUtils, and attaches its button listener;
     * showDateTimePicker later only shows this same instance.
     */
    private void initDateTimePicker() {
        dateTimeDialog = PickerUtils.showDateTimeDialog(this);
        dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date startTime) {
                // The chosen time is stored and shown as month, day and 24-hour time, for example
                // "3月5日 14:30"; cancelling leaves transportVO untouched.
                switch (pickerTarget) {
                    case 1:
                        transportVO.startTime = startTime;
                        startTimeHolder.tvUsage.setText(FormatHelper.formatDate(startTime, "M月d日 HH:mm"));
                        break;
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {

            }
        });


    }

    private void initExtras() {


    }

    /**
     * Must run after view injection, since each FormItemHolder wraps one injected row and its text
     * is the label shown on that row.
     */
    private void initViews() {
        tipDialog = new MainDialog(getActivity());
        startSpotHolder = new FormItemHolder(lineStartSpot, "起始地", FormItemType.display);
        endSpotHolder = new FormItemHolder(lineEndSport, "目的地", FormItemType.display);
        startTimeHolder = new FormItemHolder(lineStartTime, "装货时间", FormItemType.display);
        contentHolder = new FormItemHolder(lineTransOrderContent, "货物", FormItemType.flowtag);
        vehicleSizeHolder = new FormItemHolder(lineVehicleSize, "车型", FormItemType.display_select);
        invoiceHolder = new FormItemHolder(lineInvoice, "开票", FormItemType.display_check);
        insuranceHolder = new FormItemHolder(lineInsurance, "保险", FormItemType.flowtag);
        receiptHolder = new FormItemHolder(lineReceipt, "回单", FormItemType.flowtag);

        // Arrows are turned on only for the rows that open a picker or dialog when tapped.
        startSpotHolder.setArrowVisible(true);
        endSpotHolder.setArrowVisible(true);
        startTimeHolder.setArrowVisible(true);
        contentHolder.setArrowVisible(true);
        vehicleSizeHolder.setArrowVisible(true);
        // The invoice row shows fixed text; the real value comes from its check box listener
        // below.
        invoiceHolder.bindValue("提供发票", false);

        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sheetType is set before the sheet is built, because both the item list and the
                // click handling depend on it.
                sheetType = TYPE_VEHICLE_SIZE;
                showTypeSheet("1");
            }
        }, lineVehicleSize, vehicleSizeHolder.tvUsage);
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = 1;
                showDateTimePicker();
            }
        }, lineStartTime, startTimeHolder.tvUsage);
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeliveryPicker();
            }
        }, lineStartTime, startTimeHolder.tvUsage);
        // Keeps transportVO.invoice equal to the check box on every toggle; until the first toggle
        // it holds whatever TransportVO starts with.
        invoiceHolder.cbUsage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                transportVO.invoice = b;
            }
        });

        // Runs here because the tag setups use the flow layouts of holders created above.
        initTagLayouts();
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is set before the dialog opens, because the dialog's one selection
                // listener reads addressTarget to decide whether the start or end field gets the
                // pick.
                addressTarget = ADDRESS_START;
                showAddressDialog();
            }
        }, lineStartSpot, startSpotHolder.tvUsage);
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressTarget = ADDRESS_END;
                showAddressDialog();
            }
        }, lineEndSport, endSpotHolder.tvUsage);
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress stays on until handleEvent receives the submit result event.
                showProgress(true);
                WukongCenter.submitTransport(transportVO);
            }
        }, btnSubmit);
        // The toolbar's right icon is looked up in rootView rather than injected, and a tap on it
        // hands a fixed number to IntentUtils.callPhone.
        ImageView rightIcon = ButterKnife.findById(rootView, R.id.iv_right);
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.callPhone("4000000000", getActivity());
            }
        }, rightIcon);
    }

    private void initTagLayouts() {
        initInsuranceTags();
        initReceiptTags();
        initContentTags();
    }

    /**
     * Any existing dialog is dismissed and dropped first, so the else branch runs and a new
     * BottomDialog is built on every call.
     */
    private void showAddressDialog() {
        if (addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
        if (addressDialog != null) {
            addressDialog.show();
        } else {
            addressDialog = new BottomDialog(getActivity(),
                    new AddressSource());
            final BottomDialog current = addressDialog;

            addressDialog.setOnAddressSelectedListener(
                    new OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(Province province, City city, County county, Street street) {
                            LogUtils.e(province);
                            LogUtils.e(city);
                            LogUtils.e(county);
                            // Prefers the county code and falls back to the city code, so a pick
                            // that stops at city level still yields a value; transportVO stores
                            // the code itself, and AddressManager.formatAddress makes the text
                            // shown in the row.
                            String address = null;
                            if (county != null && !TextUtils.isEmpty(county.code)) {
                                address = county.code;
                            } else {
                                address = city.code;
                            }
                            if (addressTarget == ADDRESS_START) {
                                transportVO.startSpot = address;
                                startSpotHolder.tvUsage.setText(AddressManager.formatAddress(address));
                                // The row's text colour is switched to black once a place has been
                                // chosen.
                                startSpotHolder.tvUsage.setTextColor(ResUtils.getColor2(R.color.v2_black, getActivity()));
                            } else if (addressTarget == ADDRESS_END) {
                                transportVO.endSpot = address;
                                endSpotHolder.tvUsage.setText(AddressManager.formatAddress(address));
                                endSpotHolder.tvUsage.setTextColor(ResUtils.getColor2(R.color.v2_black, getActivity()));
                            }
                            // current was captured when the dialog was built, so the listener
                            // closes its own dialog even after addressDialog points at a newer
                            // one.
                            if (current != null) {
                                current.dismiss();
                            }
                        }
                    });

            // Captured for the same reason, so the close callback dismisses the dialog it was
            // attached to.
            final BottomDialog closeTarget = addressDialog;
            addressDialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                    if (closeTarget != null) {
                        closeTarget.dismiss();
                    }
                }
            });
            addressDialog.setTextSize(14);
            // These setters receive colour resource ids, not resolved colour values.
            addressDialog.setIndicatorBackgroundColor(R.color.v2_main);
            addressDialog.setTextSelectedColor(R.color.v2_main);
            addressDialog.setTextUnSelectedColor(R.color.v2_black);
            addressDialog.show();
        }
    }

    /**
     * Fills the cargo flow layout with every TransOrderContent value in declaration order, so tag
     * position i is contentList.get(i); isSelectedPosition is overridden to report no position as
     * selected.
     */
    private void initContentTags() {
        final TransOrderContent[] contents = TransOrderContent.values();
        final List<TransOrderContent> contentList = new ArrayList<>();
        contentList.addAll(Arrays.asList(contents));
        RoomTagAdapter adapter = new RoomTagAdapter<TransOrderContent>(getActivity()) {
            @Override
            public boolean isSelectedPosition(int position) {
                return false;
            }
        };
        adapter.clearAndAddAll(contentList);
        adapter.mode = BidTagSelectAdapter.MODE_SELECT;
        adapter.role = BidTagSelectAdapter.ROLE_CARRIER;
        // multi-select tags
        contentHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        contentHolder.ftlUsage.setAdapter(adapter);
        contentHolder.ftlUsage.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilds the list on each callback, so transportVO.content matches the whole
                // current selection; for example, selected positions [0, 2] store the first and
                // third values in that order.
                transportVO.content = new ArrayList<>();
                if (RvHelper.sizeOf(selectedList) > 0
                        && RvHelper.sizeOf(contentList) > 0) {
                    for (Integer index : selectedList) {
                        TransOrderContent content = ArrayUtils.getItemOrFirst(contentList, index);
                        transportVO.content.add(content);
                    }
                } else transportVO.content = new ArrayList<>();
            }

        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Lists every Insurance value as a multi-select tag and turns the selection into two booleans
     * on transportVO.
     */
    private void initInsuranceTags() {
        final Insurance[] insurances = Insurance.values();
        final List<Insurance> insuranceList = new ArrayList<>();
        insuranceList.addAll(Arrays.asList(insurances));
        RoomTagAdapter adapter = new RoomTagAdapter<Insurance>(getActivity()) {
            @Override
            public boolean isSelectedPosition(int position) {
                return false;
            }
        };
        adapter.clearAndAddAll(insuranceList);
        adapter.mode = BidTagSelectAdapter.MODE_SELECT;
        adapter.role = BidTagSelectAdapter.ROLE_CARRIER;
        // multi-select tags
        insuranceHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        insuranceHolder.ftlUsage.setAdapter(adapter);
        insuranceHolder.ftlUsage.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Both flags are reset first, so deselecting a tag clears its flag; position 0
                // sets cargoInsurance and 1 sets vehicleInsurance, so selection [1] gives cargo
                // false and vehicle true, and positions above 1 are ignored.
                transportVO.cargoInsurance = false;
                transportVO.vehicleInsurance = false;
                if (RvHelper.sizeOf(selectedList) > 0
                        && RvHelper.sizeOf(insuranceList) > 0) {
                    for (Integer index : selectedList) {
                        if (index == 0) transportVO.cargoInsurance = true;
                        else if (index == 1) transportVO.vehicleInsurance = true;
                    }

                } else {
                    transportVO.cargoInsurance = false;
                    transportVO.vehicleInsurance = false;
                }

            }

        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Same scheme as the insurance tags, applied to the Receipt values.
     */
    private void initReceiptTags() {
        final Receipt[] receipts = Receipt.values();
        final List<Receipt> receiptList = new ArrayList<>();
        receiptList.addAll(Arrays.asList(receipts));
        RoomTagAdapter adapter = new RoomTagAdapter<Receipt>(getActivity()) {
            @Override
            public boolean isSelectedPosition(int position) {
                return false;
            }
        };
        adapter.clearAndAddAll(receiptList);
        adapter.mode = BidTagSelectAdapter.MODE_SELECT;
        adapter.role = BidTagSelectAdapter.ROLE_CARRIER;
        // multi-select tags
        receiptHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        receiptHolder.ftlUsage.setAdapter(adapter);
        receiptHolder.ftlUsage.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Reset then set: position 0 marks a paper receipt and 1 an electronic one, so
                // selection [0, 1] sets both.
                transportVO.paperReceipt = false;
                transportVO.electronicReceipt = false;
                if (RvHelper.sizeOf(selectedList) > 0
                        && RvHelper.sizeOf(receiptList) > 0) {
                    for (Integer index : selectedList) {
                        if (index == 0) transportVO.paperReceipt = true;
                        else if (index == 1) transportVO.electronicReceipt = true;
                    }

                } else {
                    transportVO.paperReceipt = false;
                    transportVO.electronicReceipt = false;
                }

            }

        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Depends on initDateTimePicker having run, since dateTimeDialog is created there.
     */
    private void showDateTimePicker() {
        dateTimeDialog.show(getChildFragmentManager(), DATE_TIME_TAG);

    }

    /**
     * 显示配送时间.
     */
    private void showDeliveryPicker() {
        // A new dialog is built on every call, and the stored indexes restart at 0 so they match a
        // fresh pair of wheels.
        if (deliveryDialog != null) {
            DealUtils.dismissDialog(deliveryDialog);
        }
        deliveryDialog = new MainDialog(getActivity());
        deliveryDayIndex = 0;
        deliveryPeriodIndex = 0;

        ViewGroup layout = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.picker_delivery, null);
        final WheelCurvedPicker picker1 = ButterKnife.findById(layout, R.id.picker_1);
        WheelCurvedPicker picker2 = ButterKnife.findById(layout, R.id.picker_2);
        final List<Date> dateList = new ArrayList<>();
        final List<String> labelList = new ArrayList<>();
        // Seven days, from today to six days ahead, each keeping the current time of day; dateList
        // and labelList share indexes, so wheel position 2 means now plus two days.
        for (int i = 0; i < 7; i++) {
            Calendar current = Calendar.getInstance();
            Date today = current.getTime();
            current.add(Calendar.DATE, i);

            dateList.add(current.getTime());
            Date dateGreater = current.getTime();
            labelList.add(DateFilter.formatDayLabel(current.getTime()));


            LogUtils.e(Arrays.asList(i, today, dateGreater));
        }
        picker1.setData(labelList);
        picker1.setItemCount(7);
        final List<String> labelList2 = new ArrayList<>();
        // The second wheel lists every DatePeriod in declaration order, so its position indexes
        // the periods array directly.
        final DatePeriod[] periods = DatePeriod.values();
        for (DatePeriod period : periods) {
            labelList2.add(period.getDisplayName());
        }
        picker2.setData(labelList2);
        picker2.setItemCount(7);

        // Places the dialog at the bottom of the screen and sizes it to the full screen width.
        WindowManager.LayoutParams lp = deliveryDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtils.getScreenWidth();


        picker1.setCurrentTextColor(ResUtils.getColor2(R.color.v2_main, getActivity()));
        picker1.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {
                deliveryDayIndex = position;
            }
        });

        picker2.setCurrentTextColor(ResUtils.getColor2(R.color.v2_main, getActivity()));
        picker2.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {
                deliveryPeriodIndex = position;
            }
        });
        // Starts from the chosen day at midnight, adds the period's start offset in seconds, then
        // adds end minus start; for example a period with start 28800 and end 43200 picked for
        // tomorrow gives 08:00 to 12:00 tomorrow.
        deliveryDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date selectedDate = ArrayUtils.getItemOrFirst(dateList, deliveryDayIndex);
                DatePeriod selectedPeriod = ArrayUtils.getElementOrFirst(periods, deliveryPeriodIndex);
                Calendar cal = Calendar.getInstance();
                cal.setTime(selectedDate);
                // Zeroing these fields moves the calendar to local midnight, so the period offsets
                // count from the start of the day.
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.SECOND, 0);
                cal.add(Calendar.SECOND, (int) selectedPeriod.start);
                startTimeValue = cal.getTime();
                transportVO.startTime = startTimeValue;

                // Adding the difference to the already shifted calendar lands on the period's end
                // offset from midnight.
                cal.add(Calendar.SECOND, (int) selectedPeriod.end - (int) selectedPeriod.start);
                startTimeEndValue = cal.getTime();
                transportVO.startTimeEnd = startTimeEndValue;
                LogUtils.e(Arrays.asList(deliveryDayIndex, deliveryPeriodIndex, transportVO.startTime, transportVO.startTimeEnd, transportVO.getStartTimeDisplay()));

                // The row shows the slot text that transportVO builds from its start and end
                // times.
                startTimeHolder.tvUsage.setText(transportVO.getStartTimeDisplay());


            }
        });

        deliveryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.WHITE));

        deliveryDialog.setContentView(layout);
        deliveryDialog.setTag("picker");

        deliveryDialog.show();
    }

    /**
     * The last confirmed delivery slot, set together with transportVO.startTime and startTimeEnd
     * each time the picker's right button is pressed.
     */
    public Date startTimeValue = null;
    public Date startTimeEndValue = null;

    @Override
    public void initData() {
        // Resizes the window when the keyboard appears and keeps the keyboard hidden when the
        // screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setTitleWithIcon(R.mipmap.arrow_left, "发布车源", R.mipmap.call);
        initDateTimePicker();
        initViews();
        initExtras();
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_transport_add;
    }


    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);


    }


    @Override
    public void handleEvent(MainEvent event) {
        // Reacts only to code -32001: it hides the progress started by the submit click, then on
        // success shows a message and finishes the activity, otherwise shows the event's own
        // message and keeps the form open.
        switch (event.code) {
            case -32001:
                showProgress(false);
                LogUtils.e("wukong.transportadd:get");
                if (event.isSuccess()) {
                    SMsg.show("发布成功");
                    getActivity().finish();
                } else {
                    SMsg.show(event.msg);
                }
        }
    }


}
