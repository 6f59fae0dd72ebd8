/*
 * Static holder for the latest location fix. LocationUtil.release sets all three fields to zero.
 */
package app.lib.base.util.map;

/**
 * 最近一次定位结果（EVClient 在每次百度定位成功时写入）
 */
public class LocationCache {

    /**
     * 定位时间（秒）
     */
    public static long time;

    public static double latitude;

    public static double longitude;
}
