// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Marker): a marker on the map, with the extra info it was added with.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo) {
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
