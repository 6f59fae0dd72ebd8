// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation): one fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String time;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, String time, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public Address getAddress() {
        return address;
    }
}
