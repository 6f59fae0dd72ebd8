/*
 * Shows PageIndex entries as PageIndexItemView rows through BaseListAdapter, which calls
 * createItemView for each new row and bindItemView for each position; clicks on any row come back
 * here and go to one shared listener.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.fragment.lift.PageIndex;
import com.beldera.lift.widget.item.PageIndexItemView;

public class PageIndexAdapter extends BaseListAdapter<PageIndex, PageIndexItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public PageIndexAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reading the field once means the null check and the call use the same listener; when it
        // is null, clicks are ignored.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public PageIndexItemView createItemView(Context context) {
        PageIndexItemView itemView = new PageIndexItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(PageIndexItemView itemView, PageIndex item) {
        itemView.setData(item);
    }
}
