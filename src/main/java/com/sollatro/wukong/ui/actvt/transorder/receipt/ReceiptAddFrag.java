/*
 * Lets the user pick receipt photos for an order, uploads them one by one, and submits their keys
 * as a comma-joined list. initData reads the order from the activity intent and only then builds
 * the photo grid. A null item click in that grid opens a Matisse picker with request code 1004.
 * onActivityResult compresses and uploads each picked image on a background thread, and adds a
 * Photo to the shared photos list on the UI thread for each upload that returns a key. Submitting
 * calls WukongCenter.returnReceipt. handleEvent reacts to event code -31011 with one of two
 * dialogs, and dismissing either one posts event -36007 and finishes the activity.
 */
package com.sollatro.wukong.ui.actvt.transorder.receipt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.accident.model.AccidentAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.TransOrderUtil;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class ReceiptAddFrag extends BaseFragV2 {
	@InjectView(R.id.rv_photo)
	RecyclerView rvPhoto;
	@InjectView(R.id.btn_submit)
	DrawMeTextView btnSubmit;
	@InjectView(R.id.ll_action)
	LinearLayout llAction;


	/**
	 * Written by onActivityResult and read by the background upload loop.
	 */
	private List<Uri> selectedUris;
	private PhotoAdapter photoAdapter;
	private SwitchDateTimeDialogFragment dateTimeDialog;

	private TransOrderVO transOrder;
	private Long transOrderId;
	/**
	 * Replaced by a fresh list in initPhotoGrid and shared with photoAdapter. Background work
	 * appends to it only through runOnUiThread.
	 */
	private List<Photo> photos = new ArrayList<>();
	private AccidentAddVO accidentAdd = new AccidentAddVO();
	/**
	 * Cleared on the add click. The upload loop reuses it for each image in turn, holding first
	 * the picked URI and then the compressed one.
	 */
	private Uri currentUri;

	/**
	 * Set in initData from TransOrderUtil.hasSupplierCompany; it decides which dialog follows a
	 * successful upload.
	 */
	public boolean isDirectSupplier = false;
	private static final String logTag = "AccidentAddFrag3";

	@Override
	public int getLayoutId() {
		return R.layout.frag_receipt_add;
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
	}

	private void initPhotoGrid() {
		NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getActivity(), 5);
		rvPhoto.setLayoutManager(layoutManager);

		photoAdapter = new PhotoAdapter();
		photos = new ArrayList<>();
		photoAdapter.setItems(photos);
		photoAdapter.itemClick = new ItemClick() {
			@Override
			public void onItemClick(Object t) {
				// a null item is the "add photo" cell
				if (t == null) {
					currentUri = null;

					// Opens the picker for up to ten JPEG or PNG images, with camera capture
					// allowed. The result comes back to onActivityResult under request code 1004.
					Matisse.from(ReceiptAddFrag.this)
							.choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
							.countable(false)
							.maxSelectable(10)
							.thumbnailScale(0.85f)
							.capture(true)
							.captureStrategy(new CaptureStrategy(true, ""))
							.imageEngine(new GlideEngine())
							.forResult(1004);
				}
			}
		};
		rvPhoto.setAdapter(photoAdapter);

		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> urls = new ArrayList<String>();

				// The list holds only uploaded photos, because a Photo is added only when its
				// upload key is non-empty. Their url fields are joined; for example, keys a and b
				// give "a,b".
				if (RvHelper.sizeOf(photos) > 0) {
					for (Photo p : photos) {
						urls.add(p.url);
					}

					String receiptImages = TextUtils.join(",", urls);
					showProgress(true);
					// handleEvent hides this progress again when event -31011 arrives.
					WukongCenter.returnReceipt(transOrder.id, receiptImages);
				} else {
					SMsg.show("请至少添加一张图片");
				}

			}
		}, btnSubmit);
	}

	@Override
	public void initData() {
		setTitle2(R.mipmap.arrow_left, "回单上传");

		// The activity must be started with the order under the "obj" extra. Without it, a message
		// is shown and the grid and submit button are never set up.
		transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
		if (transOrder == null) {
			SMsg.show("获取货源信息失败");
			return;
		} else {
			isDirectSupplier = TransOrderUtil.hasSupplierCompany(transOrder);
			transOrderId = transOrder.id;
		}

		initPhotoGrid();

		checkMidTitle();
	}

	private void checkMidTitle() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1004:
				if (resultCode == Activity.RESULT_OK) {
					// 多张图片
					selectedUris = Matisse.obtainResult(data);
					LogUtils.e("test-MatissemSelected: " + selectedUris);

					if (RvHelper.sizeOf(selectedUris) == 0) {
						return;
					}

					final int count = RvHelper.sizeOf(selectedUris);

					showProgressDelayed(true, 60);
					// compress and upload each picked image off the main thread
					ThreadUtils.runInBackground(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < count; i++) {
								currentUri = selectedUris.get(i);

								if (currentUri != null) {
									LogUtils.e(currentUri);
									LogUtils.e(FileUtils.getPathViaContext(currentUri, getActivity()));
									showProgress(true);
									// Compression returns a new URI or null; on null, this image
									// is skipped without a message.
									currentUri = BitmapUtils.scaleAndCompressImage(currentUri);

									if (currentUri != null) {
										// The compressed file's path and URI go to the upload. An
										// empty key drops the image.
										final String key1 = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(currentUri, getActivity()), getActivity(), currentUri, currentUri);
										LogUtils.e(key1);

										if (!TextUtils.isEmpty(key1)) {
											final Photo photo = new Photo();
											photo.uri = currentUri;
											photo.url = key1;
											photo.isUrl = true;

											// The list and adapter are touched only on the UI
											// thread, so each photo appears as its upload
											// finishes, in pick order.
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													photos.add(photo);
													photoAdapter.setItems(photos);
													photoAdapter.notifyDataSetChanged();
												}
											});
										}
									}
								}
							}
						}
					});
				}

				break;
		}
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		dispatchEvent(event);
	}

	/**
	 * Set by the call button in the non-supplier dialog when a number exists; the dismiss listener
	 * then dials it before finishing.
	 */
	private boolean callSupplier = false;

	@Override
	public void handleEvent(MainEvent event) {
		switch (event.code) {
			// Only this code is handled; any other event has no effect here.
			case -31011:
				showProgress(false);
				if (event.isSuccess()) {
					SMsg.show("上传回单成功");

					// Both branches build a dialog that can be closed by its button or by an
					// outside tap. Its dismissal posts event -36007, calls the supplier if
					// callSupplier is set, and finishes the activity.
					if (isDirectSupplier) {
						dialog = new MaterialDialog(getActivity()).setTitle("提示").setMessage(R.string.receipt_supplier_company).setPositiveButton("我知道了", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								new MainEvent(-36007).post();

								if (callSupplier) {
									IntentUtils.callPhone(transOrder.supplierMobile, getActivity());
								}
								getActivity().finish();
								LogUtils.e("wukong.receipt.dismiss.2");
							}
						});
						dialog.show();
					} else {
						// The message fills R.string.receipt_person with the order sn and the
						// supplier's "nickname/mobile". The button sets callSupplier only when a
						// mobile is present, and dismisses the dialog either way.
						dialog = new MaterialDialog(getActivity()).setTitle("提示").setMessage(String.format(ResUtils.getString2(R.string.receipt_person, DrawApp.get()), transOrder.sn, transOrder.supplier.nickname + "/" + transOrder.supplierMobile)).setPositiveButton("拨打电话", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!TextUtils.isEmpty(transOrder.supplierMobile)) {
									callSupplier = true;
								} else {
									SMsg.show("无有效联系电话");
								}
								dialog.dismiss();
							}
						});

						dialog.setCanceledOnTouchOutside(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								new MainEvent(-36007).post();

								if (callSupplier) {
									IntentUtils.callPhone(transOrder.supplierMobile, getActivity());
								}
								getActivity().finish();
								LogUtils.e("wukong.receipt.dismiss.2");
							}
						});
						dialog.show();
					}
				} else {
					// On failure, the event's message is shown and the screen stays open so the
					// user can submit again.
					SMsg.show(event.msg);
				}
				break;
		}
	}
}
