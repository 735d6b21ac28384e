/*
 * Builds and submits a transport order form. initData decides between a fresh order and one
 * rebuilt from an order passed in the intent. After a short delay it inflates the form, injects
 * the views and calls checkMidTitle, which creates every FormItemHolder through initForms and
 * fills them when reposting or when a saved history entry is picked. Every picker (region sheet,
 * delivery wheels, date-time dialog, option sheets, tag groups, map address screens) writes
 * straight into the shared orderVo and echoes the choice into a holder. The submit button copies
 * the typed fields into orderVo, checks both phone numbers, stores the order in history and hands
 * it to WukongCenter; handleEvent then reports the outcome.
 */
package com.sollatro.wukong.ui.actvt.transorder.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.sollatro.fang.ui.actvt.room.DisplayEnum;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.ItemRightType;
import com.sollatro.fang.ui.actvt.room.search.RoomTagAdapter;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.app.model.constant.Deposit;
import com.sollatro.wukong.api.app.model.constant.Insurance;
import com.sollatro.wukong.api.app.model.constant.Receipt;
import com.sollatro.wukong.api.model.TransOrderAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.entity.DatePeriod;
import com.sollatro.wukong.entity.MyConstant;
import com.sollatro.wukong.ui.actvt.map.LocationModeSourceActivity;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;
import com.sollatro.wukong.ui.actvt.transport.add.AddressSource;
import com.sollatro.wukong.ui.actvt.transport.add.MainDialog;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.hhl.library.OnTagSelectListener1;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.sp.SpHistory;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most state lives in orderVo. The listeners wired in initForms both read and mutate it, so it
 * must be non-null once initData has run.
 */
public class TransOrderAddFrag extends BaseFragV2 {

	/**
	 * Selects which date field the shared date-time dialog writes on confirm. The expect and
	 * expire row clicks set it just before they open the dialog.
	 */
	private int dateType;
	@InjectView(R.id.btn_submit)
	DrawMeTextView btnSubmit;
	@InjectView(R.id.line_start_spot)
	LinearLayout lineStartSpot;
	@InjectView(R.id.line_end_sport)
	LinearLayout lineEndSport;
	@InjectView(R.id.line_delivery_date)
	LinearLayout lineDeliveryDate;
	@InjectView(R.id.line_expect_date)
	LinearLayout lineExpectDate;
	@InjectView(R.id.line_expire_time)
	LinearLayout lineExpireTime;
	@InjectView(R.id.line_trans_order_content)
	LinearLayout lineTransOrderContent;
	@InjectView(R.id.line_vehicle_size)
	LinearLayout lineVehicleSize;
	@InjectView(R.id.line_invoice)
	LinearLayout lineInvoice;
	@InjectView(R.id.line_insurance)
	LinearLayout lineInsurance;
	@InjectView(R.id.line_receipt)
	LinearLayout lineReceipt;
	@InjectView(R.id.line_fee)
	LinearLayout lineFee;
	@InjectView(R.id.line_invoice_title)
	LinearLayout lineInvoiceTitle;
	@InjectView(R.id.line_deposit)
	LinearLayout lineDeposit;
	@InjectView(R.id.line_deposite_amount)
	LinearLayout lineDepositeAmount;
	@InjectView(R.id.line_delivery_contacts)
	LinearLayout lineDeliveryContacts;
	@InjectView(R.id.line_delivery_mobile)
	LinearLayout lineDeliveryMobile;
	@InjectView(R.id.line_delivery_address)
	LinearLayout lineDeliveryAddress;
	@InjectView(R.id.line_receive_contacts)
	LinearLayout lineReceiveContacts;
	@InjectView(R.id.line_receive_mobile)
	LinearLayout lineReceiveMobile;
	@InjectView(R.id.line_receive_address)
	LinearLayout lineReceiveAddress;
	@InjectView(R.id.line_memo)
	LinearLayout lineMemo;
	@InjectView(R.id.line_paytype)
	LinearLayout linePaytype;
	@InjectView(R.id.line_weight)
	LinearLayout lineWeight;
	@InjectView(R.id.line_volume)
	LinearLayout lineVolume;
	@InjectView(R.id.sv_normal)
	ScrollView svNormal;

	/**
	 * Tag under which the date-time dialog is shown in the child fragment manager.
	 */
	private static final String DATE_TIME_TAG="datetimefrag";

	/**
	 * Region picker, rebuilt on each showAddressPicker call.
	 */
	private BottomDialog addressDialog;
	/**
	 * Built once in initDatePicker and reused for both the expect and the expire field.
	 */
	private SwitchDateTimeDialogFragment dateTimeDialog;
	/**
	 * Day and period wheel dialog. Each showDeliveryPicker call dismisses the previous one and
	 * replaces it.
	 */
	private MainDialog deliveryDialog;

