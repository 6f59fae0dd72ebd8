/*
 * Each setter only stores its value, and only the minimum is read back.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) AxisBase: keeps the axis settings the app sets.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor;
    private float[] gridDash;
    private float axisMaximum;
    private float axisMinimum;
    private boolean drawLimitLinesBehindData;
    private ValueFormatter valueFormatter;
    private int labelCount;
    private boolean forceLabels;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * Gives 0 until set, unlike MPAndroidChart, which fills it from the chart's data when none is
     * set.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
