/*
 * A custom View that animates a lift car: it draws a background, a floor label, a direction arrow
 * and two doors that slide open or shut. Every bitmap is decoded and scaled to fixed dimension
 * resources once, in init. While the view is attached, a background thread asks for a redraw about
 * every 10 ms. Each onDraw then moves the shared door width mScaleX 3 pixels toward open or closed
 * and hands it to moveDoor, so the setters only need to store the new state.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.beldera.lift.R;

/**
 * 动画详情
 */
public class LiftInstantView extends View {

    // 门状态 0:关门 1:开门
    public int mCarDoor = 0;

    // 运行方向 0:停止 1:上行 2:下行
    public int mDirection = 0;

    /**
     * Current drawn width of each door in pixels. It ranges from 1 (fully open) up to the scaled
     * door bitmap width (fully closed).
     */
    public float mScaleX;

    public Paint mPaint;

    // 楼层文字
    public Paint mPaintText;
    public Bitmap mLiftBackground;
    public Bitmap mLiftDoorLeft;
    public Bitmap mLiftDoorRight;
    public Bitmap mArrow;

    public float mLeftDoorPointX, mLeftDoorPointY;
    public float mRightDoorPointX, mRightDoorPointY;
    public float mArrowPointX, mArrowPointY;
    /**
     * Three-digit labels get their own, smaller x position. One- and two-digit labels share
     * mFloorPointDoubleX.
     */
    public float mFloorPointThreeX, mFloorPointDoubleX, mFloorPointY;

    public String mFloor = "0";

    public Matrix mMatrix;

    public LiftInstantView(Context context) {
        super(context);
        init();
    }

