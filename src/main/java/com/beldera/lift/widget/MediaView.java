package com.beldera.lift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片/视频缩略图: 预览图铺满, 图标(拍照/播放)居中, 图标上写出它的文字说明
 */
public class MediaView extends View {

    public float mWidth;
    public float mHeight;
    public float mIconWidth;
    public float mIconHeight;
    public Bitmap mIcon;
    public Bitmap mPreview;
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF mRect = new RectF();

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onDraw lays out from these sizes, not from the view's measured size, so they must match the
     * space the view gets. Returns this for chaining.
     */
    public MediaView initData(float width, float height, Bitmap icon, float iconWidth, float iconHeight) {
        mWidth = width;
        mHeight = height;
        mIcon = icon;
        mIconWidth = iconWidth;
        mIconHeight = iconHeight;
        invalidate();
        return this;
    }

    public void setPreview(Bitmap preview) {
        mPreview = preview;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grey is painted first, so it shows through any transparent parts of the preview and
        // the icon.
        canvas.drawColor(Color.parseColor("#F2F2F2"));
        if (mPreview != null) {
            mRect.set(0, 0, mWidth, mHeight);
            // A null source rect scales the whole bitmap into mRect, stretching it to mWidth x
            // mHeight without keeping its aspect ratio.
            canvas.drawBitmap(mPreview, null, mRect, mPaint);
        }
        if (mIcon != null) {
            // Centres the icon: a 200 x 100 view with a 40 x 40 icon gives the rect (80, 30, 120,
            // 70).
            mRect.set((mWidth - mIconWidth) / 2, (mHeight - mIconHeight) / 2, (mWidth + mIconWidth) / 2, (mHeight + mIconHeight) / 2);
            canvas.drawBitmap(mIcon, null, mRect, mPaint);
            // The text box is the icon's size, so the word is sized to the icon, not to the whole
            // view.
            WordImageView.drawWord(canvas, getContentDescription(), mWidth / 2, mHeight / 2, mIconWidth, mIconHeight);
        }
    }
}
