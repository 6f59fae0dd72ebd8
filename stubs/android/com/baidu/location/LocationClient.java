// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient), the device's position.
// The position is the system property "lift.location" = "lat,lng" (bd09ll), read at every fix. While started, the
// client reports a fix to its listeners on the main thread: once right after start(), then every scan span (if > 0)
// until stop(). With the property set the fix is a network location; without it, TypeCriteriaException (no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "lift.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, time, new Address(null));
        }
        String[] latLng = setting.split(",");
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(latLng[0].trim()),
                Double.parseDouble(latLng[1].trim()), time, new Address(null));
    }
}
