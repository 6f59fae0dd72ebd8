/*
 * Renders one page-number cell. init inflates the layout into this view and caches its text and
 * image views. setData shows the PageIndex's page text and shows the image only while that entry
 * is selected.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.fragment.lift.PageIndex;

/**
 * 页码
 */

public class PageIndexItemView extends RelativeLayout {

    public TextView mPageTv;
    public ImageView mImgIv;

    public PageIndexItemView(Context context) {
        super(context);
        init(context);
    }

    public PageIndexItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndexItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_page_index, this);
        mPageTv = view.findViewById(R.id.tv_page);
        mImgIv = view.findViewById(R.id.iv_img);
    }

    public void setData(PageIndex item) {
        mPageTv.setText(item.page);
        // An unselected cell uses GONE, so the image takes no space. The branch runs on every
        // bind, so a reused cell drops an earlier selection.
        if (item.isSelect) {
            mImgIv.setVisibility(VISIBLE);
        } else {
            mImgIv.setVisibility(GONE);
        }
    }

}
