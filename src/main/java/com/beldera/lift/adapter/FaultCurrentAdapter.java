/*
 * Lists ElevatorFault items as FaultCurrentItemView rows and delegates button handling by giving
 * the OnButtonClickListener to each row when it is created. Unlike the click-forwarding adapters,
 * it registers no row click listener of its own.
 */
package com.beldera.lift.adapter;

import android.content.Context;

import app.callback.OnButtonClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.widget.item.FaultCurrentItemView;

import java.util.List;

public class FaultCurrentAdapter extends BaseListAdapter<ElevatorFault, FaultCurrentItemView> {
    public OnButtonClickListener buttonClickListener;

    public FaultCurrentAdapter(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public FaultCurrentItemView createItemView(Context context) {
        FaultCurrentItemView itemView = new FaultCurrentItemView(context);
        itemView.setButtonClickListener(buttonClickListener);
        return itemView;
    }

    @Override
    public void bindItemView(FaultCurrentItemView itemView, ElevatorFault item) {
        itemView.setData(item);
    }

    /**
     * setData replaces the items, while notifyData only redraws the current ones.
     */
    public void setData(List<ElevatorFault> list) {
        setItems(list);
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
}
