/*
 * Renders one published-media row from a PublishName. init inflates the layout into this view and
 * caches its child views. setData writes the name, the elevator count, the summed file size, a
 * date range and the publishing user's name, and each field falls back to empty text when its
 * source is missing.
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

import app.log.EventLog;

import com.beldera.lift.R;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.bean.user.PublishName;

/**
 * 资源信息
 */

public class PublishMediaItemView extends RelativeLayout {

    public TextView mPublishNameTv;
    public TextView mPlayAreaValueTv;
    public TextView mFileSizeTv;
    public TextView mPlayDateValueTv;
    public TextView mUserNameTv;
    public ImageView mVideoIv;
    public ImageView mImgIv;

    public PublishMediaItemView(Context context) {
        super(context);
        init(context);
    }

    public PublishMediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_publish_media, this);
        mPublishNameTv = view.findViewById(R.id.tv_publish_name);
        mPlayAreaValueTv = view.findViewById(R.id.tv_play_area_value);
        mFileSizeTv = view.findViewById(R.id.tv_file_size);
        mPlayDateValueTv = view.findViewById(R.id.tv_play_date_value);
        mUserNameTv = view.findViewById(R.id.tv_user_name);
        mVideoIv = view.findViewById(R.id.iv_video);
        mImgIv = view.findViewById(R.id.iv_img);
    }

    public void setData(PublishName item) {
        String value = "";
        if (!TextUtils.isEmpty(item.getPublishName())) {
            value = item.getPublishName();
        }
        mPublishNameTv.setText(value);
        value = "";
        if (item.getElevatorMessageNum() != null) {
            // Appending to a StringBuffer turns the count into its string form, so 12 becomes
            // "12".
            value = new StringBuffer().append(item.getElevatorMessageNum()).toString();
        }
        mPlayAreaValueTv.setText(value);
        value = "";
        // Sizes are added as doubles and the sum prints in Java's double format, so sizes 1.5 and
        // 2 give "3.5MB" and sizes 2 and 3 give "5.0MB". A null or empty list gives "0MB", while a
        // non-empty list whose sizes are all null gives "0.0MB". Each size that is counted is also
        // logged.
        double file_size = 0;
        if (item.getListPublish() != null && !item.getListPublish().isEmpty()) {
            for (Publish publish : item.getListPublish()) {
                if (publish.getPublishSize() != null) {
                    EventLog.logInfo("PublishMediaAdapter", "publish.getPublishSize()  ->  " + publish.getPublishSize());
                    file_size += publish.getPublishSize();
                }
            }
            value = file_size + "MB";
        } else {
            value = "0MB";
        }
        mFileSizeTv.setText(value);
        value = "";
        // Both times must contain a space, and only the part before the first space is kept. A
        // start of "A B" and an end of "C D" show "A 一 C". If either time lacks a space, the range
        // stays empty.
        if (!TextUtils.isEmpty(item.getPublishStartTime()) && item.getPublishStartTime().contains(" ")
                && !TextUtils.isEmpty(item.getPublishEndTime()) && item.getPublishEndTime().contains(" ")) {
            value = item.getPublishStartTime().split(" ")[0] + " 一 " + item.getPublishEndTime().split(" ")[0];
        }
        mPlayDateValueTv.setText(value);
        value = "";
        // A null user or an empty user name leaves the name text empty.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getUserName())) {
            value = item.getUser().getUserName();
        }
        mUserNameTv.setText(value);
    }
}
