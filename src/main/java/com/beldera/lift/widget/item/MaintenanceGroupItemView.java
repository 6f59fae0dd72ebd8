/*
 * Shows one MaintenanceGroup as a row with its name, a maintenance count and the name and phone of
 * up to two members. Construction inflates the layout into this ConstraintLayout and caches the
 * six text views. setData writes each of them and blanks any value that is null or empty, so a
 * reused row shows nothing from an earlier group.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;
import com.beldera.lift.bean.user.MaintenanceGroup;

public class MaintenanceGroupItemView extends ConstraintLayout {

    public TextView mMaintenanceGroupNameTv, mMaintenanceCountTv, mUserName1Tv, mUserPhone1Tv, mUserName2Tv, mUserPhone2Tv;

    public MaintenanceGroupItemView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Because this view is the root, the layout's children are attached directly to it, and
        // the returned view is this one.
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_maintenance_group, this);
        mMaintenanceGroupNameTv = mInflate.findViewById(R.id.tv_maintenance_group_name);
        mMaintenanceCountTv = mInflate.findViewById(R.id.tv_maintenance_count);
        mUserName1Tv = mInflate.findViewById(R.id.tv_user_name_1);
        mUserPhone1Tv = mInflate.findViewById(R.id.tv_user_phone_1);
        mUserName2Tv = mInflate.findViewById(R.id.tv_user_name_2);
        mUserPhone2Tv = mInflate.findViewById(R.id.tv_user_phone_2);
    }

    public void setData(MaintenanceGroup maintenanceGroup) {
        String name = "";
        String userName1 = "";
        String userPhone1 = "";
        String userName2 = "";
        String userPhone2 = "";
        if (!TextUtils.isEmpty(maintenanceGroup.getGroupName())) {
            name = maintenanceGroup.getGroupName();
        }
        mMaintenanceGroupNameTv.setText(name);
        // The count defaults to 0 when getResult is null; otherwise it is converted with intValue
        // and shown as a number.
        int countYearMaintenance = 0;
        if (maintenanceGroup.getResult() != null) {
            countYearMaintenance = maintenanceGroup.getResult().intValue();
        }
        mMaintenanceCountTv.setText(String.valueOf(countYearMaintenance));
        // The first member is optional: a null member or an empty name or phone leaves that field
        // blank.
        if (maintenanceGroup.getUseOne() != null) {
            if (!TextUtils.isEmpty(maintenanceGroup.getUseOne().getUserName())) {
                userName1 = maintenanceGroup.getUseOne().getUserName();
            }
            if (!TextUtils.isEmpty(maintenanceGroup.getUseOne().getPhone())) {
                userPhone1 = maintenanceGroup.getUseOne().getPhone();
            }
        }
        mUserName1Tv.setText(userName1);
        mUserPhone1Tv.setText(userPhone1);
        // The second member is handled the same way as the first, through getUseTwo.
        if (maintenanceGroup.getUseTwo() != null) {
            if (!TextUtils.isEmpty(maintenanceGroup.getUseTwo().getUserName())) {
                userName2 = maintenanceGroup.getUseTwo().getUserName();
            }
            if (!TextUtils.isEmpty(maintenanceGroup.getUseTwo().getPhone())) {
                userPhone2 = maintenanceGroup.getUseTwo().getPhone();
            }
        }
        mUserName2Tv.setText(userName2);
        mUserPhone2Tv.setText(userPhone2);
    }
}
