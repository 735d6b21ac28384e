package com.quavinex.jjrzj.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.yayandroid.theactivitymanager.TheActivityManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Application and session state: the signed-in user (kept as JSON in the preferences next to the
 * token), the shared network clients and the page currently in front.
 */
public class DrawApp extends Application {

    private static DrawApp instance;

    public OkHttpClient httpClient;
    public OSSBucket sampleBucket;
    public String umtoken;
    public PushMsg pushMsg;
    public WeakReference<Activity> currentPage;
    public boolean isFront;
    public boolean canShare;
    public boolean checked;
    public boolean showTab;

    private RequestQueue queue;
    private User user;

    public static DrawApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        InitUtils.init(this);
        InitUtils.initPushForApp(this);
        TheActivityManager.getInstance().configure(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentPage = new WeakReference<>(activity);
                isFront = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isFront = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    /**
     * The user is read from the preferences once and then kept in memory; null when signed out.
     */
    public User getUser_2() {
        if (user == null) {
            String json = (String) SpUtils.getPref(SpUtils.KEY_USER_OBJ, "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        SpUtils.commitPref(SpUtils.KEY_USER_OBJ, new Gson().toJson(user));
    }

    public long getUid() {
        User u = getUser_2();
        return u == null ? 0L : u.id;
    }

    public String getUidStr() {
        return String.valueOf(getUid());
    }

    /**
     * Keeps the session of a successful sign-in: the token for the API headers and the user with
     * the given session id and token.
     */
    public void setupSessionCookie(String sid, String apitoken, User user, String type) {
        user.sid = sid;
        user.apitoken = apitoken;
        SpUtils.setToken(apitoken);
        setUser(user);
    }

    /**
     * Adds the uid/token cookie to the headers of a Volley request.
     */
    public void addSessionCookie(Map<String, String> headers) {
        headers.put("Cookie", ApiUtils.getAuthCookie());
    }

    public boolean authed() {
        return !TextUtils.isEmpty(SpUtils.getToken()) && getUser_2() != null;
    }

    public void logout() {
        SpUtils.clearToken();
        SpUtils.removePref(SpUtils.KEY_USER_OBJ);
        user = null;
    }

    /**
     * The server no longer accepts the session: sign out and show the login screen as a new task.
     */
    public void dealNeedLogin(boolean showTip) {
        logout();
        if (showTip) {
            SMsg.show("登录已失效，请重新登录");
        }
        startActivity(new Intent(this, LoginActvtV2.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
