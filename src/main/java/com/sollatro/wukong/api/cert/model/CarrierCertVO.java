/*
 * Holds a stored carrier certification record: the name, mobile, plate and licence strings a
 * carrier submitted, plus a record id, a creator id, a creation time and a review status. Fields
 * are private and reached only through getter and setter pairs, each of which reads or writes one
 * field with no checks, so any of them may be null. Compared with the submission type, it drops
 * the identity number and several licence fields and adds id, creator, created and status.
 */
package com.sollatro.wukong.api.cert.model;

import com.sollatro.wukong.api.cert.model.constant.CarrierCertStatus;

import java.io.Serializable;
import java.util.Date;

public class CarrierCertVO implements Serializable
{
    // id
    private Long id;
    // 创建者
    private Long creator;
    private String carLicense;
    // 驾驶证反面URL
    private String cardBack;
    // 驾驶证正面URL
    private String cardFront;
    // 创建时间
    private Date created;
    // 驾驶证编号
    private String driverLicense;
    private String mobile;
    // 车牌
    private String plate;
    // 真实姓名
    private String realname;
    // 认证状态
    private CarrierCertStatus status;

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

    /**
     * Returns the stored Date itself, so a caller that mutates it also changes this record.
     */
    public Date getCreated()
    {
        return created;
    }

    public Long getCreator()
    {
        return creator;
    }

    public String getDriverLicense()
    {
        return driverLicense;
    }

    public Long getId()
    {
        return id;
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

    public CarrierCertStatus getStatus()
    {
        return status;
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

    public void setCreated(Date created)
    {
        this.created = created;
    }

    public void setCreator(Long creator)
    {
        this.creator = creator;
    }

    public void setDriverLicense(String driverLicense)
    {
        this.driverLicense = driverLicense;
    }

    public void setId(Long id)
    {
        this.id = id;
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

    public void setStatus(CarrierCertStatus status)
    {
        this.status = status;
    }
}
