/*
 * Draws an animated armrest graphic. Four bitmaps are decoded and scaled once at construction.
 * While the view is attached, a background thread advances a shared frame counter every 150 ms and
 * requests a redraw. onDraw picks a frame from that counter by running direction, then lays a
 * semi-transparent status circle and label over it when the state is offline or a fault is set.
 * The setters only store values, and their effect appears on the next animation tick.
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

import com.beldera.lift.R;

/**
 * 扶手轮播
 */

public class LiftArmrestIMView extends View {

    public final static String TAG = LiftArmrestIMView.class.getSimpleName();


    public Bitmap mLiftBackground;

    public Context mContext;

    /**
     * mPaint draws the frame bitmaps, mPaintC fills the status circle and mPaintTextS draws the
     * white bold status label.
     */
    public Paint mPaint, mPaintStep,mPaintC,mPaintTextS;



    //点的配置数据

    //状态点的X坐标
    public float mStatusPointX;
    //状态点的Y坐标

    public float mStatusPointY;
    //状态点的半径

    public float mStatusRadius;

    //状态文字Y坐标

    public float mStatusTextY;

    //状态文字X坐标

    public float mStatusTextX;


    //台阶的宽度
    public float mStepWidth;

    //台阶的高度
    public float mStepHeight;

    public float mWidthIncrement;

    public float mHeightIncrement;

    public float mInterval;

    public float mMaxStepPointX;

    public float mMaxStepPointY;

    public float mMaxStepWidthX;

    public float mMaxStepHeightY;

    public float mMinStepPointX;

    public float mMinStepPointY;

    public float mMinStepWidthX;

    public float mMinStepHeightY;

    public Bitmap mStepMax;

    public Bitmap mStepMin;



    //升降机衬底图片

    public Bitmap mLiftBackground1;

    public Bitmap mLiftBackground2;

    public Bitmap mLiftBackground3;

    public Bitmap mLiftBackground4;

    //当前显示的帧序号

    public int index = 1;

    //是否已挂载到窗口

    public volatile boolean isAttach = false;

    /**
     * 运行方向 0：静止 1：上 2：下
     */
    public int mDirection = 0;
    /**
     * When true, onDraw adds a red overlay and the fault label on top of any offline overlay.
     */
    public boolean isFault = false;
    /**
     * Only the value 2 changes drawing, by adding the offline overlay; other values leave just the
     * frame.
     */
    public byte mState= 0;



    public LiftArmrestIMView(Context context) {
        super(context);
        init(context);
    }

    public LiftArmrestIMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftArmrestIMView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Values other than 0, 1 and 2 make onDraw skip the frame bitmap and draw only any status
     * overlay. No redraw is requested here, so the new direction shows on the next tick of the
     * animation thread.
     */
    public void setDirection(int direction){
        mDirection = direction;
    }

    public void setFault(boolean isFault){
        this.isFault = isFault;
    }

    public void setStatus(byte state){

        this.mState = state;

    }


