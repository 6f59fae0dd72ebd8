package com.github.mikephil.charting.utils;

import android.os.Build;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) Utils.
 */
public final class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
