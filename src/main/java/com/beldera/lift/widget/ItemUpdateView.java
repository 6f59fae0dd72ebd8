/*
 * Row view with a single name label, filled in through setName.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;

public class ItemUpdateView extends RelativeLayout {

    public TextView mNameTv;

    public ItemUpdateView(Context context) {
        super(context);
        init(context);
    }

    public ItemUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so mNameTv is set before setName can run. Passing this as the
     * root attaches the layout to this view and returns this view, and findViewById then searches
     * the inflated children.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_update, this);
        mNameTv = view.findViewById(R.id.tv_name);
    }

    public void setName(String name) {
        mNameTv.setText(name);
    }
}