	/**
	 * The order being edited. initData always leaves it non-null, and picking a history entry
	 * replaces it with a clone; the listeners read the field at event time, so they follow that
	 * replacement.
	 */
	private TransOrderAddVO orderVo=null;
	/**
	 * Order passed in the intent under "obj" when reposting; it is used only to seed orderVo.
	 */
	private TransOrderVO originalOrder;
	/**
	 * Row wrappers around the injected LinearLayouts. All of them stay null until initForms runs,
	 * so anything that touches them must come after it.
	 */
	FormItemHolder startSpotHolder;
	FormItemHolder endSpotHolder;
	FormItemHolder deliveryDateHolder;
	FormItemHolder expectDateHolder;
	FormItemHolder expireTimeHolder;
	FormItemHolder cargoHolder;
	FormItemHolder vehicleSizeHolder;
	FormItemHolder invoiceHolder;
	FormItemHolder insuranceHolder;
	FormItemHolder receiptHolder;
	FormItemHolder feeHolder;
	FormItemHolder invoiceTitleHolder;
	FormItemHolder depositHolder;
	FormItemHolder depositAmountHolder;
	FormItemHolder deliveryContactsHolder;
	FormItemHolder deliveryMobileHolder;
	FormItemHolder deliveryAddressHolder;
	FormItemHolder receiveContactsHolder;
	FormItemHolder receiveMobileHolder;
	FormItemHolder receiveAddressHolder;
	FormItemHolder memoHolder;
	FormItemHolder payTypeHolder;
	FormItemHolder weightHolder;
	FormItemHolder volumeHolder;

	/**
	 * True when the intent asks to edit an existing order. It chooses the title, skips the history
	 * shortcut and triggers the prefill at the end of checkMidTitle.
	 */
	private boolean repost;
	/**
	 * DATE_TYPE_EXPECT and DATE_TYPE_EXPIRE are the dateType values. MODE_ONE_ALT is the mode
	 * given to the tag adapters.
	 */
	public static final int DATE_TYPE_EXPECT=1;
	public static final int DATE_TYPE_EXPIRE=2;
	public static final int MODE_ZERO=0;
	public static final int MODE_ONE_ALT=1;
	public static final int MODE_TWO_ALT=2;
	private static final int STATE_NONE = 0;
	private static final int STATE_SET = 1;
	/**
	 * Chooses which option list showOptionSheet builds and which orderVo field its items set: 0 is
	 * cargo content, 1 is vehicle size and 2 is payment type.
	 */
	public int selectType=0;
	private int spotTarget =0;//0出发地，1目的地
	/**
	 * Coordinates written into orderVo on submit, and only when non-null. They come from the map
	 * screen results or from a restored order.
	 */
	private LatLng startLatLng;
	private LatLng endLatLng;

