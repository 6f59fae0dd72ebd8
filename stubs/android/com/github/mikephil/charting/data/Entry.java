package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) Entry: one (x, y) point.
 */
public class Entry {
    /**
     * This stub has no getters; MPAndroidChart's Entry offers getX() and getY().
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
