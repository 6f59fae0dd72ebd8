/*
 * Shows UseCompany entries as LiftCompanyItemView rows and forwards each row click, as the clicked
 * view, to the optional OnItemClickListener. It declares no data-setting methods, so items arrive
 * only through what BaseListAdapter offers.
 */
package com.beldera.lift.adapter;

import android.content.Context;
import android.view.View;

import app.callback.OnItemClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.widget.item.LiftCompanyItemView;

public class LiftCompanyAdapter extends BaseListAdapter<UseCompany, LiftCompanyItemView> implements View.OnClickListener {
    public OnItemClickListener itemClickListener;

    public LiftCompanyAdapter(OnItemClickListener itemClickListener) {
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
    public LiftCompanyItemView createItemView(Context context) {
        LiftCompanyItemView itemView = new LiftCompanyItemView(context);
        // The adapter registers itself once per created row, not on each bind.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindItemView(LiftCompanyItemView itemView, UseCompany item) {
        itemView.setData(item);
    }
}
