/*
 * Full-screen picker for a date range. Tapping the start or end field opens a date dialog, and the
 * chosen day is stored as a full timestamp. The submit button posts both timestamps as one
 * comma-joined SELECT_DATE search event. The header's back arrow finishes the hosting activity.
 * setDialog and initData return this, so they can be chained after construction.
 */
package com.beldera.lift.widget;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.events.ui.SearchEvent;
import app.events.ui.UiEvent;

import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * 时间区间选择 (FromActivity 10007): 以 SELECT_DATE 回传 "开始时间,结束时间",
 * 未选的一端为 "00-00-00 00:00:00"
 */
public class DateTimeView extends ConstraintLayout implements View.OnClickListener, OnBackListener {

    public Context mContext;
    public HeadLayout mHeadLayout;
    public TextView mStartTimeTv;
    public TextView mEndTimeTv;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    /**
     * This sentinel stays until a start day is picked and is sent unchanged, so a receiver sees
     * "00-00-00 00:00:00" for an open start.
     */
    public String mStartTime = "00-00-00 00:00:00";
    /**
     * The same sentinel marks an end that has not been picked.
     */
    public String mEndTime = "00-00-00 00:00:00";
    public int OPERATE_TYPE = 0;

    public DateTimeView(Context context) {
        super(context);
        init(context);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DateTimeView setDialog(ProgressDialog dialog, ShowDialog showDialog) {
        mProgressDialog = dialog;
        mShowDialog = showDialog;
        return this;
    }

    public DateTimeView initData(int operateType) {
        OPERATE_TYPE = operateType;
        return this;
    }

    /**
     * Every constructor runs this, so the header and both fields are wired however the view is
     * created.
     */
    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated without attaching and then added, which gives the same tree as
        // inflating directly into this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_time, this, false);
        addView(view);

        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);
        // The header is restyled for a white background: no right icon, a dark title and a black
        // back arrow.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mHeadLayout.titleTv.setText("选择时间");
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));
        mHeadLayout.setOnBackListener(this);

        mStartTimeTv = (TextView) view.findViewById(R.id.tv_start_time);
        mStartTimeTv.setOnClickListener(this);
        mEndTimeTv = (TextView) view.findViewById(R.id.tv_end_time);
        mEndTimeTv.setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                selectDate(true);
                break;
            case R.id.tv_end_time:
                selectDate(false);
                break;
            case R.id.btn_submit:
                // For example, picking only an end day sends "00-00-00 00:00:00,yyyy-MM-dd
                // 23:59:59" with the chosen day filled in. The two ends are not compared, so an
                // end before the start is posted as it is.
                EventBus.getDefault().post(new SearchEvent(UiEvent.UiEventType.SELECT_DATE, mStartTime + "," + mEndTime));
                break;
            default:
                break;
        }
    }

    private void selectDate(final boolean isStart) {
        // The dialog always opens on today, not on a day picked earlier.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // DatePicker gives a zero-based month, which is what Calendar.set expects, so no
                // adjustment is needed. The time of day left in selected is dropped by the
                // date-only format.
                selected.set(year, month, dayOfMonth);
                String date = DateUtils.formatDate(selected.getTime(), "yyyy-MM-dd");
                if (isStart) {
                    // The start is set to the first second of the day and the end, below, to the
                    // last, so a range of a single day covers all of that day.
                    mStartTime = date + " 00:00:00";
                    mStartTimeTv.setText(date);
                } else {
                    mEndTime = date + " 23:59:59";
                    mEndTimeTv.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The view must be hosted by an Activity context, because the cast fails otherwise.
     */
    @Override
    public void onBack() {
        ((Activity) mContext).finish();
    }
}
