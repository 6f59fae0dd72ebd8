/*
 * A container that lets the user drag its single content view rightward from the left edge to
 * close a screen. attachToLayout puts this layout in the content view's place; ViewDragHelper, fed
 * from the touch methods, moves the view within 0 to its width. On release the view settles off to
 * the right or back to 0, computeScroll animates that, and drawChild paints a shadow and a dimming
 * scrim that fade as the view moves. When it comes to rest fully off-screen, canTouch goes false
 * and the Callback's onShouldFinish fires.
 */
package com.beldera.lift.widget;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.beldera.lift.R;

public class SwipeBackFrameLayout extends FrameLayout {

    public static final String TAG = SwipeBackFrameLayout.class.getSimpleName();

    // 滑动阴影
    public Drawable mShadowLeft;

    // 滑动组件
    public View mContentView;
    /**
     * Created in init with tracking on the left edge only; it captures mContentView just when a
     * touch starts at that edge.
     */
    public ViewDragHelper mDragHelper;
    // 遮罩的透明度
    public float mScrimOpacity;
    // 记录最后一次X轴移动的距离
    public int mLastDx;
    // 视图的宽度
    public int mContentWidth;
    //是否可以滑动
    public boolean canTouch = false;

    /**
     * Reused by drawShadow for the child's hit rectangle so no Rect is allocated on each frame.
     */
    public Rect childRect = new Rect();

    public Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        /**
         * 视图当前X轴偏移量大于等于自身宽度, 回调用户方法
         */
        void onShouldFinish();
    }

    public SwipeBackFrameLayout(Context context) {
        this(context, null);
    }

    public SwipeBackFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mShadowLeft = ContextCompat.getDrawable(getContext(),R.drawable.shadow_left);
        // Capture happens only through onEdgeTouched, because tryCaptureView refuses every direct
        // touch.
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // 调用边缘触摸触发, 返回false
                return false;
            }

            // A positive range lets the helper treat horizontal movement of the captured view as a
            // drag; the real limits come from clampViewPositionHorizontal.
            @Override
            public int getViewHorizontalDragRange(View child) {
                // 水平拖动范围为1
                return 1;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                final int leftBound = 0;
                final int rightBound = mContentWidth;
                // Clamps the new left edge to 0..mContentWidth and saves it in mLastDx as the
                // absolute offset, not a delta; with width 1080, left -30 gives 0 and left 1200
                // gives 1080.
                int newLeft = Math.min(rightBound, Math.max(left, leftBound));
                // 记录位移量
                mLastDx = newLeft;
                return newLeft;
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                super.onEdgeTouched(edgeFlags, pointerId);
                // Grabs the content view for this pointer, since only left-edge touches arrive
                // here.
                mDragHelper.captureChildView(mContentView, pointerId);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                // Runs when dragging or settling ends. The view must sit at or past its full
                // width, and mLastDx > 0 rules out a zero-width view resting at 0, where 0 <= 0
                // would pass; canTouch is cleared first so the closing screen takes no more
                // swipes.
                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    if (mCallback != null && mContentWidth <= mContentView.getLeft() && mLastDx > 0) {            //返回
                        canTouch = false;
                        mCallback.onShouldFinish();
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Opacity falls linearly from 1 at left 0 to 0 at the full width; left 540 of 1080
                // gives 0.5.
                mScrimOpacity = (float) (1.0 - left * 1.0 / mContentWidth);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Past a third of the width the view slides out, otherwise back to 0; with width
                // 1080 the threshold is 360, so a release at 400 settles at 1080. The zero-width
                // check skips settling before layout has set a width.
                if (mLastDx > mContentWidth / 3) {
                    mDragHelper.settleCapturedViewAt(mContentWidth, releasedChild.getTop());
                    invalidate();
                } else if (mContentWidth != 0) {
                    // 滑动返回
                    mDragHelper.settleCapturedViewAt(0, releasedChild.getTop());
                    invalidate();
                }
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 放置组件到布局中
     */
    public void attachToLayout(View child) {
        // 获取子视图的布局参数
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // 获取子视图的父视图
        ViewGroup parent = (ViewGroup) child.getParent();
        // 验证父视图是否为SwipeBackFrameLayout
        if (parent != null && parent instanceof SwipeBackFrameLayout) {
            // Wrapping twice is refused: a child whose parent is already a SwipeBackFrameLayout
            // throws.
            throw new IllegalStateException(
                    "SwipeBackFrameLayout could not be created: parent of the view already is a SwipeBackFrameLayout");
        }
        // Without a parent the index stays unused; the child is only added here and the caller
        // must place this layout itself.
        int index = 0;
        if (parent != null) {
            // 获取子视图所在的位置
            index = parent.indexOfChild(child);
            // 移除子视图
            parent.removeView(child);
        }
        // 添加子视图
        addView(child);
        // 缓存
        mContentView = child;
        // This layout takes the child's old index and original LayoutParams in the old parent, so
        // the swap keeps the child's position and size.
        if (parent != null)
            parent.addView(this, index, params);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle started in onViewReleased by one frame; invalidate brings the call
        // back here until the helper reports the settle done.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (mScrimOpacity > 0) {
            // Shadow and scrim are drawn only while a drag or settle is in progress and the view
            // is not fully out.
            if (mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
                drawShadow(canvas, child);
                drawScrim(canvas, child);
            }
        }
        return ret;
    }

    /**
     * 绘制遮罩
     */
    private void drawScrim(Canvas canvas, View child) {
        // Clips to the strip left of the child, the area the drag has uncovered, and fills it with
        // black at up to 60% alpha; opacity 0.5 gives alpha 76.
        canvas.clipRect(0, 0, child.getLeft(), getHeight());
        int alpha = (int) (mScrimOpacity * 0.6F * 255.0F);
        int color = Color.argb(alpha, 0, 0, 0);
        canvas.drawColor(color);
    }

    /**
     * 绘制左侧阴影
     */
    private void drawShadow(Canvas canvas, View child) {
        child.getHitRect(childRect);
        // The shadow drawable sits just left of the child's current left edge, its intrinsic width
        // wide and as tall as the child, fading with the same opacity; opacity 0.5 gives alpha
        // 127.
        mShadowLeft.setBounds(childRect.left - mShadowLeft.getIntrinsicWidth(),
                childRect.top, childRect.left, childRect.bottom);
        mShadowLeft.setAlpha((int) (0xFF * mScrimOpacity));
        mShadowLeft.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mContentView must already be set by attachToLayout when layout runs; its width is the
        // drag bound and the base of the release threshold.
        mContentWidth = mContentView.getWidth();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An ArrayIndexOutOfBoundsException from the helper counts as no interception, so the
            // touch goes on to the children.
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the helper, but the return value is canTouch: false on ACTION_DOWN
        // means the framework sends this view no more events of that gesture. When true, the
        // parent is asked not to take over the swipe.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(canTouch) {
                requestParentDisallowInterceptTouchEvent(true);  //父控件中请求禁止拦截当前事件{本控件可以滑动,则表示滑动}
            }
        }
        mDragHelper.processTouchEvent(event);     //处理当前的touch event事件
        return canTouch;
    }

    /**
     * 请求父组件禁止拦截当前事件
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
