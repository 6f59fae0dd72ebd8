/*
 * Draws a horizontal bar chart with one row per entry: a left label, a bar whose length is scaled
 * to the largest value, and the value followed by 次 just past the bar's end. initData sets the
 * background height and must run before the first draw, since onDraw paints mRect. Either setData
 * overload appends rows to the shared lists and invalidates, and clearData empties them between
 * data sets so rows do not stack. Only the HashMap overload fills mDataList, which drives the
 * labels.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.log.EventLog;

import com.beldera.lift.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnarFromView extends View {

    public final static String TAG = "ColumnarFromView";

    /**
     * Parallel per-row lists of bar rectangles and their value strings, in the same order.
     */
    public List<RectF> mListDataRectF = new ArrayList<>();
    public List<String> mListData = new ArrayList<>();

    /**
     * Bar numbers, counted from 1, that are colored yellow and pink; row i adds i*3-2 and i*3-1,
     * so bars 1, 4, 7 are yellow and bars 2, 5, 8 are pink.
     */
    public List<Integer> mList1 = new ArrayList<>();
    public List<Integer> mList2 = new ArrayList<>();

    public RectF mRect;
    public float mLeftMargin;
    public float mTopMargin;
    public float mTextHeight;
    public float mTextSpace;

    public float mDataLeftMargin;
    public float mDataTopMargin;
    public float mDataHeight;
    public float mDataTextSpace;

    public float bgHeight;
    public float bgWidth;

    public Paint mPaintBg;
    public Paint mPaintText;

    /**
     * Label-to-value map for the HashMap overload; the label loop and the bar loop both walk its
     * iteration order, which is not insertion order.
     */
    public Map<String, Long> mDataList = new HashMap<>();

    public int mLowestFloor;
    public int mTotalFloor;

    public ColumnarFromView(Context context) {
        super(context);
        init(context);
    }

    public ColumnarFromView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ColumnarFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        bgWidth = context.getResources().getDimension(R.dimen.qb_px_1080);

        mTopMargin = context.getResources().getDimension(R.dimen.qb_px_40);
        mLeftMargin = context.getResources().getDimension(R.dimen.qb_px_46);
        mTextHeight = context.getResources().getDimension(R.dimen.qb_px_32);
        mTextSpace = context.getResources().getDimension(R.dimen.qb_px_20);

        mDataLeftMargin = context.getResources().getDimension(R.dimen.qb_px_100);
        mDataTopMargin = context.getResources().getDimension(R.dimen.qb_px_53);
        mDataHeight = context.getResources().getDimension(R.dimen.qb_px_16);
        mDataTextSpace = context.getResources().getDimension(R.dimen.qb_px_12);

        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setDither(true);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(context.getResources().getDimension(R.dimen.sp_px_30));

    }

    /**
     * 清空数据方法
     */
    public void clearData() {

        // Empties every list but keeps mRect and bgHeight, so initData need not be repeated.
        EventLog.logInfo(TAG, "清空数据");

        mListDataRectF.clear();
        mListData.clear();

        mList1.clear();
        mList2.clear();

        mDataList.clear();
    }

    /**
     * Builds the background rectangle at full bgWidth and the given height, and returns this for
     * chaining.
     */
    public ColumnarFromView initData(float height) {

        bgHeight = height;
        mRect = new RectF(0, 0, bgWidth, bgHeight);

        invalidate();

        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaintBg.setColor(Color.parseColor("#191F56"));

        canvas.drawRect(mRect, mPaintBg);

        int textCount = 0;

        mPaintText.setColor(Color.parseColor("#6B77DE"));

        float textTop = 0;

        // Keys shorter than two characters get a leading 0, e.g. 5 becomes 05; the first baseline
        // is mTopMargin + mTextHeight and each later one moves down by mTextHeight + mTextSpace.
        for (Map.Entry<String, Long> item : mDataList.entrySet()) {
            StringBuffer sb = new StringBuffer();

            if (item.getKey().length() < 2) {
                sb.append(0);
            }

            sb.append(item.getKey());

            if (textCount == 0) {
                textTop = mTopMargin + mTextHeight;
                canvas.drawText(sb.toString(), mLeftMargin, textTop, mPaintText);
            } else {
                textTop = textTop + mTextHeight + mTextSpace;
                canvas.drawText(sb.toString(), mLeftMargin, textTop, mPaintText);
            }

            textCount++;
        }

        mPaintText.setColor(Color.parseColor("#F9CF16"));

        // Bar i is yellow if it appears in mList1 and pink if it appears in mList2, and every
        // multiple of 3 is teal, which gives a repeating yellow, pink, teal pattern. The paint is
        // shared with the text, so it is reset to white before each value string.
        for (int i = 1; i < mListDataRectF.size() + 1; i++) {

            for (Integer j : mList1) {
                if (j == i) {
                    mPaintText.setColor(Color.parseColor("#F9CF16"));
                }
            }

            for (Integer j : mList2) {
                if (j == i) {
                    mPaintText.setColor(Color.parseColor("#EB2D80"));
                }
            }

            if (i % 3 == 0) {
                mPaintText.setColor(Color.parseColor("#16BEAD"));
            }

            canvas.drawRect(mListDataRectF.get(i - 1), mPaintText);

            mPaintText.setColor(Color.parseColor("#FFFFFF"));
            String str = mListData.get(i - 1) + "次";

            // Value baselines restart at the label top so that each value lines up with its label
            // row, offset right of the bar by mDataTextSpace.
            if (i == 1) {
                textTop = mTopMargin + mTextHeight;
                canvas.drawText(str, mListDataRectF.get(i - 1).right + mDataTextSpace, textTop, mPaintText);
            } else {
                textTop = textTop + mTextHeight + mTextSpace;
                canvas.drawText(str, mListDataRectF.get(i - 1).right + mDataTextSpace, textTop, mPaintText);
            }
        }

    }

    public void setData(HashMap<String, Long> data, int highestFloor, int lowestFloor) {

        mDataList.putAll(data);

        float beginTop = 0;
        float beginBottom = 0;
        float max = 0;

        for (Map.Entry<String, Long> item : mDataList.entrySet()) {

            Long temp = item.getValue();

            if (max < temp) {
                max = temp * 1.0f;
                EventLog.logInfo(TAG, "max --> " + max);
            }
        }

        // Dividing the peak by 0.8 makes the longest bar 80% of bgWidth: values 40 and 100 give
        // max 125 and widths of 0.32 and 0.8 of bgWidth.
        max = max / 0.8f;

        int i = 0;
        for (String key : mDataList.keySet()) {
            mList1.add(i * 3 - 2);
            mList2.add(i * 3 - 1);

            mListData.add(String.valueOf(mDataList.get(key)));

            float temp = mDataList.get(key) / max;
            float realWidth = bgWidth * temp;

            RectF rectF;

            // The first bar starts at mDataTopMargin with height mDataHeight; later bars step by
            // the same mTextHeight + mTextSpace as the labels, which keeps bars aligned with text
            // rows.
            if (i == 0) {
                beginTop = mDataTopMargin;
                beginBottom = beginTop + mDataHeight;

                rectF = new RectF(mDataLeftMargin, beginTop, mDataLeftMargin + realWidth, beginBottom);
            } else {
                beginTop = beginTop + mTextHeight + mTextSpace;
                beginBottom = beginBottom + mTextHeight + mTextSpace;

                rectF = new RectF(mDataLeftMargin, beginTop, mDataLeftMargin + realWidth, beginBottom);
            }

            mListDataRectF.add(rectF);

            i++;
        }

        invalidate();
    }

    public void setData(SparseArray<Long> data, int highestFloor, int lowestFloor) {

        // A positive lowest floor is first added to highestFloor, while a negative one gives
        // highest + lowest + 1; e.g. highest 10 and lowest -2 gives mTotalFloor 9, and highest 10
        // with lowest 3 gives 13.
        if (lowestFloor > 0) {
            highestFloor = lowestFloor + highestFloor;
        }

        if (lowestFloor < 0) {
            mTotalFloor = highestFloor + lowestFloor + 1;
        } else {
            mTotalFloor = highestFloor;
        }

        mLowestFloor = lowestFloor;

        float beginTop = 0;
        float beginBottom = 0;
        float max = 0;

        for (int i = 0; i < data.size(); i++) {

            Long temp = data.valueAt(i);

            if (max < temp) {
                max = temp * 1.0f;
                EventLog.logInfo(TAG, "max --> " + max);
            }
        }

        max = max / 0.8f;

        // Rows follow the SparseArray's ascending key order, with the same scaling and row
        // stepping as the HashMap overload.
        for (int i = 0; i < data.size(); i++) {
            mList1.add(i * 3 - 2);
            mList2.add(i * 3 - 1);

            mListData.add(String.valueOf(data.valueAt(i)));

            float temp = data.valueAt(i) / max;
            float realWidth = bgWidth * temp;

            RectF rectF;

            if (i == 0) {
                beginTop = mDataTopMargin;
                beginBottom = beginTop + mDataHeight;

                rectF = new RectF(mDataLeftMargin, beginTop, mDataLeftMargin + realWidth, beginBottom);
            } else {
                beginTop = beginTop + mTextHeight + mTextSpace;
                beginBottom = beginBottom + mTextHeight + mTextSpace;

                rectF = new RectF(mDataLeftMargin, beginTop, mDataLeftMargin + realWidth, beginBottom);
            }

            mListDataRectF.add(rectF);
        }

        invalidate();
    }

}
