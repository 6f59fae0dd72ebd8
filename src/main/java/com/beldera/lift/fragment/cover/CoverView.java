/*
 * Custom FrameLayout whose three constructors each inflate layout_cover once and add it as the
 * only child view.
 */
package com.beldera.lift.fragment.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.beldera.lift.R;

public class CoverView extends FrameLayout {

    public CoverView(Context context) {
        super(context);
        init(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added by hand, so the layout's root becomes a single
        // child laid out by this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cover, this, false);
        addView(view);
    }

}
