/*
 * Shows one elevator fault record as a list row by inflating the fault-record layout into this
 * RelativeLayout and filling it from an ElevatorFault. Each constructor calls init, which caches
 * the child views in the public fields, so setData can only run after construction. setData resets
 * every text it writes to an empty string when the source value is null or empty, so a reused row
 * keeps no text from an earlier record. Byte codes for the trapped status and the fault source
 * become string resources, and the video label and icon are shown or hidden together.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.User;

public class FaultRecordItemView extends RelativeLayout {

    /**
     * Kept so setData can look up string resources.
     */
    public Context mContext;
    public TextView mLiftNameTv, mLiftAddressTv, mFaultNameTv, mIsTrappedTv, mIsVideoTv, mFaultTimeTv, mFaultSourceTv, mCheckNameTv;
    public ImageView mVideoIv;

    public FaultRecordItemView(Context context) {
        super(context);
        init(context);
    }

    public FaultRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Because this view is passed as the root, the layout's children are attached to it and
        // the call returns this view, so the lookups below search the attached children.
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_fault_record, this);
        mLiftNameTv = mInflate.findViewById(R.id.tv_lift_name);
        mLiftAddressTv = mInflate.findViewById(R.id.tv_lift_address);
        mFaultNameTv = mInflate.findViewById(R.id.tv_fault_name);
        mIsTrappedTv = mInflate.findViewById(R.id.tv_is_trapped);
        mIsVideoTv = mInflate.findViewById(R.id.tv_is_video);
        mVideoIv = mInflate.findViewById(R.id.iv_video);
        mFaultTimeTv = mInflate.findViewById(R.id.tv_fault_time);
        mFaultSourceTv = mInflate.findViewById(R.id.tv_fault_source);
        mCheckNameTv = mInflate.findViewById(R.id.tv_check_name);
    }

    /**
     * The fault must not be null, because it is dereferenced with no check; each local starts as
     * an empty string and is only replaced by a non-empty value.
     */
    public void setData(ElevatorFault elevatorFault) {
        String number = "";
        String address = "";
        String name = "";
        String isTrapped = "";
        String time = "";
        String source = "";
        String checkName = "";
        // When the ElevatorMessage is missing, both the equipment number and the address stay
        // blank.
        ElevatorMessage elevatorMessage = elevatorFault.getElevatorMessage();
        if (elevatorMessage != null) {
            if (!TextUtils.isEmpty(elevatorMessage.getUserEquipmentNumber())) {
                number = elevatorMessage.getUserEquipmentNumber();
            }
            if (!TextUtils.isEmpty(elevatorMessage.getEquipmentAddress())) {
                address = elevatorMessage.getEquipmentAddress();
            }
        }
        mLiftNameTv.setText(number);
        mLiftAddressTv.setText(address);
        if (!TextUtils.isEmpty(elevatorFault.getDataName())) {
            name = elevatorFault.getDataName();
        }
        mFaultNameTv.setText(name);
        // Only codes 0, 1 and 2 have labels, and each maps to its own string; for example 1
        // selects R.string.captivity, while a null or any other code leaves the label blank.
        if (elevatorFault.getFaultManStatus() != null) {
            Byte faultManStatus = elevatorFault.getFaultManStatus();
            if (faultManStatus == 0) {
                isTrapped = mContext.getResources().getString(R.string.un_captivity);
            } else if (faultManStatus == 1) {
                isTrapped = mContext.getResources().getString(R.string.captivity);
            } else if (faultManStatus == 2) {
                isTrapped = mContext.getResources().getString(R.string.not_get);
            }
        }
        mIsTrappedTv.setText(isTrapped);
        // Only an explicit count of zero hides the label and the icon; a null count or any
        // non-zero count shows both.
        if (elevatorFault.getUpVideoSum() != null && elevatorFault.getUpVideoSum() == 0) {
            mIsVideoTv.setVisibility(GONE);
            mVideoIv.setVisibility(GONE);
        } else {
            mIsVideoTv.setVisibility(VISIBLE);
            mVideoIv.setVisibility(VISIBLE);
        }
        // The range appears only when both ends are non-empty, so there is never a half range; the
        // two raw strings are joined around a spaced separator character.
        if (!TextUtils.isEmpty(elevatorFault.getStartTime()) && !TextUtils.isEmpty(elevatorFault.getEndTime())) {
            time = elevatorFault.getStartTime() + " 一 " + elevatorFault.getEndTime();
        }
        mFaultTimeTv.setText(time);
        // Code 1 maps to the automatic-call string and 2 to the manual-call string; any other
        // code, or null, leaves the field blank.
        if (elevatorFault.getFaultSource() != null) {
            Byte faultSource = elevatorFault.getFaultSource();
            if (faultSource == 1) {
                source = mContext.getResources().getString(R.string.auto_call);
            } else if (faultSource == 2) {
                source = mContext.getResources().getString(R.string.artificial_call);
            }
        }
        mFaultSourceTv.setText(source);
        // The handler name stays blank when there is no handle user or the user's name is empty.
        User handleUser = elevatorFault.getHandleUser();
        if (handleUser != null && !TextUtils.isEmpty(handleUser.getUserName())) {
            checkName = handleUser.getUserName();
        }
        mCheckNameTv.setText(checkName);
    }

}
