/*
 * Binds ElevatorFault records to FaultRecordItemView rows and acts as the click listener of every
 * row it creates. It passes the clicked view, not the item, to the OnItemClickListener when one is
 * set. setData swaps in a new list, and refreshData redraws the existing one.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.widget.item.FaultRecordItemView;

import java.util.List;

public class FaultRecordAdapter extends BaseListAdapter<ElevatorFault, FaultRecordItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public FaultRecordAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reading the field into a local keeps the null check and the call on one listener.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public FaultRecordItemView createItemView(Context context) {
        FaultRecordItemView itemView = new FaultRecordItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(FaultRecordItemView itemView, ElevatorFault item) {
        itemView.setData(item);
    }

    public void setData(List<ElevatorFault> list) {
        setItems(list);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
