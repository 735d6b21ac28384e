/*
 * A Volley POST that sends the params as a form body to the normalized URL and adds the session
 * cookie to its headers. Its response path matches JGet's: it logs the body, reports an HTML body,
 * logs out on a login marker, parses the JSON and delivers the NetUtils.parseResult output to the
 * listener. Failures go to NetUtils.postVolleyFailure with the normalized URL, the params and the
 * tag.
 */
package com.sollatro.lszs.teacher.data.net.request;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.center.DataCenter;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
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
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPost extends Request {

    private final Response.Listener listener;
    private final List<ParamPair> params;
    private int requestTag = -1;

    public JPost(final String url, final List<ParamPair> params, Response.Listener listener, final int requestTag) {
        super(Request.Method.POST, DataCenter.normalizeApiTag(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetUtils.postVolleyFailure(error, DataCenter.normalizeApiTag(url), params, requestTag);
            }
        });
        // A single attempt with a 20,000 ms timeout; with zero retries, Volley does not send a
        // timed-out POST a second time.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        this.requestTag = requestTag;
        this.params = params;
        this.listener = listener;
        SLog.log("req-start", DataCenter.normalizeApiTag(url), params);
    }

    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    protected void deliverResponse(Object o) {
        listener.onResponse(o);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> header = super.getHeaders();
        // Replaces Volley's immutable empty default so the session cookie can be put in.
        if (header == null || header.equals(Collections.emptyMap())) {
            header = new HashMap<>();
        }
        DrawApp.get().addSessionCookie(header);
        return header;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Built anew on each call from the stored list. A null list sends an empty body, and for a
        // repeated key the later pair wins, so [(a,1),(a,2)] posts a=2.
        Map<String, String> finalParams = new HashMap<>();
        if (params != null) {
            for (ParamPair pair : params) {
                finalParams.put(pair.getKey(), pair.getValue());
            }
        }
        return finalParams;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String ss = new String(response.data);

        // getParams declares AuthFailureError, so the logging is guarded; a failure here is only
        // logged and never stops parsing.
        try {
            SLog.log("req-end", getUrl(), getParams(), ss);
        } catch (Throwable ig) {
            LogUtils.e(ig);
        }

        if (ss.contains("<!DOCTYPE html>")) {
            UmengUtils.reportError(ss);
        }
        if (ss.contains("LOGIN") || ss.contains("身份校验失败")) {
            // Parsing still continues after logout, and a non-JSON body ends as a ParseError.
            NetUtils.logout();
        }
        Response returnResponse;
        try {
            // Decoded again with the charset named in the headers; the earlier String used the
            // platform default and only serves the logging and checks.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(json);
            returnResponse = Response.success(NetUtils.parseResult(jsonObject), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            returnResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            returnResponse = Response.error(new ParseError(je));
        }
        return returnResponse;
    }

}
