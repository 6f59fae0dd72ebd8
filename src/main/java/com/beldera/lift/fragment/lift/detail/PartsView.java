/*
 * Inflates one layout and adds it as this LinearLayout's child, the same way from all three
 * constructors.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beldera.lift.R;

/**
 * 部件状态
 */
public class PartsView extends LinearLayout {

    public PartsView(Context context) {
        super(context);
        init(context);
    }

    public PartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is false, so inflate returns the layout's own root instead of attaching it;
        // the next line then adds it exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_parts, this, false);
        this.addView(view);
    }

}
