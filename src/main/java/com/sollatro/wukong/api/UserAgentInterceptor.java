/*
 * Rewrites every outgoing request so that it carries exactly one User-Agent header, holding the
 * value given at construction.
 */
package com.sollatro.wukong.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义User-Agent头部拦截器
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    private static final String USER_AGENT_HEADER = "User-Agent";

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();

        // addHeader appends rather than replaces, so the removal is needed to keep an earlier
        // User-Agent from being sent alongside this one.
        final Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader(USER_AGENT_HEADER)
                .addHeader(USER_AGENT_HEADER, userAgent)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
