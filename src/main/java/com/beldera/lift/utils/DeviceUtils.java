/*
 * Static helpers that report the device model and the Android release, and that check whether the
 * screen is off and turn it on through PowerManager.
 */
package com.beldera.lift.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * 设备信息, 唤醒屏幕
 */
public class DeviceUtils {

    /**
     * 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getDeviceInfo() {
        // There is no separator, so a release of "10" gives "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    /**
     * 屏幕是否已熄灭
     */
    public static boolean needsWakeUp(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !powerManager.isScreenOn();
    }

    /**
     * 点亮屏幕
     */
    public static void wakeUp(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "lift:wakeUp");
        // The ten-second timeout releases the lock by itself, so the reference can be dropped
        // without a release call.
        wakeLock.acquire(10000);
    }
}
