/*
 * Passes each HTTP response on unchanged while peeking at its body. Responses with no body, a
 * non-identity Content-Encoding, an unsupported charset or binary content are returned without
 * inspection. Otherwise the whole body is buffered, a copy is read as text and searched for a ret
 * value of LOGIN, and a match calls NetUtils.logout(). Because only a clone is read, the buffered
 * bytes stay in the source and the caller still reads the full body.
 */
package com.sollatro.wukong.api;

import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.apkfuns.logutils.LogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Inspects text response bodies and logs out when the server asks for a new login.
 */
public class ErrorHandlerInterceptor implements Interceptor {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Compressed bytes cannot be matched as text, so any encoding other than identity makes the
     * interceptor skip the body.
     */
    private boolean hasContentEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from them. Any control
     * character that is not whitespace marks the body as binary, and so does a UTF-8 sequence cut
     * off at the end of the sample. For example, a 10-byte body copies all 10 bytes, and an empty
     * buffer counts as text.
     */
    static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // Read before the checks below. A value of -1 (unknown length) still passes the later
        // non-zero test, so such bodies are searched too.
        long contentLength = responseBody.contentLength();

        if (!HttpHeaders.hasBody(response)) {
            return response;
        } else if (hasContentEncoding(response.headers())) {
            return response;
        }
        BufferedSource source = responseBody.source();

        // Loads the whole body into the source's own buffer without consuming it, so the response
        // returned from here can still be read.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8_CHARSET);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }

        if (!isPlainText(buffer)) {
            LogUtils.e("<--TESTERROR END HTTP" + " (binary "
                    + buffer.size() + "-byte body omitted)");
            return response;
        }
        if (contentLength != 0) {
            // Reads from a clone so the original buffer keeps every byte for the caller.
            String bodyString = buffer.clone().readString(charset);
            // A plain substring match, which needs exactly "ret":"LOGIN" with no space after the
            // colon.
            if (bodyString.contains("\"ret\":" + "\"LOGIN\"")) {
                LogUtils.e("<--TESTERROR NEEDLOGIN");
                NetUtils.logout();
            } else {
                LogUtils.e("<--TESTERROR NONEEDLOGIN");
            }
        }

        LogUtils.e("<--TESTERROR END HTTP" + " (" + buffer.size() + "-byte body)");

        return response;
    }
}
