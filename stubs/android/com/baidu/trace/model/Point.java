// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.model.Point): a recorded position with its time.
package com.baidu.trace.model;

public class Point {

    private final LatLng location;
    private final long locTime;

    public Point(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Time of the position, in seconds since the epoch. */
    public long getLocTime() {
        return locTime;
    }
}
