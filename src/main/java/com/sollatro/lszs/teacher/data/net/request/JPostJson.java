/*
 * A Volley POST whose body is the given JSONObject, sent to the normalized URL with the session
 * cookie in its headers. parseNetworkResponse yields the raw JSONObject after the same logging,
 * HTML report and login check as JPost. Only deliverResponse runs it through NetUtils.parseResult
 * before the listener sees it. Failures go to NetUtils.postVolleyFailureJson with the normalized
 * URL and the JSON body.
 */
package com.sollatro.lszs.teacher.data.net.request;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.center.DataCenter;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPostJson extends JsonObjectRequest {

    private final Response.Listener listener;
    private int requestTag = -1;

    public JPostJson(final String url, final JSONObject json, Response.Listener listener, final int requestTag) {
        // The listener handed to the superclass is bypassed because deliverResponse is overridden;
        // the copy stored below is the one that gets called.
        super(Request.Method.POST, DataCenter.normalizeApiTag(url), json, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure report always carries -1, whatever requestTag was given.
                NetUtils.postVolleyFailureJson(error, DataCenter.normalizeApiTag(url), json, -1);
            }
        });

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));

        this.listener = listener;
        this.requestTag = requestTag;
        SLog.log("req-start", DataCenter.normalizeApiTag(url), json);
    }


    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * Protected hook that subclasses can override; the base version calls the listener with
     * parseResult's output instead of the JSONObject.
     */
    protected void onJsonResponse(JSONObject response) {
        listener.onResponse(NetUtils.parseResult(response));
    }


    @Override
    protected void deliverResponse(JSONObject o) {
        onJsonResponse(o);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> header = super.getHeaders();
        // Volley's default header map is immutable and empty, so a HashMap takes its place before
        // the cookie is added.
        if (header == null || header.equals(Collections.emptyMap())) {
            header = new HashMap<String, String>();
        }
        DrawApp.get().addSessionCookie(header);
        return header;
    }


    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String ss = new String(response.data);

        try {
            // getParams declares AuthFailureError, hence the guard; a failure is logged and
            // parsing goes on.
            SLog.log("req-end", getUrl(), getParams(), ss);
        } catch (Throwable ig) {
            LogUtils.e(ig);
        }

        if (ss.contains("<!DOCTYPE html>")) {
            UmengUtils.reportError(ss);
        }
        if (ss.contains("LOGIN") || ss.contains("身份校验失败")) {
            NetUtils.logout();
        }
        Response returnResponse;
        try {
            // The charset comes from the response headers here; the earlier String served only the
            // logging and the marker checks.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(json);
            returnResponse = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            returnResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            returnResponse = Response.error(new ParseError(je));
        }
        return returnResponse;
    }
}
