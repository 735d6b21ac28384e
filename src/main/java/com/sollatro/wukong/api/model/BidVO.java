/*
 * Holds a full bid record with status, order id, creator, expiry, memo, amounts and service
 * options. It supplies a name and an avatar from the attached user for user-info display, and a
 * price for PriceDisplay.
 */
package com.sollatro.wukong.api.model;

import com.sollatro.wukong.api.model.constant.BidStatus;
import com.sollatro.wukong.api.user.model.UserMVO;
import com.sollatro.wukong.ui.actvt.transorder.detail.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class BidVO implements PriceDisplay, UserInfo,Serializable {
    public BidStatus status;
    public Long transOrderId;
    public Long id;
    public Long creator;
    public Date created;
    public UserMVO user;
    public Date expireTime;
    public String memo;
    public Integer amount;
    public boolean invoice;
    public boolean vehicleInsurance;
    public boolean paperReceipt;
    public boolean electronicReceipt;
    public boolean cargoInsurance;
    public boolean onlineTrack;

    public int taxAmount = 0;
    @SerializedName("handInPrice")
    public long handInPrice = 0L;


    /**
     * Both user accessors return an empty string when no user is attached.
     */
    @Override
    public String getRealName() {
        return user!=null?user.nickname:"";
    }

    @Override
    public String getAvatar() {
        return user!=null?user.avatar:"";
    }

    /**
     * amount is boxed and must be non-null when isChecked is false; taxAmount defaults to 0.
     */
    @Override
    public long getPriceDisplay(boolean isChecked) {

        return isChecked ? (long) taxAmount : (long)amount;
    }



}
