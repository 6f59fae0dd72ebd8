package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) LineDataProvider (the chart, as seen by a fill formatter).
 */
public interface LineDataProvider {
}
