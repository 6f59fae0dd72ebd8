/*
 * Adapts ElevatorFault items to LiftFaultItemView rows. Each created row gets this adapter as its
 * click listener, which relays the clicked view to the OnItemClickListener unless that listener is
 * null. setData replaces the backing list, and refreshData re-renders it unchanged.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.widget.item.LiftFaultItemView;

import java.util.List;

public class LiftFaultAdapter extends BaseListAdapter<ElevatorFault, LiftFaultItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public LiftFaultAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A local copy keeps the null check and the call on the same listener.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public LiftFaultItemView createItemView(Context context) {
        LiftFaultItemView itemView = new LiftFaultItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(LiftFaultItemView itemView, ElevatorFault item) {
        // Each bind only pushes the item into the row; the row itself decides what to display.
        itemView.setData(item);
    }

    public void setData(List<ElevatorFault> data) {
        setItems(data);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
