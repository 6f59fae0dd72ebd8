/*
 * Draws a lift car: background, floor number, a direction arrow, two sliding doors, a person icon
 * and status badges. Callers set the state through the setters. Attaching the view starts a thread
 * that requests a redraw every 10 ms until the view is detached. Each onDraw moves the doors 3 px
 * toward open or closed, so the doors animate over many frames. Bitmaps are decoded and resized
 * once in init, and all positions come from dimension resources. The arrow and door code share
 * mMatrix and reset it before each use.
 */
package com.beldera.lift.fragment.lift;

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

import app.log.EventLog;

import com.beldera.lift.R;

/**
 * 电梯可视化
 */

public class LiftIMView extends View {

    public Bitmap mLiftBackground;

    public Bitmap mLiftDoorLeft;

    public Bitmap mLiftDoorRight;

    public Bitmap mArrow;

    public Bitmap mPerson;

    public Paint mPaint;

    public Paint mPaintC;

    public Paint mPaintText;

    public Paint mPaintTextS;

    /**
     * Current drawn width of each door in pixels, kept between 1 and the door bitmap's width; full
     * width shows the doors closed.
     */
    public float mScaleX;

    //左门

    public float mLeftDoorPointX;

    public float mLeftDoorPointY;

    //右门

    public float mRightDoorPointX;

    public float mRightDoorPointY;

    //箭头

    public float mArrowPointX;

    public float mArrowPointY;

    //楼层

    public float mFloorPointThreeX;

    public float mFloorPointDoubleX;

    public float mFloorPointY;

    //异常提示

    public float mStatusPointX;

    public float mStatusPointY;

    public float mStatusRadius;

    public float mStatusTextX;

    public float mStatusTextY;

    //人

    public float mPersonPointX;

    public float mPersonPointY;

    //门

    public int mCarDoor = 0;

    //方向

    public int mDirection = 0;

    //楼层号

    public String mFloor = "0";

    //是否有人状态

    public boolean isExist = false;

    //在线/离线状态

    public byte mState = 0;

    //故障状态

    public boolean isFault = false;

    //是否添加

    public volatile boolean isAttach = false;

    public Context mContext;

    public Matrix mMatrix;

    public LiftIMView(Context context) {
        super(context);
        init(context);
    }

