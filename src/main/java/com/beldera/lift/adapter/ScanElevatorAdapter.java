/*
 * Presents ElevatorMessage items as ScanElevatorItemView rows, relying on BaseListAdapter for
 * holder creation and position-based binding; clicks on any row reach the constructor's listener
 * through this adapter.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.widget.item.ScanElevatorItemView;

public class ScanElevatorAdapter extends BaseListAdapter<ElevatorMessage, ScanElevatorItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public ScanElevatorAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes onClick do nothing; reading the field once avoids calling a
        // listener that was cleared after the check.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public ScanElevatorItemView createItemView(Context context) {
        ScanElevatorItemView itemView = new ScanElevatorItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(ScanElevatorItemView itemView, ElevatorMessage item) {
        itemView.setData(item);
    }

    /**
     * Rebinds all rows after setItems or after changes to the list.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}
