/*
 * Holds one record parsed from JSON by Gson, linking a creator id and creator_realname to a verb,
 * a memo and the numeric objid it acts on, along with room_nodename and room_lord_realname. Each
 * field has a plain getter and setter, including id, which Access and Renter leave without
 * accessors. Numeric fields stay zero and strings null when the JSON lacks them.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.data.table.Base;
import com.google.gson.Gson;

import java.io.Serializable;

/*
浏览记录
 */
public class Visit extends Base implements Serializable {
    public long id;
    public long creator;
    public long created;
    public String creator_realname;
    public String memo;
    public String verb;
    public long objid;
    public String room_nodename;
    public String room_lord_realname;

    /**
     * Creates a new Gson per call; malformed JSON makes it throw rather than return a partly
     * filled Visit.
     */
    public static Visit objectFromData(String str) {
        return new Gson().fromJson(str,Visit.class);
    }

    public long getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public String getCreator_realname() {
        return creator_realname;
    }

    public long getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public long getObjid() {
        return objid;
    }

    public String getRoom_lord_realname() {
        return room_lord_realname;
    }

    public String getRoom_nodename() {
        return room_nodename;
    }

    public String getVerb() {
        return verb;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setCreator_realname(String creator_realname) {
        this.creator_realname = creator_realname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setObjid(long objid) {
        this.objid = objid;
    }

    public void setRoom_lord_realname(String room_lord_realname) {
        this.room_lord_realname = room_lord_realname;
    }

    public void setRoom_nodename(String room_nodename) {
        this.room_nodename = room_nodename;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }
}
