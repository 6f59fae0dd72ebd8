/*
 * Renders one company search result as a single text holding the company name, using the item_scan
 * layout and text view that ScanUserItemView also uses.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.bean.user.UseCompany;

/**
 * 二维码/关键字
 */

public class ScanCompanyItemView extends LinearLayout {

    public TextView mNameTv;

    public ScanCompanyItemView(Context context) {
        super(context);
        init(context);
    }

    public ScanCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanCompanyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scan, this);
        mNameTv = view.findViewById(R.id.text_view);
    }

    public void setData(UseCompany item) {
        // A null or empty company name shows as empty text, overwriting whatever a reused row
        // showed before.
        String value = "";
        if (!TextUtils.isEmpty(item.getUseCompanyName())) {
            value = item.getUseCompanyName();
        }
        mNameTv.setText(value);
    }
}
