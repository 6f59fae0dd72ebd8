/*
 * Renders one annual-inspection row from a YearTest. init inflates the layout into this view,
 * caches four text views and keeps the context. setData fills in the elevator equipment number,
 * the planned inspection date, a status label and the maintenance group name. Missing values fall
 * back to empty text, and the status code picks both the label's string and its text color.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.device.MaintenanceGroup;
import com.beldera.lift.bean.device.YearTest;

/**
 * 年检
 */

public class YearTestItemView extends RelativeLayout {

    public TextView mElevatorNameTv;
    public TextView mYearTestDateTv;
    public TextView mYearTestStatusTv;
    public TextView mMaintenanceGroupTv;

    /**
     * Stored by init so setData can resolve string resources.
     */
    public Context mContext;

    public YearTestItemView(Context context) {
        super(context);
        init(context);
    }

    public YearTestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearTestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.item_year_test, this);
        mElevatorNameTv = view.findViewById(R.id.tv_elevator_name);
        mYearTestDateTv = view.findViewById(R.id.tv_year_test_date);
        mYearTestStatusTv = view.findViewById(R.id.tv_year_test_status);
        mMaintenanceGroupTv = view.findViewById(R.id.tv_maintenance_group);
    }

    public void setData(YearTest item) {
        ElevatorMessage elevatorMessage = item.getElevatorMessage();
        String value = "";
        if (elevatorMessage != null && !TextUtils.isEmpty(elevatorMessage.getUserEquipmentNumber())) {
            value = elevatorMessage.getUserEquipmentNumber();
        }
        mElevatorNameTv.setText(value);
        value = "";
        if (!TextUtils.isEmpty(item.getPlanYearTestDate())) {
            value = item.getPlanYearTestDate();
        }
        mYearTestDateTv.setText(value);
        value = "";
        // The status is checked for null before it is unboxed into a byte. Codes 1 to 4 share one
        // color and show the urge_year_test, warning_year_test, wait_year_test and finish strings.
        // Code 5 uses a different color with the overdue string. Any other code writes empty text
        // without changing the color.
        if (item.getYearStatus() != null) {
            byte yearTestStatus = item.getYearStatus();
            if (yearTestStatus == 1) {
                mYearTestStatusTv.setTextColor(Color.parseColor("#0288FC"));
                value = mContext.getResources().getString(R.string.urge_year_test);
            } else if (yearTestStatus == 2) {
                mYearTestStatusTv.setTextColor(Color.parseColor("#0288FC"));
                value = mContext.getResources().getString(R.string.warning_year_test);
            } else if (yearTestStatus == 3) {
                mYearTestStatusTv.setTextColor(Color.parseColor("#0288FC"));
                value = mContext.getResources().getString(R.string.wait_year_test);
            } else if (yearTestStatus == 4) {
                mYearTestStatusTv.setTextColor(Color.parseColor("#0288FC"));
                value = mContext.getResources().getString(R.string.finish);
            } else if (yearTestStatus == 5) {
                mYearTestStatusTv.setTextColor(Color.parseColor("#FD5852"));
                value = mContext.getResources().getString(R.string.overdue);
            }
            mYearTestStatusTv.setText(value);
        } else {
            // With no status, the label is set to GONE, so it takes no space in the row.
            mYearTestStatusTv.setVisibility(GONE);
        }
        // Reset so the group name falls back to empty text instead of carrying over the status
        // string.
        value = "";
        MaintenanceGroup maintenanceGroup = item.getMaintenanceGroup();
        if (maintenanceGroup != null && !TextUtils.isEmpty(maintenanceGroup.getGroupName())) {
            value = maintenanceGroup.getGroupName();
        }
        mMaintenanceGroupTv.setText(value);
    }
}
