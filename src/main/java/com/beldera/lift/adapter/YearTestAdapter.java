/*
 * Binds YearTest items to YearTestItemView rows on top of BaseListAdapter and forwards each row
 * click, as the clicked view, to the listener given at construction.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.YearTest;
import com.beldera.lift.widget.item.YearTestItemView;

public class YearTestAdapter extends BaseListAdapter<YearTest, YearTestItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public YearTestAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public YearTestItemView createItemView(Context context) {
        YearTestItemView itemView = new YearTestItemView(context);
        // The same adapter instance listens on every row, so the view is the only hint of which
        // item was clicked.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(YearTestItemView itemView, YearTest item) {
        itemView.setData(item);
    }

    /**
     * setItems does not notify RecyclerView; call this after changing the list.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
