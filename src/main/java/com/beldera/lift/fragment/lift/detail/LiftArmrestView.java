/*
 * A custom View plays a seven-frame bitmap loop whose order depends on a direction value. Every
 * constructor calls init, which decodes the seven frames and scales each to the same size.
 * Attaching the view starts a background thread that advances the shared frame counter every 100
 * ms and requests a redraw. onDraw then picks a frame: a fixed first frame for direction 0,
 * ascending frames for 2, and descending frames for 1. Detaching clears the flag that keeps the
 * thread looping.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.beldera.lift.R;

/**
 * 扶手带View
 */
public class LiftArmrestView extends View {

    public Paint mPaint;
    public Bitmap mLiftBackground1;
    public Bitmap mLiftBackground2;
    public Bitmap mLiftBackground3;
    public Bitmap mLiftBackground4;
    public Bitmap mLiftBackground5;
    public Bitmap mLiftBackground6;
    public Bitmap mLiftBackground7;
    /**
     * Frame counter cycling from 1 to 7; the animation thread writes it and onDraw reads it.
     */
    public int index = 1;
    public int mDirection = 0;//0无 1上行 2下行

    public LiftArmrestView(Context context) {
        super(context);
        init();
    }

    public LiftArmrestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiftArmrestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // All frames are scaled to the same target width and height, so every frame fills the same
        // area when drawn at the origin.
        mLiftBackground1 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_1),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground2 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_2),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground3 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_3),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground4 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_4),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground5 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_5),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground6 = zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_6),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mLiftBackground7 = zoomImg(BitmapFactory.decodeResource(getResources(),R.drawable.bg_lift_a_7),getResources().getDimension(R.dimen.qb_px_1080),getResources().getDimension(R.dimen.qb_px_810));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * Volatile so the animation thread sees the false written in onDetachedFromWindow and leaves
     * its loop.
     */
    public volatile boolean isAttach = false;

    @Override
    public void onAttachedToWindow() {
        isAttach = true;
        // Each attach starts a new thread, which stops at its next loop check after detach, up to
        // 100 ms later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAttach) {
                    index++;
                    // Wraps the counter, e.g. 7 becomes 8 and is reset to 1, so it stays in the
                    // range 1 to 7.
                    if (index == 8) {
                        index = 1;
                    }
                    // postInvalidate rather than invalidate, because this runs off the UI thread.
                    postInvalidate();
                    SystemClock.sleep(100);
                }
            }
        }).start();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttach = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Values other than 0, 1 and 2 match no case, so nothing is drawn.
        switch (mDirection){
            case 1:
                up(canvas);
                break;
            case 0:
                canvas.drawBitmap(mLiftBackground1, 0, 0, mPaint);
                break;
            case 2:
                down(canvas);
                break;
        }
    }

    /**
     * Maps the counter straight to frames, so they play in ascending order, 1 through 7.
     */
    private void down(Canvas canvas){
        if (index == 1) {
            canvas.drawBitmap(mLiftBackground1, 0, 0, mPaint);
        }
        if (index == 2) {
            canvas.drawBitmap(mLiftBackground2, 0, 0, mPaint);
        }
        if (index == 3) {
            canvas.drawBitmap(mLiftBackground3, 0, 0, mPaint);
        }
        if (index == 4) {
            canvas.drawBitmap(mLiftBackground4, 0, 0, mPaint);
        }
        if (index == 5) {
            canvas.drawBitmap(mLiftBackground5, 0, 0, mPaint);
        }
        if (index == 6) {
            canvas.drawBitmap(mLiftBackground6, 0, 0, mPaint);
        }
        if (index == 7) {
            canvas.drawBitmap(mLiftBackground7, 0, 0, mPaint);
        }
    }

    /**
     * Reverse mapping: counter 1 shows frame 7 and counter 7 shows frame 1, so the loop plays
     * backward.
     */
    private void up(Canvas canvas){
        if (index == 1) {
            canvas.drawBitmap(mLiftBackground7, 0, 0, mPaint);
        }
        if (index == 2) {
            canvas.drawBitmap(mLiftBackground6, 0, 0, mPaint);
        }
        if (index == 3) {
            canvas.drawBitmap(mLiftBackground5, 0, 0, mPaint);
        }
        if (index == 4) {
            canvas.drawBitmap(mLiftBackground4, 0, 0, mPaint);
        }
        if (index == 5) {
            canvas.drawBitmap(mLiftBackground3, 0, 0, mPaint);
        }
        if (index == 6) {
            canvas.drawBitmap(mLiftBackground2, 0, 0, mPaint);
        }
        if (index == 7) {
            canvas.drawBitmap(mLiftBackground1, 0, 0, mPaint);
        }
    }

    /**
     * Scales each axis independently to the exact target size, so the aspect ratio is not kept.
     * For example, a 540x405 source with a 1080x810 target gets scale factors 2 and 2. The true
     * flag turns on bitmap filtering while scaling.
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (newWidth) / width;
        float scaleHeight = (newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    /**
     * Does not request a redraw itself; while attached, the next tick of the animation thread
     * draws with the new direction.
     */
    public void setDirection(int direction) {
        mDirection = direction;
    }
}
