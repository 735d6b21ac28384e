/*
 * Fragment for reporting a problem against a transport order: it gathers a type, a time, a place,
 * a description and uploaded photos into an AccidentAddVO and submits it. initData starts a single
 * location fix, reads the "direct" flag and the order from the activity intent, then builds the
 * form and the time picker in that order, since the picker reads the occurTime that initForm sets.
 * Photos return through onActivityResult and are watermarked or compressed. They are then uploaded
 * on a background thread and added to the list on the UI thread. The submit result comes back as a
 * MainEvent handled in handleEvent.
 */
package com.sollatro.wukong.ui.actvt.transorder.accident;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.DisplayEnum;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.accident.model.AccidentAddVO;
import com.sollatro.wukong.api.accident.model.constant.AccidentType;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transport.add.PickerUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 上报异常.
 */
public class AccidentAddFrag
		extends BaseFragV2
		implements AMapLocationListener
{
	/**
	 * These views are assigned by AccidentAddFrag$$ViewInjector when the fragment is bound. Its
	 * reset sets them back to null.
	 */
	@InjectView(R.id.line_sn)
	LinearLayout lineSn;
	@InjectView(R.id.line_type)
	LinearLayout lineType;
	@InjectView(R.id.line_occur_time)
	LinearLayout lineOccurTime;
	@InjectView(R.id.line_place)
	LinearLayout linePlace;
	@InjectView(R.id.line_description)
	LinearLayout lineDescription;
	@InjectView(R.id.rv_photo)
	RecyclerView rvPhoto;

	@InjectView(R.id.btn_submit)
	DrawMeTextView btnSubmit;
	@SuppressWarnings("unused")
	@InjectView(R.id.ll_action)
	LinearLayout llAction;


	// *** crud ***
	private FormItemHolder typeHolder, occurTimeHolder, placeHolder, descriptionHolder, snHolder;
	private PhotoAdapter photoAdapter;
	/**
	 * Uploaded photos in the order they were added. On submit their url values are joined with
	 * commas. initForm replaces this list, and the adapter is given that same list object.
	 */
	private List<Photo> photos = new ArrayList<>();
	/**
	 * URIs from the most recent picker result. Only the first one is used.
	 */
	private List<Uri> selectedUris;
	/**
	 * Tag used when showing the date-time dialog in the child fragment manager.
	 */
	private static final String dateTimeDialogTag = "AccidentAddFrag3";
	private SwitchDateTimeDialogFragment dateTimeDialog;
	
	/**
	 * Filled step by step: occurTime in initForm and the time picker, type in the type sheet, and
	 * place, description and images when submit is tapped.
	 */
	private AccidentAddVO accidentForm = new AccidentAddVO();
	/**
	 * True when the intent carries direct=true. In that case no order arrives with the intent, and
	 * the user picks one from the sn row.
	 */
	private boolean isDirectReport = false;
	/**
	 * In direct mode this holds a placeholder with id 0 until an order is picked. Submit sends
	 * this order's id.
	 */
	private TransOrderVO transOrder;
	private Long transOrderId;//获取运单id

	private void checkMidTitle()
	{
	}

	/**
	 * The photo being processed. It is cleared when the picker opens and set from the picker
	 * result. It is then replaced by the watermarked or compressed copy, which is uploaded and
	 * stored in the Photo.
	 */
	private Uri currentPhotoUri;
	/**
	 * Needs the injected views and a non-null transOrder. initData only calls it after making sure
	 * of both, since the sn row and submit read transOrder.
	 */
	private void initForm()
	{
		snHolder = new FormItemHolder(lineSn, "单据号", FormItemType.display);
		typeHolder = new FormItemHolder(lineType, "异常类型", FormItemType.display_select);
		occurTimeHolder = new FormItemHolder(lineOccurTime, "发生时间", FormItemType.display);
		placeHolder = new FormItemHolder(linePlace, "发生地点", FormItemType.input);
		descriptionHolder = new FormItemHolder(lineDescription, "异常详情", FormItemType.textarea);

		snHolder.setArrowVisible(true);
		typeHolder.setArrowVisible(true);
		occurTimeHolder.setArrowVisible(true);

		//***** 时间初始值 ****
		Date initialTime = new Date();
		// Seeding occurTime here gives the form a time even if the picker is never opened.
		// initTimePicker later uses it as the dialog's default.
		accidentForm.occurTime = initialTime;
		occurTimeHolder.tvUsage.setText(FormatHelper.formatDate(initialTime, "M月d日 HH:mm"));

		//************************************************** 异常类型 **************************************************
		// *** 说明 ***
		// 绑定使用其他样式的方法, 但需要提供所有的扩展容器.
		// ****************

		// 异常类型 - 按钮
		BindHelper.bindClicks(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showTypePicker();
			}
		}, lineType, typeHolder.tvUsage);

		// 发生时间 - 按钮
		BindHelper.bindClicks(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showOccurTimePicker();
			}
		}, lineOccurTime, occurTimeHolder.tvUsage);



		//****************
		// 配置照片列表
		//****************
		NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getActivity(), 5);
		// Photos are laid out in a grid of five columns.
		rvPhoto.setLayoutManager(layoutManager);
		photoAdapter = new PhotoAdapter();
		photos = new ArrayList<>();
		photoAdapter.setItems(photos);
		//***** 照片点击事件 ****
		// 添加照片时, 则显示选中照片的对话框
		photoAdapter.itemClick = new ItemClick()
		{
			@Override
			public void onItemClick(Object object)
			{
				// Only a null item opens the picker. Clearing currentPhotoUri first stops an
				// earlier image being reused if the result comes back empty.
				if (object == null)
				{
					currentPhotoUri = null;
					// Allows one JPEG or PNG image, with camera capture enabled. The result comes
					// back to onActivityResult under request code 1004.
					Matisse.from(AccidentAddFrag.this)
							.choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
							.countable(false)
							.maxSelectable(1)
							.thumbnailScale(0.85f)
							.capture(true)
							.captureStrategy(new CaptureStrategy(true, ""))
							.imageEngine(new GlideEngine())
							.forResult(1004);
				}
			}
		};
		rvPhoto.setAdapter(photoAdapter);


		//************************************************** 提交按钮 **************************************************
		BindHelper.bindClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The place is read from the input at tap time. It holds whatever the location fix
				// wrote there, or what the user typed over it.
				String place = FormUtils.getText(placeHolder.etUsage);
				String description = FormUtils.getText(descriptionHolder.etUsageMulti);

				accidentForm.place = place;
				accidentForm.description = description;

				List<String> imageList = new ArrayList<>();
				//#################### 逻辑 ####################
				// 照片.
				if (RvHelper.sizeOf(photos) > 0)
				{
					for (Photo photo : photos)
					{
						imageList.add(photo.url);
					}
				}
				// The URLs are joined with commas. With no photos, TextUtils.join gives an empty
				// string.
				accidentForm.images = TextUtils.join(",", imageList);

				//#################### 提交表单 ####################
				showProgress(true);
				// The outcome arrives later as a MainEvent, and handleEvent hides the progress
				// then. In direct mode the id stays 0 until an order has been picked.
				WukongCenter.submitAccident(transOrder.id, accidentForm);
			}
		}, btnSubmit);

		//************************************************** 货源号 **************************************************
		if (!isDirectReport)
		{
			// The order came with the intent, so its sn is shown for display only.
			snHolder.tvUsage.setText(transOrder.sn);
		}
		else
		{
			lineSn.setVisibility(View.VISIBLE);

			BindHelper.bindClicks(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					// Opens the order picker page under request code 1021. The chosen order is
					// taken in onActivityResult.
					RouteUtilV1.gotoPageForResult(AccidentAddFrag.this, -27002, bundle, 1021);
				}
			}, lineSn, snHolder.tvUsage);
		}
	}

	/** 配置类型选择小窗口 */
	private void showTypePicker()
	{
		// Closes any sheet still showing before a new one is built.
		DealUtils.dismissActionSheet(sheetDialog);
		new ArrayList<>();
		// The sheet gets one item per AccidentType value, in declaration order.
		List<AccidentType> accidentTypes = Arrays.asList(AccidentType.values());
		sheetDialog = new ActionSheetDialog(getActivity()).createDialog()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true);
		for (final DisplayEnum displayEnum : accidentTypes)
		{
			sheetDialog.addItem(displayEnum == null ? "" : displayEnum.getDisplayName(), ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener()
			{
				@Override
				public void onClick(int which)
				{
					//***** 当前选中项 ****
					AccidentType currentAccidentType = (AccidentType) displayEnum;
					accidentForm.type = currentAccidentType;
					typeHolder.bindValue(displayEnum == null ? "" : displayEnum.getDisplayName(), false);
				}
			});
		}
		sheetDialog.show();
	}

	private void showOccurTimePicker()
	{
		// dateTimeDialog is created in initTimePicker. initData calls that after initForm, which
		// binds this click, so the dialog exists whenever this can run.
		dateTimeDialog.show(getChildFragmentManager(), dateTimeDialogTag);
	}

	private void initTimePicker()
	{
		dateTimeDialog = PickerUtils.showDateTimeDialog(this);
		// The dialog opens on the form's current time, and falls back to now if that is null.
		dateTimeDialog.setDefaultDateTime(accidentForm.occurTime != null
				? accidentForm.occurTime : new Date());
		dateTimeDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener()
		{
			@Override
			public void onPositiveButtonClick(Date date)
			{
				// Only the positive button updates the form and the label. The negative button
				// leaves both unchanged.
				accidentForm.occurTime = date;
				occurTimeHolder.tvUsage.setText(FormatHelper.formatDate(date, "M月d日 HH:mm"));
			}

			@Override
			public void onNegativeButtonClick(Date date)
			{
			}
		});
	}

	@Override
	public void initData()
	{
		//初始隐藏键盘，弹出键盘时调整界面大小
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		//***** 配置 ToolbarV2 ****
		setTitleWithIcon(R.mipmap.arrow_left, "异常上报", R.mipmap.call);
		// Location starts before the form is built, so a fix can arrive before placeHolder exists.
		// onLocationChanged checks for that.
		locationClient = new AMapLocationClient(getActivity());
		locationOption = new AMapLocationClientOption();
		//设置定位监听
		locationClient.setLocationListener(this);
		//设置为高精度定位模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		//设置单次定位
		locationOption.setOnceLocation(true);
		locationClient.setLocationOption(locationOption);
		//启动定位
		locationClient.startLocation();
		bindCallButton();
		
		// Read before the order, because the flag decides whether a missing order is an error or
		// is replaced by a placeholder.
		isDirectReport = getActivity().getIntent().getBooleanExtra("direct", false);
		transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");

		// Without an order in normal mode, the method shows a message and returns. The form, its
		// listeners and the time picker are then never set up.
		if (!isDirectReport)
		{if (transOrder == null){SMsg.show("获取货源信息失败");return;}}
		else
		{transOrder = new TransOrderVO();transOrder.id = 0;}
		
		// Copies the id after the placeholder step, so in direct mode it is 0.
		transOrderId = transOrder.id;
		
		initForm();
		checkMidTitle();
		initTimePicker();
	}

	@Override
	public void handleEvent(MainEvent event)
	{
		switch (event.code)
		{
			case -27001:
			{
				// The progress shown on submit is hidden for both outcomes. Success closes the
				// activity; failure shows the event's message.
				showProgress(false);
				if (event.isSuccess())
				{
					SMsg.show("上报异常成功");
					getActivity().finish();
				}
				else
				{
					SMsg.show(event.msg);
				}
			}
			break;
		}
	}
	@Override
	public void onDestroy()
	{
		// The client is stopped, destroyed and set to null, so a second call does nothing.
		if (locationClient != null)
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean isBackEnabled()
	{
		return true;
	}

	@Override
	public void initView()
	{

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.frag_accident_add;
	}

	@Override
	public int getToolbarLayoutId()
	{
		return R.layout.tb_normal;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 1004:
				if (resultCode == Activity.RESULT_OK)
				{
					LogUtils.e(data);
					// Matisse returns the picked or captured URIs. Only the first is used, because
					// the picker allows one image.
					selectedUris = Matisse.obtainResult(data);
					LogUtils.e("test-MatissemSelected: " + selectedUris);

					//***** 获取当前图片 ****
					if (RvHelper.sizeOf(selectedUris) > 0) {currentPhotoUri = selectedUris.get(0);}
					// An empty result leaves currentPhotoUri null, since it was cleared when the
					// picker opened. So the method shows a message here and stops.
					if (currentPhotoUri == null)
					{
						SMsg.show("获取选择图片失败");
						return;
					}

					LogUtils.e(currentPhotoUri);

					if (currentPhotoUri.getScheme() != null
							&& currentPhotoUri.getScheme().startsWith("file"))
					{
					}
					LogUtils.e(FileUtils.getPathViaContext(currentPhotoUri, getActivity()));

					//#################### 进行水印处理 ####################
					showProgress(true);
					// A path containing "com.sollatro.wukong" is treated as a camera capture and gets
					// a watermark with currentAddress. That address is "" until a location fix
					// arrives. Any other image is scaled and compressed.
					if (currentPhotoUri != null && currentPhotoUri.getPath().contains("com.sollatro.wukong"))
					{
						// 当内容 uri 中含有 "com.sollatro.wukong" 字段, 表明是拍照的图片.
						LogUtils.e("wukong.accident.camera");
						// currentAddress is empty until a location fix succeeds. In that case the
						// watermark gets empty address text.
						currentPhotoUri = BitmapUtils.addWatermark(currentPhotoUri, "aa",
								currentAddress);
					}
					else
					{
						// 其它为系统应用的图片.
						currentPhotoUri = BitmapUtils.scaleAndCompressImage(currentPhotoUri);
						// 压缩图片.
						LogUtils.e("wukong.accident.photo");
					}

					// Either branch can leave the URI null. Processing stops here before any
					// upload, and the progress is hidden.
					if (currentPhotoUri == null)
					{
						showProgress(false);
						SMsg.show("压缩图片失败");
						return;
					}

					//#################### 进行上传处理 ####################
					ThreadUtils.runInBackground(new Runnable()
					{
						@Override
						public void run()
						{
							// Runs off the UI thread. It reads the currentPhotoUri field when it
							// runs, not a copy taken earlier.
							String imgUrl = OssUtils.uploadImageWithUris(
									FileUtils.getPathViaContext(currentPhotoUri, getActivity())
									, getActivity(), currentPhotoUri, currentPhotoUri);
							LogUtils.e(imgUrl);
							if (TextUtils.isEmpty(imgUrl))
							{
								showProgress(false);
								SMsg.show("上传失败");
							}
							else
							{
								showProgress(false);
								// The Photo keeps both the local URI and the uploaded URL. Submit
								// reads only the URL.
								final Photo photo = new Photo();
								photo.uri = currentPhotoUri;
								photo.url = imgUrl;
								photo.isUrl = true;

								// The list and adapter changes are posted to the UI thread,
								// because RecyclerView adapters must be changed on the main
								// thread.
								getActivity().runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										photos.add(photo);
										photoAdapter.setItems(photos);
										photoAdapter.notifyDataSetChanged();
									}
								});
							}
						}
					});
				}
				break;
			case 1021:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// The picked order replaces the direct-mode placeholder, so the next submit
					// uses its id.
					TransOrderVO _transOrder = (TransOrderVO) data.getSerializableExtra("obj");
					if (_transOrder != null) {
						transOrder = _transOrder;
						snHolder.tvUsage.setText(transOrder.sn);
					}
				}
			}
			default:
				break;
		}
	}

	@Override
	public void onEventMainThread(MainEvent event)
	{
		dispatchEvent(event);
	}

	//////////////////
	// 配置高德地图
	//////////////////
	private String currentAddress = "";
	/** 定位客户端. */
	private AMapLocationClient locationClient = null;
	/** 定位参数设置. */
	public AMapLocationClientOption locationOption = null;

	/** 使用高德地图定位当前位置 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation)
	{
		LogUtils.e(aMapLocation);
		if (aMapLocation != null)
		{
			// An error code of 0 marks a usable fix. Any other code is only logged, and the place
			// field is left as it is.
			if (aMapLocation.getErrorCode() == 0)
			{
				//可在其中解析amapLocation获取相应内容。
				aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				aMapLocation.getLatitude();//获取纬度
				aMapLocation.getLongitude();//获取经度
				aMapLocation.getAccuracy();//获取精度信息
				// The address is kept for watermarking camera photos and also copied into the
				// place field, which the user can still edit before submitting.
				currentAddress = aMapLocation.getAddress();
				// A fix can arrive before initForm has built the holders, or initForm may never
				// run when initData returned early.
				if (placeHolder != null)
				{
					placeHolder.etUsage.setText(currentAddress);
				}

			}
			else
			{
				//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
				LogUtils.e("AmapErrorlocation Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}
	}
}
