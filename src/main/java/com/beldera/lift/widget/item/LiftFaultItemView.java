/*
 * Shows one elevator fault as a row on the lift detail screen, with its name, a year label, a
 * month/day label, a clock-time range and a status label. setData splits the start time into its
 * date part and clock part. The date part fills the year and month labels, and the clock parts of
 * the start and end form the range, with fixed words used when either end is missing. The status
 * comes from a byte code, and one of its codes is split further by whether a fault user id is set.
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
import com.beldera.lift.bean.device.ElevatorFault;

public class LiftFaultItemView extends RelativeLayout {

    public Context mContext;
    public TextView mFaultTv, mResultTv, mTimeTv, mYearTv, mMonthTv;

    public LiftFaultItemView(Context context) {
        super(context);
        init(context);
    }

    public LiftFaultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftFaultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_lift_detail_fault, this);
        mFaultTv = mInflate.findViewById(R.id.tv_fault);
        mResultTv = mInflate.findViewById(R.id.tv_result);
        mTimeTv = mInflate.findViewById(R.id.tv_time);
        mYearTv = mInflate.findViewById(R.id.tv_year);
        mMonthTv = mInflate.findViewById(R.id.tv_month);
    }

    public void setData(ElevatorFault elevatorFault) {
        String name = "";
        String result = "";
        String year = "";
        String month = "";
        if (!TextUtils.isEmpty(elevatorFault.getDataName())) {
            name = elevatorFault.getDataName();
        }
        mFaultTv.setText(name);
        String startTime = elevatorFault.getStartTime();
        // Builds the range as the start part, then a spaced separator, then the end part.
        StringBuffer sb = new StringBuffer();
        // times look like "yyyy-MM-dd HH:mm:ss"
        if (!TextUtils.isEmpty(startTime)) {
            String[] startTimes = startTime.split(" ");
            // Only a value with exactly one space is parsed; any other non-empty start adds
            // nothing, not even the separator.
            if (startTimes.length == 2) {
                // The year is the first dash-separated field, even when the date has fewer than
                // three fields.
                year = startTimes[0].split("-")[0];
                if (startTimes[0].split("-").length == 3) {
                    // With three fields Y, M and D the month label becomes "M/D"; with any other
                    // count it stays blank.
                    month = startTimes[0].split("-")[1] + "/" + startTimes[0].split("-")[2];
                }
                sb.append(startTimes[1]);
                sb.append(" 一 ");
            }
        } else {
            // A missing start puts a fixed word in place of the start clock time, still followed
            // by the separator.
            sb.append("现在");
            sb.append(" 一 ");
        }
        String endTime = elevatorFault.getEndTime();
        // The end clock time is added only when the end splits into exactly two parts; an empty
        // end adds a fixed word instead.
        if (!TextUtils.isEmpty(endTime)) {
            String[] endTimes = endTime.split(" ");
            if (endTimes.length == 2) {
                sb.append(endTimes[1]);
            }
        } else {
            sb.append("至今");
        }
        mYearTv.setText(year);
        mMonthTv.setText(month);
        mTimeTv.setText(sb.toString());
        // The result label is only written when the status is non-null; otherwise it keeps
        // whatever text it had.
        if (elevatorFault.getFaultStatus() != null) {
            Byte faultStatus = elevatorFault.getFaultStatus();
            switch (faultStatus) {
                case 0:
                    result = mContext.getResources().getString(R.string.fault_end);
                    break;
                case 1:
                    result = mContext.getResources().getString(R.string.fault_happen);
                    break;
                case 2:
                    result = mContext.getResources().getString(R.string.fault_overhaul);
                    break;
                case 3:
                    // Code 3 chooses the manual string when a fault user id is present and the
                    // automatic string otherwise; control then reaches the default branch, which
                    // only breaks, so result is kept.
                    if (elevatorFault.getFaultUserId() != null) {
                        result = mContext.getResources().getString(R.string.fault_artificial);
                    } else {
                        result = mContext.getResources().getString(R.string.fault_auto);
                    }
                default:
                    break;
            }
            mResultTv.setText(result);
        }
    }

}
