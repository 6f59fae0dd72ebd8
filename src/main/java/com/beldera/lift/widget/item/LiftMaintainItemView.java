/*
 * Shows one MaintenanceTask as a row on the lift detail screen: its maintenance type, the date
 * split into a year and a month/day label, the group name and the task status. Construction
 * inflates the layout into this view and caches the six text views. setData maps the byte type and
 * status codes to string resources and blanks any field whose source is null, empty or an unknown
 * code.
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
import com.beldera.lift.bean.device.MaintenanceTask;

public class LiftMaintainItemView extends RelativeLayout {

    public Context mContext;
    public TextView mMaintainTypeTv, mMaintainGroupTv, mResultTv, mYearTv, mMonthTv, mStatusTv;

    public LiftMaintainItemView(Context context) {
        super(context);
        init(context);
    }

    public LiftMaintainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftMaintainItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_lift_detail_maintain, this);
        mMaintainTypeTv = mInflate.findViewById(R.id.tv_maintain_type);
        mMaintainGroupTv = mInflate.findViewById(R.id.tv_maintain_group);
        mResultTv = mInflate.findViewById(R.id.tv_result);
        mYearTv = mInflate.findViewById(R.id.tv_year);
        mMonthTv = mInflate.findViewById(R.id.tv_month);
        mStatusTv = mInflate.findViewById(R.id.tv_status);
    }

    public void setData(MaintenanceTask maintenanceTask) {
        String maintain = "";
        String name = "";
        String status = "";
        String year = "";
        String month = "";
        // Types 1 to 4 each map to their own string; a null type or any other code leaves the
        // label blank.
        if (maintenanceTask.getMaintenanceType() != null) {
            Byte maintenanceType = maintenanceTask.getMaintenanceType();
            switch (maintenanceType) {
                case 1:
                    maintain = mContext.getResources().getString(R.string.maintain_type_1);
                    break;
                case 2:
                    maintain = mContext.getResources().getString(R.string.maintain_type_2);
                    break;
                case 3:
                    maintain = mContext.getResources().getString(R.string.maintain_type_3);
                    break;
                case 4:
                    maintain = mContext.getResources().getString(R.string.maintain_type_4);
                    break;
                default:
                    break;
            }
        }
        mMaintainTypeTv.setText(maintain);
        // Parsed in the same way as a fault start time: only a value with exactly one space fills
        // the year and month labels, and an empty or otherwise shaped value leaves both blank.
        String maintenanceTime = maintenanceTask.getMaintenanceTime();
        if (!TextUtils.isEmpty(maintenanceTime)) {
            String[] maintenanceTimes = maintenanceTime.split(" ");
            if (maintenanceTimes.length == 2) {
                // The year is the first dash field; the month label is set only when there are
                // three fields, so fields Y, M and D give "M/D".
                year = maintenanceTimes[0].split("-")[0];
                if (maintenanceTimes[0].split("-").length == 3) {
                    month = maintenanceTimes[0].split("-")[1] + "/" + maintenanceTimes[0].split("-")[2];
                }
            }
        }
        mYearTv.setText(year);
        mMonthTv.setText(month);
        // The group may be null, so it is checked before its name is read; a missing group or an
        // empty name leaves the label blank.
        if (maintenanceTask.getMaintenanceGroup() != null && !TextUtils.isEmpty(maintenanceTask.getMaintenanceGroup().getGroupName())) {
            name = maintenanceTask.getMaintenanceGroup().getGroupName();
        }
        mMaintainGroupTv.setText(name);
        if (maintenanceTask.getMaintenanceTaskStatus() != null) {
            Byte maintenanceTaskStatus = maintenanceTask.getMaintenanceTaskStatus();
            // Statuses 1 to 4 each map to their own string; a null status or any other code blanks
            // the label, because the label is written either way.
            switch (maintenanceTaskStatus) {
                case 1:
                    status = mContext.getResources().getString(R.string.finish_1);
                    break;
                case 2:
                    status = mContext.getResources().getString(R.string.wait);
                    break;
                case 3:
                    status = mContext.getResources().getString(R.string.overdue_1);
                    break;
                case 4:
                    status = mContext.getResources().getString(R.string.be_confirmed);
                    break;
                default:
                    break;
            }
        }
        mStatusTv.setText(status);
    }

}
