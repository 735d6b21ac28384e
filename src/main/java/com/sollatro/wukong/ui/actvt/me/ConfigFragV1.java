/*
 * Settings page for the signed-in user. It shows the avatar, nickname and app version, and offers
 * log-out through an action sheet and an avatar change. The avatar change runs in a chain: the
 * Matisse picker result arrives in onActivityResult, the image is compressed and previewed, then
 * uploaded off the UI thread. After that OpenCenter.updateAvatar is called with this class's
 * simple name as a tag. Bus events reach dispatchEvent through onEventMainThread, and handleEvent
 * refreshes the user info or shows the avatar result for events carrying that same tag.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.rafakob.drawme.DrawMeTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class ConfigFragV1 extends BaseFragV2 {

    /**
     * The fragment is given an empty argument Bundle and takes no parameters.
     */
    public static ConfigFragV1 newInstance() {
        Bundle b = new Bundle();
        ConfigFragV1 fragment = new ConfigFragV1();
        fragment.setArguments(b);
        return fragment;
    }

    private void initViews() {

    }

    public void refresh() {

    }

    /**
     * The ConfigFragV1$$ViewInjector class fills these fields, and initData reads them without
     * null checks, so they must be injected before it runs.
     */
    @InjectView(R.id.iv_lefticon)
    ImageView ivLefticon;
    @InjectView(R.id.tv_lefttext)
    TextView tvLefttext;
    @InjectView(R.id.fl_left_container)
    LinearLayout flLeftContainer;
    @InjectView(R.id.iv_righticon)
    ImageView ivRighticon;
    @InjectView(R.id.rightcheck)
    AppCompatCheckBox rightcheck;
    @InjectView(R.id.rightswitch)
    SwitchCompat rightswitch;
    @InjectView(R.id.rightlayout)
    FrameLayout rightlayout;
    @InjectView(R.id.underline)
    View underline;
    @InjectView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.item_avatar)
    RelativeLayout llAvatar;
    @InjectView(R.id.item_realname)
    LSettingItem itemRealname;
    @InjectView(R.id.item_update)
    LSettingItem itemUpdate;
    @InjectView(R.id.item_us)
    LSettingItem itemUs;
    @InjectView(R.id.btn_logout)
    DrawMeTextView btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.page_config_v1;
    }

    /**
     * Sets the toolbar title, fills the user info, writes the version text, then attaches the
     * click handlers for log-out, avatar and update check.
     */
    @Override
    public void initData() {
        setTitle2(R.mipmap.arrow_left, "设置");

        initViews();

        refreshUserInfo();

        // Shows version name followed by code in parentheses, e.g. name 1.2.0 and code 12 give
        // "1.2.0(12)".
        itemUpdate.setRightText(AppUtil.getVersionName(DrawApp.get()) + "(" + AppUtil.getVersionCode(DrawApp.get()) + ")");

        //退出登录操作
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sheet still open from an earlier tap is dismissed first, so repeated taps
                // replace the dialog instead of stacking several.
                DealUtils.dismissActionSheet(sheetDialog);

                sheetDialog = new ActionSheetDialog(getActivity()).createDialog()
                        .setTitle("退出后不删除任何历史数据，下次登录依然可以使用本账号")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                sheetDialog.addItem("退出登录", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Logs out before opening the login screen, passing killall=true, and then
                        // finishes this activity so back does not return to the settings page.
                        DrawApp.get().logout();
                        startActivity(new Intent(getActivity(), LoginActvtV2.class).putExtra("killall", true));
                        getActivity().finish();
                    }
                }).show();
            }
        }, btnLogout);

        itemRealname.setEnabled(false);

        //设置头像
        BindHelper.bindClicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that a later pick returning no image hits the "no image" check in
                // onActivityResult instead of re-uploading the previous avatar.
                avatarUri = null;
                // Request code 1004 must match the case in onActivityResult. One JPEG or PNG may
                // be chosen, and camera capture is allowed. Its authority string has to match the
                // app's declared file provider.
                Matisse.from(ConfigFragV1.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(false)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.sollatro.wukong.provider"))
                        .imageEngine(new GlideEngine())
                        .forResult(1004);
            }
        }, llAvatar, civAvatar);

        itemUpdate.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void onItemClick() {
                // Catching Throwable means any failure in the update check is only logged,
                // including the cast of the host activity to BaseActivityV1.
                try {
                    UmengUtils.checkUpdate((BaseActivityV1) getActivity(), true);
                } catch (Throwable e) {
                    LogUtils.e("wukong.error.111");
                }
            }
        });

    }

    /**
     * When there is no stored user, the avatar and nickname views keep whatever they showed
     * before.
     */
    private void refreshUserInfo() {
        User user = DrawApp.get().getUser_2();
        if (user != null) {
            GlideUtils.loadAvatarUrl(user.avatar, civAvatar, getActivity());
            itemRealname.setRightText(user.nickname);
            GlideUtils.loadAvatarUrl(user.avatar, civAvatar, DrawApp.get());
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleEvent(MainEvent event) {
        // These four codes refresh the page on success from any sender, with no tag check. Any
        // other code is ignored.
        switch (event.code) {
            case -29007:
            case -13009:
            case -13005:
            case -13003:
                if (event.isSuccess()) {
                    refreshUserInfo();
                }
                break;
            case -29006:
            case -13006:
                // Only avatar results tagged with this class's simple name are shown here, the
                // same tag passed to updateAvatar after upload. Results of the same codes from
                // other screens are skipped.
                if (BusUtils.matchesTag(event, ConfigFragV1.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        SMsg.show("修改头像成功");
                    } else {
                        SMsg.show(event.msg);
                    }
                }
                break;
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Set on the UI thread in onActivityResult and read again by the upload runnable on a
     * background thread.
     */
    public List<Uri> selectedUris;
    public Uri avatarUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flow for 1004 with RESULT_OK: take the first picked URI, compress it, preview it, upload
        // in the background, then ask the server to update the avatar. Cancelled results do
        // nothing.
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    selectedUris = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + selectedUris);
                    // Only the first URI is used, matching maxSelectable(1) in the picker request.
                    if (RvHelper.sizeOf(selectedUris) > 0) {
                        avatarUri = selectedUris.get(0);
                    }
                    if (avatarUri == null) {
                        SMsg.show("获取选择图片失败");
                        return;
                    }
                    LogUtils.e(avatarUri);
                    if (avatarUri.getScheme() != null &&
                            avatarUri.getScheme().startsWith("file")) {

                    }
                    LogUtils.e(FileUtils.getPathViaContext(avatarUri, getActivity()));

                    // Progress is turned on here. Every failure path below turns it off before
                    // showing its message.
                    showProgress(true);
                    //压缩
                    avatarUri = BitmapUtils.compressImage(avatarUri);
                    if (avatarUri == null) {
                        showProgress(false);
                        SMsg.show("压缩图片失败");
                        return;
                    }
                    // The new image is previewed locally before the upload completes.
                    GlideUtils.loadAvatarUri(avatarUri, civAvatar, getActivity());

                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            String imgurl = OssUtils.uploadImageWithUris(FileUtils.getPathViaContext(avatarUri, getActivity()),
                                    getActivity(), avatarUri, avatarUri);
                            LogUtils.e(imgurl);
                            // An empty URL counts as a failed upload and hides progress. Otherwise
                            // progress stays on while updateAvatar is sent with this class's tag.
                            if (TextUtils.isEmpty(imgurl)) {
                                ConfigFragV1.this.showProgress(false);
                                SMsg.show("上传失败");
                            } else {
                                ConfigFragV1.this.showProgress(true);
                                OpenCenter.updateAvatar(imgurl, ConfigFragV1.class.getSimpleName());
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Forwards bus events to dispatchEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
