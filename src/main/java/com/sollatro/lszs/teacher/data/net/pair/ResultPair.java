package com.sollatro.lszs.teacher.data.net.pair;

/**
 * A parsed server reply: ret ("SUCCESS", "FAIL", "INTERVAL", "END"...), the data text and the raw
 * JSON.
 */
public class ResultPair {

    private String ret;
    private String data;
    public String rawJson;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getStatus() {
        return ret;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
