/*
 * Displays UseCompany items as ScanCompanyItemView rows via BaseListAdapter; the adapter also acts
 * as every row's OnClickListener and forwards clicks to the OnItemClickListener passed in.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.widget.item.ScanCompanyItemView;

public class ScanCompanyAdapter extends BaseListAdapter<UseCompany, ScanCompanyItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public ScanCompanyAdapter(OnItemClickListener itemClickListener) {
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
    public ScanCompanyItemView createItemView(Context context) {
        ScanCompanyItemView itemView = new ScanCompanyItemView(context);
        // Registered on each new row, so one onClick handles clicks from all rows and passes the
        // row view on unchanged.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(ScanCompanyItemView itemView, UseCompany item) {
        itemView.setData(item);
    }

    /**
     * Needed after setItems or after edits to the list, since nothing else notifies RecyclerView.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}