    private void init(Context context){

        mContext = context;

        // All four frames are scaled to the same qb_px_144 by qb_px_174 size so they can be drawn
        // at the origin interchangeably.
        mLiftBackground1= zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_s1), getResources().getDimension(R.dimen.qb_px_144), getResources().getDimension(R.dimen.qb_px_174));

        mLiftBackground2= zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_s2), getResources().getDimension(R.dimen.qb_px_144), getResources().getDimension(R.dimen.qb_px_174));

        mLiftBackground3= zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_s3), getResources().getDimension(R.dimen.qb_px_144), getResources().getDimension(R.dimen.qb_px_174));

        mLiftBackground4= zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.bg_lift_a_s4), getResources().getDimension(R.dimen.qb_px_144), getResources().getDimension(R.dimen.qb_px_174));

        mPaint = new Paint();

        mPaint.setAntiAlias(true);

                //设置粗体

        Typeface bold = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);

        mPaintC = new Paint();
        mPaintC.setColor(Color.parseColor("#80000000"));
        mPaintC.setAntiAlias(true);

        //初始化文字画笔
        mPaintTextS = new Paint();

        mPaintTextS.setAntiAlias(true);

        mPaintTextS.setColor(Color.WHITE);

        mPaintTextS.setTypeface(bold);
        mPaintTextS.setTextSize(getResources().getDimension(R.dimen.sp_px_36));

        mStatusPointX = getResources().getDimension(R.dimen.qb_px_72);

        mStatusPointY = getResources().getDimension(R.dimen.qb_px_113);

        mStatusRadius = getResources().getDimension(R.dimen.qb_px_48);

        mStatusTextY = getResources().getDimension(R.dimen.qb_px_125);

        mStatusTextX = getResources().getDimension(R.dimen.qb_px_36);

    }

    /**
     * Scales bm by separate x and y factors so the result is about newWidth by newHeight. For a
     * 288 by 348 source and a 144 by 174 target, both factors are 0.5. The aspect ratio is not
     * kept when the factors differ, and filtering is on for smoother output.
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        return newbm;
    }

    @Override
    public void onAttachedToWindow() {

        isAttach = true;

        // The thread runs the loop below until onDetachedFromWindow clears isAttach. It reads the
        // flag once per pass, so it ends within about one 150 ms sleep after detach.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (isAttach){

                    // index walks 2, 3, 4, 1, 2 and so on, staying within the 1 to 4 range that up
                    // and down handle.
                    index++;

                    if(index==5){
                        index =1;
                    }

                    // postInvalidate is used because this runs off the UI thread; onDraw then
                    // reads the new index.
                    postInvalidate();

                    SystemClock.sleep(150);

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
        super.onDraw(canvas);

        // Direction 0 holds on the first frame whatever index is.
        switch (mDirection){
            case 0:

                canvas.drawBitmap(mLiftBackground1,0,0,mPaint);

                break;
            case 1:

                up(canvas);

                break;

            case 2:

                down(canvas);
                break;
        }


        // The circle color is set again inside this branch because the fault branch below leaves
        // mPaintC red. Without it, an offline frame drawn after a fault frame would come out red.
        if(mState==2){
            //目前不在线

            mPaintC.setColor(Color.parseColor("#80000000"));

            canvas.drawCircle(mStatusPointX,mStatusPointY,mStatusRadius,mPaintC);

            canvas.drawText(mContext.getResources().getString(R.string.offline),mStatusTextX,mStatusTextY,mPaintTextS);

        }

        // Drawn after the offline overlay, so when both apply, the red circle and fault label
        // cover the offline ones at the same spot.
        if(isFault){

            mPaintC.setColor(Color.parseColor("#80FF0000"));

            canvas.drawCircle(mStatusPointX,mStatusPointY,mStatusRadius,mPaintC);

            canvas.drawText(mContext.getResources().getString(R.string.fault),mStatusTextX,mStatusTextY,mPaintTextS);
        }

    }

    /**
     * Plays the frames in reverse, 4 down to 1, as index advances, while down plays them 1 to 4.
     * The two directions therefore animate opposite ways over the same four bitmaps.
     */
    private void up(Canvas canvas){

        if(index ==1){

            canvas.drawBitmap(mLiftBackground4,0,0,mPaint);

        }

        if(index ==2){

            canvas.drawBitmap(mLiftBackground3,0,0,mPaint);

        }
        if(index ==3){

            canvas.drawBitmap(mLiftBackground2,0,0,mPaint);

        }
        if(index ==4){

            canvas.drawBitmap(mLiftBackground1,0,0,mPaint);

        }

    }


    private void down(Canvas canvas){

        if(index ==1){

            canvas.drawBitmap(mLiftBackground1,0,0,mPaint);

        }

        if(index ==2){

            canvas.drawBitmap(mLiftBackground2,0,0,mPaint);

        }
        if(index ==3){

            canvas.drawBitmap(mLiftBackground3,0,0,mPaint);

        }
        if(index ==4){

            canvas.drawBitmap(mLiftBackground4,0,0,mPaint);

        }


    }
}
