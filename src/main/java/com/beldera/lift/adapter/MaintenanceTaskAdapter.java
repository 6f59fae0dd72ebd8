/*
 * Shows MaintenanceTask items with MaintenanceTaskItemView rows. This adapter is the click
 * listener of each row and hands the clicked view to the OnItemClickListener if one is set. It
 * adds refreshData for redrawing but no setter, so items arrive through BaseListAdapter.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.widget.item.MaintenanceTaskItemView;

public class MaintenanceTaskAdapter extends BaseListAdapter<MaintenanceTask, MaintenanceTaskItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public MaintenanceTaskAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Copying the field first makes the null check and the call use the same listener.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public MaintenanceTaskItemView createItemView(Context context) {
        MaintenanceTaskItemView itemView = new MaintenanceTaskItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(MaintenanceTaskItemView itemView, MaintenanceTask item) {
        itemView.setData(item);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
