// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatus): centre and zoom level of the map.
// targetScreen (the screen point of the centre) stays null: nothing is rendered.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final Point targetScreen;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = null;
    }

    public static class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