    public LiftInstantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiftInstantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // 电梯衍生背景
        mLiftBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift);
        // 对图片进行压缩（按需压缩）
        mLiftBackground = zoomImg(mLiftBackground, getResources().getDimension(R.dimen.qb_px_1080),
                getResources().getDimension(R.dimen.qb_px_810));

        // 电梯左门
        mLiftDoorLeft = BitmapFactory.decodeResource(getResources(), R.drawable.lift_door_left);
        // 对图片进行压缩（按需压缩）
        mLiftDoorLeft = zoomImg(mLiftDoorLeft, getResources().getDimension(R.dimen.qb_px_242),
                getResources().getDimension(R.dimen.qb_px_400));

        // 电梯右门
        mLiftDoorRight = BitmapFactory.decodeResource(getResources(), R.drawable.lift_door_right);
        // 对图片进行压缩（按需压缩）
        mLiftDoorRight = zoomImg(mLiftDoorRight, getResources().getDimension(R.dimen.qb_px_242),
                getResources().getDimension(R.dimen.qb_px_400));

        // 箭头
        mArrow = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);
        // 对图片进行压缩（按需压缩）
        mArrow = zoomImg(mArrow, getResources().getDimension(R.dimen.qb_px_34),
                getResources().getDimension(R.dimen.qb_px_46));

        // Must run after the left door is scaled. The doors start fully closed, so setting
        // mCarDoor to 1 animates them open from the first frame.
        mScaleX = mLiftDoorLeft.getWidth();

        // Positions are pixel offsets from the view's top-left, the same origin used for the
        // background drawn at 0,0.
        mLeftDoorPointX = getResources().getDimension(R.dimen.qb_px_299);
        mLeftDoorPointY = getResources().getDimension(R.dimen.qb_px_255);
        mRightDoorPointX = getResources().getDimension(R.dimen.qb_px_540);
        mRightDoorPointY = getResources().getDimension(R.dimen.qb_px_255);

        mArrowPointX = getResources().getDimension(R.dimen.qb_px_490);
        mArrowPointY = getResources().getDimension(R.dimen.qb_px_188);

        mFloorPointThreeX = getResources().getDimension(R.dimen.qb_px_520);
        mFloorPointDoubleX = getResources().getDimension(R.dimen.qb_px_540);
        mFloorPointY = getResources().getDimension(R.dimen.qb_px_232);


        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        // 设置为粗体
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        mPaintText.setTypeface(typeface);
        mPaintText.setColor(Color.RED);
        mPaintText.setTextSize(getResources().getDimension(R.dimen.qb_px_60));

        mMatrix = new Matrix();
    }

    private void moveDoor(Canvas canvas) {
        // 左门
        canvas.save();
        mMatrix.reset();
        // The left door is scaled from its left edge, so it shrinks toward the left. With a door
        // 242 pixels wide and mScaleX 121, the factor is 0.5.
        mMatrix.postScale(mScaleX / mLiftDoorLeft.getWidth(), 1);
        mMatrix.postTranslate(mLeftDoorPointX, mLeftDoorPointY);
        canvas.drawBitmap(mLiftDoorLeft, mMatrix, mPaint);
        canvas.restore();

        // 右门
        canvas.save();
        mMatrix.reset();
        mMatrix.postScale(mScaleX / mLiftDoorRight.getWidth(), 1);
        // The right door is shifted right by the width it has lost, so its right edge stays fixed.
        // With width 242 and mScaleX 100, the shift is 142 pixels.
        mMatrix.postTranslate(mRightDoorPointX + (mLiftDoorRight.getWidth() - mScaleX), mRightDoorPointY);
        canvas.drawBitmap(mLiftDoorRight, mMatrix, mPaint);
        canvas.restore();
    }

    /**
     * Volatile so the refresh thread sees the value cleared by onDetachedFromWindow on the UI
     * thread.
     */
    public volatile boolean isAttach = false;

    @Override
    public void onAttachedToWindow() {
        isAttach = true;
        // 当前View被添加到界面上，开始定时刷新
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each attach starts a new thread. The loop ends within one sleep after detach.
                while (isAttach) {
                    // 刷新
                    postInvalidate();
                    // postInvalidate may be called off the UI thread. Requests are capped at about
                    // 100 per second.
                    SystemClock.sleep(10);
                }
            }
        }).start();
        super.onAttachedToWindow();
    }

    /**
     * 会执行这个方法，表示当前View将要销毁
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttach = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 重新绘制背景
        canvas.drawBitmap(mLiftBackground, 0, 0, mPaint);

        // 重新绘制楼层
        if (mFloor.length() == 1) {
            // A single digit is padded with a zero, so "5" is drawn as "05". An empty string or
            // one of four or more characters draws no floor text.
            canvas.drawText("0" + mFloor, mFloorPointDoubleX, mFloorPointY, mPaintText);
        } else if (mFloor.length() == 2) {
            canvas.drawText(String.valueOf(mFloor), mFloorPointDoubleX, mFloorPointY, mPaintText);
        } else if (mFloor.length() == 3) {
            canvas.drawText(String.valueOf(mFloor), mFloorPointThreeX, mFloorPointY, mPaintText);
        }

        // 方向
        switch (mDirection) {
            // Any value other than 1 or 2 draws no arrow.
            case 0: // 停止不动作
                break;

            case 1: // 上行
                canvas.save();
                canvas.drawBitmap(mArrow, mArrowPointX, mArrowPointY, mPaint);
                canvas.restore();
                break;

            case 2: // 下行
                canvas.save();
                mMatrix.reset();
                mMatrix.postRotate(180);
                // A 180° rotation about the origin moves the bitmap into negative coordinates.
                // Adding its width and height puts it back in the up arrow's box, upside down.
                mMatrix.postTranslate(mArrowPointX + mArrow.getWidth(), mArrowPointY + mArrow.getHeight());
                canvas.drawBitmap(mArrow, mMatrix, mPaint);
                canvas.restore();
                break;
        }

        // 门状态
        if (1 == mCarDoor) {
            // Opening shrinks the door 3 pixels per drawn frame, down to a floor of 1. A 242-pixel
            // door takes 81 frames to open fully.
            mScaleX -= 3;
            if (mScaleX <= 1) {
                mScaleX = 1;
            }
            moveDoor(canvas);
        } else {
            // Any door value other than 1 closes the doors, growing them back to full bitmap
            // width.
            mScaleX += 3;
            if (mScaleX >= mLiftDoorLeft.getWidth()) {
                mScaleX = mLiftDoorLeft.getWidth();
            }
            moveDoor(canvas);
        }

    }

    /*
     * 门状态
     * 0:关门
     * 1:开门
     */
    public void setCarDoor(int carDoor) {
        // These setters only store values; the refresh loop redraws them. setFloor with null would
        // make onDraw throw at length().
        this.mCarDoor = carDoor;
    }

    /*
     * 方向
     * 0:停止
     * 1:上行
     * 2:下行
     */
    public void setDirection(int direction) {
        this.mDirection = direction;
    }

    /*
     * 楼层显示
     */
    public void setFloor(String floor) {
        this.mFloor = floor;
    }

    /**
     * 根据尺寸缩放图片
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        // Separate factors make the result exactly newWidth by newHeight and ignore the aspect
        // ratio. For example, 100x200 scaled to 242x400 uses factors 2.42 and 2.0.
        float scaleWidht = (newWidth / width);
        float scaleHeight = (newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);

        // Passing true filters the scaled pixels. The output size is rounded to whole pixels.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }


}
