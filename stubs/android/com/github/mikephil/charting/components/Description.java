package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) Description (the chart's description label).
 */
public class Description extends ComponentBase {
}
