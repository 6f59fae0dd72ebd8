/*
 * Lists MultifunctionCall records as CallRecordItemView rows through two separate channels. The
 * OnCallListener goes straight to each row. Row clicks come back through this adapter and reach
 * the OnItemClickListener as the clicked view, and a null item listener makes them a no-op here.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnCallListener;
import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.widget.item.CallRecordItemView;

import java.util.List;

public class CallRecordAdapter extends BaseListAdapter<MultifunctionCall, CallRecordItemView> implements View.OnClickListener {
    public OnCallListener callListener;
    public OnItemClickListener itemClickListener;

    public CallRecordAdapter(OnCallListener callListener, OnItemClickListener itemClickListener) {
        this.callListener = callListener;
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
    public CallRecordItemView createItemView(Context context) {
        CallRecordItemView itemView = new CallRecordItemView(context);
        // Both listeners are set once, when the row view is created, not on each bind.
        itemView.setOnCallListener(callListener);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(CallRecordItemView itemView, MultifunctionCall item) {
        itemView.setData(item);
    }

    public void setData(List<MultifunctionCall> list) {
        setItems(list);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
