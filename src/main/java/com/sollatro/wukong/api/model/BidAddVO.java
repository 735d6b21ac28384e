/*
 * Carries a new bid: an amount, a taxAmount, an expiry time, a memo and six boolean service
 * options. It implements PriceDisplay, so a price view can show either amount depending on a
 * checked flag.
 */
package com.sollatro.wukong.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class BidAddVO implements PriceDisplay, Serializable
{
    /**
     * Boxed, so both amount and taxAmount stay null until they are set.
     */
    public Integer amount;
    public Date expireTime;
    public String memo;
    public boolean invoice;
    public boolean vehicleInsurance;
    public boolean paperReceipt;
    public boolean electronicReceipt;
    public boolean cargoInsurance;
    public boolean onlineTrack;

    public Integer taxAmount;
    /**
     * Maps to the JSON key handInPrice through Gson and stays 0 when unset.
     */
    @SerializedName("handInPrice")
    public long handInPrice = 0L;

    public Integer getAmount()
    {
        return amount;
    }

    public boolean getCargoInsurance()
    {
        return cargoInsurance;
    }

    public boolean getElectronicReceipt()
    {
        return electronicReceipt;
    }

    public Date getExpireTime()
    {
        return expireTime;
    }

    public boolean getInvoice()
    {
        return invoice;
    }

    public String getMemo()
    {
        return memo;
    }

    public boolean getOnlineTrack()
    {
        return onlineTrack;
    }

    public boolean getPaperReceipt()
    {
        return paperReceipt;
    }

    /**
     * Returns taxAmount when isChecked is true and amount otherwise, widening the Integer to long.
     * The chosen field must be non-null, because unboxing null throws NullPointerException. For
     * example, amount 800 and taxAmount 848 give 848 when checked and 800 when not.
     */
    @Override
    public long getPriceDisplay(boolean isChecked)
    {

        return isChecked ? taxAmount : amount;
    }

    public boolean getVehicleInsurance()
    {
        return vehicleInsurance;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public void setCargoInsurance(boolean cargoInsurance)
    {
        this.cargoInsurance = cargoInsurance;
    }

    public void setElectronicReceipt(boolean electronicReceipt)
    {
        this.electronicReceipt = electronicReceipt;
    }

    public void setExpireTime(Date expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setInvoice(boolean invoice)
    {
        this.invoice = invoice;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public void setOnlineTrack(boolean onlineTrack)
    {
        this.onlineTrack = onlineTrack;
    }

    public void setPaperReceipt(boolean paperReceipt)
    {
        this.paperReceipt = paperReceipt;
    }

    public void setVehicleInsurance(boolean vehicleInsurance)
    {
        this.vehicleInsurance = vehicleInsurance;
    }
}
