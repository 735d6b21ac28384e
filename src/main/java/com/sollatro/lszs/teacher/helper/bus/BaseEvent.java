/*
 * Event payload with a numeric code, a tag, a type string, a message, a data object and a list.
 * Each constructor fills only some of these fields, and the rest keep their defaults. The is*
 * methods classify an event by comparing type case-insensitively with fixed words. MainEvent
 * builds on this class to add chaining and posting.
 */
package com.sollatro.lszs.teacher.helper.bus;

import android.support.annotation.StringRes;

import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.List;

public class BaseEvent {
    /**
     * The defaults are code -1, an empty msg and tag, a plain Object as data, an empty list and
     * type "SUCCESS", so an event that sets none of these counts as a success.
     */
    public int code = -1;
    public Object data = new Object();
    public String msg = "";
    public String type = "SUCCESS";
    public String tag = "";
    /**
     * The field is a raw List, while getList and setList use List<Object>, so the cast between
     * them is unchecked.
     */
    public List list = new ArrayList();

    public BaseEvent() {
    }

    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    public BaseEvent(String tag, int code, Object data) {
        this.tag = tag;
        this.code = code;
        this.data = data;
    }

    public BaseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public BaseEvent(int code, String type, @StringRes int msg) {
        // The string resource is resolved when the event is built, so DrawApp.get() must already
        // return the running application.
        this(code, type, DrawApp.get().getString(msg));
    }

    public BaseEvent(int code, String type, String msg) {
        this.code = code;
        this.type = type;
        this.msg = msg;
    }

    public BaseEvent(int code, String type, String msg, Object data) {
        this.code = code;
        this.type = type;
        this.msg = msg;
        this.data = data;
    }

    public BaseEvent(int code, List<Object> list) {
        this.code = code;
        this.list = list;
    }

    public BaseEvent(String tag, int code, String type, String msg) {
        this.tag = tag;
        this.code = code;
        this.type = type;
        this.msg = msg;
    }

    public BaseEvent(String tag, int code, String type, String msg, Object data) {
        this.tag = tag;
        this.code = code;
        this.type = type;
        this.msg = msg;
        this.data = data;
    }

    public BaseEvent(String tag, int code, List<Object> list) {
        this.tag = tag;
        this.code = code;
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        // A null type gives false here, because equalsIgnoreCase(null) returns false.
        return "SUCCESS".equalsIgnoreCase(getType());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnd() {
        return "END".equalsIgnoreCase(getType());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This is true for every type except "FAIL" in any case, including "END", "INTERVAL" and null,
     * and it is always the opposite of isFail.
     */
    public boolean isNotFail() {
        return !"FAIL".equalsIgnoreCase(getType());
    }

    public boolean isInterval() {
        return "INTERVAL".equalsIgnoreCase(getType());
    }
    public boolean isFail() {
        return "FAIL".equalsIgnoreCase(getType());
    }

}
