/*
 * Draws a three-step progress bar: three numbered circles joined by a horizontal bar. Every onDraw
 * first paints the full track in gray with dark-gray labels. It then overlays blue circles, a blue
 * bar and white labels up to the current step. setProgress stores the step and calls invalidate to
 * trigger a redraw, so the drawing depends only on mProgress and the dimension resources.
 */
package com.beldera.lift.fragment.maintain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beldera.lift.R;

public class TaskProgressView extends View {

    /**
     * paintBg draws the gray track, paint draws the blue overlay, and paintText draws the labels.
     * All three are reused, and their colors are set again on each draw.
     */
    public Paint paintBg, paint, paintText;

    public final static String GRAY = "#EAEAEA";
    public final static String BLUE = "#0288FC";
    public final static String WHITE = "#FFFFFF";
    public final static String GRAY_DARK = "#8B8787";

    /**
     * The current step. 1, 2 and 3 add a blue overlay; 0, the default, and any other value show
     * only the gray track.
     */
    public int mProgress;
    public Context mContext;
    /**
     * The x of the first circle's centre; the other two circles sit qb_px_379 and qb_px_733
     * further right.
     */
    public float mLeftCircleMargin;
    /**
     * The x where the bars start.
     */
    public float mLeftMargin;
    /**
     * The base x of the labels, shifted per label so that each number sits on its circle.
     */
    public float mLeftTextMargin;

    public TaskProgressView(Context context) {
        super(context);
        init(context);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        paintBg = new Paint();
        paint = new Paint();
        paintText = new Paint();

        paintBg.setAntiAlias(true);
        paint.setAntiAlias(true);
        paintText.setAntiAlias(true);

        // The label size is read once here; positions are read from resources on every draw.
        paintText.setTextSize(mContext.getResources().getDimension(R.dimen.sp_px_30));

        mLeftCircleMargin = mContext.getResources().getDimension(R.dimen.qb_px_180);
        mLeftMargin = mContext.getResources().getDimension(R.dimen.qb_px_155);
        mLeftTextMargin = mContext.getResources().getDimension(R.dimen.qb_px_175);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gray track is drawn first so the blue parts paint over it. Circles are centred at y
        // qb_px_30 with radius qb_px_25, and the gray bar runs from qb_px_30 to qb_px_35.
        paintBg.setColor(Color.parseColor(GRAY));
        canvas.drawCircle(mLeftCircleMargin, mContext.getResources().getDimension(R.dimen.qb_px_30)
                , mContext.getResources().getDimension(R.dimen.qb_px_25), paintBg);
        canvas.drawRect(mLeftMargin, mContext.getResources().getDimension(R.dimen.qb_px_30)
                , mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_733)
                , mContext.getResources().getDimension(R.dimen.qb_px_35), paintBg);
        canvas.drawCircle(mLeftCircleMargin + mContext.getResources().getDimension(R.dimen.qb_px_379)
                , mContext.getResources().getDimension(R.dimen.qb_px_30)
                , mContext.getResources().getDimension(R.dimen.qb_px_25), paintBg);
        canvas.drawCircle(mLeftCircleMargin + mContext.getResources().getDimension(R.dimen.qb_px_733)
                , mContext.getResources().getDimension(R.dimen.qb_px_30)
                , mContext.getResources().getDimension(R.dimen.qb_px_25), paintBg);
        // The label color must be reset to dark gray here, because the previous draw may have left
        // paintText set to white.
        paintText.setColor(Color.parseColor(GRAY_DARK));
        canvas.drawText("1", mLeftTextMargin - mContext.getResources().getDimension(R.dimen.qb_px_3)
                , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        canvas.drawText("2", mLeftTextMargin + mContext.getResources().getDimension(R.dimen.qb_px_375)
                , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        canvas.drawText("3", mLeftTextMargin + mContext.getResources().getDimension(R.dimen.qb_px_730)
                , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        // Step 1: the first circle turns blue, and the bar runs from mLeftMargin + qb_px_25 to
        // mLeftMargin + qb_px_257. Its top is at qb_px_25, so it stands taller than the gray bar.
        // Its "1" is drawn without the qb_px_3 left shift used elsewhere.
        if (mProgress == 1) {
            paint.setColor(Color.parseColor(BLUE));
            canvas.drawCircle(mLeftCircleMargin, mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawRect(mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_257)
                    , mContext.getResources().getDimension(R.dimen.qb_px_35), paint);
            paintText.setColor(Color.parseColor(WHITE));
            canvas.drawText("1", mLeftTextMargin, mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        }
        // Step 2: the first two circles turn blue, and the bar reaches mLeftMargin + qb_px_514.
        // This is twice the step-1 offset of qb_px_257, so it lands between circle 2 and circle 3.
        if (mProgress == 2) {
            paint.setColor(Color.parseColor(BLUE));
            canvas.drawCircle(mLeftCircleMargin, mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawCircle(mLeftCircleMargin + mContext.getResources().getDimension(R.dimen.qb_px_379)
                    , mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawRect(mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_514)
                    , mContext.getResources().getDimension(R.dimen.qb_px_35), paint);
            paintText.setColor(Color.parseColor(WHITE));
            canvas.drawText("1", mLeftTextMargin - mContext.getResources().getDimension(R.dimen.qb_px_3)
                    , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
            canvas.drawText("2", mLeftTextMargin + mContext.getResources().getDimension(R.dimen.qb_px_375)
                    , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        }
        // Step 3: all three circles turn blue, and the blue bar covers the full gray length of
        // qb_px_733.
        if (mProgress == 3) {
            paint.setColor(Color.parseColor(BLUE));
            canvas.drawCircle(mLeftCircleMargin, mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawCircle(mLeftCircleMargin + mContext.getResources().getDimension(R.dimen.qb_px_379)
                    , mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawCircle(mLeftCircleMargin + mContext.getResources().getDimension(R.dimen.qb_px_733)
                    , mContext.getResources().getDimension(R.dimen.qb_px_30)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25), paint);
            canvas.drawRect(mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mContext.getResources().getDimension(R.dimen.qb_px_25)
                    , mLeftMargin + mContext.getResources().getDimension(R.dimen.qb_px_733)
                    , mContext.getResources().getDimension(R.dimen.qb_px_35), paint);

            // The white labels are drawn last so they sit on top of the blue circles just drawn.
            paintText.setColor(Color.parseColor(WHITE));
            canvas.drawText("1", mLeftTextMargin - mContext.getResources().getDimension(R.dimen.qb_px_3)
                    , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
            canvas.drawText("2", mLeftTextMargin + mContext.getResources().getDimension(R.dimen.qb_px_375)
                    , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
            canvas.drawText("3", mLeftTextMargin + mContext.getResources().getDimension(R.dimen.qb_px_730)
                    , mContext.getResources().getDimension(R.dimen.qb_px_38), paintText);
        }
    }

    /**
     * invalidate only schedules onDraw, so several calls in a row produce one redraw with the last
     * value. Like any view invalidate, it must be called on the UI thread.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }
}
