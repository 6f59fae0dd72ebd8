/*
 * Renders ElevatorFault items with FaultHandleItemView. The adapter holds no click logic; it
 * passes its OnButtonClickListener to each row at creation, and the row reports button presses
 * itself.
 */
package com.beldera.lift.adapter;

import android.content.Context;

import app.callback.OnButtonClickListener;

import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.widget.item.FaultHandleItemView;

import java.util.List;

public class FaultHandleAdapter extends BaseListAdapter<ElevatorFault, FaultHandleItemView> {
    public OnButtonClickListener buttonClickListener;

    public FaultHandleAdapter(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public FaultHandleItemView createItemView(Context context) {
        FaultHandleItemView itemView = new FaultHandleItemView(context);
        // The listener is set at creation rather than in bindItemView. Reassigning
        // buttonClickListener later therefore reaches only rows created afterwards.
        itemView.setButtonClickListener(buttonClickListener);
        return itemView;
    }

    @Override
    public void bindItemView(FaultHandleItemView itemView, ElevatorFault item) {
        itemView.setData(item);
    }

    public void setData(List<ElevatorFault> list) {
        setItems(list);
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
}
