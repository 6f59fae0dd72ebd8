/*
 * Shows one call record as a row inflated from item_call_record. Every constructor runs init,
 * which attaches the layout and caches its three text views and its status image. setData then
 * fills those views from a MultifunctionCall. The status image also acts as a button, and its taps
 * are forwarded to the registered OnCallListener with the whole row as the argument.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.OnCallListener;

import com.beldera.lift.R;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.bean.user.User;

public class CallRecordItemView extends LinearLayout implements View.OnClickListener {

    public TextView mAddressTv;
    public TextView mCallUserTv;
    public TextView mTimeTv;
    public ImageView mCallStatusIv;

    public OnCallListener mOnCallListener;
    public Context mContext;

    public CallRecordItemView(Context context) {
        super(context);
        init(context);
    }

    public CallRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CallRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the row, so the
     * findViewById calls search the row itself. Every constructor calls init because setData
     * relies on the cached views being set.
     */
    public void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_record, this);
        mAddressTv = view.findViewById(R.id.tv_address);
        mCallUserTv = view.findViewById(R.id.tv_call_user);
        mTimeTv = view.findViewById(R.id.tv_time);
        mCallStatusIv = view.findViewById(R.id.iv_call_status);
        mCallStatusIv.setOnClickListener(this);
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        mOnCallListener = onCallListener;
    }

    /**
     * Passes the row rather than the tapped image, so the listener can tell which record was
     * tapped. With no listener set, taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnCallListener != null) {
            mOnCallListener.onCall(this);
        }
    }


    public void setData(MultifunctionCall data) {

        String address = "";
        if (data.getElevatorMessage() != null && !TextUtils.isEmpty(data.getElevatorMessage().getUserEquipmentNumber())) {
            address = data.getElevatorMessage().getUserEquipmentNumber();
        }
        mAddressTv.setText(address);

        String time = "";

        User user = data.getMultifunctionUser();
        String userName = "";
        if (user != null && !TextUtils.isEmpty(user.getUserName())) {
            userName = data.getMultifunctionUser().getUserName();
        }

        // The icon depends only on whether a user name was found: no name gives the fail icon and
        // any name gives the success icon.
        if (TextUtils.isEmpty(userName)) {
            mCallStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_call_fail));
        } else {
            mCallStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_call_suc));
        }
        CharSequence callUser = userName;
        mCallUserTv.setText(callUser);

        // Only the part of the end time after its first space is kept. For example, start "day
        // 09:10" and end "day 09:12" give "day 09:10 一 09:12". If either time is empty or the end
        // time has no space, the field is cleared.
        if (!TextUtils.isEmpty(data.getStarTime()) && !TextUtils.isEmpty(data.getEndTime()) && data.getEndTime().contains(" ")) {
            time = data.getStarTime() + " 一 " + data.getEndTime().substring(data.getEndTime().indexOf(" ") + 1);
        }
        mTimeTv.setText(time);
    }
}
