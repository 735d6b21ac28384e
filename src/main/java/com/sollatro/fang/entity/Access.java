/*
 * Holds one access entry (realname, action, nodeid, triggertime and room_nodename) and builds it
 * from a JSON string with Gson. The string fields start as empty strings. The class has a
 * no-argument constructor, so Gson runs it and keeps those defaults for any key the JSON lacks.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.data.table.Base;
import com.google.gson.Gson;

import java.io.Serializable;

/*
访问记录
*/

public class Access extends Base implements Serializable{

    public long id;

    public String realname = "";
    public String action = "";
    public String nodeid = "";
    public long triggertime;
    public String room_nodename = "";


    public static Access objectFromData(String str) {

        return new Gson().fromJson(str, Access.class);
    }

    public String getAction() {
        return action;
    }

    public String getNodeid() {
        return nodeid;
    }

    public String getRoom_nodename() {
        return room_nodename;
    }

    public long getTriggertime() {
        return triggertime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public void setRoom_nodename(String room_nodename) {
        this.room_nodename = room_nodename;
    }

    public void setTriggertime(long triggertime) {
        this.triggertime = triggertime;
    }
}