	@Override
	public boolean isBackEnabled() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_trans_order_add;
	}

	@Override
	public int getToolbarLayoutId(){
		return R.layout.tb_normal_extra;
	}

	@Override
	public void initView() {

	}

	/**
	 * Returns true. The views are injected by hand in initData's delayed runnable instead.
	 */
	@Override
	public boolean shouldSkipBind(){
		return true;
	}

	@Override
	public void initData() {
		// A repost reads the original order from the "obj" extra. If that extra is absent, the
		// fallback below gives an empty order.
		repost=getActivity().getIntent().getBooleanExtra("repost",false);
		if (repost){
			originalOrder=(TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
			if (originalOrder!=null)orderVo= TransOrderAddVO.createDefault(originalOrder);
		}
		if (orderVo==null)orderVo=new TransOrderAddVO();
		// Keeps the keyboard closed on entry and lets the window resize when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setTitleWithIcon(R.mipmap.arrow_left, repost?"修改货源":"发布货源", R.mipmap.call);

		// The form build is deferred by 100 ms. page_delay is inflated into sv_normal first and
		// only then are views injected, so fields backed by that layout are found; checkMidTitle
		// needs those fields.
		rootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				ScrollView svInner=ButterKnife.findById(rootView, R.id.sv_normal);
				LayoutInflater
						.from(getActivity()).inflate(R.layout.page_delay,svInner);
				ButterKnife.inject(TransOrderAddFrag.this, rootView);
				checkMidTitle();

			}
		}, 100);
	}

	/**
	 * Wires the history shortcut, then builds the form in a fixed order: date dialog, holders,
	 * keyboard adjustment, then the repost prefill, which relies on the holders that initForms
	 * creates.
	 */
	public void checkMidTitle(){
		if (!repost){
			final List<TransOrderAddVO> history=SpHistory.getHistory();
			// The history icon is shown only for a new order with at least one saved entry.
			if (RvHelper.sizeOf(history)>0){
				ImageView ivMidTitle=ButterKnife.findById(rootView, R.id.iv_right_extra);
				ivMidTitle.setVisibility(View.VISIBLE);
				BindHelper.bindClicks(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DealUtils.dismissActionSheet(sheetDialog);
						// The previous sheet is handed to dismissActionSheet before a fresh one
						// replaces it.
						sheetDialog= new ActionSheetDialog(getActivity())
								.createDialog()
								.setCancelable(true)
								.setCanceledOnTouchOutside(true);
						// Adds one row per history entry, labelled with its spot display and
						// creation time; each row's listener captures its own entry.
						for (final TransOrderAddVO vo:history){
							sheetDialog.addItem(vo.getSpotDisplay()+"("+ DateFilter.formatDayTime(vo.innerCreated)+")", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int index) {
									// Takes a clone of the chosen entry as the new order, then
									// pushes every field back into the holders.
									orderVo=vo.clone();
									startSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.startSpot));
									endSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.endSpot));
									invoiceTitleHolder.etUsage.setText(orderVo.invoiceTitle);
									depositAmountHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.depositAmount));
									deliveryContactsHolder.etUsage.setText(orderVo.deliveryContacts);
									deliveryMobileHolder.etUsage.setText(orderVo.deliveryMobile);
									deliveryAddressHolder.tvUsage.setText(orderVo.deliveryAddress);
									receiveContactsHolder.etUsage.setText(orderVo.receiveContacts);
									receiveMobileHolder.etUsage.setText(orderVo.receiveMobile);
									receiveAddressHolder.tvUsage.setText(orderVo.receiveAddress);
									memoHolder.etUsageMulti.setText(orderVo.memo);
									startSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.startSpot));
									endSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.endSpot));
									deliveryDateHolder.tvUsage.setText(orderVo.getDeliveryDateDisplay());
									expectDateHolder.tvUsage.setText(FormatHelper.formatMonthDayTime(orderVo.expectDate));
									expireTimeHolder.tvUsage.setText(FormatHelper.formatMonthDayTime(orderVo.expireTime));
									feeHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.fee));
									// Enum-backed rows fall back to an empty label when the value
									// is null.
									payTypeHolder.bindValue(orderVo.paymentType!=null?orderVo.paymentType.getDisplayName():"",false);
									cargoHolder.bindValue(orderVo.content!=null?orderVo.content.getDisplayName():"",false);
									weightHolder.etUsage.setText(orderVo.weight);
									volumeHolder.etUsage.setText(orderVo.cubic);
									vehicleSizeHolder.bindValue(orderVo.vehicleSize!=null?orderVo.vehicleSize.getDisplayName():"",false);
									deliveryContactsHolder.etUsage.setText(orderVo.deliveryContacts);
									deliveryMobileHolder.etUsage.setText(orderVo.deliveryMobile);
									deliveryAddressHolder.tvUsage.setText(orderVo.deliveryAddress);
									receiveContactsHolder.etUsage.setText(orderVo.receiveContacts);
									receiveMobileHolder.etUsage.setText(orderVo.receiveMobile);
									receiveAddressHolder.tvUsage.setText(orderVo.receiveAddress);
									memoHolder.etUsage.setText(orderVo.memo);
									invoiceHolder.cbUsage.setChecked(orderVo.invoice);
									invoiceTitleHolder.etUsage.setText(orderVo.invoiceTitle);
									depositAmountHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.depositAmount));
									// Coordinates are rebuilt from the stored doubles so that
									// submit, which copies startLatLng and endLatLng back into
									// orderVo, keeps them.
									startLatLng=new LatLng(orderVo.startSpotLat,orderVo.startSpotLng);
									endLatLng=new LatLng(orderVo.endSpotLat,orderVo.endSpotLng);
									// Visibility and tag selections are derived from orderVo, so
									// they are recomputed after it changes. The tag groups get
									// fresh adapters.
									updateInvoiceVisibility();
									initInsuranceTags();
									initReceiptTags();
								}
							});
						}
						sheetDialog.show();
					}
				},ivMidTitle);
			}
		}
		initDatePicker();
		initForms();
		initPlaceholder();
		KeyWordUtils.adjustForKeyboard(getActivity(), (ViewGroup) rootView,0,svNormal);
		// Repost prefill, the same field-by-field copy as the history pick. Here orderVo came from
		// createDefault on the original order.
		if (orderVo!=null && repost){
			startSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.startSpot));
			endSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.endSpot));
			invoiceTitleHolder.etUsage.setText(orderVo.invoiceTitle);
			depositAmountHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.depositAmount));
			deliveryContactsHolder.etUsage.setText(orderVo.deliveryContacts);
			deliveryMobileHolder.etUsage.setText(orderVo.deliveryMobile);
			deliveryAddressHolder.tvUsage.setText(orderVo.deliveryAddress);
			receiveContactsHolder.etUsage.setText(orderVo.receiveContacts);
			receiveMobileHolder.etUsage.setText(orderVo.receiveMobile);
			receiveAddressHolder.tvUsage.setText(orderVo.receiveAddress);
			memoHolder.etUsageMulti.setText(orderVo.memo);
			startSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.startSpot));
			endSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.endSpot));
			deliveryDateHolder.tvUsage.setText(orderVo.getDeliveryDateDisplay());
			expectDateHolder.tvUsage.setText(FormatHelper.formatMonthDayTime(orderVo.expectDate));
			expireTimeHolder.tvUsage.setText(FormatHelper.formatMonthDayTime(orderVo.expireTime));
			feeHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.fee));
			payTypeHolder.bindValue(orderVo.paymentType!=null?orderVo.paymentType.getDisplayName():"",false);
			cargoHolder.bindValue(orderVo.content!=null?orderVo.content.getDisplayName():"",false);
			weightHolder.etUsage.setText(orderVo.weight);
			volumeHolder.etUsage.setText(orderVo.cubic);
			vehicleSizeHolder.bindValue(orderVo.vehicleSize!=null?orderVo.vehicleSize.getDisplayName():"",false);
			deliveryContactsHolder.etUsage.setText(orderVo.deliveryContacts);
			deliveryMobileHolder.etUsage.setText(orderVo.deliveryMobile);
			deliveryAddressHolder.tvUsage.setText(orderVo.deliveryAddress);
			receiveContactsHolder.etUsage.setText(orderVo.receiveContacts);
			receiveMobileHolder.etUsage.setText(orderVo.receiveMobile);
			receiveAddressHolder.tvUsage.setText(orderVo.receiveAddress);
			memoHolder.etUsage.setText(orderVo.memo);
			invoiceHolder.cbUsage.setChecked(orderVo.invoice);
			invoiceTitleHolder.etUsage.setText(orderVo.invoiceTitle);
			depositAmountHolder.etUsage.setText(FormatHelper.formatMoneyPlain(orderVo.depositAmount));
			startLatLng=new LatLng(orderVo.startSpotLat,orderVo.startSpotLng);
			endLatLng=new LatLng(orderVo.endSpotLat,orderVo.endSpotLng);
			updateInvoiceVisibility();
			initInsuranceTags();
			initReceiptTags();
		}

	}

	private void initPlaceholder(){
	}

	/**
	 * Creates every holder and wires its listeners. The holders must exist before
	 * updateInvoiceVisibility, the tag initialisers and the prefill touch them. feeHolder,
	 * invoiceTitleHolder and depositAmountHolder are created partway down, so nothing earlier in
	 * this method may use them.
	 */
	private void initForms(){
		startSpotHolder=new FormItemHolder(lineStartSpot,"起始地", FormItemType.display);
		endSpotHolder=new FormItemHolder(lineEndSport,"目的地",FormItemType.display);
		deliveryDateHolder=new FormItemHolder(lineDeliveryDate,"装车时间",FormItemType.display);
		expectDateHolder=new FormItemHolder(lineExpectDate,"预期到达",FormItemType.display);
		expireTimeHolder=new FormItemHolder(lineExpireTime,"议价截止",FormItemType.display);
		cargoHolder=new FormItemHolder(lineTransOrderContent,"货物",FormItemType.display_select);
		vehicleSizeHolder=new FormItemHolder(lineVehicleSize,"车型",FormItemType.display_select);
		// Checkbox row whose state feeds orderVo.invoice through the listener set further down.
		invoiceHolder=new FormItemHolder(lineInvoice,"开票", FormItemType.display_check);
		insuranceHolder=new FormItemHolder(lineInsurance,"保险",FormItemType.flowtag);
		receiptHolder=new FormItemHolder(lineReceipt,"回单",FormItemType.flowtag);
		depositHolder=new FormItemHolder(lineDeposit,"担保方式",FormItemType.flowtag);
		payTypeHolder=new FormItemHolder(linePaytype,"付款模式",FormItemType.display_select);
		payTypeHolder.setArrowVisible(true);
		weightHolder=new FormItemHolder(lineWeight,"重量",FormItemType.input, ItemRightType.word,"吨");
		volumeHolder= new FormItemHolder(lineVolume,"体积",FormItemType.input, ItemRightType.word,"方");
		// Weight and volume accept decimal numbers; submit stores their text unchanged in
		// orderVo.weight and orderVo.cubic.
		volumeHolder.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		weightHolder.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		startSpotHolder.setArrowVisible(true);
		endSpotHolder.setArrowVisible(true);
		deliveryDateHolder.setArrowVisible(true);
		expectDateHolder.setArrowVisible(true);
		expireTimeHolder.setArrowVisible(true);
		cargoHolder.setArrowVisible(true);
		vehicleSizeHolder.setArrowVisible(true);
		feeHolder=new FormItemHolder(lineFee,"意向运费",FormItemType.input, ItemRightType.word,"元");
		feeHolder.wrapRightWidth();
		invoiceTitleHolder=new FormItemHolder(lineInvoiceTitle,"发票抬头",FormItemType.input);
		depositAmountHolder=new FormItemHolder(lineDepositeAmount,"保证金额",FormItemType.input, ItemRightType.word,"元");
		depositAmountHolder.wrapRightWidth();
		invoiceHolder.bindValue("需要发票",false);
		// Runs once here so the invoice title and deposit amount rows start hidden or shown to
		// match orderVo.
		updateInvoiceVisibility();
		deliveryContactsHolder=new FormItemHolder(lineDeliveryContacts,"提货联系人",FormItemType.input);
		deliveryMobileHolder=new FormItemHolder(lineDeliveryMobile,"联系电话",FormItemType.input);
		deliveryAddressHolder=new FormItemHolder(lineDeliveryAddress,"提货地址",FormItemType.display);
		// The delivery address row opens the map screen with request code 1019. onActivityResult
		// routes that code to this row and to startLatLng.
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),LocationModeSourceActivity.class),1019);
			}
		},deliveryAddressHolder.ivUsageRight,deliveryAddressHolder.tvUsageTitle, deliveryAddressHolder.tvUsage);
		deliveryAddressHolder.setArrowVisible(true);
		// The address text cannot take focus, so taps reach the click listener instead of opening
		// the keyboard.
		deliveryAddressHolder.tvUsage.setFocusable(false);
		deliveryAddressHolder.tvUsage.setFocusableInTouchMode(false);
		receiveContactsHolder=new FormItemHolder(lineReceiveContacts,"收货联系人",FormItemType.input);
		receiveMobileHolder=new FormItemHolder(lineReceiveMobile,"联系电话",FormItemType.input);
		receiveAddressHolder=new FormItemHolder(lineReceiveAddress,"收货地址",FormItemType.display);
		receiveAddressHolder.tvUsage.setFocusable(false);
		receiveAddressHolder.tvUsage.setFocusableInTouchMode(false);
		// The receive address uses request code 1020, which onActivityResult maps to this row and
		// to endLatLng.
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),LocationModeSourceActivity.class),1020);
			}
		},receiveAddressHolder.ivUsageRight,receiveAddressHolder.tvUsageTitle, receiveAddressHolder.tvUsage);
		receiveAddressHolder.setArrowVisible(true);
		memoHolder=new FormItemHolder(lineMemo,"备注",FormItemType.textarea);

		feeHolder.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		depositAmountHolder.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		deliveryMobileHolder.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);
		receiveMobileHolder.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);

		// Each option row sets selectType before opening the sheet, because showOptionSheet and
		// its item listeners read it to pick both the list and the target field.
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectType=0;
				showOptionSheet("1");
			}
		},lineTransOrderContent,cargoHolder.tvUsage);//选择货物

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectType=1;
				showOptionSheet("1");
			}
		},lineVehicleSize,vehicleSizeHolder.tvUsage);//选择车型

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectType=2;
				showOptionSheet(1);
			}
		},linePaytype,payTypeHolder.tvUsage);//选择付款模式

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeliveryPicker();
			}
		},lineDeliveryDate,deliveryDateHolder.tvUsage);//设置日期

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dateType 1 sets expectDate and 2 sets expireTime, matched against DATE_TYPE_EXPECT
				// and DATE_TYPE_EXPIRE in initDatePicker.
				dateType=DATE_TYPE_EXPECT;
				showDateTimePicker();
			}
		},lineExpectDate,expectDateHolder.tvUsage);//设置日期

		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateType=DATE_TYPE_EXPIRE;
				showDateTimePicker();
			}
		},lineExpireTime,expireTimeHolder.tvUsage);//设置日期

		// Toggling the checkbox updates orderVo.invoice at once and shows or hides the title row.
		invoiceHolder.cbUsage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				orderVo.invoice=isChecked;
				updateInvoiceVisibility();
			}
		});

		// Builds the deposit, insurance and receipt tag groups from orderVo's current flags;
		// initInsuranceTags also builds the deposit group.
		initInsuranceTags();
		initReceiptTags();

		// spotTarget tells the shared region picker which end of the route the chosen code belongs
		// to.
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spotTarget =0;
				showAddressPicker();
			}
		}, lineStartSpot, startSpotHolder.tvUsage);//设置装货地
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spotTarget =1;
				showAddressPicker();
			}
		},lineEndSport,endSpotHolder.tvUsage);//设置目的地

		// Copies the typed fields into orderVo at tap time. Picker-backed fields are already
		// there, because each picker writes to orderVo directly.
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Money fields pass through parseToCents and are narrowed to int.
				orderVo.fee=(int)FormatHelper.parseToCents(FormUtils.getText(feeHolder.etUsage));
				orderVo.invoiceTitle=FormUtils.getText(invoiceTitleHolder.etUsage);
				orderVo.depositAmount=(int)FormatHelper.parseToCents(FormUtils.getText(depositAmountHolder.etUsage));
				orderVo.deliveryContacts=FormUtils.getText(deliveryContactsHolder.etUsage);
				orderVo.deliveryMobile=FormUtils.getText(deliveryMobileHolder.etUsage);
				orderVo.deliveryAddress=FormUtils.getText(deliveryAddressHolder.tvUsage);
				orderVo.receiveContacts=FormUtils.getText(receiveContactsHolder.etUsage);
				orderVo.receiveMobile=FormUtils.getText(receiveMobileHolder.etUsage);
				orderVo.receiveAddress=FormUtils.getText(receiveAddressHolder.tvUsage);
				orderVo.memo=FormUtils.getText(memoHolder.etUsageMulti);
				orderVo.weight=FormUtils.getText(weightHolder.etUsage);
				orderVo.cubic=FormUtils.getText(volumeHolder.etUsage);
				// Coordinates are copied only when known, so orderVo keeps its own values if no
				// location was set.
				if (startLatLng!=null){
					orderVo.startSpotLat= startLatLng.latitude;
					orderVo.startSpotLng=startLatLng.longitude;
				}
				if (endLatLng!=null){
					orderVo.endSpotLat= endLatLng.latitude;
					orderVo.endSpotLng=endLatLng.longitude;
				}
				//submit
				 if (!TextUtils.isEmpty(orderVo.deliveryMobile)&&ValiUtils.isInvalidMobile(orderVo.deliveryMobile)){
					// Reached when the delivery phone is filled in and fails ValiUtils. An empty
					// number skips the check, and the receive number is checked only after this
					// one passes.
					SMsg.show("提货联系电话不合规范");
				}else if (!TextUtils.isEmpty(orderVo.receiveMobile)&&ValiUtils.isInvalidMobile(orderVo.receiveMobile)){
					SMsg.show("收货联系电话不合规范");
				}else {
					// Progress stays on until handleEvent receives event code -31001. The order is
					// saved to history before it is sent, so it is kept even if the request fails.
					showProgress(true);
					SpHistory.addHistory(orderVo);
					WukongCenter.submitTransOrder(orderVo);
				}
			}
		},btnSubmit);
		// The toolbar's right icon starts a phone call to a fixed number.
		ImageView ivRight=ButterKnife.findById(rootView, R.id.iv_right);
		BindHelper.bindClicks(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.callPhone("4000000000",getActivity());
			}
		},ivRight);

		startSpotHolder.setRequiredMark(true);
		endSpotHolder.setRequiredMark(true);
		deliveryDateHolder.setRequiredMark(true);
		payTypeHolder.setRequiredMark(true);
		cargoHolder.setRequiredMark(true);
		weightHolder.setRequiredMark(true);
		volumeHolder.setRequiredMark(true);
		vehicleSizeHolder.setRequiredMark(true);
	}

	/**
	 * Shows the invoice title row only while the checkbox is ticked, and the deposit amount row
	 * only while orderVo.deposit is true. A null orderVo hides the deposit amount row.
	 */
	private void updateInvoiceVisibility(){
		if (invoiceHolder.cbUsage.isChecked())lineInvoiceTitle.setVisibility(View.VISIBLE);
		else lineInvoiceTitle.setVisibility(View.GONE);

		if (orderVo==null || !orderVo.deposit)lineDepositeAmount.setVisibility(View.GONE);
		else lineDepositeAmount.setVisibility(View.VISIBLE);
	}

	/**
	 * The old dialog is dismissed and cleared first, so every call builds a new BottomDialog with
	 * fresh listeners.
	 */
	private void showAddressPicker(){
		if (addressDialog!=null){
			addressDialog.dismiss();
			addressDialog=null;
		}
		if (addressDialog !=null)addressDialog.show();
		else {
			addressDialog=new BottomDialog(getActivity(),new AddressSource());
			// The dialog is held in final locals so its own listeners can close it.
			final BottomDialog current = addressDialog;
			addressDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
				@Override
				public void onAddressSelected(Province province, City city, County county, Street street) {
					LogUtils.e(province);
					LogUtils.e(city);
					LogUtils.e(county);
					String address=null;
					// Stores the county code when one was chosen, else the city code. For example,
					// stopping at city level leaves county null or its code empty, so orderVo
					// receives the city code.
					if (county!=null && !TextUtils.isEmpty(county.code)){
						address=county.code;
					}else address=city.code;
					// spotTarget, set by the row that opened the picker, decides whether the code
					// becomes startSpot or endSpot. The display text turns black once a value is
					// set.
					if (spotTarget ==0){
						orderVo.startSpot=address;
						startSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.startSpot));
						startSpotHolder.tvUsage.setTextColor(ResUtils.getColor2(R.color.v2_black,getActivity()));
					} else if (spotTarget ==1){
						orderVo.endSpot=address;
						endSpotHolder.tvUsage.setText(AddressManager.formatAddress(orderVo.endSpot));
						endSpotHolder.tvUsage.setTextColor(ResUtils.getColor2(R.color.v2_black,getActivity()));
					}

					if (current !=null)current.dismiss();
				}
			});
			final BottomDialog finalAddressDialog = addressDialog;
			addressDialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
				@Override
				public void dialogclose() {
					if (finalAddressDialog !=null)finalAddressDialog.dismiss();
				}
			});
			addressDialog.setTextSize(14);
			addressDialog.setIndicatorBackgroundColor(R.color.v2_main);
			addressDialog.setTextSelectedColor(R.color.v2_main);
			addressDialog.setTextUnSelectedColor(R.color.v2_black);
			addressDialog.show();
		}
	}

	/**
	 * Builds the insurance group, with one tag per Insurance value plus a trailing null tag for no
	 * choice, in single-selection mode.
	 */
	private void initInsuranceTags(){
		initDepositTags();
		Insurance[] insurances = Insurance.values();
		final List<Insurance> items=new ArrayList<>();
		items.addAll(Arrays.asList(insurances));
		items.add(null);//无选项

		// Selection follows cargoInsurance alone: true marks position 0 and false marks position
		// 1, so any later position never shows as selected.
		final RoomTagAdapter adapter=new RoomTagAdapter<Insurance>(getActivity()){
			@Override
			public boolean isSelectedPosition(int position) {
				if (orderVo!=null && orderVo.cargoInsurance){
					return position==0;
				}else return position==1;
			}

		};

		adapter.clearAndAddAll(items);
		adapter.mode= MODE_ONE_ALT;
		insuranceHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
		insuranceHolder.ftlUsage.setAdapter(adapter);
		// Maps the selected index back to the flag. 0 sets it true and 1 sets it false; a higher
		// index leaves it unchanged, and an empty selection sets false.
		insuranceHolder.ftlUsage.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				if (RvHelper.sizeOf(selectedList)>0 && RvHelper.sizeOf(items)>0){
					for (Integer index:selectedList){
						if (index==0)orderVo.cargoInsurance=true;
						else if (index==1)orderVo.cargoInsurance=false;
					}
				}else orderVo.cargoInsurance=false;
			}
		});
		adapter.notifyDataSetChanged();

	}

	/**
	 * Same scheme as insurance, applied to orderVo.deposit: position 0 means true and position 1
	 * means false.
	 */
	private void initDepositTags(){
		Deposit[] deposits = Deposit.values();
		final List<Deposit> items=new ArrayList<>();
		items.addAll(Arrays.asList(deposits));
		items.add(null);//无选项

		final RoomTagAdapter adapter=new RoomTagAdapter<Deposit>(getActivity()){
			@Override
			public boolean isSelectedPosition(int position) {
				if (orderVo!=null && orderVo.deposit){
					return position==0;
				}else return position==1;
			}

		};

		adapter.clearAndAddAll(items);
		adapter.mode= MODE_ONE_ALT;
		depositHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
		depositHolder.ftlUsage.setAdapter(adapter);
		depositHolder.ftlUsage.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				// Starts from false, so unlike insurance a higher index also ends as false.
				// updateInvoiceVisibility then shows the deposit amount row only when position 0
				// is chosen.
				orderVo.deposit=false;
				if (RvHelper.sizeOf(selectedList)>0 && RvHelper.sizeOf(items)>0){
					for (Integer index:selectedList){
						if (index==0)orderVo.deposit=true;
						else if (index==1)orderVo.deposit=false;
					}
				}else orderVo.deposit=false;
				updateInvoiceVisibility();
			}
		});
		adapter.notifyDataSetChanged();

	}


	/**
	 * Multi-selection group. isSelectedPosition treats position 0 as paper, 1 as electronic and 2
	 * as neither.
	 */
	private void initReceiptTags (){
		Receipt[] receipts = Receipt.values();
		final List<Receipt> items=new ArrayList<>();
		items.addAll(Arrays.asList(receipts));
		items.add(null);//无选项

		final RoomTagAdapter adapter=new RoomTagAdapter<Receipt>(getActivity()){
			@Override
			public boolean isSelectedPosition(int position) {
				if (position==0)return orderVo!=null && orderVo.paperReceipt;
					else if (position==1)return orderVo!=null && orderVo.electronicReceipt;
					else if (position==2)return orderVo==null || !orderVo.paperReceipt && !orderVo.electronicReceipt  ;
					else return false;
			}

		};

		adapter.clearAndAddAll(items);
		adapter.mode= MODE_ONE_ALT;
		receiptHolder.ftlUsage.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
		receiptHolder.ftlUsage.setAdapter(adapter);
		// Uses the listener variant that also reports which position changed and whether it became
		// selected.
		receiptHolder.ftlUsage.onTagSelectListener1 =new OnTagSelectListener1() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean isSelected, int position) {
				// Both flags are cleared first and then rebuilt from the list. For example, with
				// paper chosen, tapping electronic gives {0,1} and both become true. Tapping
				// position 2 leaves both false. Unticking paper with {1} left keeps only
				// electronic.
				orderVo.paperReceipt=false;
				orderVo.electronicReceipt=false;
				if (isSelected){
					if (position==0 || position==1){
						for (Integer index:selectedList){
							if (index==0)orderVo.paperReceipt=true;
							else if (index==1)orderVo.electronicReceipt=true;
						}
					}else if (position==2){
						orderVo.paperReceipt=false;
						orderVo.electronicReceipt=false;
					}
				}else {
					if (position==0 || position==1){
						if (RvHelper.sizeOf(selectedList)==0){
							orderVo.paperReceipt=false;
							orderVo.electronicReceipt=false;
						}
						else {
							for (Integer index:selectedList){
								if (index==0)orderVo.paperReceipt=true;
								else if (index==1)orderVo.electronicReceipt=true;
							}
						}
					}
				}
				// Refreshes the tags after the flags change; isSelectedPosition reads only the
				// flags.
				adapter.notifyDataSetChanged();
			}
		};

		adapter.notifyDataSetChanged();

	}

	/**
	 * Does nothing until initDatePicker has built the dialog. The caller must set dateType
	 * beforehand.
	 */
	private void showDateTimePicker(){
		if (dateTimeDialog!=null){
			dateTimeDialog.show(getChildFragmentManager(),DATE_TIME_TAG);
		}
	}

	/**
	 * Offers today and the next six days against the DatePeriod values. On confirm it writes a
	 * start and an end date into orderVo.
	 */
	private void showDeliveryPicker() {
		if (deliveryDialog!=null)DealUtils.dismissDialog(deliveryDialog);
		deliveryDialog = new MainDialog(getActivity());
		// Indices restart at 0 with every new dialog, so confirming without scrolling picks today
		// and the first period.
		dateIndex = 0;
		periodIndex = 0;
		ViewGroup vg = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.picker_delivery, null);
		final WheelCurvedPicker picker = ButterKnife.findById(vg, R.id.picker_1);
		final WheelCurvedPicker picker2 = ButterKnife.findById(vg, R.id.picker_2);
		final List<Date> dates = new ArrayList<>();
		List<String> datestr = new ArrayList<>();
		// Each pass takes a fresh Calendar and adds i days, so entries still carry the current
		// time of day; that time is cleared on confirm. t2 and t3 only feed the log line.
		for (int i = 0; i < 7; i++) {
			Calendar calendar = Calendar.getInstance();
			Date t2 = calendar.getTime();
			calendar.add(Calendar.DAY_OF_MONTH, i);
			dates.add(calendar.getTime());
			Date t3 = calendar.getTime();
			datestr.add(DateFilter.formatDayLabel(calendar.getTime()));
			LogUtils.e(Arrays.asList(i, t2, t3));
		}

		picker.setData(datestr);
		picker.setItemCount(7);

		List<String> periodText = new ArrayList<>();
		final DatePeriod[] periods = DatePeriod.values();

		for (DatePeriod period : periods) {
			periodText.add(period.getDisplayName());
		}
		picker2.setData(periodText);
		picker2.setItemCount(7);
		// Anchors the dialog to the bottom at full screen width.
		WindowManager.LayoutParams params = deliveryDialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = AppUtils.getScreenWidth();

		picker.setCurrentTextColor(ResUtils.getColor2(R.color.v2_main, getActivity()));
		picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
			@Override
			public void onWheelSelected(int position, String data) {
				dateIndex = position;
			}
		});

		picker2.setCurrentTextColor(ResUtils.getColor2(R.color.v2_main, getActivity()));
		picker2.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
			@Override
			public void onWheelSelected(int position, String data) {
				periodIndex = position;
			}
		});
		deliveryDialog.setOnRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the wheel indices recorded by the listeners above.
				Date date = ArrayUtils.getItemOrFirst(dates, dateIndex);
				DatePeriod period = ArrayUtils.getElementOrFirst(periods, periodIndex);
				Calendar deliveryCal = Calendar.getInstance();
				deliveryCal.setTime(date);
				// Truncates to midnight of the chosen day, then adds the period offsets in
				// seconds. With start 28800 and end 43200, the window is 08:00 to 12:00 that day.
				deliveryCal.set(Calendar.MILLISECOND, 0);
				deliveryCal.set(Calendar.MINUTE, 0);
				deliveryCal.set(Calendar.HOUR_OF_DAY, 0);
				deliveryCal.set(Calendar.HOUR_OF_DAY, 0);
				deliveryCal.set(Calendar.SECOND, 0);
				deliveryCal.add(Calendar.SECOND, (int) period.start);
				deliveryStartDate = deliveryCal.getTime();
				orderVo.deliveryDate = deliveryStartDate;
				// Adds end minus start on top of the start time, so the end lands at midnight plus
				// period.end.
				deliveryCal.add(Calendar.SECOND, (int) period.end - (int) period.start);
				deliveryEndDate = deliveryCal.getTime();
				orderVo.deliveryEndDate = deliveryEndDate;
				LogUtils.e(Arrays.asList(dateIndex, periodIndex, orderVo.deliveryDate, orderVo.deliveryEndDate,orderVo.getDeliveryDateDisplay()));
				deliveryDateHolder.tvUsage.setText(orderVo.getDeliveryDateDisplay());
			}
		});

		deliveryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		deliveryDialog.setContentView(vg);
		deliveryDialog.setTag("picker");
		deliveryDialog.show();
	}

	/**
	 * Wheel positions for the open delivery dialog.
	 */
	private int dateIndex = 0;
	private int periodIndex = 0;
	/**
	 * Last confirmed delivery window, kept alongside the copies in orderVo.
	 */
	public Date deliveryStartDate = null;
	public Date deliveryEndDate = null;
	/**
	 * Latest map results for the two address rows; each is replaced on every OK result for its
	 * request code.
	 */
	public Intent deliveryAddressIntent = null;
	public Intent receiveAddressIntent = null;


	/**
	 * Lists the enum values chosen by selectType as a sheet; an unmatched selectType gives an
	 * empty sheet.
	 */
	private void showOptionSheet(Object obj){
		DealUtils.dismissActionSheet(sheetDialog);
		final List<DisplayEnum> list=new ArrayList<>();
		switch (selectType){
			case 0:
				list.addAll(Arrays.asList(TransOrderContent.values()));
				break;
			case 1:
				list.addAll(Arrays.asList(VehicleSize.values()));
				break;
			case 2:
				list.addAll(Arrays.asList(MyConstant.PayType.values()));
				break;
		}
		sheetDialog=new ActionSheetDialog(getActivity()).createDialog().setCancelable(true).setCanceledOnTouchOutside(true);
		for (final DisplayEnum item:list){
			sheetDialog.addItem(item!=null?item.getDisplayName():"", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int index) {
					// selectType is read again at tap time to pick the cast. This holds because
					// each row sets selectType right before opening the sheet, and opening a sheet
					// first dismisses the previous one.
					switch (selectType){
						case 0:
							orderVo.content=(TransOrderContent)item;
							cargoHolder.bindValue(item!=null?item.getDisplayName():"",false);
							break;
						case 1:
							orderVo.vehicleSize=(VehicleSize)item;
							vehicleSizeHolder.bindValue(item!=null?item.getDisplayName():"",false);
							break;
						case 2:
							orderVo.paymentType=(MyConstant.PayType)item;
							payTypeHolder.bindValue(item!=null?item.getDisplayName():"",false);
							break;
					}
				}
			});
		}
		sheetDialog.show();
	}

	/**
	 * Builds the reusable date-time dialog. On confirm, dateType decides whether the date goes to
	 * expectDate or expireTime, and any other value is ignored. Cancel changes nothing.
	 */
	private void initDatePicker(){
		dateTimeDialog= com.sollatro.wukong.ui.actvt.transport.add.PickerUtils.showDateTimeDialog(this);
		dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
			@Override
			public void onPositiveButtonClick(Date date) {
				switch (dateType){
					case DATE_TYPE_EXPECT:
						orderVo.expectDate=date;
						expectDateHolder.tvUsage.setText(FormatHelper.formatDate(date,"M月d日 HH:mm"));
						break;
					case DATE_TYPE_EXPIRE:
						orderVo.expireTime=date;
						expireTimeHolder.tvUsage.setText(FormatHelper.formatDate(date,"M月d日 HH:mm"));
						break;
				}
			}

			@Override
			public void onNegativeButtonClick(Date date) {

			}
		});

	}

	/**
	 * Handles only event code -31001. It turns off the progress indicator shown on submit, then
	 * finishes the activity on success or shows the event's message otherwise.
	 */
	@Override
	public void handleEvent(MainEvent event) {
		int code = event.code;
		switch (code) {
			case -31001:
				showProgress(false);
				LogUtils.e("wukong.transportadd:get");
				if (event.isSuccess()) {
					SMsg.show("发布成功");
					getActivity().finish();
				}else{
					SMsg.show(event.msg);
				}

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK leave the rows and coordinates untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1019:
					deliveryAddressIntent = data;
					deliveryAddressHolder.tvUsage.setText(deliveryAddressIntent!=null?deliveryAddressIntent.getStringExtra("address"):"");
					// The delivery pick supplies startLatLng and the receive pick supplies
					// endLatLng; the region picker stores only codes. Null data clears both the
					// text and the coordinate.
					startLatLng = deliveryAddressIntent!=null?(LatLng) deliveryAddressIntent.getParcelableExtra("position"):null;
					break;
				case 1020:
					receiveAddressIntent = data;
					receiveAddressHolder.tvUsage.setText(receiveAddressIntent!=null?receiveAddressIntent.getStringExtra("address"):"");
					endLatLng = receiveAddressIntent!=null?(LatLng) receiveAddressIntent.getParcelableExtra("position"):null;
					break;
			}
		}
		LogUtils.e(Arrays.asList(deliveryAddressIntent, receiveAddressIntent));
	}

	/**
	 * Forwards bus events to the base fragment's dispatchEvent.
	 */
	@Override
	public void onEventMainThread(MainEvent event) {
		dispatchEvent(event);
	}
}
