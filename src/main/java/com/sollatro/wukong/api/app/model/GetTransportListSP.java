/*
 * Carries four string criteria for a transport list query: start and end spot, start time and
 * vehicle size. The public fields and the accessor pairs share the same storage. Nothing is
 * checked, so unset values stay null. Unlike GetTransOrderListSP, it does not implement
 * Serializable.
 */
package com.sollatro.wukong.api.app.model;

public class GetTransportListSP {
    /**
     * 主查询参数
     */
    public String startSpot;
    public String endSpot;
    /**
     * 发车日期
     */
    public String startTime;
    /**
     * 车型
     */
    public String vehicleSize;

    public GetTransportListSP() {

    }

    /**
     * All four parameters share one type, so passing them out of order compiles.
     */
    public GetTransportListSP(String startSpot, String endSpot, String startTime, String vehicleSize) {
        this.startSpot = startSpot;
        this.endSpot = endSpot;
        this.startTime = startTime;
        this.vehicleSize = vehicleSize;
    }



    public String getEndSpot() {
        return endSpot;
    }

    public String getStartSpot() {
        return startSpot;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVehicleSize() {
        return vehicleSize;
    }

    public void setEndSpot(String endSpot) {
        this.endSpot = endSpot;
    }

    public void setStartSpot(String startSpot) {
        this.startSpot = startSpot;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }
}
