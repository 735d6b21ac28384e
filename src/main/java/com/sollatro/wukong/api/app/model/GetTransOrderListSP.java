/*
 * Holds four string criteria for a transport-order list query: start spot, end spot, delivery date
 * and vehicle size. The public fields and the getter and setter pairs read and write the same
 * storage. Nothing is validated or defaulted, so unset fields stay null. It implements
 * Serializable, so an instance can be passed whole where serialization is needed.
 */
package com.sollatro.wukong.api.app.model;

import java.io.Serializable;

public class GetTransOrderListSP implements Serializable {
    /**
     * 主查询参数
     */
    public String startSpot;
    public String endSpot;
    /**
     * 发车日期
     */
    public String deliveryDate;
    /**
     * 车型
     */
    public String vehicleSize;

    public GetTransOrderListSP() {

    }

    /**
     * The arguments are stored in order. All four are Strings, so swapping two of them still
     * compiles.
     */
    public GetTransOrderListSP(String startSpot, String endSpot, String deliveryDate, String vehicleSize) {
        this.startSpot = startSpot;
        this.endSpot = endSpot;
        this.deliveryDate = deliveryDate;
        this.vehicleSize = vehicleSize;
    }


    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getEndSpot() {
        return endSpot;
    }

    public String getStartSpot() {
        return startSpot;
    }

    public String getVehicleSize() {
        return vehicleSize;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setEndSpot(String endSpot) {
        this.endSpot = endSpot;
    }

    public void setStartSpot(String startSpot) {
        this.startSpot = startSpot;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }
}
