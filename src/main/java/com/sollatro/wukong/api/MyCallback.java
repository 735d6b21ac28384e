/*
 * Base callback for Retrofit calls whose body is a Ret. An HTTP 200 goes to the subclass's
 * handleResult, and a missing body is replaced by a FAIL Ret first. Any other status code is
 * wrapped in a RuntimeException and routed through onFailure. onFailure logs the call and shows
 * the no_net text whatever the throwable is.
 */
package com.sollatro.wukong.api;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.wukong.R;
import com.sollatro.wukong.entity.Page;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that turns HTTP errors into failures and hands successful results to {@link #handleResult}.
 *
 * @param <T> the response type
 */
public abstract class MyCallback<T extends Ret> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.e(Arrays.asList(call,t));
        String msg = ResUtils.getString2(R.string.no_net, DrawApp.get());
        if (t instanceof SocketTimeoutException) {
        } else if (t instanceof ConnectException) {
        } else if (t instanceof RuntimeException) {
        } else if (t instanceof JsonSyntaxException) {
        }
        SMsg.show(msg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        LogUtils.e(Arrays.asList(call,response));
        Response<T> r = response;
        int code = r.raw().code();
        if (code == 200) {
            Object data = r.body() != null ? r.body().getData() : null;
            if (data instanceof Page) {
            }
            T ret = r.body();
            if (response.body() == null) {
                // Guarantees handleResult a non-null Ret. Through the three-argument constructor,
                // errmsg becomes the empty string and the no_msg text lands in debug.
                ret = (T) new Ret(Ret.FAIL, "", ResUtils.getString2(R.string.no_msg, DrawApp.get()));
            }
            handleResult(call, response, ret);
        } else {
            // 根据服务器返回的http错误码,进行异常处理。
            String content = "";
            try {
                // An error body can be read only once; if reading fails, the exception is logged
                // and the failure carries empty content.
                if (r.errorBody() != null) content = r.errorBody().string();
            } catch (IOException e) {
                LogUtils.e(e);
            }
            // Every non-200 code, other 2xx codes included, reaches the user only as the no_net
            // message; the raw response and error text appear only in the log.
            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString() + "content=" + content));
        }
    }

    /**
     * Runs only for HTTP 200, always with a non-null finalRet.
     */
    public abstract void handleResult(Call<T> call, Response<T> response, T finalRet);
}
