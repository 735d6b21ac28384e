package com.sollatro.lszs.teacher.helper.umeng;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.api.MyCallback;
import com.sollatro.wukong.api.Ret;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.UpdateInfo;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Error reporting and the app update check.
 */
public class UmengUtils {

    public static void reportError(String error) {
        LogUtils.e(error);
    }

    /**
     * Asks the server for the latest version. A newer version_code than the installed one opens a
     * dialog whose button opens update_url; with force, being up to date is reported by a toast.
     */
    public static void checkUpdate(final BaseActivityV1 activity, final boolean force) {
        WukongCenter.getService().getUpdateInfo().enqueue(new MyCallback<Ret<UpdateInfo>>() {
            @Override
            public void handleResult(Call<Ret<UpdateInfo>> call, Response<Ret<UpdateInfo>> response, Ret<UpdateInfo> ret) {
                final UpdateInfo info = ret.getData();
                if (ret.isSuccess() && info != null && NumUtils.parseInt(info.version_code) > AppUtil.getVersionCode(activity)) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                    activity.rootMaterialDialog = new MaterialDialog(activity).setTitle("发现新版本 " + info.version_name)
                            .setMessage(info.changelog)
                            .setPositiveButton("立即更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.update_url)));
                                }
                            })
                            .setNegativeButton("以后再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                }
                            });
                    activity.rootMaterialDialog.show();
                } else if (force && ret.isSuccess() && info != null) {
                    SMsg.show("已是最新版本");
                }
            }
        });
    }
}
