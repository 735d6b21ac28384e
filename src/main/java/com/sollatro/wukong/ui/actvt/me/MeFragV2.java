/*
 * Shows the signed-in user's profile page: avatar, name, supplier and carrier certification state,
 * order counters, wallet figures, and settings rows for the update check and logout. initData
 * attaches the refresh gesture and the fixed click handlers, requests fresh profile and wallet
 * data from PageCenter and WukongCenter, then builds the counter holders and calls bindUserData,
 * which fills the views from the user held by DrawApp. Results come back as MainEvent objects;
 * handleEvent rebinds the profile or writes wallet text depending on the event code. A new avatar
 * is picked with Matisse, compressed and previewed in onActivityResult, then uploaded on a
 * background thread, followed by a tagged avatar-change request.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.entity.CarrierCert;
import com.sollatro.wukong.entity.SumType;
import com.sollatro.wukong.entity.SupplierCert;
import com.sollatro.wukong.entity.WalletVO;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class MeFragV2 extends BaseFragV2 {
    /**
     * Shows the user's avatar; clicking it opens the single-image picker whose result is handled
     * in onActivityResult.
     */
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.tv_auth)
    TextView tvAuth;
    /**
     * The supplier and carrier rows show the certification display name on the right, and their
     * click handling depends on that certification state.
     */
    @InjectView(R.id.item_supplier)
    LSettingItem itemSupplier;
    @InjectView(R.id.item_carrier)
    LSettingItem itemCarrier;
    @InjectView(R.id.item_wallet)
    LSettingItem itemWallet;
    @InjectView(R.id.item_config)
    LSettingItem itemConfig;

    /**
     * The right text of these rows shows the release, transfer and breach counters and the driver
     * count from the current user.
     */
    @InjectView(R.id.item_order)
    LSettingItem itemOrder;
    @InjectView(R.id.item_delivery)
    LSettingItem itemDelivery;
    @InjectView(R.id.item_breach)
    LSettingItem itemBreach;
    @InjectView(R.id.item_driver)
    LSettingItem itemDriver;
    /**
     * The click handler that bindUserData attaches to this row opens the wallet page.
     */
    @InjectView(R.id.item_about_us)
    LSettingItem itemAboutUs;

    /**
     * Filled in handleEvent from the WalletVO carried by a successful wallet event.
     */
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;

    @InjectView(R.id.ll_wallet_bill)
    LinearLayout llWalletBill;
    @InjectView(R.id.ll_wallet_recharge)
    LinearLayout llWalletRecharge;
    @InjectView(R.id.ll_wallet_withdraw)
    LinearLayout llWalletWithdraw;

    @InjectView(R.id.rv_main)
    ScrollView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    /**
     * Pull-to-refresh container; initData enables refresh only and turns load-more off.
     */
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @InjectView(R.id.ll_post_num)
    LinearLayout llPostNum;
    @InjectView(R.id.ll_carry_num)
    LinearLayout llCarryNum;
    @InjectView(R.id.ll_break_num)
    LinearLayout llBreakNum;
    /**
     * Created in initDataHolders. bindUserData calls bindData on all three, so they must exist
     * before it runs.
     */
    private DataHolder postNumHolder;
    private DataHolder carryNumHolder;
    private DataHolder breakNumHolder;

    @InjectView(R.id.btn_logout)
    DrawMeTextView btnLogout;
    @InjectView(R.id.item_update)
    LSettingItem itemUpdate;

    @InjectView(R.id.item_logout)
    LSettingItem itemLogout;

    /**
     * The last list returned by the picker; at most one entry because the picker allows a single
     * selection.
     */
    public List<Uri> selectedImages;

    /**
     * The chosen avatar image, replaced by the compressed copy before upload. Each avatar click
     * sets it to null first, so an empty picker result is detected rather than reusing an earlier
     * image.
     */
    public Uri avatarUri;

    /**
     * Builds the fragment with an empty arguments bundle; it reads nothing from its arguments.
     */
    public static MeFragV2 newInstance() {
        Bundle bundle = new Bundle();
        MeFragV2 fragment = new MeFragV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_me_v1;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_me;
    }

    public void onPageReady() {
    }

    @Override
    public void initView() {

    }

    /**
     * Wraps the three counter blocks. It needs the injected views, and it has to run before
     * bindUserData, which writes through these holders.
     */
    private void initDataHolders() {
        postNumHolder = new DataHolder(llPostNum);
        carryNumHolder = new DataHolder(llCarryNum);
        breakNumHolder = new DataHolder(llBreakNum);
    }

    /**
     * Rewrites every profile view from the user currently held by DrawApp, and does nothing when
     * there is no user. initData calls it, and handleEvent calls it again after each successful
     * profile-related event, so it must tolerate repeated calls.
     */
    private void bindUserData() {
        final User user = DrawApp.get().getUser_2();
        if (user != null) {
            GlideUtils.loadAvatarUrl(user.avatar, civAvatar, getActivity());
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared so that onActivityResult reports a failure unless the picker
                    // actually returns an image.
                    avatarUri = null;

                    // Opens the picker for JPEG or PNG only, a single image, with camera capture
                    // through the given file-provider authority; the result returns under request
                    // code 1004, which onActivityResult matches.
                    Matisse.from(MeFragV2.this).choose(
                            MimeType.of(MimeType.JPEG, MimeType.PNG)).countable(false)
                            .maxSelectable(1).thumbnailScale(0.85f)
                            .capture(true).captureStrategy(new CaptureStrategy(true, "com.quavinex.jjrzj.fileprovider")).imageEngine
                            (new GlideEngine()).forResult(1004);
                }
            }, civAvatar);

            tvRealname.setText(user.nickname);
            // The auth label is set to a fixed text here and is not derived from the certification
            // fields.
            tvAuth.setText("未认证");
            itemOrder.setRightText(String.valueOf(user.orderReleaseTimes));
            itemDelivery.setRightText(String.valueOf(user.orderTransferTimes));
            itemBreach.setRightText(String.valueOf(user.orderBreachTimes));
            itemDriver.setRightText(String.valueOf(user.driverNum));

            // Each counter row opens the summary page for its SumType: order maps to supplier,
            // delivery to carrier, breach to abreak, the same mapping the three counter blocks use
            // below.
            BindHelper.bindItemClickV1(new LSettingItem.OnLSettingItemClickV1() {
                @Override
                public void onItemClick(View view) {
                    switch (view.getId()) {
                        case R.id.item_order:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.supplier);
                            break;
                        case R.id.item_delivery:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.carrier);
                            break;
                        case R.id.item_breach:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.abreak);
                            break;

                    }
                }
            }, itemOrder, itemDelivery, itemBreach);

            BindHelper.bindItemClick(new ItemClick() {
                @Override
                public void onItemClick(Object o) {
                    RouteUtilV1.openDriverListFromFragment(MeFragV2.this);
                }
            }, itemDriver);

            BindHelper.bindItemClick(new ItemClick() {
                @Override
                public void onItemClick(Object o) {
                    RouteUtilV1.openWalletPage(getActivity());
                }
            }, itemAboutUs);

            // The same three counters also appear in the header blocks, each paired with a label.
            postNumHolder.bindData(String.valueOf(user.orderReleaseTimes), "发货次数");
            carryNumHolder.bindData(String.valueOf(user.orderTransferTimes), "运货次数");
            breakNumHolder.bindData(String.valueOf(user.orderBreachTimes), "违约次数");

            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.ll_post_num:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.supplier);
                            break;
                        case R.id.ll_carry_num:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.carrier);
                            break;
                        case R.id.ll_break_num:
                            RouteUtilV1.openSumTypePage(getActivity(), SumType.abreak);
                            break;
                    }
                }
            }, llPostNum, llCarryNum, llBreakNum);

            // Handles the supplier, carrier, wallet and config rows; the cert checks read the user
            // captured when this call bound the handler.
            BindHelper.bindItemClick(new ItemClick<View>() {
                @Override
                public void onItemClick(View view) {
                    LogUtils.e("1");
                    switch (view.getId()) {
                        case R.id.item_supplier:
                            // Supplier state decides the action: a null state shows an
                            // unknown-status message and opens the certification page, APPLIED
                            // only asks the user to wait, VERIFIED shows the done message, and any
                            // other state opens the certification page. The carrier branch follows
                            // the same pattern with its own page.
                            if (user.supplierCert == null) {
                                SMsg.show("认证状态未知");
                                RouteUtilV1.openPageById(getActivity(), -29004);
                            } else if (user.supplierCert == SupplierCert.APPLIED) {
                                SMsg.show("请耐心等待审核结果");
                            } else if (user.supplierCert == SupplierCert.VERIFIED) {
                                SMsg.showResource(R.string.auth_done_supplier);
                            } else {
                                RouteUtilV1.openPageById(getActivity(), -29004);
                            }
                            LogUtils.e("2");
                            break;
                        case R.id.item_carrier:
                            if (user.carrierCert == null) {
                                SMsg.show("认证状态未知");
                                RouteUtilV1.openPageById(getActivity(), -29001);
                            } else if (user.carrierCert == CarrierCert.APPLIED) {
                                SMsg.show("请耐心等待审核结果");
                            } else if (user.carrierCert == CarrierCert.VERIFIED) {
                                SMsg.showResource(R.string.auth_done_carrier);
                            } else {
                                RouteUtilV1.openPageById(getActivity(), -29001);
                            }
                            LogUtils.e("3");
                            break;
                        case R.id.item_wallet:
                            LogUtils.e("4");
                            RouteUtilV1.openStatsPage(getActivity());
                            break;
                        case R.id.item_config:
                            LogUtils.e("5");
                            RouteUtil.openPageById(getActivity(), -29009);
                            break;
                    }
                }
            }, itemSupplier, itemCarrier, itemWallet, itemConfig);

            // Shows the certification display name, or an empty string when the state is null.
            itemSupplier.setRightText(user.supplierCert != null ? user.supplierCert
                    .getDisplayName() : "");
            itemCarrier.setRightText(user.carrierCert != null ? user.carrierCert.getDisplayName
                    () : "");
        }
    }

    /**
     * Order matters: handlers are attached first, data requests go out at the end, and only after
     * the holders exist does bindUserData fill the views from the user already cached. Fresh
     * results arrive later as events.
     */
    @Override
    public void initData() {
        setTitleWithSubtitle(R.mipmap.arrow_left, "我的", "个人信息");

        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(false);
        // A refresh re-requests profile and wallet data and stops the spinner at once rather than
        // waiting for replies; the -13004 event also clears it.
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageCenter.refreshWukong();
                WukongCenter.loadWallet();
                stopRefreshing(stlMain);
            }
        });

        // The toolbar may not contain this view, so a click handler is attached only when it is
        // found.
        TextView view = ButterKnife.findById(rootView, R.id.tv_right);
        if (view != null) {
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.openPageById(getActivity(), -29009);
                }
            }, view);
        }

        // Wallet shortcuts: the bill block opens the stats page, and recharge and withdraw open
        // their pages by id.
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wallet_bill:
                        RouteUtilV1.openStatsPage(getActivity());
                        break;
                    case R.id.ll_wallet_recharge:
                        RouteUtilV1.openPageById(getActivity(), -34003);
                        break;
                    case R.id.ll_wallet_withdraw:
                        RouteUtilV1.openPageById(getActivity(), -34004);
                        break;
                }
            }
        }, llWalletBill, llWalletRecharge, llWalletWithdraw);

        // Any earlier sheet is dismissed before a new one is built, so only one logout sheet is
        // shown at a time. Confirming logs out, starts the login screen with the killall extra and
        // finishes the host activity.
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealUtils.dismissActionSheet(sheetDialog);
                sheetDialog = new ActionSheetDialog(getActivity())
                        .createDialog().setTitle("退出后不删除任何历史数据，下次登录依然可以使用本账号").setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                sheetDialog
                        .addItem(
                                "退出登录",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        DrawApp.get().logout();
                                        startActivity(new Intent(getActivity(), LoginActvtV2
                                                .class).putExtra("killall",
                                                true));
                                        getActivity().finish();
                                    }
                                })
                        .show();
            }
        }, btnLogout);


        // The settings logout row opens the same confirmation sheet with the same actions as the
        // logout button.
        BindHelper.bindItemClick(new ItemClick() {
            @Override
            public void onItemClick(Object o) {
                DealUtils.dismissActionSheet(sheetDialog);
                sheetDialog = new ActionSheetDialog(getActivity())
                        .createDialog().setTitle("退出后不删除任何历史数据，下次登录依然可以使用本账号").setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                sheetDialog
                        .addItem(
                                "退出登录",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        DrawApp.get().logout();
                                        startActivity(new Intent(getActivity(), LoginActvtV2
                                                .class).putExtra("killall",
                                                true));
                                        getActivity().finish();
                                    }
                                })
                        .show();
            }
        }, itemLogout);


        itemLogout.setLeftTextMid("退出登录");
        // Shows the version name followed by the version code in brackets, for example name 2.1
        // and code 21 give 2.1(21).
        itemUpdate.setRightText(AppUtil.getVersionName(DrawApp.get()) + "(" + AppUtil
                .getVersionCode(DrawApp.get()) + ")");
        // Any Throwable from the update check is caught and logged, including a failed cast when
        // the host activity is not a BaseActivityV1.
        itemUpdate.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void onItemClick() {
                try {
                    UmengUtils.checkUpdate((BaseActivityV1) MeFragV2.this.getActivity(), true);
                } catch (Throwable e) {
                    LogUtils.e("wukong.error.111");
                }
            }
        });

        // The profile and wallet requests go out before bindUserData; bindUserData shows cached
        // data now, and the replies rebind through handleEvent.
        PageCenter.refreshWukong();
        WukongCenter.loadWallet();
        initDataHolders();
        bindUserData();
    }

    /**
     * Reacts to each event by its code; codes that are not listed are ignored.
     */
    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            case -29007:
            case -13009:
            case -13005:
            case -13003:
                // Profile-related results only rebind on success; a failure is ignored here.
                if (event.isSuccess()) {
                    bindUserData();
                }
                break;
            case -29008:
                if (event.isSuccess()) {
                    // Both values go through formatMoneyPlain before display; a failure shows the
                    // event's message instead.
                    WalletVO data = (WalletVO) event.data;
                    tvBalance.setText(FormatHelper.formatMoneyPlain(data.balance));
                    tvAmount.setText(FormatHelper.formatMoneyPlain(data.amount));
                } else {
                    SMsg.show(event.msg);
                }
                break;
            case -13004:
                // Both refresh indicators are cleared whether the request succeeded or failed, so
                // the spinner cannot stay on after an error.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    bindUserData();
                } else {
                    SMsg.show(event.msg);
                }
                break;
            // Besides rebinding, a successful certification result asks PageCenter for fresh
            // profile data, so the new state reaches the views through a later event.
            case -29004:
                if (event.isSuccess()) {
                    LogUtils.e("wukong.suppliercert.me:get");
                    bindUserData();
                    PageCenter.refreshWukong();
                }
                break;
            case -29001:
                LogUtils.e("wukong.carriercert.me:get");
                if (event.isSuccess()) {
                    bindUserData();
                    PageCenter.refreshWukong();
                }
                break;
            case -29006:
            case -13006:
                // Avatar results are handled only when their tag equals this class's simple name,
                // the tag passed with the avatar request below; events for other screens pass
                // through untouched.
                if (BusUtils.matchesTag(event, MeFragV2.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        SMsg.show("修改头像成功");
                    } else {
                        SMsg.show(event.msg);
                    }
                }
                break;
            case -34003:
            case -34004:
            case -34006:
                // Recharge, withdrawal, and withdrawal to a saved card. A successful return
                // reloads the balance.
                if (event.isSuccess()) {
                    WukongCenter.loadWallet();
                }
                break;

            case -27001:
                // itemDriver is checked because reset may already have cleared it when the event
                // arrives; only the driver count is rewritten, not the whole profile.
                if (event.isSuccess() && null != itemDriver) {
                    User user_2 = DrawApp.get().getUser_2();
                    if (null != user_2) {
                        itemDriver.setRightText(String.valueOf(user_2.driverNum));
                    }
                }
                break;
        }
    }

    /**
     * Only request code 1004 from the avatar picker is handled; a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    selectedImages = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedImages);
                    // Takes the first entry, since the picker allows only one; an empty list
                    // leaves avatarUri null and leads to the failure message below.
                    if (RvHelper.sizeOf(selectedImages) > 0) {
                        avatarUri = selectedImages.get(0);
                    }
                    if (null == avatarUri) {
                        showProgress(false);
                        SMsg.show("获取选择图片失败");
                        return;
                    }
                    LogUtils.e(avatarUri);
                    if (avatarUri.getScheme() != null && avatarUri.getScheme().startsWith("file")) {
                    }
                    LogUtils.e(FileUtils.getPathViaContext(avatarUri, getActivity()));
                    // Progress is shown before compression, and every failure path below turns it
                    // off again; a null result from compressImage means the compression failed.
                    showProgress(true);
                    avatarUri = BitmapUtils.compressImage(avatarUri);
                    if (null == avatarUri) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                        return;
                    }
                    // Shows the compressed local image straight away, before the upload has
                    // finished.
                    GlideUtils.loadAvatarUri(avatarUri, civAvatar, getActivity());
                    // upload the compressed avatar off the main thread
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String url = OssUtils.uploadImageWithUris(FileUtils
                                            .getPathViaContext(avatarUri, getActivity()),
                                    getActivity(), avatarUri, avatarUri);
                            LogUtils.e(url);
                            if (TextUtils.isEmpty(url)) {
                                showProgress(false);
                                SMsg.show("上传失败");
                                return;
                            }
                            showProgress(true);
                            WukongCenter.editAvatar(url, MeFragV2.class.getSimpleName());
                        }
                    };
                    // Runs the upload off the main thread, so onActivityResult returns while the
                    // upload is still in progress.
                    ThreadUtils.runInBackground(runnable);
                }
                break;
        }
    }

    /**
     * Events delivered on the main thread go to dispatchEvent, so view updates from them happen on
     * the UI thread.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
