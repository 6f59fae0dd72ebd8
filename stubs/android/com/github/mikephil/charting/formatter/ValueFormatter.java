package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) ValueFormatter: turns an axis value into its label.
 */
public abstract class ValueFormatter {
    /**
     * Abstract in this stub, so every subclass must override it; in MPAndroidChart it returns
     * String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
