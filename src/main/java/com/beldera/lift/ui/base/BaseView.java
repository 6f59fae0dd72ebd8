/*
 * Abstract FrameLayout for pager pages with the three standard view constructors; each subclass
 * loads its content in getData, which the owning fragment calls once the pager settles on that
 * page.
 */
package com.beldera.lift.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void getData();
}
