/*
 * A list row for an elevator fault that fills five text fields from an ElevatorFault and reports
 * presses of its dispose button through an OnButtonClickListener. Numeric codes from
 * getFaultManStatus and getFaultSource are turned into string resources. Null codes, unmatched
 * codes and empty text all show as blank. Every constructor runs init, which binds the views and
 * stores the context that setData later uses for resource lookups.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.OnButtonClickListener;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorFault;

public class FaultHandleItemView extends RelativeLayout implements View.OnClickListener {
    public Context mContext;

    public TextView mHappenTimeTv;
    public TextView mFaultTypeTv;
    public TextView mTiringTv;
    public TextView mEquipmentNameTv;
    public TextView mCallTypeTv;

    public OnButtonClickListener mOnButtonClickListener;

    public FaultHandleItemView(Context context) {
        super(context);
        init(context);
    }

    public FaultHandleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultHandleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Kept so setData can load the label strings for the status and source codes.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_fault_handle, this);
        mHappenTimeTv = view.findViewById(R.id.tv_happen_time);
        mFaultTypeTv = view.findViewById(R.id.tv_fault_type);
        mTiringTv = view.findViewById(R.id.tv_tiring);
        mEquipmentNameTv = view.findViewById(R.id.tv_equipment_name);
        mCallTypeTv = view.findViewById(R.id.tv_call_type);
        // Only the dispose button gets a listener here, so taps elsewhere on the row are not
        // handled by this class.
        view.findViewById(R.id.btn_dispose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setButtonClickListener is called. The row itself is passed, not
        // the button, so the receiver gets the item whose button was pressed.
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onButtonClick(this);
        }
    }

    public void setButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public void setData(ElevatorFault data) {

        String happenTime = "";
        if (!TextUtils.isEmpty(data.getStartTime())) {
            happenTime = data.getStartTime();
        }
        mHappenTimeTv.setText(happenTime);

        String faultType = "";
        if (!TextUtils.isEmpty(data.getDataName())) {
            faultType = data.getDataName();
        }
        mFaultTypeTv.setText(faultType);

        String tiring = "";

        // The null check is needed because switching on a null Integer throws NullPointerException
        // while unboxing. Codes 0, 1 and 2 map to un_captivity, captivity and not_get, and any
        // other code leaves the field blank.
        if (data.getFaultManStatus() != null) {
            switch (data.getFaultManStatus()) {
                case 0:
                    tiring = mContext.getResources().getString(R.string.un_captivity);
                    break;
                case 1:
                    tiring = mContext.getResources().getString(R.string.captivity);
                    break;
                case 2:
                    tiring = mContext.getResources().getString(R.string.not_get);
                    break;
                default:
                    break;
            }
        }
        mTiringTv.setText(tiring);

        String equipmentNumber = "";
        // Uses the same fallback as the time and type fields: a missing elevator message or empty
        // number shows as blank.
        if (data.getElevatorMessage() != null && !TextUtils.isEmpty(data.getElevatorMessage().getUserEquipmentNumber())) {
            equipmentNumber = data.getElevatorMessage().getUserEquipmentNumber();
        }
        mEquipmentNameTv.setText(equipmentNumber);

        String faultSource = "";
        // Uses the same unboxing guard as above. Only codes 1 and 2 have labels (auto_call and
        // artificial_call), so 0 or any other value shows blank.
        if (data.getFaultSource() != null) {
            switch (data.getFaultSource()) {
                case 1:
                    faultSource = mContext.getResources().getString(R.string.auto_call);
                    break;
                case 2:
                    faultSource = mContext.getResources().getString(R.string.artificial_call);
                    break;
                default:
                    break;
            }
        }
        mCallTypeTv.setText(faultSource);
    }
}
