package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay MPAndroidChart 3.1.0) Legend: keeps the form the app sets.
 */
public class Legend extends ComponentBase {
    private LegendForm form;

    /**
     * This stub has only NONE; MPAndroidChart also has EMPTY, DEFAULT, SQUARE, CIRCLE and LINE.
     */
    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
