/*
 * Fills a RecyclerView with User items shown as ScanUserItemView rows through BaseListAdapter,
 * with this adapter handling every row click and handing the clicked view to the supplied
 * listener.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.widget.item.ScanUserItemView;

public class ScanUserAdapter extends BaseListAdapter<User, ScanUserItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public ScanUserAdapter(OnItemClickListener itemClickListener) {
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
    public ScanUserItemView createItemView(Context context) {
        ScanUserItemView itemView = new ScanUserItemView(context);
        // Set only when a holder's view is created; bindItemView does not set it again on
        // rebinding.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(ScanUserItemView itemView, User item) {
        itemView.setData(item);
    }

    /**
     * Use after setItems to redraw.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}
