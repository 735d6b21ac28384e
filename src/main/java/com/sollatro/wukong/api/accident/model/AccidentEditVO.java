/*
 * Serializable body for editing an accident, with the same nine fields as AccidentAddVO: carrier,
 * description, driver and phone number, photos, time, place, plate and type. Fields are public and
 * mirrored by plain getters and setters, and nothing is checked, so any field left unset is sent
 * as null. It holds no id field.
 */
package com.sollatro.wukong.api.accident.model;

import com.sollatro.wukong.api.accident.model.constant.AccidentType;

import java.io.Serializable;
import java.util.Date;

public class AccidentEditVO  implements Serializable {

    public String carrier; // 载运单位
    public String description; // 事故描述
    public String driver; // 驾驶员
    public String driverMobile; // 驾驶员电话
    /**
     * All photos travel in one String field rather than a list.
     */
    public String images; // 照片
    /**
     * Its wire format is decided by the Gson instance that serializes it.
     */
    public Date occurTime; // 发生时间
    public String place; // 发生地点
    public String plate; // 车牌
    /**
     * The accident category from the AccidentType constants; it may be null like the other fields.
     */
    public AccidentType type;

    public String getCarrier() {
        return carrier;
    }

    public String getDescription() {
        return description;
    }

    public String getDriver() {
        return driver;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getImages() {
        return images;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public String getPlace() {
        return place;
    }

    public String getPlate() {
        return plate;
    }

    public AccidentType getType() {
        return type;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setType(AccidentType type) {
        this.type = type;
    }
}
