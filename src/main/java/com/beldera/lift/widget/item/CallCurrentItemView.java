/*
 * A list row that shows a call's equipment number and only the first space-separated part of its
 * start time. Missing values show as blank text. init must run before setData so that both text
 * views are bound, and every constructor runs it.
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
import com.beldera.lift.bean.user.MultifunctionCall;

public class CallCurrentItemView extends RelativeLayout {

    public TextView mTitleTv;
    public TextView mTimeTv;

    public CallCurrentItemView(Context context) {
        super(context);
        init(context);
    }

    public CallCurrentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CallCurrentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_current, this);
        mTitleTv = view.findViewById(R.id.tv_title);
        mTimeTv = view.findViewById(R.id.tv_time);
    }

    public void setData(MultifunctionCall data) {
        String title = "";
        // A missing elevator message or an empty equipment number leaves the title blank instead
        // of throwing.
        if (data.getElevatorMessage() != null && !TextUtils.isEmpty(data.getElevatorMessage().getUserEquipmentNumber())) {
            title = data.getElevatorMessage().getUserEquipmentNumber();
        }
        mTitleTv.setText(title);

        String time = "";
        if (!TextUtils.isEmpty(data.getStarTime())) {
            time = data.getStarTime();
        }
        // Keeps only the text before the first space, so "day time" shows "day". A value that
        // starts with a space gives an empty first token, so the time shows blank.
        if (time.contains(" ")) {
            time = time.split(" ")[0];
        }
        mTimeTv.setText(time);
    }
}
