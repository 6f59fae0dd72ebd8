/*
 * Lists ElevatorMessage items as MaintenanceGroupLiftItemView rows on a check-list base. Each row
 * receives its item, the checked items and the adapter-wide selectable flag, and row clicks return
 * through the adapter to the OnItemClickListener as the clicked view. selectable starts false, and
 * setSelectable does not notify, so rows already shown change only after refresh rebinds them.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseCheckListAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.widget.item.MaintenanceGroupLiftItemView;

import java.util.List;

public class MaintenanceElevatorAdapter extends BaseCheckListAdapter<ElevatorMessage, MaintenanceGroupLiftItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;
    public boolean selectable;

    public MaintenanceElevatorAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A single read keeps the null check and the call on one listener.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public MaintenanceGroupLiftItemView createItemView(Context context) {
        MaintenanceGroupLiftItemView itemView = new MaintenanceGroupLiftItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(MaintenanceGroupLiftItemView itemView, ElevatorMessage item, List<ElevatorMessage> checkedItems) {
        // Every row gets the same selectable value, read at the moment it is bound.
        itemView.setData(item, checkedItems, selectable);
    }

    public void setData(List<ElevatorMessage> items, List<ElevatorMessage> checkedItems) {
        setItems(items, checkedItems);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
