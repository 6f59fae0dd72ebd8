/*
 * Generic RecyclerView adapter that passes each bind both the item at that position and a second
 * list of checked items, leaving it to subclasses to decide how a row shows that list. Subclasses
 * supply the row view and the binding, and the holder only wraps that view.
 */
package com.beldera.lift.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseCheckListAdapter<ITEM, ITEM_VIEW extends View> extends RecyclerView.Adapter<BaseCheckListAdapter.BaseCheckListHolder> {
    public List<ITEM> items;
    public List<ITEM> checkedItems;

    @NonNull
    @Override
    public BaseCheckListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseCheckListHolder(createItemView(parent.getContext()));
    }

    public abstract ITEM_VIEW createItemView(Context context);

    public abstract void bindItemView(ITEM_VIEW itemView, ITEM item, List<ITEM> checkedItems);

    /**
     * The cast holds because every holder wraps a view from createItemView; checkedItems is passed
     * exactly as stored, even if null.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseCheckListHolder holder, int position) {
        //noinspection unchecked
        bindItemView((ITEM_VIEW) holder.itemView, items.get(position), checkedItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores both references without copying them or notifying; call notifyDataSetChanged
     * afterwards.
     */
    public void setItems(List<ITEM> items, List<ITEM> checkedItems) {
        this.items = items;
        this.checkedItems = checkedItems;
    }

    public static class BaseCheckListHolder extends RecyclerView.ViewHolder {
        public BaseCheckListHolder(View view) {
            super(view);
        }
    }
}
