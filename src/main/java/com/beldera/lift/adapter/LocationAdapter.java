/*
 * Lists User entries as LocationItemView rows on a check-list base, so each bind hands the row its
 * user together with the list of checked users. setData supplies both lists together. Row clicks
 * reach the OnItemClickListener as the clicked view, and refreshList redraws.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseCheckListAdapter;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.widget.item.LocationItemView;

import java.util.List;

public class LocationAdapter extends BaseCheckListAdapter<User, LocationItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public LocationAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // One read of the field serves both the null check and the call.
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    @Override
    public LocationItemView createItemView(Context context) {
        LocationItemView itemView = new LocationItemView(context);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(LocationItemView itemView, User item, List<User> checkedItems) {
        itemView.setData(item, checkedItems);
    }

    /**
     * Both lists are replaced in a single call.
     */
    public void setData(List<User> items, List<User> checkedItems) {
        setItems(items, checkedItems);
    }

    public void refreshList() {
        notifyDataSetChanged();
    }
}