    public LiftIMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftIMView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        mLiftBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_lift_s);
        // Each image is decoded, then replaced by a copy resized to the dimension sizes, so the
        // fixed pixel positions below line up with it.
        mLiftBackground = zoomImg(mLiftBackground, getResources().getDimension(R.dimen.qb_px_144), getResources().getDimension(R.dimen.qb_px_174));

        mLiftDoorLeft = BitmapFactory.decodeResource(this.getResources(), R.drawable.lift_door_s);
        mLiftDoorLeft = zoomImg(mLiftDoorLeft, getResources().getDimension(R.dimen.qb_px_64), getResources().getDimension(R.dimen.qb_px_100));

        mLiftDoorRight = BitmapFactory.decodeResource(this.getResources(), R.drawable.lift_door_s);
        mLiftDoorRight = zoomImg(mLiftDoorRight, getResources().getDimension(R.dimen.qb_px_64), getResources().getDimension(R.dimen.qb_px_100));

        mArrow = BitmapFactory.decodeResource(this.getResources(), R.drawable.arrow_s);
        mArrow = zoomImg(mArrow, getResources().getDimension(R.dimen.qb_px_47), getResources().getDimension(R.dimen.qb_px_41));

        mPerson = BitmapFactory.decodeResource(this.getResources(), R.drawable.person);
        mPerson = zoomImg(mPerson, getResources().getDimension(R.dimen.qb_px_40), getResources().getDimension(R.dimen.qb_px_77));

        // Starting at full width means the doors first appear closed rather than sliding shut.
        mScaleX = mLiftDoorLeft.getWidth();

        //左门

        mLeftDoorPointX = getResources().getDimension(R.dimen.qb_px_8);
        mLeftDoorPointY = getResources().getDimension(R.dimen.qb_px_63);

        //右门

        mRightDoorPointX = getResources().getDimension(R.dimen.qb_px_72);
        mRightDoorPointY = getResources().getDimension(R.dimen.qb_px_63);

        //箭头

        mArrowPointX = getResources().getDimension(R.dimen.qb_px_11);
        mArrowPointY = getResources().getDimension(R.dimen.qb_px_11);

        //人

        mPersonPointX = getResources().getDimension(R.dimen.qb_px_54);
        mPersonPointY = getResources().getDimension(R.dimen.qb_px_77);

        //楼层

        mFloorPointThreeX = getResources().getDimension(R.dimen.qb_px_70);
        mFloorPointDoubleX = getResources().getDimension(R.dimen.qb_px_72);
        mFloorPointY = getResources().getDimension(R.dimen.qb_px_53);

        //状态

        mStatusPointX = getResources().getDimension(R.dimen.qb_px_72);
        mStatusPointY = getResources().getDimension(R.dimen.qb_px_113);
        mStatusRadius = getResources().getDimension(R.dimen.qb_px_48);

        mStatusTextY = getResources().getDimension(R.dimen.qb_px_125);
        mStatusTextX = getResources().getDimension(R.dimen.qb_px_36);

        //画笔

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaintC = new Paint();
        // onDraw sets this colour again before each badge circle, so this value only matters
        // before the first badge is drawn.
        mPaintC.setColor(Color.parseColor("#80000000"));
        mPaintC.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        mPaintText.setTypeface(typeface);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(getResources().getDimension(R.dimen.sp_px_55));

        mPaintTextS = new Paint();
        mPaintTextS.setAntiAlias(true);
        mPaintTextS.setColor(Color.WHITE);
        mPaintTextS.setTypeface(typeface);
        mPaintTextS.setTextSize(getResources().getDimension(R.dimen.sp_px_36));

        //矩阵

        mMatrix = new Matrix();
    }

    @Override
    public void onAttachedToWindow() {

        //添加到窗体

        isAttach = true;

        // isAttach is set true before the thread starts so the loop runs; being volatile, the
        // false written on detach reaches this thread and ends the loop.
        new Thread(new Runnable() {

            @Override
            public void run() {

                //循环刷新

                while (isAttach) {
                    postInvalidate();
                    // A 10 ms pause asks for roughly 100 redraws a second, and each redraw is one
                    // 3 px door step.
                    SystemClock.sleep(10);
                }

            }
        }).start();

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //中止循环刷新

        isAttach = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景

        canvas.drawBitmap(mLiftBackground, 0, 0, mPaint);

        //画楼层

        if (mFloor.length() == 1) {
            // A one-character floor is padded, so "5" is drawn as "05" at the two-digit position;
            // strings longer than three characters draw no floor.
            canvas.drawText("0" + mFloor, mFloorPointDoubleX, mFloorPointY, mPaintText);
        } else if (mFloor.length() == 2) {
            canvas.drawText(String.valueOf(mFloor), mFloorPointDoubleX, mFloorPointY, mPaintText);
        } else if (mFloor.length() == 3) {
            // Three-character floors use their own x position, set apart from the one- and
            // two-digit position.
            canvas.drawText(String.valueOf(mFloor), mFloorPointThreeX, mFloorPointY, mPaintText);
        }

        //画箭头

        switch (mDirection) {
            // Direction 1 draws the arrow as loaded and 2 draws it turned over; any other value
            // draws no arrow.
            case 1: {

                //上行

                canvas.save();
                canvas.drawBitmap(mArrow, mArrowPointX, mArrowPointY, mPaint);
                canvas.restore();
                break;
            }

            case 2: {

                //下行

                canvas.save();
                mMatrix.reset();
                mMatrix.postRotate(180);
                // A 180° turn about the origin moves the bitmap to -width..0 and -height..0, so
                // adding the point plus the size puts it back in the same rectangle as the upward
                // arrow.
                mMatrix.postTranslate(mArrowPointX + mArrow.getWidth(), mArrowPointY + mArrow.getHeight());
                canvas.drawBitmap(mArrow, mMatrix, mPaint);
                canvas.restore();
                break;
            }
        }

        //画门

        if (mCarDoor == 1) {

            //开门

            mScaleX = mScaleX - 3;
            // Opening shrinks the width 3 px per frame down to a 1 px sliver; with a 60 px door,
            // 60-3×20 = 0 clamps to 1 on the 20th frame.
            if (mScaleX <= 1.0f) {
                mScaleX = 1.0f;
            }
            moveDoor(canvas);
        } else {

            //关门

            mScaleX = mScaleX + 3;
            // Any door value other than 1 counts as closing, and the width grows back to the full
            // bitmap width.
            if (mScaleX >= mLiftDoorLeft.getWidth()) {
                mScaleX = mLiftDoorLeft.getWidth();
            }
            moveDoor(canvas);
        }

        //画人

        if (isExist) {
            // The person is drawn after the doors, so it shows in front of them.
            canvas.drawBitmap(mPerson, mPersonPointX, mPersonPointY, mPaint);
        }

        //画异常

        if (mState == 2) {

            //离线

            mPaintC.setColor(Color.parseColor("#80000000"));
            // Only state 2 draws the offline badge.
            canvas.drawCircle(mStatusPointX, mStatusPointY, mStatusRadius, mPaintC);
            canvas.drawText(mContext.getResources().getString(R.string.offline), mStatusTextX, mStatusTextY, mPaintTextS);
        }
        if (isFault) {

            //故障

            mPaintC.setColor(Color.parseColor("#80FF0000"));
            // When both badges apply, the fault circle and text are drawn last, in the same place,
            // over the offline badge.
            canvas.drawCircle(mStatusPointX, mStatusPointY, mStatusRadius, mPaintC);
            canvas.drawText(mContext.getResources().getString(R.string.fault), mStatusTextX, mStatusTextY, mPaintTextS);
        }

    }

    /**
     * 移动门
     *
     * @param canvas 画布
     */
    private void moveDoor(Canvas canvas) {

        //左门

        canvas.save();
        mMatrix.reset();
        // Scaling about the origin keeps the bitmap's left edge fixed, so after the shift the left
        // door shrinks toward its left side.
        mMatrix.postScale((float) (mScaleX / mLiftDoorLeft.getWidth()), 1.0f);
        mMatrix.postTranslate(mLeftDoorPointX, mLeftDoorPointY);
        canvas.drawBitmap(mLiftDoorLeft, mMatrix, mPaint);
        canvas.restore();

        //右门

        canvas.save();
        mMatrix.reset();
        mMatrix.postScale((float) (mScaleX / mLiftDoorRight.getWidth()), 1.0f);
        // The shift by the width minus mScaleX keeps the right door's right edge fixed; with width
        // 60 and mScaleX 30, it covers x+30 to x+60 from the right door point.
        mMatrix.postTranslate(mRightDoorPointX + (mLiftDoorRight.getWidth() - mScaleX), mRightDoorPointY);
        canvas.drawBitmap(mLiftDoorRight, mMatrix, mPaint);
        canvas.restore();

    }

    /**
     * 设置门
     *
     * @param carDoor 门
     */
    public void setCarDoor(int carDoor) {
        // No invalidate here; the change shows on the next redraw, which the refresh thread asks
        // for while the view is attached.
        this.mCarDoor = carDoor;
    }

    /**
     * 设置方向
     *
     * @param direction 方向
     */
    public void setDirection(int direction) {
        // Read by onDraw's arrow switch, where only 1 and 2 draw anything.
        this.mDirection = direction;
    }

    /**
     * 设置楼层
     *
     * @param floor 楼层
     */
    public void setFloor(String floor) {
        // The string's length, not its number value, picks the padding and x position in onDraw.
        this.mFloor = floor;

        EventLog.logInfo("liftNumber", "floor - > " + this.mFloor);

    }

    /**
     * 设置人
     *
     * @param person 人
     */
    public void setPerson(boolean person) {
        // When true, the person icon is drawn over the doors.
        isExist = person;
    }


    /**
     * 设置故障
     *
     * @param fault 故障
     */
    public void setFault(boolean fault) {
        // Independent of the status value, so a fault badge can show alongside the offline one.
        this.isFault = fault;
    }

    /**
     * 设置状态
     *
     * @param status 状态
     */
    public void setStatus(byte status) {
        // onDraw reacts only to the value 2.
        this.mState = status;
    }


    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    public Bitmap zoomImg(Bitmap origin, float newWidth, float newHeight) {

        int width = origin.getWidth();
        int height = origin.getHeight();

        Matrix matrix = new Matrix();
        // newWidth is a float, so the division keeps fractions; a 200 px wide source with newWidth
        // 100 scales by 0.5.
        matrix.postScale((float) (newWidth / width), (float) (newHeight / height));

        // Filtering is on for smoother scaling; the result is about newWidth by newHeight, after
        // rounding to whole pixels.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
}
