/*
 * Shows a user as a checkable row with name and phone, and ticks the checkbox when the user is in
 * a supplied list of selected users. Construction inflates the layout into this view and caches
 * the three child views. setData fills the texts, using an empty string in place of a null or
 * empty value.
 */
package com.beldera.lift.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.bean.user.User;

import java.util.List;

public class LocationItemView extends RelativeLayout {

    public TextView mUserNameTv, mPhoneTv;
    public CheckBox mCheckBox;

    public LocationItemView(Context context) {
        super(context);
        init(context);
    }

    public LocationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_location_list, this);
        mUserNameTv = mInflate.findViewById(R.id.tv_user_name);
        mPhoneTv = mInflate.findViewById(R.id.tv_phone);
        mCheckBox = mInflate.findViewById(R.id.cb_check);
    }

    /**
     * user and users must not be null, and each listed user needs a non-null id; a match is found
     * by equal user ids, not by being the same object.
     */
    public void setData(User user, List<User> users) {
        String userName = user.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        mUserNameTv.setText(userName);
        String phoneText = user.getPhone();
        if (TextUtils.isEmpty(phoneText)) {
            phoneText = "";
        }
        mPhoneTv.setText(phoneText);
        // Made non-clickable so a tap on the box does not toggle it; the tick is cleared first so
        // a reused row does not keep the previous user's state.
        mCheckBox.setClickable(false);
        mCheckBox.setChecked(false);
        // The loop stops at the first user with an equal id; an empty list leaves the box
        // unchecked.
        for (User user1 : users) {
            if (user1.getUserId().equals(user.getUserId())) {
                mCheckBox.setChecked(true);
                break;
            }
        }
    }
}
