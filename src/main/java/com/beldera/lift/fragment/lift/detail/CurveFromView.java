/*
 * Draws a line chart of daily values on a dark panel, with 18 dashed gridlines and 12 day labels
 * along the bottom. setData turns raw counts into y coordinates inside the gridded area, records
 * the index of the largest value, and sizes each point's horizontal slot from the entry count.
 * onDraw joins the points left to right and marks the peak with two concentric circles. Before any
 * data arrives, only the grid and labels are drawn, over a default 30-day span.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.log.EventLog;

import com.beldera.lift.R;

public class CurveFromView extends View {

    public final static String TAG = "CurveView";

    public Paint mPaintBg;
    public Paint mPaintText;
    public Paint mPaintDLine;

    public Paint mCirclePaint;
    public Paint mDataPaint;

    public Rect mRect;
    public float bgHeight;
    public float bgWidth;
    public float leftMargin;
    public float rightMargin;
    // 虚线的行数
    public int mDottedLineNum = 18;
    // 虚线间隔
    public float mDottedSpace;

    // 底部文字的Y坐标
    public float mTextY;
    // 文字间隔
    public float mTextSpace;
    // 数据间隔
    public float mDataSpace;

    public Path mPath;

    public Path mDataPath;
    // 数据
    public SparseArray<Float> mData;

    /**
     * Number of horizontal slots: 30 until setData replaces it with the entry count.
     */
    public int mDay = 30;

    public float mRadius;
    public float mRadiusInside;
    /**
     * Holds only the peak's y, keyed by mKey, the index of the first largest value.
     */
    public SparseArray<Float> mMaxData = new SparseArray<>();
    public int mKey;

    public CurveFromView(Context context) {
        super(context);
        init(context);
    }

    public CurveFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurveFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        bgHeight = context.getResources().getDimension(R.dimen.qb_px_1000);
        bgWidth = context.getResources().getDimension(R.dimen.qb_px_1080);
        leftMargin = context.getResources().getDimension(R.dimen.qb_px_40);
        rightMargin = context.getResources().getDimension(R.dimen.qb_px_40);

        mRadius = context.getResources().getDimension(R.dimen.qb_px_19);
        mRadiusInside = context.getResources().getDimension(R.dimen.qb_px_12);

        mRect = new Rect(0, 0, (int) bgWidth, (int) bgHeight);

        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setDither(true);

        mPaintDLine = new Paint();
        mPaintDLine.setColor(Color.parseColor("#4952A0"));
        mPaintDLine.setStyle(Paint.Style.STROKE);
        mPaintDLine.setAntiAlias(true);
        mPaintDLine.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));

        mPath = new Path();

        mDottedSpace = context.getResources().getDimension(R.dimen.qb_px_52);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(context.getResources().getDimension(R.dimen.sp_px_30));
        // The baseline sits in the strip below the grid: the height left under 18 gridlines, minus
        // the qb_px_30 text height, is halved and the text height added back, which centres the
        // text in that strip.
        mTextY = (mDottedSpace * mDottedLineNum + (bgHeight - mDottedSpace * mDottedLineNum - context.getResources().getDimension(R.dimen.qb_px_30)) / 2) + context.getResources().getDimension(R.dimen.qb_px_30);
        mTextSpace = context.getResources().getDimension(R.dimen.qb_px_88);

        // The width between the margins is split into mDay equal slots, and each point is drawn at
        // the centre of its slot.
        mDataSpace = (bgWidth - leftMargin - rightMargin) / mDay;

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.parseColor("#2660FD"));

        mCirclePaint.setAntiAlias(true);

        mDataPaint = new Paint();
        mDataPaint.setAntiAlias(true);
        mDataPaint.setColor(Color.parseColor("#2660FD"));
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.qb_px_6));

        mDataPath = new Path();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaintBg.setColor(Color.parseColor("#191F56"));

        canvas.drawRect(mRect, mPaintBg);

        // Gridlines sit at y = mDottedSpace * i for i from 1 to 18, so the grid's bottom is
        // mDottedSpace * 18; mPath is reset and reused on each pass.
        for (int i = 1; i < mDottedLineNum + 1; i++) {

            mPath.reset();
            mPath.moveTo(0, mDottedSpace * i);
            mPath.lineTo(getWidth(), mDottedSpace * i);

            canvas.drawPath(mPath, mPaintDLine);
        }

        mPaintText.setColor(Color.parseColor("#6C76DE"));

        // Labels are mTextSpace apart, and each value is (i + 1) * 2.5 truncated, e.g. i = 1 gives
        // 5 and i = 2 gives 7. The first is forced to 1 and the last to mDay, and values under 10
        // get a leading 0.
        for (int i = 0; i < 12; i++) {
            int temp = (int) ((i + 1) * 2.5);

            if (i == 0) {
                temp = 1;
            }

            if (i == 11) {
                temp = mDay;
            }

            StringBuffer sb = new StringBuffer();

            if (temp < 10) {
                sb.append("0");
                sb.append(temp);
            } else {
                sb.append(temp);
            }

            canvas.drawText(sb.toString(), leftMargin + mTextSpace * i, mTextY, mPaintText);
        }

        if (mData != null) {

            mDataPath.reset();

            // Null entries are skipped; the remaining points are joined in index order.
            for (int i = 0; i < mData.size(); i++) {

                if (i == 0 && mData.valueAt(i) != null) {
                    mDataPath.moveTo(leftMargin + mDataSpace / 2, mData.valueAt(i));
                } else {
                    if (mData.valueAt(i) != null) {
                        mDataPath.lineTo(leftMargin + mDataSpace * i + mDataSpace / 2, mData.valueAt(i));
                    }
                }
            }

            canvas.drawPath(mDataPath, mDataPaint);

            // A translucent outer circle of mRadius, then a solid inner one of mRadiusInside, mark
            // the peak point.
            mCirclePaint.setColor(Color.parseColor("#992660FD"));
            canvas.drawCircle(leftMargin + mKey * mDataSpace + mDataSpace / 2, mMaxData.get(mKey), mRadius, mCirclePaint);

            mCirclePaint.setColor(Color.parseColor("#2660FD"));
            canvas.drawCircle(leftMargin + mKey * mDataSpace + mDataSpace / 2, mMaxData.get(mKey), mRadiusInside, mCirclePaint);
        }
    }

    public void setData(SparseArray<Long> data) {

        mMaxData.clear();
        mData = new SparseArray<>();
        mKey = 0;
        float max = 0;

        // The strict comparison keeps mKey at the first occurrence when the maximum repeats.
        for (int i = 0; i < data.size(); i++) {
            Long temp = data.valueAt(i);
            if (max < temp) {
                max = temp * 1.0f;
                mKey = i;
            }
        }

        // The peak lands 20% of the grid height below its top: y = mDottedSpace * 18 * (1 - v /
        // max), so the peak maps to 0.2 of the grid height and a zero value to the grid bottom.
        max = max / 0.8f;

        for (int i = 0; i < data.size(); i++) {
            float temp = 1 - data.valueAt(i) / max;

            if (i == mKey) {
                mMaxData.append(i, mDottedSpace * temp * mDottedLineNum);
            }

            mData.append(i, mDottedSpace * temp * mDottedLineNum);
        }

        // The slot count follows the data, so 7 entries give seven slots, each one seventh of the
        // inner width.
        mDay = mData.size();

        mDataSpace = (bgWidth - leftMargin - rightMargin) / mDay;
        EventLog.logInfo(TAG, "mDataSpace --> " + mDataSpace);

        invalidate();
    }

}
