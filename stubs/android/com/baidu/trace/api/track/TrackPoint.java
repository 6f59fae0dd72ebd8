// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.track.TrackPoint): a point of a history track.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.Point;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrackPoint extends Point {

    public TrackPoint(LatLng location, long locTime) {
        super(location, locTime);
    }

    /** Time of the point, "yyyy-MM-dd HH:mm:ss". */
    public String getCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(getLocTime() * 1000));
    }
}
