/*
 * Stateless helpers that express times in whole seconds and check or clear location data. Only
 * release touches shared state, and it does so by zeroing LocationCache.
 */
package app.lib.base.util.map;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 定位相关工具
 */
public class LocationUtil {

    /**
     * 当前时间（秒），鹰眼轨迹的时间单位
     */
    public static long getCurrentTime() {
        // Integer division truncates, so 12999 ms gives 12 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 百度定位时间 "yyyy-MM-dd HH:mm:ss" 转为秒，无法解析时为 0
     */
    public static long formatTime(String time) {
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads. The text is read in the device's default time zone, and since the
            // pattern has no milliseconds, dividing by 1000 gives whole seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 是否为 (0, 0) 的无效坐标点
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        // The comparison is exact. Only literal 0.0 for both values counts, and a point merely
        // near the origin returns false.
        return latitude == 0.0 && longitude == 0.0;
    }

    /**
     * 清除缓存的定位结果
     */
    public static void release(Context context) {
        LocationCache.time = 0;
        LocationCache.latitude = 0;
        LocationCache.longitude = 0;
    }
}
