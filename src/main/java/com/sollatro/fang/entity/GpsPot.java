package com.sollatro.fang.entity;

/**
 * One point of a vehicle's GPS track.
 */
public class GpsPot {
    public double lat;
    public double lng;
}
