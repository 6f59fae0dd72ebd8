/*
 * Draws one anti-aliased filled circle whose color comes from the circleColor styled attribute,
 * falling back to white when it is unset.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beldera.lift.R;

public class CircleView extends View {

    public Paint mPaint;

    public float cx;
    public float cy;
    public float radius;

    public CircleView(Context context) {
        this(context, null);

    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.Circle, defStyleAttr, 0);

        int color = typedArray.getColor(R.styleable.Circle_circleColor, Color.parseColor("#FFFFFF"));

        // The typed array is recycled right after the color is read and must not be read again.
        typedArray.recycle();

        init(context, color);
    }

    private void init(Context context, int color) {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mPaint.setColor(color);

        // Centre and radius all use the qb_px_10 dimension, so the circle fits exactly in the
        // square from the view's top-left corner to twice that dimension.
        cx = context.getResources().getDimension(R.dimen.qb_px_10);
        cy = context.getResources().getDimension(R.dimen.qb_px_10);
        radius = context.getResources().getDimension(R.dimen.qb_px_10);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(cx, cy, radius, mPaint);
    }


}
