/*
 * Event posted on greenrobot's default EventBus. It adds an extra object and a priority to
 * BaseEvent, and every with* method returns this so fields can be chained. post publishes this
 * same instance, so all fields must be set before posting. send stamps the tag from concat(tag)
 * and then posts, which lets receivers filter with BusUtils.matchesTag.
 */
package com.sollatro.lszs.teacher.helper.bus;

import android.support.annotation.StringRes;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainEvent extends BaseEvent {
    public Object extra;
    /**
     * The priority defaults to -1, and this class only stores it.
     */
    public int priority = -1;

    public MainEvent() {
    }

    public MainEvent(int code) {
        super(code);
    }

    public MainEvent(String tag, int code) {
        super(tag, code);
    }

    public MainEvent(String tag, int code, Object data) {
        super(tag, code, data);
    }

    public MainEvent(int code, Object data) {
        super(code, data);
    }

    public MainEvent(int code, String type, @StringRes int msg) {
        super(code, type, msg);
    }

    public MainEvent(int code, String type, String msg) {
        super(code, type, msg);
    }

    public MainEvent(int code, String type, String msg, Object data) {
        super(code, type, msg, data);
    }

    public MainEvent(int code, List<Object> list) {
        super(code, list);
    }

    public MainEvent(String tag, int code, String type, String msg) {
        super(tag, code, type, msg);
    }

    public MainEvent(String tag, int code, String type, String msg, Object data) {
        super(tag, code, type, msg, data);
    }

    public MainEvent(String tag, int code, List<Object> list) {
        super(tag, code, list);
    }

    public MainEvent withMsg(String msg) {
        this.setMsg(msg);
        return this;
    }

    public MainEvent withType(String type) {
        this.setType(type);
        return this;
    }

    public MainEvent withTag(String tag) {
        this.setTag(tag);
        return this;
    }

    public MainEvent withCode(int code) {
        this.setCode(code);
        return this;
    }

    public MainEvent withData(Object data) {
        this.setData(data);
        return this;
    }

    @SuppressWarnings("unchecked")
    public MainEvent withList(List list) {
        this.setList(list);
        return this;
    }

    public MainEvent withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MainEvent withExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

    public void send(Object tag) {
        // Any tag set earlier is overwritten before posting.
        this.setTag(BusUtils.concat(tag));
        this.post();
    }
}
