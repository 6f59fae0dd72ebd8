/*
 * Lists ElevatorMessage items as PublishElevatorItemView rows on top of BaseListAdapter; each row
 * registers this adapter as its click handler, which passes the clicked view on to the listener
 * given at construction.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.widget.item.PublishElevatorItemView;

public class PublishElevatorAdapter extends BaseListAdapter<ElevatorMessage, PublishElevatorItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public PublishElevatorAdapter(OnItemClickListener itemClickListener) {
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
    public PublishElevatorItemView createItemView(Context context) {
        PublishElevatorItemView itemView = new PublishElevatorItemView(context);
        // Every row shares this listener, so the callback gets only the view and must find the
        // item from it.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(PublishElevatorItemView itemView, ElevatorMessage item) {
        itemView.setData(item);
    }

    /**
     * Call this after setItems, which does not redraw on its own.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
