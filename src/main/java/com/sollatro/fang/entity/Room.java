/*
 * Holds one room listing whose spec, status, type, usage, pay type and rent type are RoomUtil
 * enums, and turns them into display strings. Each enum display getter returns the enum's myname,
 * or an empty string when the enum is null. Rent and size pass through FormatHelper.formatCents
 * with a unit appended. The InEdit getters leave a field blank for values of zero or less.
 */
package com.sollatro.fang.entity;

import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.lszs.teacher.data.table.Base;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Room extends Base implements Serializable{

    public long id;
    public long creator;
    public long created;
    public long lastedittime;

    public String nodeid;
    public String nodename;

    public String code;

    public RoomUtil.RoomSpec spec;
    public RoomUtil.RoomStatus status;
    public RoomUtil.RoomType type;
    public RoomUtil.RoomUsage usage;
    public String memo;
    /**
     * Defaults to amount, so a room built without a pay type shows a formatted rent rather than
     * the negotiable label.
     */
    public RoomUtil.Paytype paytype = RoomUtil.Paytype.amount;
    public long rent;
    public RoomUtil.RentType renttype;
    public long size;
    public List<RoomUtil.RoomAttachment> attachment = new ArrayList<>();
    public String extraattachment;
    public List<String> photo = new ArrayList<>();
    public String cover = "";
    public int views;
    public String lord_realname;
    public String lord_mobile;
    public String lord_idcardno;
    public String lord_gender;
    public int lord_age;
    public long lord_birthday;
    public int show_lord = 1;

    public long lastchecktime;
    public double lat;
    public double lng;

    public String rentStr = "";
    public String sizeStr = "";
    /**
     * These flags use 2 for true, so with the default 1 canCheck and isLord both return false
     * until the value is set to 2.
     */
    public int icancheck = 1;
    public int islord = 1;

    public String node_jcwhid;
    public String node_jcwhmc;



    public boolean canCheck() {
        return icancheck == 2;
    }

    public boolean isLord() {
        return islord == 2;
    }

    /**
     * A null pay type yields an empty string; the getters for rent type, spec, status, type and
     * usage below follow the same null-to-empty rule.
     */
    public String getPayTypeDisplay() {
        if (paytype != null){
            return paytype.myname;
        } else {
            return "";
        }
    }

    /**
     * The face pay type short-circuits to the 面议 label whatever rent holds. Any other type,
     * including null, formats rent, so a rent of 0 still prints with the 元 suffix.
     */
    public String getRentDisplay() {
        if (paytype == RoomUtil.Paytype.face){
            return "面议";
        }
        return FormatHelper.formatCents(rent,false) + "元";
    }

    /**
     * Returns an empty string for rent of zero or less, so an edit field starts blank instead of
     * showing 0.
     */
    public String getRentInEdit() {
        return (rent > 0) ? FormatHelper.formatCents(rent,false) : "";
    }

    public String getRentTypeDisplay() {
        if (renttype != null){
            return renttype.myname;
        } else {
            return "";
        }
    }

    /**
     * Unlike getRentDisplay, a size of zero or less gives an empty string with no ㎡ unit.
     */
    public String getSizeDisplay() {
        return (size > 0) ? FormatHelper.formatCents(size,false) + "㎡" : "";
    }

    public String getSizeInEdit() {
        return (size > 0) ? FormatHelper.formatCents(size,false) : "";
    }

    public String getSpecDisplay() {
        if (spec != null){
            return spec.myname;
        } else {
            return "";
        }
    }

    public String getStatusDisplay() {
        if (status != null){
            return status.myname;
        } else {
            return "";
        }
    }

    public String getTypeDisplay() {
        if (type != null){
            return type.myname;
        } else {
            return "";
        }
    }

    public String getUsageDisplay() {
        if (usage != null){
            return usage.myname;
        } else {
            return "";
        }
    }
}
