/*
 * Shows one MaintenanceContract as a row: the using company's name, the contract number, the
 * validity range and two countdowns in days. Time values may be numeric timestamps, which
 * DateUtils formats and counts from; any other value is shown as it stands and counts as zero
 * days. Each text field ends blank when its source is missing, and the countdown lines appear only
 * when their source time is non-empty.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.MaintenanceContract;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.utils.DateUtils;

import java.util.Map;

public class MaintenanceContractItemView extends RelativeLayout {

    public TextView mElevatorNameTv, mContractNumValueTv, mContractValidDateValueTv, mCountDayTv, mContractCountDayTv;

    public MaintenanceContractItemView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceContractItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceContractItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_maintenance_contract, this);
        mElevatorNameTv = mInflate.findViewById(R.id.tv_elevator_message_name);
        mContractNumValueTv = mInflate.findViewById(R.id.tv_contract_num_value);
        mContractValidDateValueTv = mInflate.findViewById(R.id.tv_contract_valid_date_value);
        mCountDayTv = mInflate.findViewById(R.id.tv_count_day);
        mContractCountDayTv = mInflate.findViewById(R.id.tv_contract_count_day);
    }

    public void setData(MaintenanceContract maintenanceContract) {
        String name = "";
        String num = "";
        String date = "";
        // The company is read from the map under the key "useCompany"; a null map, a missing entry
        // or an empty name leaves the label blank.
        Map<String, UseCompany> useCompanyMap = maintenanceContract.getUseCompanyMap();
        if (useCompanyMap != null) {
            UseCompany useCompany = useCompanyMap.get("useCompany");
            if (useCompany != null && !TextUtils.isEmpty(useCompany.getUseCompanyName())) {
                name = useCompany.getUseCompanyName();
            }
        }
        mElevatorNameTv.setText(name);
        if (!TextUtils.isEmpty(maintenanceContract.getContractNumber())) {
            num = maintenanceContract.getContractNumber();
        }
        mContractNumValueTv.setText(num);
        // The separator is added only after a start, so a missing start gives only the end, and
        // when both are missing the text is empty.
        StringBuffer sb = new StringBuffer();
        String countStarTime = maintenanceContract.getCountStarTime();
        // numeric values are timestamps, anything else is shown as is
        if (!TextUtils.isEmpty(countStarTime)) {
            if (AppUtil.isNumeric(countStarTime)) {
                date = DateUtils.formatDate(countStarTime);
            } else {
                date = countStarTime;
            }
            sb.append(date);
            sb.append(" 一 ");
        }
        // The end time is also used below for the expiry countdown.
        String endTime = maintenanceContract.getContractEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            if (AppUtil.isNumeric(endTime)) {
                date = DateUtils.formatDate(endTime);
            } else {
                date = endTime;
            }
            sb.append(date);
        }
        mContractValidDateValueTv.setText(sb.toString());
        // The countdown text stays empty when there is no closing time.
        String closingTime = maintenanceContract.getClosingTime();
        StringBuffer sb1 = new StringBuffer();
        if (!TextUtils.isEmpty(closingTime)) {
            sb1.append("距结算");
            if (AppUtil.isNumeric(closingTime)) {
                // The difference is taken between now and the closing timestamp with mode 3 of
                // DateUtils.getTimeDiff, and its absolute value is shown, so a closing time in the
                // past also shows a positive count.
                long diffTime = DateUtils.getTimeDiff(System.currentTimeMillis(), Long.valueOf(closingTime), 3);
                sb1.append(Math.abs(diffTime));
            } else {
                sb1.append(0);
            }
            sb1.append("天");
        }
        mCountDayTv.setText(sb1);
        StringBuffer sb2 = new StringBuffer();
        // The expiry line is built the same way as the closing line, from the contract end time: a
        // numeric end gives the absolute difference from now, any other value gives 0, and an
        // empty end leaves the text empty.
        if (!TextUtils.isEmpty(endTime)) {
            sb2.append("距离合同到期");
            if (AppUtil.isNumeric(endTime)) {
                long diffTime2 = DateUtils.getTimeDiff(System.currentTimeMillis(), Long.valueOf(endTime), 3);
                sb2.append(Math.abs(diffTime2));
            } else {
                sb2.append(0);
            }
            sb2.append("天");
        }
        mContractCountDayTv.setText(sb2.toString());
    }

}
