/*
 * Renders one row of a publish-elevator list as a single text holding the elevator's equipment
 * number, after init inflates the layout into this view and caches that text view.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorMessage;

/**
 * 投放电梯
 */

public class PublishElevatorItemView extends RelativeLayout {

    public TextView mPublishElevatorTv;

    public PublishElevatorItemView(Context context) {
        super(context);
        init(context);
    }

    public PublishElevatorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishElevatorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout to this view. Every constructor calls
     * this method, so the text view is ready before setData.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_publish_elevator, this);
        mPublishElevatorTv = view.findViewById(R.id.tv_publish_elevator);
    }

    public void setData(ElevatorMessage item) {
        // A null or empty equipment number shows as empty text, so a reused row never keeps a
        // previous number.
        String value = "";
        if (!TextUtils.isEmpty(item.getUserEquipmentNumber())) {
            value = item.getUserEquipmentNumber();
        }
        mPublishElevatorTv.setText(value);
    }
}
