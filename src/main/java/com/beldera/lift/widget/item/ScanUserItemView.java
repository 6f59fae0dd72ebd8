/*
 * Renders one user search result on the shared item_scan layout, joining the user's name and phone
 * into one line of text.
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
import com.beldera.lift.bean.user.User;

/**
 * 用户搜索
 */

public class ScanUserItemView extends LinearLayout {

    public TextView mNameTv;

    public ScanUserItemView(Context context) {
        super(context);
        init(context);
    }

    public ScanUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scan, this);
        mNameTv = view.findViewById(R.id.text_view);
    }

    public void setData(User item) {
        // Each part is added only when it is non-empty, and the slash goes only before a phone.
        // Name N with phone P gives "N/P", a name alone gives "N", a phone alone gives "/P", and
        // neither gives empty text.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getUserName())) {
            stringBuffer.append(item.getUserName());
        }
        if (!TextUtils.isEmpty(item.getPhone())) {
            stringBuffer.append("/");
            stringBuffer.append(item.getPhone());
        }
        mNameTv.setText(stringBuffer.toString());
    }
}
