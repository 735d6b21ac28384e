/*
 * A Volley GET whose query string is built by appending the params to the normalized URL, with the
 * session cookie added to its headers. The response body is logged, checked for an HTML page or a
 * login marker, then parsed as JSON and run through NetUtils.parseResult, and deliverResponse
 * hands that result to the listener. Any network or parse failure reaches
 * NetUtils.postVolleyFailure with the caller's raw URL, params and tag.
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
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JGet extends Request {

    private final Response.Listener listener;
    private int requestTag = -1;

    public JGet(final String url, final List<ParamPair> params, Response.Listener listener, final int requestTag) {
        super(Request.Method.GET, NetUtils.appendParams(DataCenter.normalizeApiTag(url), params), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetUtils.postVolleyFailure(error, url, params, requestTag);
            }
        });
        this.requestTag = requestTag;
        this.listener = listener;
        // 20,000 ms timeout, zero retries, backoff multiplier 1.0, so a single slow attempt fails
        // after 20 seconds.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));

        SLog.log("req-start", DataCenter.normalizeApiTag(url), params);
    }

    public JGet(String url, Response.Listener listener, int requestTag) {
        this(url, new ArrayList<ParamPair>(), listener, requestTag);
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
        // Volley's default is an immutable empty map, so it is swapped for a HashMap before the
        // cookie is written into it.
        Map<String, String> header = super.getHeaders();
        if (header == null || header.equals(Collections.emptyMap())) {
            header = new HashMap<>();
        }
        DrawApp.get().addSessionCookie(header);
        return header;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The parameters already sit in the URL, so nothing is sent as form data.
        return new HashMap<>();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Decoded with the platform default charset only for logging and the marker checks; the
        // JSON parse below uses the charset from the response headers.
        String ss = new String(response.data);
        SLog.log("req-end", getUrl(), ss);
        if (ss.contains("<!DOCTYPE html>")) {
            UmengUtils.reportError(new String(response.data));
        }
        if (ss.contains("LOGIN") || ss.contains("身份校验失败")) {
            // Logout does not stop parsing: an HTML login page then fails the JSON step, and the
            // request ends as a ParseError.
            NetUtils.logout();
        }
        Response returnResponse;
        try {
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
