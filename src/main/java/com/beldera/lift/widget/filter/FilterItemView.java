/*
 * Inflates one selectable filter entry that shows a name and reports a caller-chosen tag when
 * tapped. The tag is stored on the name text view by initData and read back from there on click,
 * so until initData runs a click reports a null tag.
 */
package com.beldera.lift.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;

public class FilterItemView extends ConstraintLayout implements View.OnClickListener {

    public TextView mNameTv;
    public OnItemClickListener mOnItemClickListener;

    public FilterItemView(Context context) {
        super(context);
        init(context);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mTemplateLayout = mInflater.inflate(
                R.layout.item_filter, this, false);
        addView(mTemplateLayout);

        mTemplateLayout.findViewById(R.id.item_filter).setOnClickListener(this);
        mNameTv = mTemplateLayout.findViewById(R.id.tv_name);
    }

    /**
     * Shows name but keeps tag as the view's tag; returning this lets creation and setup chain,
     * e.g. new FilterItemView(ctx).initData("7", "North") displays North.
     */
    public FilterItemView initData(String tag, String name) {
        mNameTv.setText(name);
        mNameTv.setTag(tag);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_filter:
                if (mOnItemClickListener != null) {
                    // Passes the stored tag, not the displayed text, whatever the parameter is
                    // called; with the example above the listener receives "7".
                    mOnItemClickListener.onClickItem(((String) mNameTv.getTag()));
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickItem(String name);
    }
}
