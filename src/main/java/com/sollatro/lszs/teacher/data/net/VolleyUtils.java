/*
 * Static helpers that put Volley requests on the queue held by DrawApp.get() and cancel them by
 * tag. addRequest and addRequestWithTag count each enqueue in addNum, while sendGet and sendPost
 * build a JGet or JPost and enqueue it without touching that counter. Both cancel methods share
 * one match rule, applied either to the app-wide queue or to a queue the caller supplies.
 */
package com.sollatro.lszs.teacher.data.net;

import android.support.annotation.NonNull;

import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.request.JGet;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.List;

import org.json.JSONObject;

public class VolleyUtils {

    /**
     * addNum rises once per call to addRequest or addRequestWithTag; both counters are read by
     * logStats.
     */
    public static int getNum = 0, addNum = 0;

    /**
     * Logs both counters as one JSON object at error level; any failure while building or logging
     * it is swallowed, so callers never see an exception.
     */
    public static void logStats() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("buyue-print", "printNum");
            obj.put("addnum", addNum);
            obj.put("getnum", getNum);

            LogUtils.e(obj);
        } catch (Throwable ig) {
            // ignored
        }
    }

    public static void addRequest(Request req) {
        addNum++;
        getRequestQueue().add(req);
    }


    /**
     * The int is boxed to an Integer as the Volley tag, so cancelByTag with the same number
     * matches this request.
     */
    public static void addRequestWithTag(Request req, int tag) {
        addNum++;
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public static void cancelByTagInQueue(RequestQueue queue, final @NonNull
    Object tag) {
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Matches only when both tags are non-null and of the same kind: Integers by
                // value, Strings ignoring case. Tag "Home" cancels a request tagged "home", but
                // Integer 5 never matches String "5", and a null tag cancels nothing despite
                // @NonNull.
                Object requestTag = request.getTag();
                if (tag == null || requestTag == null)
                    return false;

                if (requestTag instanceof Integer && tag instanceof Integer)
                    return ((Integer) requestTag).intValue() == ((Integer) tag).intValue();

                if (requestTag instanceof String && tag instanceof String)
                    return ((String) tag).equalsIgnoreCase((String) requestTag);

                return false;
            }
        });
    }

    public static void cancelByTag(final @NonNull Object tag) {
        // Same match rule as cancelByTagInQueue, applied to the app-wide queue.
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                Object requestTag = request.getTag();
                if (tag == null || requestTag == null)
                    return false;

                if (requestTag instanceof Integer && tag instanceof Integer)
                    return ((Integer) requestTag).intValue() == ((Integer) tag).intValue();

                if (requestTag instanceof String && tag instanceof String)
                    return ((String) tag).equalsIgnoreCase((String) requestTag);

                return false;
            }
        });
    }

    /**
     * requestTag goes into the JGet, which passes it to the failure handler; it is not set as the
     * Volley tag that cancelByTag reads.
     */
    public static void sendGet(String url, List<ParamPair> params, Response.Listener listener, int requestTag) {
        JGet stringRequest = new JGet(url, params, listener, requestTag);
        getRequestQueue().add(stringRequest);
    }

    private static RequestQueue getRequestQueue() {
        return DrawApp.get().getQueue();
    }

    public static void sendPost(String url, List<ParamPair> params, Response.Listener listener, int requestTag) {
        JPost stringRequest = new JPost(url, params, listener, requestTag);
        getRequestQueue().add(stringRequest);
    }

}
