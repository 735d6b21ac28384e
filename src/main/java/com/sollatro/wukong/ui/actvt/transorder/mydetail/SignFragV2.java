/*
 * Drives the signing step of a transport order, using the TransOrderVO carried in the activity
 * intent. initView reads the order, embeds the detail fragment, requests the bid, and then
 * branches on whether the current user created the order. For the creator it shows the driver
 * stored on the order. For anyone else it sets up driver picking, a photo grid and a signature
 * pad; the signature is saved, uploaded in the background and sent through
 * WukongCenter.signByDriver. Server answers come in as MainEvents to handleEvent, and picker or
 * payment results come in to onActivityResult. Most success paths close dialogs, post MainEvent
 * -36003 and finish the activity.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.entity.ImageDetail;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BUtils;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.Utilities;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.PayWayVo;
import com.sollatro.wukong.entity.PaymentSelect;
import com.sollatro.wukong.entity.PaymentWay;
import com.sollatro.wukong.ui.actvt.driver.DriverDialog;
import com.sollatro.wukong.ui.actvt.driver.DriverHolderPick;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidDialog;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidInOrderAdapter;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayDialog;
import com.sollatro.wukong.ui.actvt.transorder.pay.PayUpdater;
import com.amap.api.maps.AMap;
import com.apkfuns.logutils.LogUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.internal.LinkedTreeMap;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class SignFragV2 extends BaseFragV2 {
  /**
   * Like nameHolder and plateHolder, this is created only when initView takes the non-creator
   * branch. For the order's creator it stays null.
   */
  FormItemHolder mobileHolder;

  FormItemHolder nameHolder;

  /**
   * Holds the last picker result; only its first entry is used, copied into photoUri.
   */
  private List<Uri> selectedUris;

  /**
   * Taken fresh from the signature pad on each sign click, then passed to saveSignature.
   */
  private Bitmap signatureBitmap;

  private PhotoAdapter photoAdapter;

  /**
   * Raw list of Photo entries, appended on the UI thread after each upload succeeds. The
   * non-creator branch of initView replaces it with a new list shared with photoAdapter.
   */
  private List photoList = new ArrayList<>();

  private boolean isOwner = false;

  private BidInOrderAdapter bidAdapter = null;

  @InjectView(R.id.btn_call_supplier)
  DrawMeTextView btnCallSupplier;

  @InjectView(R.id.btn_drive_sign)
  @Optional
  DrawMeTextView btnDriveSign;

  @InjectView(R.id.fl_detail_con)
  FrameLayout flDetailCon;

  @InjectView(R.id.fl_driver_con)
  LinearLayout flDriverCon;

  FormItemHolder plateHolder;

  @InjectView(R.id.line_drive_mobile)
  @Optional
  LinearLayout lineDriveMobile;

  @InjectView(R.id.line_drive_name)
  @Optional
  LinearLayout lineDriveName;

  @InjectView(R.id.line_drive_plate)
  @Optional
  LinearLayout lineDrivePlate;

  @InjectView(R.id.ll_action_sign)
  @Optional
  LinearLayout llActionSign;

  @InjectView(R.id.ll_bid_in_sign)
  LinearLayout llBidInSign;

  @InjectView(R.id.ll_detail_con)
  @Optional
  LinearLayout llDetailCon;

  @InjectView(R.id.ll_driver_pick)
  LinearLayout llDriverPick;

  @InjectView(R.id.ll_driver_sign)
  @Optional
  LinearLayout llDriverSign;

  @InjectView(R.id.ll_my_trans_order_detail)
  @Optional
  LinearLayout llMyTransOrderDetail;

  @InjectView(R.id.ll_sign_con)
  @Optional
  LinearLayout llSignCon;

  @InjectView(R.id.ll_sign_driver_con)
  @Optional
  LinearLayout llSignDriverCon;

  @InjectView(R.id.ll_sign_owner_con)
  @Optional
  LinearLayout llSignOwnerCon;

  @InjectView(R.id.rl_driver_display)
  RelativeLayout rlDriverDisplay;

  @InjectView(R.id.rv_drive_cert)
  @Optional
  RecyclerView rvPhoto;

  @InjectView(R.id.signature_pad)
  @Optional
  SignaturePad signaturePad;

  @InjectView(R.id.stl_main)
  @Optional
  SwipeToLoadForMultiStateView stlMain;

  private MyTransOrderDetailHolder detailHolder;

  @InjectView(R.id.swipe_target)
  @Optional
  MultiStateView swipeTarget;

  @InjectView(R.id.tbl_main)
  @Optional
  TabLayout tblMain;

  @InjectView(R.id.tv_mid)
  @Optional
  TextView tvMid;

  @InjectView(R.id.tv_download)
  @Optional
  TextView tvDownload;

  @InjectView(R.id.tv_download_owner)
  @Optional
  TextView tvDownloadOwner;

  @InjectView(R.id.tv_driver_add)
  TextView tvDriverAdd;

  @InjectView(R.id.tv_resign)
  TextView tvResign;

  private PayDialog payDialog;

  private DriverDialog driverDialog;

  /**
   * Current picked image, later replaced by its compressed copy. It is reset to null before each
   * picker launch, so an empty picker result is reported rather than reusing an older image.
   */
  private Uri photoUri = null;

  private BidDialog bidDialog;

  /**
   * Package-visible so SignDismissClickListener can call it. Any Throwable thrown by dismiss is
   * logged and not rethrown, so callers always continue with their next step.
   */
  final void dismissBidDialog() {
    try {
      if (bidDialog != null) {
        bidDialog.dismiss();
      }
    } catch (Throwable e) {
      LogUtils.e(e);
    }
  }

  /**
   * Requires the host activity to be a BaseActivityV1 because of the cast. Used by the failure and
   * cancel paths, which end the page exactly as a success does, just without the success toast.
   */
  private void dismissAndFinish() {
    BaseActivityV1 activity = (BaseActivityV1) getActivity();

    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
    new MainEvent(-36003).post();
    getActivity().finish();
  }

  /**
   * Shows a toast, then fires a VIEW intent at a fixed web address. openPdf calls it when no
   * installed activity can take the PDF intent.
   */
  private void promptPdfReaderDownload() {
    SMsg.show("无查看软件，请前往下载");
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    Uri content_url = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.adobe.reader");
    intent.setData(content_url);
    startActivity(intent);
  }

  /**
   * Any Throwable raised while closing payDialog is dropped, so teardown and result handling carry
   * on even if the dialog is already gone.
   */
  private void dismissPayDialog() {
    try {
      DealUtils.dismissBottomDialog(payDialog);
    } catch (Throwable e) {
    }
  }



  /**
   * Package-visible so SignDismissClickListener can dismiss it. The 1016 result case also closes
   * it through DealUtils.
   */
  MaterialDialog materialDialog;

  private AMap aMap;

  private BidVO bidVO;

  private int currentPage = 1;


  /**
   * Copied from order.id in initView; it stays 0 if the intent carried no order.
   */
  private long orderId = 0;

  @Override
  public boolean isBackEnabled() {
    return true;
  }

  /**
   * The driver to sign with; null means none chosen, and the sign click refuses to proceed while
   * it is null. For the creator it is built from the order's stored fields. Otherwise it is set by
   * the first loaded driver or by a pick in the driver dialog.
   */
  private DriverVO driver;

  /**
   * Scales the signature to the size BUtils.getScaledSize returns for a 300dp limit, read as
   * {width, height}, and saves it at quality 80. Returns null after a toast when saving yields no
   * uri. The scaled copy is recycled here; the caller's bitmap is left alone.
   */
  public Uri saveSignature(String name, Bitmap mSignatureBitmap) {
    // ret only carries values for logging. Only its uri leaves the method, so the scaled width and
    // height are not passed to callers.
    ImageDetail ret = new ImageDetail();

    int srcHeight = mSignatureBitmap.getHeight();
    int srcWidth = mSignatureBitmap.getWidth();

    int maxLength = DensityUtils.dp2px(DrawApp.get(), 300f);

    int[] dimens = BUtils.getScaledSize(srcWidth, srcHeight, maxLength);
    if (srcHeight != dimens[1] || srcWidth != dimens[0]) {
    }

    int scaledHeight = dimens[1];
    int scaledWidth = dimens[0];
    // The last argument is false, so scaling does not filter; pixels are sampled rather than
    // smoothed.
    Bitmap resizeImg = Bitmap.createScaledBitmap(mSignatureBitmap, scaledWidth, scaledHeight, false);

    ContentResolver cResolver = DrawApp.get().getContentResolver();

    Uri uri = Utilities.saveBitmap(cResolver, resizeImg, 80);

    FileUtils.scanUri(uri, DrawApp.get());
    BitmapUtils.recycleBitmap(resizeImg);
    ret.uri = uri;
    ret.height = scaledHeight;
    ret.width = scaledWidth;

    LogUtils.e(ret);
    LogUtils.e(FileUtils.getPathViaContext(ret.uri, getActivity()));

    if (ret.uri == null) {
      SMsg.show("保存失败");
      return null;
    }

    return ret.uri;
  }

  private TransOrderVO order = null;

  @Override
  public void initView() {
    // The keyboard starts hidden. ADJUST_RESIZE shrinks the window when the keyboard opens, so the
    // driver input rows can stay on screen.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    Intent intent = getActivity().getIntent();
    order = (TransOrderVO) intent.getSerializableExtra("obj");
    // With no order in the intent, initView shows a toast and returns before any view is set up or
    // any listener is bound.
    if (order == null) {
      SMsg.show("获取货源信息失败");
      return;
    }
    flDetailCon.setVisibility(View.VISIBLE);
    FragmentManager cfm = getChildFragmentManager();
    FragmentTransaction ft = cfm.beginTransaction();
    // Embeds the inline detail fragment under the tag "hah1". commitAllowingStateLoss lets the
    // commit go through even if the activity state was already saved.
    ft.add(R.id.fl_detail_con, MyTransOrderDetailFragV2Inline.newInstance(), "hah1").commitAllowingStateLoss();


    // The supplier number is captured once, here. A click with an empty number shows a toast
    // instead of starting a call.
    final String supplierMobile = order.supplierMobile;
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (TextUtils.isEmpty(supplierMobile)) {
          SMsg.show("获取发货方手机号失败(2)");
        } else {
          IntentUtils.callPhone(supplierMobile, getActivity());
        }
      }
    }, btnCallSupplier);
    orderId = order.id;

    isOwner = (order.creator == DrawApp.get().getUid());


    // Fires the bid request without waiting for it. llBidInSign is only filled and shown when a
    // -31022 event carrying a BidVO arrives.
    WukongCenter.loadBid(orderId);


    // Both download views open the contract page built from the order's sn. An empty string is
    // used if order is null when clicked.
    BindHelper.bindClicks(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouteUtilV1.openWebPage(SignFragV2.this.getActivity(), LinkUtil.buildContractUrl(order != null ? order.sn : ""), "合同");
      }
    }, new View[]{tvDownload, tvDownloadOwner});

    // Refresh and load-more are both disabled, so stlMain only serves as a container here.
    stlMain.setLoadMoreEnabled(false);
    stlMain.setRefreshEnabled(false);

    // 业务不同 界面不同
    if (order.creator == DrawApp.get().getUid()) {
      // Creator branch: the driver is rebuilt from the order's stored name, mobile and plate. No
      // picker, photo grid, form rows or sign listener are set up, so rvPhoto, photoAdapter and
      // the holders stay unset.
      llActionSign.setVisibility(View.GONE);
      llSignDriverCon.setVisibility(View.GONE);
      llSignOwnerCon.setVisibility(View.VISIBLE);
      flDriverCon.setVisibility(View.GONE);
      driver = new DriverVO();
      driver.realname = order.driverName;
      driver.mobile = order.driverMobile;
      driver.plate = order.driverPlate;
      refreshDriverDisplay();

      llDriverPick.setVisibility(View.GONE);
    } else {
      // Non-creator branch: progress stays on until the -39001 handler clears it. Drivers are
      // requested under this class's simple name as tag, and that handler accepts only events
      // matching the tag.
      showProgress(true);
      WukongCenter.loadDrivers(SignFragV2.class.getSimpleName(), 1);

      // 照片
      NoScrollGridLayoutManager gridLLM = new NoScrollGridLayoutManager(getActivity(), 5);
      // The photo grid shows five cells per row and does not scroll on its own.
      rvPhoto.setLayoutManager(gridLLM);

      photoAdapter = new PhotoAdapter();
      photoList = new ArrayList();
      photoAdapter.setItems(photoList);
      // A null item opens the picker for one JPEG or PNG, with camera capture enabled, and the
      // result comes back as request 1004. Clicks on non-null items do nothing.
      photoAdapter.itemClick = new ItemClick() {
        @Override
        public void onItemClick(Object item) {
          if (item == null) {
            photoUri = null;
            Matisse.from(SignFragV2.this)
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

      // 业务不同 界面不同
      llActionSign.setVisibility(View.VISIBLE);
      llSignDriverCon.setVisibility(View.VISIBLE);
      llSignOwnerCon.setVisibility(View.GONE);
      flDriverCon.setVisibility(View.VISIBLE);
      llDriverPick.setVisibility(View.VISIBLE);

      plateHolder = new FormItemHolder(lineDrivePlate, "承运车牌", FormItemType.input);
      nameHolder = new FormItemHolder(lineDriveName, "司机姓名", FormItemType.input);
      mobileHolder = new FormItemHolder(lineDriveMobile, "司机电话", FormItemType.input);
      // 数字键盘
      mobileHolder.etUsage.setInputType(InputType.TYPE_CLASS_PHONE);


      // Sign flow: a driver must be chosen, and the pad must hold a non-empty signature. The
      // signature is saved locally; if that fails, saveSignature has already shown its toast. It
      // is then uploaded off the main thread, and signByDriver receives the order id, the uploaded
      // url and the driver id. After signByDriver, progress stays on for a later event to clear.
      BindHelper.bindClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (driver == null) {
            SMsg.show("请先选择司机");
          } else {
            showProgress(true);
            signatureBitmap = signaturePad.getTransparentSignatureBitmap();
            if (!signaturePad.isEmpty() && signatureBitmap != null) {
              // 签名
              Uri saved = saveSignature("aa", signatureBitmap);
              if (saved == null) {
                showProgress(false);
              } else {
                final Uri uri = saved;
                ThreadUtils.runInBackground(new Runnable() {
                  @Override
                  public void run() {
                    // The same saved uri is passed in three positions, together with its resolved
                    // file path.
                    String url = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(uri, getActivity()), getActivity(), uri, uri);
                    LogUtils.e(url);

                    if (TextUtils.isEmpty(url)) {
                      showProgress(false);
                      SMsg.show("上传失败");
                    } else {
                      // 更新数据
                      WukongCenter.signByDriver(order.id, url, driver.id);
                    }

                  }
                });
              }
            } else {
              showProgress(false);
              SMsg.show("请先签名");
            }
          }
        }
      }, btnDriveSign);
    }
    // 合同
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouteUtilV1.openWebPage(SignFragV2.this.getActivity(), LinkUtil.buildContractUrl(order != null ? order.sn : ""), "合同");
      }
    }, tvDownload);

    // 选择司机
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Any previous driver dialog is closed first so only one is open. A pick replaces driver
        // unconditionally, unlike the -39001 handler, and then redraws the driver row.
        DealUtils.dismissBottomDialog(driverDialog);
        driverDialog = DriverDialog.newInstance();
        driverDialog.onDriverClick = new ItemClick<DriverVO>() {
          @Override
          public void onItemClick(DriverVO driverVO) {
            LogUtils.e(driverVO);
            driver = driverVO;
            refreshDriverDisplay();
          }
        };

        driverDialog.show(getChildFragmentManager());
      }
    }, llDriverPick);
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouteUtilV1.openDriverEditPage(SignFragV2.this);
      }
    }, tvDriverAdd);

    // 清除签名
    BindHelper.bindClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // signaturePad is optional, so clearing and the toast only happen when it was bound.
        if (signaturePad != null) {
          signaturePad.clear();

          SMsg.show("清除成功");
        }
      }
    }, tvResign);
  }

  public void setNotices(List<Ntc> notices) {

  }

  /**
   * For the creator, the display row is always shown, bound to whatever driver holds. Otherwise a
   * null driver shows the add link and hides the display row, and a set driver does the reverse.
   * Each call wraps rlDriverDisplay in a new DriverHolderPick.
   */
  private void refreshDriverDisplay() {
    if (order != null && order.creator == DrawApp.get().getUid()) {
      tvDriverAdd.setVisibility(View.GONE);
      rlDriverDisplay.setVisibility(View.VISIBLE);
      DriverHolderPick holderPick = new DriverHolderPick(rlDriverDisplay);
      holderPick.bindData(driver);
    } else {
      if (driver == null) {
        tvDriverAdd.setVisibility(View.VISIBLE);
        rlDriverDisplay.setVisibility(View.GONE);
      } else {
        tvDriverAdd.setVisibility(View.GONE);
        rlDriverDisplay.setVisibility(View.VISIBLE);
        DriverHolderPick holderPick = new DriverHolderPick(rlDriverDisplay);
        holderPick.bindData(driver);
      }
    }
  }

  @Override
  public void handleEvent(MainEvent event) {
    BaseActivityV1 activity = (BaseActivityV1) getActivity();
    switch (event.code) {
      // Only lists tagged by this class's loadDrivers calls count. Example: three drivers arrive
      // while driver is null, so the first becomes driver. If a driver was already picked it is
      // kept. An empty list clears driver.
      case -39001:
        // 司机相关
        if (BusUtils.matchesTag(event, SignFragV2.class.getSimpleName())) {
          showProgress(false);
          List objects = event.list;
          if (RvHelper.sizeOf(objects) > 0) {
            // 不替换
            if (driver == null) {
              driver = (DriverVO) objects.get(0);
            }
          } else {
            driver = null;
          }
          refreshDriverDisplay();
        }
        break;

      // Both outcomes end the page. Success also closes payDialog and shows a toast first; failure
      // shows event.msg and then goes through dismissAndFinish.
      case -37006:
        showProgress(false);

        if (event.isSuccess()) {
          showProgress(false);

          dismissPayDialog();
          SMsg.show("签约成功");

          DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
          new MainEvent(-36003).post();
          getActivity().finish();
        } else {
          SMsg.show(event.msg);
          dismissAndFinish();
        }
        break;
      // On success, event.data is read as a local file path and passed to openPdf.
      case -35001:
        if (event.isSuccess()) {
          SMsg.show("下载成功");
          openPdf((String) event.data);
        } else {
          SMsg.show("下载失败");
        }
        break;
      // event.data is read as a BidVO. BidInSignHolder binds it with the order into llBidInSign,
      // which is then made visible.
      case -31022: {
        if (event.isSuccess()) {
          bidVO = (BidVO) event.data;
          BidInSignHolder holder = new BidInSignHolder(llBidInSign);
          holder.bind(bidVO, order);
          llBidInSign.setVisibility(View.VISIBLE);
        } else {
          SMsg.show(event.msg);
        }
        break;
      }

      // The root dialog is closed on both outcomes, but only when an activity is attached. Only
      // success finishes the page.
      case -31012:
        showProgress(false);

        if (activity != null) {
          DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
        }
        if (event.isSuccess()) {
          SMsg.show("提货成功");
          getActivity().finish();
        } else {
          SMsg.show(event.msg);
        }
        break;
      // The bid dialog is closed and progress cleared before the result is examined.
      case -31006:
        dismissBidDialog();
        showProgress(false);

        if (event.isSuccess()) {
          LogUtils.e(event.extra);

          // event.extra arrives as a Gson LinkedTreeMap. Serializing it back to JSON and parsing
          // that as PaymentSelect yields a typed object.
          LinkedTreeMap extra = (LinkedTreeMap) event.extra;
          PaymentSelect select = JSONUtils.fromJson(JSONUtils.toJson(extra), PaymentSelect.class);
          LogUtils.e(select);
          // No payment selection means nothing to pay, so the page ends as a success.
          if (select == null) {
            SMsg.show("签约成功");
            DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
            new MainEvent(-36003).post();
            getActivity().finish();
            return;
          }

          // Any open pay dialog is closed before a new insurance-type one replaces it.
          if (payDialog != null) {
            payDialog.dismiss();
          }
          // 保险支付
          payDialog = PayDialog.newInstanceWithType(select, "insurance");
          // Cancelling the payment ends the page through dismissAndFinish.
          payDialog.cancelCallback = new PayUpdater() {
            @Override
            public void onCancel() {
              dismissAndFinish();
            }
          };
          payDialog.confirmCallback = new ItemClick<PayWayVo>() {
            @Override
            public void onItemClick(PayWayVo payWayVo) {
              if (payWayVo == null) {
                SMsg.show("未知的支付渠道");
              } else {
                // Union pay opens a web payment page. Every other channel calls payInsuranceByWallet with the
                // option's objId.
                if (payWayVo.type == PaymentWay.UNION_PAY) {
                  showProgress(true);
                  RouteUtilV1.openPayPage(SignFragV2.this, payWayVo.payUrl, "保险支付");
                } else {
                  showProgress(true);
                  WukongCenter.payInsuranceByWallet(payWayVo.objId);
                }
              }
            }
          };

          payDialog.show(getChildFragmentManager());
        } else {
          SMsg.show(event.msg);
        }
        break;
      default:
        break;
    }
  }

  public void openPdf(String filePath) {

    // A missing file only shows a toast; no intent is built for it.
    if (new File(filePath).exists()) {
      Intent intent = buildPdfIntent(filePath);
      // Starts the viewer only if some activity resolves the intent with MATCH_DEFAULT_ONLY.
      // ActivityNotFoundException is still caught, and both fallbacks show the same download
      // prompt.
      if (null != getActivity().getPackageManager().resolveActivity(intent,
          PackageManager.MATCH_DEFAULT_ONLY)) {
        try {
          getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
          promptPdfReaderDownload();
        }
      } else {
        promptPdfReaderDownload();
      }
    } else {
      SMsg.show("文件不存在");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {




      // Result of the photo picker launched from the grid.
      case 1004: {
        if (resultCode == Activity.RESULT_OK) {
          selectedUris = Matisse.obtainResult(data);
          LogUtils.e("test-MatissemSelected: " + selectedUris);
          if (RvHelper.sizeOf(selectedUris) > 0) {
            photoUri = selectedUris.get(0);
          }

          // photoUri was set to null when the picker opened, so reaching here with null means the
          // picker returned nothing usable.
          if (photoUri == null) {
            SMsg.show("获取选择图片失败");
            break;
          }
          LogUtils.e(photoUri);

          if (photoUri.getScheme() != null && photoUri.getScheme().startsWith("file")) {
          }
          LogUtils.e(FileUtils.getPathViaContext(photoUri, getActivity()));

          showProgress(true);
          // Swaps in the scaled and compressed copy; a null result aborts with a toast.
          photoUri = BitmapUtils.scaleAndCompressImage(photoUri);
          if (photoUri == null) {
            showProgress(false);
            SMsg.show("压缩图片失败");
          } else {
            // Uploads off the main thread. On success progress is turned off, and a Photo holding
            // both the local uri and the remote url is appended.
            ThreadUtils.runInBackground(new Runnable() {
              @Override
              public void run() {
                String url = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(photoUri, getActivity()), getActivity(), photoUri, photoUri);
                LogUtils.e(url);

                if (TextUtils.isEmpty(url)) {
                  showProgress(false);
                  SMsg.show("上传失败");
                } else {
                  showProgress(false);

                  final Photo photo = new Photo();
                  photo.uri = photoUri;
                  photo.url = url;
                  photo.isUrl = true;
                  // The list shared with the adapter is changed and refreshed only on the UI
                  // thread.
                  getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      photoList.add(photo);
                      photoAdapter.setItems(photoList);
                      photoAdapter.notifyDataSetChanged();
                    }
                  });
                }

              }
            });

          }
        }
        break;
      }
      // Progress is cleared first. Success ends like the -37006 success path, and any other result
      // code ends through dismissAndFinish.
      case 1017: {
        showProgress(false);
        if (resultCode == Activity.RESULT_OK) {
          dismissPayDialog();

          BaseActivityV1 activity = (BaseActivityV1) getActivity();
          SMsg.show("签约成功");
          DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
          new MainEvent(-36003).post();
          getActivity().finish();
        } else {
          dismissAndFinish();
          LogUtils.e("wukong.deposit.fail");
        }
        break;
      }

      // Both outcomes close materialDialog when it is set. Only success finishes the page.
      case 1016:
        if (resultCode == Activity.RESULT_OK) {
          LogUtils.e("wukong.myorder.pay.insurance.success");
          DealUtils.dismissMaterialDialog(materialDialog);
          SMsg.show("签约成功");
          getActivity().finish();
        } else {
          LogUtils.e("wukong.myorder.pay.insurance.fail");
          DealUtils.dismissMaterialDialog(materialDialog);
        }
        break;
      // On RESULT_OK, the driver list is reloaded under the same tag. The -39001 handler then
      // keeps any driver already chosen.
      case 1028:
        if (resultCode == Activity.RESULT_OK) {
          showProgress(true);
          WukongCenter.loadDrivers(SignFragV2.class.getSimpleName(), 1);

        }
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_sign_v2;
  }

  @Override
  public int getToolbarLayoutId() {
    return 0;
  }

  @Override
  public void onDestroyView() {
    // Closes the pay and driver dialogs along with the view, so neither outlives the fragment's
    // views.
    super.onDestroyView();
    dismissPayDialog();
    DealUtils.dismissBottomDialog(driverDialog);
  }

  @Override
  public void onEventMainThread(MainEvent event) {
    dispatchEvent(event);
  }

  @Override
  public void initData() {
  }

  /**
   * Builds a VIEW intent for the file, typed application/pdf, using a file uri. NEW_TASK is added
   * to the flags.
   */
  public Intent buildPdfIntent(String filePath) {
    Intent pdfIntent = new Intent("android.intent.action.VIEW");
    pdfIntent.addCategory(Intent.CATEGORY_DEFAULT);
    pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pdfIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
    return pdfIntent;
  }

  /**
   * The arguments bundle is empty; the fragment reads its data from the activity intent instead.
   */
  public static SignFragV2 newInstance() {
    Bundle args = new Bundle();
    SignFragV2 fragment = new SignFragV2();
    fragment.setArguments(args);
    return fragment;
  }
}
