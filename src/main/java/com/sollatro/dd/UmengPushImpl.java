/*
 * Sets up Umeng push and analytics in init, registers the Xiaomi and Huawei channels, keeps the
 * registration id in DrawApp.umtoken, and installs handlers for received and clicked
 * notifications. Both handlers turn the message extras into a PushMsg and store it in
 * DrawApp.pushMsg. The receive handler also passes the PushMsg to NtcUtil and posts a MainEvent,
 * while the click handler routes the user to MainActvtV2. The handlers exist only after init runs,
 * so init must come before any push can be handled here. onActivityStart forwards activity starts
 * to the push agent.
 */
package com.sollatro.dd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.wukong.util.NtcUtil;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.HashMap;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushImpl implements UmengPushI {

    /**
     * Returns a new object on each call; the class holds no fields, so every instance behaves the
     * same.
     */
    public static UmengPushImpl newInstance() {
        return new UmengPushImpl();
    }

    /**
     * Wraps the varargs in one list so all values land in a single error-level log entry.
     */
    public static void log(Object... msgs) {
        LogUtils.e(Arrays.asList(msgs));
    }

    @Override
    public void onActivityStart(Activity activity) {
        // Lets the push SDK record an app start; it is meant to be called from each activity's
        // start.
        PushAgent.getInstance(activity).onAppStart();
    }

    @Override
    public void init(final Application application) {
        // Runs before any PushAgent setup below; the same channel value is given to
        // AnalyticsConfig a few lines later.
        UMConfigure.init(application, "YOUR_UMENG_APPKEY", AppUtil.getChannel(application), UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");


        UMConfigure.setLogEnabled(false);

        LogUtils.e("wukong.push.mi.start");
        //小米通道
        MiPushRegistar.register(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //华为通道
        HuaWeiRegister.register(application);
        LogUtils.e("wukong.push.mi.end");
        AnalyticsConfig.setChannel(AppUtil.getChannel(application));
        final PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setPushCheck(false);
        //true代表应用处于调试状态,false 禁止输出
        PushAgent.DEBUG = false;
        // Shows notifications even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true);
        //状态栏通知显示个数
        mPushAgent.setDisplayNotificationNumber(0);
        //默认会在com.umeng.message包名下查找资源文件,找不到则会抛出异常
        mPushAgent.setResourcePackageName("com.quavinex.jjrzj");

        //注册推送服务,每次调用都会回调
        DrawApp.get().umtoken = PushAgent.getInstance(application).getRegistrationId();
        // This read happens before registration completes, so the id may not be set yet; it is
        // read again in the callbacks and after register returns.
        LogUtils.e("test-push-pre\n" + DrawApp.get().umtoken);
        // Both callbacks refresh umtoken from the agent rather than from their arguments, so on
        // success or failure DrawApp.umtoken holds whatever id the agent reports.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DrawApp.get().umtoken = PushAgent.getInstance(DrawApp.get()).getRegistrationId();
                log("test-push", deviceToken, DrawApp.get().umtoken);
            }

            @Override
            public void onFailure(String code, String description) {
                DrawApp.get().umtoken = PushAgent.getInstance(DrawApp.get()).getRegistrationId();
                log("test-push", code, description, DrawApp.get().umtoken);
            }
        });
        // register may return before either callback runs, so this read can still miss the new id.
        DrawApp.get().umtoken = PushAgent.getInstance(application).getRegistrationId();
        LogUtils.e("test-push-after\n" + DrawApp.get().umtoken);

        //消息的处理,默认是状态栏消息,可以选择自定义消息
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            // The empty body means pass-through messages are received but not acted on.
            @Override
            //自定义消息,这里是透传通道的消息处理
            public void dealWithCustomMessage(Context context, UMessage msg) {
            }


            //处理通知
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // super runs first, so the default notification is shown before the extras are
                // parsed.
                super.dealWithNotificationMessage(context, msg);
                try {
                    SLog.log("test-push-deal", msg, msg.extra);
                    //msg.extra ,是自定义的数据,
                    if (msg != null && msg.extra != null) {
                        // The round trip through JSON maps each extras key onto the PushMsg field
                        // of the same name, and Gson ignores keys that match no field.
                        String json = GsonUtils.getDefaultGson().toJson(msg.extra, HashMap.class);
                        PushMsg pushMsg = GsonUtils.getDefaultGson().fromJson(json, PushMsg.class);
                        LogUtils.e(pushMsg);

                        // Each new notification or click overwrites this shared value.
                        DrawApp.get().pushMsg = pushMsg;
                        NtcUtil.handlePushMessage(pushMsg);

                        // This event is posted even when the parse produced a null pushMsg.
                        new MainEvent(-41001).post();

                        if (pushMsg != null) {
                            LogUtils.e(pushMsg.type);

                            // The foreground and background branches below only log and change
                            // nothing.
                            LogUtils.e("test-push-vcare" + DrawApp.get().isFront);
                            //判断是否前台
                            if (DrawApp.get().isFront) {
                                //前台
                                LogUtils.e("test-push-foreground");
                            } else {
                                //后台
                                LogUtils.e("test-push-background");

                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Parse or handling errors are logged and swallowed, so they never reach the
                    // SDK.
                    SLog.log("test-push-dealerror", throwable);
                }

            }

        });


        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // super launches the app before the routing below is attempted.
                super.launchApp(context, msg);
                try {

                    SLog.log("test-push-click", msg, msg.extra);
                    //解析通知的数据
                    //msg.extra ,是自定义的数据,
                    if (msg != null && msg.extra != null) {
                        String json = GsonUtils.getDefaultGson().toJson(msg.extra, HashMap.class);
                        PushMsg pushMsg = GsonUtils.getDefaultGson().fromJson(json, PushMsg.class);
                        // The message is stored before routing, so MainActvtV2 can reach it
                        // through the intent extra or through DrawApp.
                        DrawApp.get().pushMsg = pushMsg;
                        if (DrawApp.get().pushMsg != null) {
                            LogUtils.e(DrawApp.get().pushMsg);

                            // Routing happens only when the tracked current page is a
                            // BaseActivityV1. Otherwise the code just logs, and the message stays
                            // in DrawApp.pushMsg.
                            if (DrawApp.get() != null && DrawApp.get().currentPage != null && DrawApp.get().currentPage != null
                                    && DrawApp.get().currentPage.get() instanceof BaseActivityV1) {//当前页面存在时才去启动
                                final Activity activity = DrawApp.get().currentPage.get();
                                // For example, with a details screen on top, a new MainActvtV2 is
                                // started carrying the message. If MainActvtV2 is already on top,
                                // its dealPush is called directly.
                                if (!(activity instanceof MainActvtV2)) {
                                    // putExtra accepts PushMsg under "push_msg", so PushMsg must
                                    // be a Serializable or Parcelable type.
                                    LogUtils.e("test-push-click-case 1");
                                    //不是MainActivity
                                    Intent intent = new Intent(activity, MainActvtV2.class).putExtra("push_msg", DrawApp.get().pushMsg);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } else {
                                    //是MainActivity
                                    LogUtils.e("test-push-click-case 2");
                                    LogUtils.e("route APP");
                                    ((MainActvtV2) activity).dealPush();
                                }


                            } else {
                                LogUtils.e("test-push-noactvt");
                                LogUtils.e(DrawApp.get().currentPage);
                            }
                        }
                    }

                } catch (Throwable throwable) {
                    // The same swallow-and-log rule applies to click handling.
                    SLog.log("test-push-click-error", throwable);
                }

            }
        });
    }


}
