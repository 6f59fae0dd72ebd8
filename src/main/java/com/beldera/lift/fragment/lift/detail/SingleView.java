/*
 * Shows an icon beside a line of text. The two shorter constructors pass null attributes and a
 * zero style on to the three-argument one, which inflates the layout and keeps its image and text
 * views; the setters then forward content, icon, text colour and a selected flag to those two
 * children.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldera.lift.R;

/**
 * 图标文字
 */
public class SingleView extends LinearLayout {

    public ImageView mIcon;

    public TextView mContent;

    public SingleView(Context context) {
        this(context, null);
    }

    public SingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root and no attach flag, inflate attaches the layout and returns this
        // view, so both lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_txt, this);
        mIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mContent = (TextView) view.findViewById(R.id.tv_content);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setTextColor(int textColor) {
        mContent.setTextColor(textColor);
    }

    public void setIsSignal(boolean isSignal) {
        mIcon.setSelected(isSignal);
        mContent.setSelected(isSignal);
    }

}
