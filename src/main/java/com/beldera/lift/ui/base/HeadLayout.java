/*
 * Header bar view that inflates a fixed layout into itself and keeps public references to its left
 * button, title, right button and their icon and text children, so callers can change them
 * directly. Taps on the left and right buttons go to whichever back and menu listeners are set at
 * the moment of the tap, so listeners can be set or replaced at any time after construction.
 */
package com.beldera.lift.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;

public class HeadLayout extends FrameLayout{

    public RelativeLayout mLeftBtn;
    public ImageView mIvLeftBtn;
    public TextView titleTv;
    public LinearLayout mHeadViewLL;
    public RelativeLayout mRightBtn;
    public ImageView mRightImg;
    public TextView mRightTxt;

    public OnBackListener onBackListener;
    public OnMenuListener onMenuListener;

    public HeadLayout(Context context) {
        super(context);
        init(context);
    }

    public HeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Inflated with attachToRoot false so the layout gets this view's layout params, then
        // added explicitly as its child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_head_view, this, false);
        addView(view);
        mLeftBtn = view.findViewById(R.id.leftBtn);
        mLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if(onBackListener != null)
                    onBackListener.onBack();
            }
        });
        mIvLeftBtn = view.findViewById(R.id.iv_left_btn);
        titleTv = view.findViewById(R.id.titleTv);
        mHeadViewLL = view.findViewById(R.id.headViewLL);
        mRightBtn = view.findViewById(R.id.rightBtn);
        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onMenuListener != null)
                    onMenuListener.onMenu();
            }
        });
        mRightImg = view.findViewById(R.id.right_img);
        mRightTxt = view.findViewById(R.id.right_txt);
    }

    /**
     * Returns this so the menu listener setter can be chained after it; setOnMenuListener returns
     * nothing, so in a chain it has to come last.
     */
    public HeadLayout setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
        return this;
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }
}
