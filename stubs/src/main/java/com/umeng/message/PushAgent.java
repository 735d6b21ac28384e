// Stand-in for the Umeng push SDK: there is no push service on the host. Registration gives a generated
// device token (kept in the app's preferences, so it stays the same across runs), answered on the main
// looper; the message and click handlers the app sets are kept, so a run or test delivers a message by
// calling getMessageHandler() / getNotificationClickHandler().
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    public static boolean DEBUG;

    private static PushAgent instance;

    private final SharedPreferences preferences;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String token = getRegistrationId();
                if (token.isEmpty()) {
                    token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
                    preferences.edit().putString("device_token", token).apply();
                }
                callback.onSuccess(token);
            }
        });
    }

    public String getRegistrationId() {
        return preferences.getString("device_token", "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setPushCheck(boolean pushCheck) {
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void onAppStart() {
    }
}
