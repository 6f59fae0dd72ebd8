/*
 * Shows MaintenanceContract entries as MaintenanceContractItemView rows. The adapter listens for
 * clicks on each row it creates and passes the clicked view to the optional OnItemClickListener.
 * Items come only through methods inherited from BaseListAdapter, since this class adds none.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.MaintenanceContract;
import com.beldera.lift.widget.item.MaintenanceContractItemView;

public class MaintenanceContractAdapter extends BaseListAdapter<MaintenanceContract, MaintenanceContractItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public MaintenanceContractAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A local copy keeps the null check and the call consistent if the field is reassigned.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public MaintenanceContractItemView createItemView(Context context) {
        MaintenanceContractItemView itemView = new MaintenanceContractItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(MaintenanceContractItemView itemView, MaintenanceContract item) {
        itemView.setData(item);
    }
}
