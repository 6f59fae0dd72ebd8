/*
 * Renders one lift row for a maintenance-group screen. All three constructors call init, which
 * inflates the row layout into this view and caches its name, description and checkbox views.
 * setData then fills them from an ElevatorMessage. The checkbox appears only in hold mode, where
 * it is ticked when an element of the supplied list has the same elevator id.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.UseCompany;

import java.util.List;

/**
 * 电梯维保
 */

public class MaintenanceGroupLiftItemView extends ConstraintLayout {

    public TextView mLiftNameTv;
    public TextView mDescriptionTv;
    public CheckBox mCheckBox;

    public MaintenanceGroupLiftItemView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceGroupLiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceGroupLiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout to this view, so the returned view is
     * this and each lookup searches its new children.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_group_lift, this);
        mLiftNameTv = view.findViewById(R.id.tv_lift_name);
        mDescriptionTv = view.findViewById(R.id.tv_description);
        mCheckBox = view.findViewById(R.id.cb_check);
    }

    /**
     * A missing equipment number or company name shows as empty text instead of keeping a previous
     * row's value.
     */
    public void setData(ElevatorMessage item, List<ElevatorMessage> list, boolean isHold) {
        String lifNo = "";
        if (!TextUtils.isEmpty(item.getUserEquipmentNumber())) {
            lifNo = item.getUserEquipmentNumber();
        }
        mLiftNameTv.setText(lifNo);
        String useCompanyName = "";
        UseCompany useCompany = item.getUseCompany();
        if (useCompany != null && !TextUtils.isEmpty(useCompany.getUseCompanyName())) {
            useCompanyName = useCompany.getUseCompanyName();
        }
        mDescriptionTv.setText(useCompanyName);

        // The box is unticked first so a reused row never keeps a tick from an earlier item. It is
        // made non-clickable, so the tick follows list membership alone. For example, a list
        // holding an entry whose id equals the item's id ticks the box, and the scan stops at that
        // match.
        if (isHold) {
            mCheckBox.setVisibility(VISIBLE);
            mCheckBox.setClickable(false);
            mCheckBox.setChecked(false);
            for (ElevatorMessage elevatorMessage : list) {
                if (elevatorMessage.getElevatorMessageId().equals(item.getElevatorMessageId())) {
                    mCheckBox.setChecked(true);
                    break;
                }
            }
        } else {
            // Outside hold mode the box is removed from the layout rather than only hidden.
            mCheckBox.setVisibility(GONE);
        }
    }
}
