/*
 * Wraps every server reply in one envelope. ret holds the status (SUCCESS or FAIL), data holds the
 * payload on success, errmsg holds the message on failure, and debug holds extra detail. Each
 * static factory goes through the three-argument constructor, which uses the status to decide
 * where its second argument is stored.
 */
package com.sollatro.wukong.api;

import java.io.Serializable;

/**
 * 统一服务器返回的是status:success/fail,msg:信息,data:数据由调用者自己解析
 */
public class Ret<T>  implements Serializable{


    private T data;
    private Object debug;
    private String errmsg;
    private String ret;

    public Ret() {
    }

    public Ret(String status) {
        setRet(status);
    }

    public Ret(String status, Object data) {
        this(status, data, null);
    }

    /**
     * With SUCCESS, the second argument becomes data. With FAIL, its toString() becomes errmsg, so
     * a null argument throws NullPointerException. Any other status stores only ret and debug.
     * Example: new Ret(FAIL, "timeout", null) gives ret FAIL, errmsg "timeout" and data null.
     */
    public Ret(String status, Object data, Object debug) {

        setDebug(debug);
        setRet(status);

        if (SUCCESS.equals(status)) {
            setData((T) data);
        }
        else if (FAIL.equals(status)) {
            setErrmsg(data.toString());
        }
    }

    public static Ret fail(String data) {
        return fail(data, null);
    }

    public static Ret fail(String data, Object debug) {
        return new Ret(FAIL, data, debug);
    }

    public static <T> Ret<T> success() {
        return success(null, null);
    }

    public static <T> Ret<T> success(T data) {
        return success(data, null);
    }

    public static <T> Ret<T> success(T data, Object debug) {
        return new Ret(SUCCESS, data, debug);
    }

    /**
     * 失败
     */
    public static final String FAIL = "FAIL";

    /**
     * 成功
     */
    public static final String SUCCESS = "SUCCESS";

    public T getData() {
        return data;
    }

    public Object getDebug() {
        return debug;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getRet() {
        return ret;
    }

    /**
     * Returns false for every status other than SUCCESS, null included.
     */
    public Boolean isSuccess() {
        return SUCCESS.equals(getRet());
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
