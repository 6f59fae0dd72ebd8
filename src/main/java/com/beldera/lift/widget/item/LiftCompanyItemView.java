/*
 * Shows one UseCompany as a row: its online and offline counts, its name and its address.
 * Construction inflates the layout into this view and caches the four text views. setData then
 * fills all four, using "0" for a null count and an empty string for a missing name or address.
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
import com.beldera.lift.bean.user.UseCompany;

public class LiftCompanyItemView extends RelativeLayout {

    public Context mContext;
    public TextView mOnlineNumTv, mOfflineNumTv, mCompanyNameTv, mCompanyAddressTv;

    public LiftCompanyItemView(Context context) {
        super(context);
        init(context);
    }

    public LiftCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftCompanyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With this view as the root, the inflated children are attached here and the returned
        // view is this one.
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_lift_company, this);
        mOnlineNumTv = mInflate.findViewById(R.id.online_num);
        mOfflineNumTv = mInflate.findViewById(R.id.offline_num);
        mCompanyNameTv = mInflate.findViewById(R.id.tv_company_name);
        mCompanyAddressTv = mInflate.findViewById(R.id.tv_company_address);
    }

    /**
     * useCompany must not be null; the counts default to "0" instead of blank, so the count slots
     * always show a number.
     */
    public void setData(UseCompany useCompany) {
        String onlineNum = "0";
        String offlineNum = "0";
        String companyName = "";
        String companyAddress = "";
        if (useCompany.getOnline() != null) {
            // The boxed count is turned into text as it stands; for example an online value of 12
            // shows as "12".
            onlineNum = String.valueOf(useCompany.getOnline());
        }
        mOnlineNumTv.setText(onlineNum);
        if (useCompany.getOffline() != null) {
            offlineNum = String.valueOf(useCompany.getOffline());
        }
        mOfflineNumTv.setText(offlineNum);
        if (!TextUtils.isEmpty(useCompany.getUseCompanyName())) {
            companyName = useCompany.getUseCompanyName();
        }
        mCompanyNameTv.setText(companyName);
        if (!TextUtils.isEmpty(useCompany.getUseCompanyAddress())) {
            companyAddress = useCompany.getUseCompanyAddress();
        }
        mCompanyAddressTv.setText(companyAddress);
    }

}
