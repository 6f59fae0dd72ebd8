/*
 * Renders MaintenanceGroup items as MaintenanceGroupItemView rows and forwards each row click, as
 * the clicked view, to the OnItemClickListener when it is not null. It has no setData or refresh
 * helpers and relies on BaseListAdapter for item handling.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.widget.item.MaintenanceGroupItemView;

public class MaintenanceGroupAdapter extends BaseListAdapter<MaintenanceGroup, MaintenanceGroupItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public MaintenanceGroupAdapter(OnItemClickListener itemClickListener) {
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
    public MaintenanceGroupItemView createItemView(Context context) {
        MaintenanceGroupItemView itemView = new MaintenanceGroupItemView(context);
        // The listener is registered once when the row is created; later binds only update the
        // data.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(MaintenanceGroupItemView itemView, MaintenanceGroup item) {
        itemView.setData(item);
    }
}
