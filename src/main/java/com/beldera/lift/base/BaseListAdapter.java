/*
 * Holders wrap the view from the subclass's createItemView, and onBindViewHolder casts it back to
 * ITEM_VIEW and passes it with items.get(position) to bindItemView.
 */
package com.beldera.lift.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 适用于RecyclerView的列表适配器
 * <p>
 * 具体的列表项视图需要继承View
 *
 * @param <ITEM_VIEW> 列表项对应的view
 * @param <ITEM>      列表项对应的实体类
 */

public abstract class BaseListAdapter<ITEM, ITEM_VIEW extends View> extends RecyclerView.Adapter<BaseListAdapter.BaseListHolder> {
    public List<ITEM> items;

    @NonNull
    @Override
    public BaseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseListHolder(createItemView(parent.getContext()));
    }

    public abstract ITEM_VIEW createItemView(Context context);

    public abstract void bindItemView(ITEM_VIEW itemView, ITEM item);

    @Override
    public void onBindViewHolder(@NonNull BaseListHolder holder, int position) {
        //noinspection unchecked
        bindItemView((ITEM_VIEW) holder.itemView, items.get(position));
    }

    /**
     * items must be set with setItems before RecyclerView asks for the count, because size() is
     * read directly from it.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify; later edits to that list show
     * after notifyDataSetChanged.
     */
    public void setItems(List<ITEM> items) {
        this.items = items;
    }

    public static class BaseListHolder extends RecyclerView.ViewHolder {
        public BaseListHolder(View view) {
            super(view);
        }
    }
}
