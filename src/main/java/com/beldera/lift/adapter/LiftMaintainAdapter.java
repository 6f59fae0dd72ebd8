/*
 * Presents MaintenanceTask items through LiftMaintainItemView rows. Clicks on any row are routed
 * through this adapter to the OnItemClickListener, which receives only the view that was clicked.
 * setData installs a new list, and refreshData redraws the current one.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.widget.item.LiftMaintainItemView;

import java.util.List;

public class LiftMaintainAdapter extends BaseListAdapter<MaintenanceTask, LiftMaintainItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public LiftMaintainAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The field is read once, so the check and the call see one value.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public LiftMaintainItemView createItemView(Context context) {
        LiftMaintainItemView itemView = new LiftMaintainItemView(context);
        // The listener is attached at creation only, so bindItemView never touches listeners.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(LiftMaintainItemView itemView, MaintenanceTask item) {
        itemView.setData(item);
    }

    public void setData(List<MaintenanceTask> data) {
        setItems(data);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
