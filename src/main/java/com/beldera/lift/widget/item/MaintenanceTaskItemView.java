/*
 * Renders one maintenance-task row. init inflates the layout into this view, caches six child
 * views and keeps the context for string lookups, and setData fills them from a MaintenanceTask.
 * The elevator number, date and group name fall back to empty text when absent. Maintenance type
 * codes 1 to 4 map to the maintain_type string resources, and the task status chooses between
 * showing a status icon and showing a status label.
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
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.device.MaintenanceGroup;
import com.beldera.lift.bean.device.MaintenanceTask;

/**
 * 维保任务
 */

public class MaintenanceTaskItemView extends RelativeLayout {

    public TextView mElevatorNameTv;
    public TextView mMaintenanceTypeTv;
    public TextView mMaintenanceDateTv;
    public TextView mMaintenanceGroupTv;
    public ImageView mMaintenanceStatusIv;
    public TextView mMaintenanceStatusTv;

    /**
     * Stored by init so setData can resolve string resources. It is always set before setData
     * runs, because every constructor calls init.
     */
    public Context mContext;

    public MaintenanceTaskItemView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceTaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout to this view, so each lookup below finds
     * its children.
     */
    public void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_task, this);
        mElevatorNameTv = view.findViewById(R.id.tv_elevator_name);
        mMaintenanceTypeTv = view.findViewById(R.id.tv_maintenance_type);
        mMaintenanceDateTv = view.findViewById(R.id.tv_maintenance_date);
        mMaintenanceGroupTv = view.findViewById(R.id.tv_maintenance_group);
        mMaintenanceStatusIv = view.findViewById(R.id.iv_maintenance_status);
        mMaintenanceStatusTv = view.findViewById(R.id.tv_maintenance_status);
    }

    public void setData(MaintenanceTask item) {
        ElevatorMessage elevatorMessage = item.getElevatorMessage();
        String value = "";
        if (elevatorMessage != null && !TextUtils.isEmpty(elevatorMessage.getUserEquipmentNumber())) {
            value = elevatorMessage.getUserEquipmentNumber();
        }
        mElevatorNameTv.setText(value);
        // Reset before each field so a missing value shows empty text instead of the previous
        // field's value.
        value = "";
        // The code is checked for null before it is unboxed into a byte, because unboxing null
        // would throw. A code outside 1 to 4 leaves the type text empty.
        if (item.getMaintenanceType() != null) {
            byte maintenanceType = item.getMaintenanceType();
            if (maintenanceType == 1) {
                value = mContext.getResources().getString(R.string.maintain_type_1);
            } else if (maintenanceType == 2) {
                value = mContext.getResources().getString(R.string.maintain_type_2);
            } else if (maintenanceType == 3) {
                value = mContext.getResources().getString(R.string.maintain_type_3);
            } else if (maintenanceType == 4) {
                value = mContext.getResources().getString(R.string.maintain_type_4);
            }
        }
        mMaintenanceTypeTv.setText(value);
        value = "";
        if (!TextUtils.isEmpty(item.getMaintenanceTime())) {
            value = item.getMaintenanceTime();
        }
        mMaintenanceDateTv.setText(value);
        value = "";
        MaintenanceGroup maintenanceGroup = item.getMaintenanceGroup();
        if (maintenanceGroup != null && !TextUtils.isEmpty(maintenanceGroup.getGroupName())) {
            value = maintenanceGroup.getGroupName();
        }
        mMaintenanceGroupTv.setText(value);
        // These defaults apply on every bind: the icon is hidden but keeps its space, and the
        // label is shown. They are reset here because a reused row may carry the other state from
        // its last item.
        mMaintenanceStatusIv.setVisibility(INVISIBLE);
        mMaintenanceStatusTv.setVisibility(VISIBLE);
        if (item.getMaintenanceTaskStatus() != null) {
            byte maintenanceTaskStatus = item.getMaintenanceTaskStatus();
            // Status 1 swaps the two, showing the icon and hiding the label while it still takes
            // space. Statuses 3, 2 and 4 keep the label and set it to the overdue, wait_maintain
            // and wait_confirm strings.
            if (maintenanceTaskStatus == 1) {
                mMaintenanceStatusIv.setVisibility(VISIBLE);
                mMaintenanceStatusTv.setVisibility(INVISIBLE);
            } else if (maintenanceTaskStatus == 3) {
                value = mContext.getResources().getString(R.string.overdue);
                mMaintenanceStatusTv.setText(value);
            } else if (maintenanceTaskStatus == 2) {
                value = mContext.getResources().getString(R.string.wait_maintain);
                mMaintenanceStatusTv.setText(value);
            } else if (maintenanceTaskStatus == 4) {
                value = mContext.getResources().getString(R.string.wait_confirm);
                mMaintenanceStatusTv.setText(value);
            }
        } else {
            // With no status at all, the label is removed from the layout and the icon stays
            // invisible from the defaults above.
            mMaintenanceStatusTv.setVisibility(GONE);
        }
    }
}
