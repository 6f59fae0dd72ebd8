/*
 * Line chart that adds nothing to the charting library's LineChart; each constructor passes
 * straight to the matching one, so it behaves exactly like LineChart.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class MPAndroidChartView extends LineChart {

    public MPAndroidChartView(Context context) {
        super(context);
    }

    public MPAndroidChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPAndroidChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
