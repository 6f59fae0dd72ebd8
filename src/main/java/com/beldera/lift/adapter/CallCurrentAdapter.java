/*
 * Shows MultifunctionCall items as CallCurrentItemView rows. The adapter is the click listener of
 * every row it creates and forwards the clicked view to the OnItemClickListener given at
 * construction, if there is one. setData replaces the items, while refreshData only redraws the
 * current ones.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.widget.item.CallCurrentItemView;

import java.util.List;

public class CallCurrentAdapter extends BaseListAdapter<MultifunctionCall, CallCurrentItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public CallCurrentAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The field is copied once, so the null check and the call use the same listener even if
        // the field is reassigned in between.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public CallCurrentItemView createItemView(Context context) {
        CallCurrentItemView itemView = new CallCurrentItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(CallCurrentItemView itemView, MultifunctionCall item) {
        itemView.setData(item);
    }

    public void setData(List<MultifunctionCall> list) {
        setItems(list);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
