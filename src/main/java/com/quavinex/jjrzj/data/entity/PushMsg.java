/*
 * Serializable data holder for a push message, with string codes for the kind of push and public
 * fields for the ids and texts it carries. Id fields default to "0" and text fields to an empty
 * string.
 */
package com.quavinex.jjrzj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推送数据实体
 * <p>
 */
public class PushMsg implements Serializable {

    public static final String ARTICLE_DETAIL = "article_view";
    public static final String COURSE_DETAIL = "course_view";
    public static final String TOOL_DETAIL = "shopitem_view";
    public static final String ALBUM_DETAIL = "album_view";
    public static final String PRIVATE_MESSAGE = "private_message";
    public static final String USER_FOLLOW = "user_follow";
    public static final String HEADLINE_DETAIL = "headline_detail";
    public static final String SHOPITEM_DETAIL = "shopitem_detail";
    public static final String BM_ADD = "bm_add";
    public static final String ALBUM_LIKE = "album_like";

    public static final String EVENT_DETAIL = "event_detail";//活动详情


    /**
     * The explicit no-argument constructor lets Gson run the field initializers, so JSON keys that
     * are missing keep the defaults below.
     */
    public PushMsg() {
    }


    /**
     * type alone starts as null, so a message without it stays null; a comparison written as
     * CONSTANT.equals(type) does not throw.
     */
    public String type = null;

    /**
     * Maps the JSON key objId, with a capital I, onto objid; the other fields use their own names
     * as keys.
     */
    @SerializedName("objId")
    public String objid = "0";

    public String url = "";
    public String data = "";
    public String pushtext = "";
    public String senderid = "0";
    public String targetid = "0";
    public String albumid = "0";
    public String articleid = "0";
    public String shopitemid = "0";
    public String senderavatar = "";
    public String sendernickname = "";

    public String courseid = "0";


}
