/*
 * Holds a bid as listed: id, amount, taxAmount, creation time, creator id, handInPrice and the
 * creating user. getPriceDisplay picks between amount and taxAmount, and getUserRealname reads the
 * nickname of the attached user.
 */
package com.sollatro.wukong.api.model;

import com.sollatro.wukong.api.user.model.UserMVO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class BidMVO implements PriceDisplay,Serializable {
    public long id;

    public int amount;
    public int taxAmount = 0;

    public Date created;

    public Long creator;

    @SerializedName("handInPrice")
    public long handInPrice = 0L;

    public UserMVO user;

    /**
     * Returns the attached user's nickname, or an empty string when no user is attached.
     */
    public String getUserRealname() {
        return user != null ? user.nickname : "";
    }

    public Integer getAmount() {
        return amount;
    }

    public Date getCreated() {
        return created;
    }

    public Long getCreator() {
        return creator;
    }

    public Long getId() {
        return id;
    }


    /**
     * taxAmount starts at 0, so a checked display shows 0 until it is filled in.
     */
    @Override
    public long getPriceDisplay(boolean isChecked) {

        return isChecked ? taxAmount : amount;
    }

    /**
     * @return 创建人
     */
    public UserMVO getUser() {
        return user;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    /**
     * Unboxes into the primitive id, so passing null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }


    /**
     * @param user 创建人
     */
    public void setUser(UserMVO user) {
        this.user = user;
    }
}
