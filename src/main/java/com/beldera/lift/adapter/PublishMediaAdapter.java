/*
 * Binds PublishName items to PublishMediaItemView rows using BaseListAdapter's create-and-bind
 * flow, and routes each row click through this adapter to an optional item listener.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.PublishName;
import com.beldera.lift.widget.item.PublishMediaItemView;

public class PublishMediaAdapter extends BaseListAdapter<PublishName, PublishMediaItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public PublishMediaAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The local copy keeps the null check and the call on one listener, since the public field
        // may be reassigned or set to null.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public PublishMediaItemView createItemView(Context context) {
        PublishMediaItemView itemView = new PublishMediaItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(PublishMediaItemView itemView, PublishName item) {
        itemView.setData(item);
    }

    /**
     * The base setItems only swaps the list; this triggers the full rebind.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
