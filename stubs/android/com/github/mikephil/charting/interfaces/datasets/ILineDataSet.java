package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) ILineDataSet (a line data set, as LineData holds it).
 */
public interface ILineDataSet {
}
