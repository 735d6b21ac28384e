/*
 * Holds one order tracking entry with author, content, creator and date, exposing the author as
 * the display name and no avatar.
 */
package com.sollatro.wukong.api.model;

import android.text.TextUtils;

import com.sollatro.wukong.ui.actvt.transorder.detail.UserInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * 类描述：订单跟踪信息
 */
public class TransDiaryVO implements UserInfo,Serializable {
    public Long id;
    public String author;
    public String content;
    public Long creator;
    public Date diaryDate;

    /**
     * Returns the author, or an empty string when the author is null or empty.
     */
    @Override
    public String getRealName() {
        return !TextUtils.isEmpty(author)?author:"";
    }

    @Override
    public String getAvatar() {
        return "";
    }

}
