/*
 * Helpers for the app's HTTP layer. parseResult turns a server reply into a ResultPair, and the
 * append methods add query parameters and the app's build version code to a URL. The Volley
 * failure methods log the error body and can post a failure MainEvent on the default EventBus. The
 * last methods read connectivity from ConnectivityManager through the application context from
 * DrawApp.get(). The methods share no state and read what they need from their arguments or from
 * DrawApp.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
    public static ResultPair parseResult(JSONObject obj) {
        ResultPair pair = new ResultPair();
        // ret starts as FAIL, so a reply without a readable ret field keeps that value.
        pair.setRet("FAIL");
        try {
            // getString returns a nested object or array as its JSON text. If data is missing, the
            // JSONException jumps past setData and rawJson, so neither is set.
            String data = obj.getString("data");

            //服务端发回来的空数组是“[]”，替换为null
            if (!TextUtils.isEmpty(data)) {
                // JSONObject.NULL + "" is the text null, so every "[]" anywhere in the text is
                // replaced; for example, {"list":[]} becomes {"list":null}.
                data = data.replace("[]", JSONObject.NULL + "");
            }
            pair.setData(data);
            pair.rawJson = obj != null ? obj.toString() : "";
        } catch (JSONException e) {
            LogUtils.e(e);
        }

        // Read in its own try, so a missing data field does not stop ret from being set.
        try {
            pair.setRet(obj.getString("ret"));
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return pair;
    }

    public static String appendBuildParam(String url) {
        // A ? anywhere in the url selects the & branch: "a?x=1" becomes "a?x=1&build=N" and "a"
        // becomes "a?build=N", where N is the app's version code.
        boolean hasParam = url.contains("?");
        StringBuilder sb = new StringBuilder(url);
        if (hasParam) {
            // 加分割符
            sb.append("&");
            sb.append("build");
            sb.append("=");
            sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
        } else {
            // 加参数提示符
            sb.append("?");
            sb.append("build");
            sb.append("=");
            sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
        }
        return sb.toString();
    }

    /**
     * Keys and values are appended as given, with no URL encoding, and the first pair always
     * starts with ?, so url should carry no query yet. For example, pairs (a,1),(b,2) give
     * url?a=1&b=2&build=N. An empty list gives url?build=N, while a null list returns url
     * unchanged.
     */
    public static String appendParams(String url, List<ParamPair> paramPairs) {
        StringBuilder sb = new StringBuilder(url);
        if (paramPairs != null) {
            int size = paramPairs.size();
            if (size > 0) {
                ParamPair paramPair = null;
                for (int i = 0; i < size; i++) {
                    paramPair = paramPairs.get(i);

                    if (i == 0) {
                        sb.append("?"); // 加参数提示符
                    } else {
                        sb.append("&"); // 加分割符
                    }

                    sb.append(paramPair.getKey());
                    sb.append("=");
                    sb.append(paramPair.getValue());
                }
                sb.append("&");
                sb.append("build");
                sb.append("=");
                sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
            } else {
                sb.append("?");
                sb.append("build");
                sb.append("=");
                sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
            }
        }

        return sb.toString();
    }

    public static void logout() {
        DrawApp.get().dealNeedLogin(false);
    }

    /**
     * networkResponse is null when the failure had no HTTP response, such as a timeout. The
     * resulting exception is swallowed by the Throwable catch, so only volley and tag are logged.
     */
    public static void logVolleyError(VolleyError e, String tag) {
        List<String> temp = new ArrayList<String>();
        temp.add("volley");
        temp.add(tag);
        try {
            temp.add(new String(e.networkResponse.data, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            LogUtils.e(e1);
        } catch (Throwable t) {
        }
        LogUtils.e(temp);

    }

    /**
     * params must not be null, since addAll on null throws before anything is logged. Pass what as
     * -1 to log only; any other value posts a MainEvent carrying what, FAIL and the no_net string
     * id.
     */
    public static void postVolleyFailure(VolleyError e, String tag, List<ParamPair> params, int what) {

        List<Object> temp = new ArrayList<Object>();
        temp.add("volley");
        temp.add(tag);
        temp.addAll(params);
        String s = "";
        try {
            s = new String(e.networkResponse.data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            s = "";
            SLog.log(e1);
        } catch (Throwable t) {
            s = "";
            SLog.log(t);
        }
        LogUtils.e(s);
        LogUtils.e(temp);

        if (what != -1) {
            MainEvent event = new MainEvent(what, "FAIL", R.string.no_net);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same as postVolleyFailure, but the request's JSON body is logged in place of the parameters;
     * a null json is added as a null element.
     */
    public static void postVolleyFailureJson(VolleyError e, String tag, JSONObject json, int what) {
        List<Object> temp = new ArrayList<Object>();
        temp.add("volley");
        temp.add(tag);
        temp.add(json);
        String s = "";
        try {
            s = new String(e.networkResponse.data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            s = "";
            SLog.log(e1);
        } catch (Throwable t) {
            s = "";
            SLog.log(t);
        }
        LogUtils.e(s);
        LogUtils.e(temp);

        if (what != -1) {
            MainEvent event = new MainEvent(what, "FAIL", R.string.no_net);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns false at the first connected Wi-Fi or mobile network. A connected network of any
     * other type does not count, so with only such a network this returns true.
     */
    public static boolean isNetworkDisconnected() {
        ConnectivityManager mgr = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return true;
        }
        NetworkInfo[] info = mgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    NetworkInfo netInfo = info[i];
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return false;
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Scans in array order and returns 1 for the first connected Wi-Fi network or 0 for the first
     * connected mobile network, so when both are connected, whichever comes first wins. Returns 8
     * when the service is missing or neither is connected.
     */
    public static int getNetworkType() {
        ConnectivityManager mgr = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return 8;
        }
        NetworkInfo[] info = mgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    NetworkInfo netInfo = info[i];
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return 0;
                    }
                }
            }
        }
        return 8;
    }

    /**
     * Negation of isNetworkDisconnected, so it follows the same Wi-Fi and mobile rule.
     */
    public static boolean isNetworkAvailable() {
        return !isNetworkDisconnected();
    }
}
