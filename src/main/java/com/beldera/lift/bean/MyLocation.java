/*
 * Plain holder of one location fix, with the time kept as a string. The constructor takes
 * longitude before latitude.
 */
package com.beldera.lift.bean;

/**
 * 定位结果(经度, 纬度, 定位时间)
 */
public class MyLocation {

    public double longitude;
    public double latitude;
    public String time;

    public MyLocation(double longitude, double latitude, String time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTime() {
        return time;
    }
}
