/*
 * Carries the fields a carrier submits when applying for certification: name, mobile, plate,
 * identity number and several document strings. All fields are public and mutable. Getter and
 * setter pairs exist for only seven of them; idCard, transportLicense, businessLicense and
 * businessCard are reached only by direct field access. It has no id, creator, creation time or
 * status, which appear on the stored record type instead.
 */
package com.sollatro.wukong.api.cert.model;

import java.io.Serializable;

public class CarrierCertAddVO implements Serializable
{
    /**
     * Every field starts null, and no assignment is checked or trimmed.
     */
    public String realname;
    public String mobile;
    public String plate;
    public String idCard;
    public String cardFront;
    public String cardBack;
    public String driverLicense;
    public String transportLicense;
    public String businessLicense;
    public String carLicense;
    // 车行名片
    public String businessCard;

    public String getCarLicense()
    {
        return carLicense;
    }

    public String getCardBack()
    {
        return cardBack;
    }

    public String getCardFront()
    {
        return cardFront;
    }

    public String getDriverLicense()
    {
        return driverLicense;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getPlate()
    {
        return plate;
    }

    public String getRealname()
    {
        return realname;
    }

    public void setCarLicense(String carLicense)
    {
        this.carLicense = carLicense;
    }

    public void setCardBack(String cardBack)
    {
        this.cardBack = cardBack;
    }

    public void setCardFront(String cardFront)
    {
        this.cardFront = cardFront;
    }

    public void setDriverLicense(String driverLicense)
    {
        this.driverLicense = driverLicense;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setPlate(String plate)
    {
        this.plate = plate;
    }

    public void setRealname(String realname)
    {
        this.realname = realname;
    }
}
