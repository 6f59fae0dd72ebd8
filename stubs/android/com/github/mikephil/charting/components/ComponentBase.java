package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) ComponentBase: what the chart's description, legend and axes share.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
