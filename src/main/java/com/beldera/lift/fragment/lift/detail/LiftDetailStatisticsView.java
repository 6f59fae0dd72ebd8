/*
 * Shows usage statistics for the lift held by EVManager: a row of metric tiles, plus either a
 * per-floor bar view or a line chart of one metric per day over a chosen date range. A tile click
 * records the tile's id in lastPosition, marks that tile selected, and then either draws values
 * already cached in EVManager or asks EVManager's network layer to fetch them. Fetched results
 * come back as EventBus events in onEvent, which reads the new values from EVManager and redraws.
 * The view receives those events only between attach and detach, and getData starts the first
 * load. Picking a date range replaces startTime and endTime, rebuilds the device date list and
 * fetches again for whichever tile is selected.
 */
package com.beldera.lift.fragment.lift.detail;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.util.AppUtil;

import com.github.mikephil.charting.data.Entry;
import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.MPAndroidChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each constructor runs init, so the view is fully built no matter how it is created, whether from
 * code or from XML.
 */
public class LiftDetailStatisticsView extends BaseView implements View.OnClickListener {

    /**
     * Used as the log tag for the size messages written when the line chart is refilled.
     */
    public static final String TAG = LiftDetailStatisticsView.class.getSimpleName();
    public Context mContext;
    public MPAndroidChartView mLineChart;
    public View mSpace;

    public FrameLayout mColumnarLayout;
    public ColumnarFromView mColumnarFromView;
    public RelativeLayout mStopNumRL;
    public TextView mStopTitle;
    public TextView mOpenCloseValue;
    public TextView mOpenCloseTitle;
    public TextView mSafeguardValue;
    public TextView mSafeguardTitle;
    public TextView mCallValue;
    public TextView mCallTitle;
    public TextView mFaultValue;
    public TextView mFaultTitle;
    public RelativeLayout mSafeguardNumRL;
    public RelativeLayout mOpenCloseRL;
    public RelativeLayout mFaultNumRL;
    public RelativeLayout mCallNumRL;
    public RelativeLayout mRunDistanceRL;
    public TextView mRunDistanceValue;
    public TextView mRunDistanceTitle;
    public RelativeLayout mRunTimeRL;
    public TextView mRunTimeValue;
    public TextView mRunTimeTitle;
    public TextView mUseTimeValue;
    public TextView mUseTimeValue1;
    public TextView mDateTv;

    /**
     * Lets getData run the initial requests only once; later calls to getData only redraw the bar
     * view.
     */
    public boolean isFirst = true;
    /**
     * startTime and endTime hold the current range as strings, and their date part is taken from
     * before the first space. Both the network requests and the text in mDateTv use them.
     */
    public String startTime;
    public String endTime;

    /**
     * Holds the view id of the selected tile. onEvent uses it to choose which metric a
     * LIFT_STATISTICS result fills and what a new date range fetches. It starts as the floor tile
     * to match the selection set in init.
     */
    public int lastPosition;

    public LiftDetailStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public LiftDetailStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftDetailStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * startTime and endTime must be set before initLineChart runs, because that method builds the
     * device date list from them. The inflated layout is added by hand, which gives the same
     * result as inflating with attachToRoot set to true. The bar view is created here but is added
     * to mColumnarLayout only when floor data arrives. The floor tile starts out selected and the
     * line chart starts out hidden.
     */
    private void init(Context context) {
        startTime = DateUtils.getStartTime();
        endTime = DateUtils.getEndTime();

        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_statistics, this, false);
        addView(view);

        mLineChart = view.findViewById(R.id.lineChartView);
        mSpace = view.findViewById(R.id.space);
        initLineChart();

        mColumnarLayout = view.findViewById(R.id.columnar_layout);

        mStopNumRL = view.findViewById(R.id.rl_stop_num);
        mStopNumRL.setOnClickListener(this);
        mStopNumRL.setSelected(true);
        mOpenCloseRL = view.findViewById(R.id.rl_open_close_num);
        mOpenCloseRL.setOnClickListener(this);
        mSafeguardNumRL = view.findViewById(R.id.rl_safeguard_num);
        mSafeguardNumRL.setOnClickListener(this);
        mCallNumRL = view.findViewById(R.id.rl_call_num);
        mCallNumRL.setOnClickListener(this);
        mFaultNumRL = view.findViewById(R.id.rl_fault_num);
        mFaultNumRL.setOnClickListener(this);
        mRunDistanceRL = view.findViewById(R.id.rl_run_distance);
        mRunDistanceRL.setOnClickListener(this);
        mRunTimeRL = view.findViewById(R.id.rl_run_time);
        mRunTimeRL.setOnClickListener(this);

        mStopTitle = view.findViewById(R.id.tv_stop_title);

        mOpenCloseValue = view.findViewById(R.id.tv_open_close_value);
        mOpenCloseTitle = view.findViewById(R.id.tv_open_close_title);

        mSafeguardValue = view.findViewById(R.id.tv_safeguard_value);
        mSafeguardTitle = view.findViewById(R.id.tv_safeguard_title);

        mCallValue = view.findViewById(R.id.tv_call_value);
        mCallTitle = view.findViewById(R.id.tv_call_title);

        mFaultValue = view.findViewById(R.id.tv_fault_value);
        mFaultTitle = view.findViewById(R.id.tv_fault_title);
        mRunDistanceValue = view.findViewById(R.id.tv_run_distance_value);
        mRunDistanceTitle = view.findViewById(R.id.tv_run_distance_title);
        mRunTimeValue = view.findViewById(R.id.tv_run_time_value);
        mRunTimeTitle = view.findViewById(R.id.tv_run_time_title);
        mUseTimeValue = view.findViewById(R.id.tv_use_time_value);
        mDateTv = view.findViewById(R.id.tv_date);

        view.findViewById(R.id.btn_date).setOnClickListener(this);

        mColumnarFromView = new ColumnarFromView(mContext);

        mStopNumRL.setSelected(true);
        mStopTitle.setSelected(true);

        mLineChart.setVisibility(View.GONE);

        lastPosition = R.id.rl_stop_num;
    }

    /**
     * Counts the days since the lift's use date, using DateUtils.getTimeDiff with unit argument 3.
     * Math.abs keeps the count positive if the dates come in either order. The same count goes to
     * every mLift text getter, so all four tiles use the same base.
     */
    private void initData() {
        // 计算差值天数
        long runDays = Math.abs(DateUtils.getTimeDiff(
                DateUtils.parseTime(EVManager.getInstance().mLift.getUseDate(), "yyyy-MM-dd"),
                System.currentTimeMillis(), 3));

        // 开关门, 抱闸, 运行距离, 运行时间
        mOpenCloseValue.setText(EVManager.getInstance().mLift.getOpenCloseText(runDays));
        mSafeguardValue.setText(EVManager.getInstance().mLift.getSafeguardText(runDays));
        mRunDistanceValue.setText(EVManager.getInstance().mLift.getRunDistanceText(runDays));
        mRunTimeValue.setText(EVManager.getInstance().mLift.getRunTimeText(runDays));
    }

    /**
     * Builds the device date list first, because both the x-axis labels and the all-zero
     * placeholder series are sized from it. Touch, drag and pinch zoom are all turned on, and the
     * description, the right axis and the legend are all turned off.
     */
    private void initLineChart() {
        EVManager.getInstance().mDevice.setDateRange(startTime, endTime);

        mLineChart.setBackgroundColor(Color.parseColor("#191F56"));
        // 无描述
        mLineChart.getDescription().setEnabled(false);

        // 启用触摸手势
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();
        // 设置下部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#6C76DE"));
        // 设置X轴值显示格式
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is cast to an int and taken modulo the date-list size, so the
                // index wraps: with 5 dates, x = 7 reads entry 2. The label is the part before the
                // first space with its first five characters removed, so a value laid out as
                // yyyy-MM-dd gives MM-dd.
                String date = EVManager.getInstance().mDevice.getDateList().get(
                        (int) value % EVManager.getInstance().mDevice.getDateList().size());
                String[] split = date.split(" ");
                return split[0].substring(5);
            }
        });
        // Asks for about six labels without forcing exactly six. The date-range handler later
        // lowers this to 2 when there are fewer than 6 dates.
        xAxis.setLabelCount(6, false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#6C76DE"));
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // 设置Y轴方格背景线
        leftAxis.setDrawAxisLine(false);
        // 设置Y轴方格背景线颜色
        leftAxis.setGridColor(Color.parseColor("#4952A0"));
        // These limits apply only until setData runs a few lines below, and setData replaces them
        // with 0 and max / 0.8.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

        // One zero per date, so the first chart has a flat series whose length matches the x-axis
        // labels until real data arrives.
        List<Long> list = new ArrayList<>();
        for (String date : EVManager.getInstance().mDevice.getDateList()) {
            list.add(0L);
        }

        setData(EVManager.getInstance().mDevice.getDateList().size(), list);
        mLineChart.animateX(1500);

        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setEnabled(false);// 隐藏图例
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so onEvent updates
        // the view only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData() {
        EventBus.getDefault().post(new ChangeStatusBarEvent("#2C347A", true));
        if (isFirst) {
            isFirst = false;
            // The range text is the start date part and the end date part, with a fixed separator
            // character between them.
            String date = startTime.split(" ")[0] + " \u4e00 " + endTime.split(" ")[0];
            mDateTv.setText(date);

            // 计算差值天数
            long runDays = Math.abs(DateUtils.getTimeDiff(
                    DateUtils.parseTime(EVManager.getInstance().mLift.getUseDate(), "yyyy-MM-dd"),
                    System.currentTimeMillis(), 3));
            StringBuffer useDays = new StringBuffer();
            useDays.append(runDays * 24L).append("h");
            mUseTimeValue.setText(useDays.toString());

            getElevatorEverydayStatistics();
            getFaultListStatistics();
            getCallListStatistics();
            getFloorStatistics(startTime, endTime);
        } else {
            // Later visits send no new requests and only redraw the floor bars already held.
            mColumnarFromView.invalidate();
        }
    }

    /**
     * Each block below checks its own event type in turn. In every block, a failure whose from
     * code is 90001 shows a fixed network-failure message, and any other failure shows the event's
     * note.
     */
    @Subscribe
    public void onEvent(Event event) {
        // 升降机每日数据统计
        if (event.getType() == Event.EventType.LIFT_EVERYDAY_STATISTICS) {
            // A successful daily-totals event only refreshes the four tile texts through initData.
            // The chart is left unchanged.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                initData();
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
        // 日, 月, 年统计
        if (event.getType() == Event.EventType.LIFT_STATISTICS) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                // The four metrics served by getMonthStatistics share this one event type, so
                // lastPosition decides which mLift series is drawn. If the fault, call or floor
                // tile is selected, the chart data is left as it is and only invalidate runs.
                switch (lastPosition) {
                    case R.id.rl_open_close_num:
                        EventLog.logInfo(TAG, "设置开关门 size -> " + EVManager.getInstance().mDevice.getDateList().size());
                        setData(EVManager.getInstance().mDevice.getDateList().size(),
                                EVManager.getInstance().mLift.getOpenCloseCounts(EVManager.getInstance().mDevice.getDateList()));
                        break;
                    case R.id.rl_safeguard_num:
                        EventLog.logInfo(TAG, "设置抱闸 size -> " + EVManager.getInstance().mDevice.getDateList().size());
                        setData(EVManager.getInstance().mDevice.getDateList().size(),
                                EVManager.getInstance().mLift.getSafeguardCounts(EVManager.getInstance().mDevice.getDateList()));
                        break;
                    case R.id.rl_run_distance:
                        EventLog.logInfo(TAG, "设置运行距离 size -> " + EVManager.getInstance().mDevice.getDateList().size());
                        setData(EVManager.getInstance().mDevice.getDateList().size(),
                                EVManager.getInstance().mLift.getRunDistances(EVManager.getInstance().mDevice.getDateList()));
                        break;
                    case R.id.rl_run_time:
                        EventLog.logInfo(TAG, "设置运行时间 size -> " + EVManager.getInstance().mDevice.getDateList().size());
                        setData(EVManager.getInstance().mDevice.getDateList().size(),
                                EVManager.getInstance().mLift.getRunTimes(EVManager.getInstance().mDevice.getDateList()));
                        break;
                    default:
                        break;
                }

                // Forces a redraw after setData, because the chart's data was changed in place.
                mLineChart.invalidate();
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
        // 故障日月年统计
        if (event.getType() == Event.EventType.FAULT_STATISTICS) {
            // Fault and call results are drawn without checking lastPosition, unlike the shared
            // LIFT_STATISTICS results above.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                setData(EVManager.getInstance().mDevice.getDateList().size(),
                        EVManager.getInstance().mLift.getFaultCounts(EVManager.getInstance().mDevice.getDateList()));
                mLineChart.invalidate();
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }

        // 召唤日月年统计
        if (event.getType() == Event.EventType.CALL_STATISTICS) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                setData(EVManager.getInstance().mDevice.getDateList().size(),
                        EVManager.getInstance().mLift.getCallCounts(EVManager.getInstance().mDevice.getDateList()));
                mLineChart.invalidate();
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }

        // 楼层统计
        if (event.getType() == Event.EventType.FLOOR_STATISTICS) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                // Bar data covers every stop from minStop to maxStop, as returned by
                // mLift.getStopCounts.
                Integer maxStop = EVManager.getInstance().mLift.getMaxStop();
                Integer minStop = EVManager.getInstance().mLift.getMinStop();
                HashMap<String, Long> dataMap = EVManager.getInstance().mLift.getStopCounts(minStop, maxStop);
                // The same mColumnarFromView is reused for each result. Removing all children
                // first detaches it, since Android does not allow adding a view that already has a
                // parent. clearData drops the previous bars before new sizes and data are set.
                mColumnarLayout.removeAllViews();
                mColumnarFromView.clearData();
                // The height grows with the number of floors: one fixed base dimension plus one
                // row dimension per map entry. With 10 floors, that is the base plus ten rows. The
                // width is a fixed dimension.
                int height = (int) mContext.getResources().getDimension(R.dimen.qb_px_80)
                        + (int) mContext.getResources().getDimension(R.dimen.qb_px_52) * dataMap.size();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        (int) mContext.getResources().getDimension(R.dimen.qb_px_1080),
                        height);
                mColumnarFromView.setLayoutParams(layoutParams);
                mColumnarFromView.initData(height);
                mColumnarLayout.addView(mColumnarFromView);
                mColumnarFromView.setData(dataMap, minStop, maxStop);
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
        // 故障信息查询
        if (event.getType() == Event.EventType.FAULT_LIFT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only events whose to value is 4 update the fault tile. That is the same number
            // getFaultListStatistics passes as its second-to-last argument. The tile text is the
            // total with a fixed suffix added.
            if (rangeEvent.to == 4) {
                if (rangeEvent.enabled) {
                    String fault = EVManager.getInstance().mLift.getFaultTotal() + "次";
                    mFaultValue.setText(fault);
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.LIFT_CALL) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Same filter for the call tile, using 6, the value getCallListStatistics passes in
            // the same position. The count comes from mEquipment, not from mLift.
            if (rangeEvent.to == 6) {
                if (rangeEvent.enabled) {
                    String values = EVManager.getInstance().mEquipment.getLiftCallCount() + "次";
                    mCallValue.setText(values);
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent rangeEvent = (ActivityResultEvent) event;
            // Accepts only requestCode 5 with requestType 4, which are the two numbers btn_date
            // posts in its PositionEvent. Every step checks for null or empty before reading the
            // next level, and a result that does not match is ignored without any message.
            if (rangeEvent.requestCode == 5) {
                if (rangeEvent.resultCode == Activity.RESULT_OK) {
                    Intent data = rangeEvent.data;
                    if (data != null) {
                        Bundle extras = rangeEvent.data.getExtras();
                        if (extras != null) {
                            String Data = extras.getString("Data");
                            int requestType = extras.getInt("requestType");
                            if (requestType == 4) {
                                if (!TextUtils.isEmpty(Data)) {
                                    // The Data extra must hold at least two comma-separated parts:
                                    // the new start time, then the new end time. Any parts after
                                    // those are ignored.
                                    String[] split = Data.split(",");
                                    if (split.length > 1) {
                                        startTime = split[0];
                                        endTime = split[1];
                                        // If either part equals the fixed placeholder string, both
                                        // ends go back to the default range from DateUtils. A
                                        // range is never applied with only one end replaced.
                                        if (TextUtils.equals(startTime, "00-00-00 00:00:00")
                                                || TextUtils.equals(endTime, "00-00-00 00:00:00")) {
                                            startTime = DateUtils.getStartTime();
                                            endTime = DateUtils.getEndTime();
                                        }

                                        String date = startTime.split(" ")[0]
                                                + " \u4e00 " + endTime.split(" ")[0];
                                        mDateTv.setText(date);

                                        // The date list is rebuilt before it is read for the label
                                        // count, because it is derived from the new range.
                                        EVManager.getInstance().mDevice.setDateRange(startTime, endTime);

                                        List<String> list = EVManager.getInstance().mDevice.getDateList();
                                        if (list.size() > 0) {
                                            XAxis xAxis = mLineChart.getXAxis();
                                            int l = list.size();
                                            // Fewer than 6 dates gives 2 labels, and otherwise 6.
                                            // With 3 dates, for example, the axis asks for 2
                                            // labels.
                                            xAxis.setLabelCount(l < 6 ? 2 : 6, false);
                                        }

                                        // Fetches again for the selected tile only. Its result
                                        // then arrives through the matching branch of onEvent,
                                        // which redraws the chart or the bars.
                                        switch (lastPosition) {
                                            // 日月年统计
                                            case R.id.rl_open_close_num:
                                                getMonthStatistics(startTime, endTime);
                                                break;
                                            case R.id.rl_safeguard_num:
                                                getMonthStatistics(startTime, endTime);
                                                break;
                                            case R.id.rl_run_distance:
                                                getMonthStatistics(startTime, endTime);
                                                break;
                                            case R.id.rl_run_time:
                                                getMonthStatistics(startTime, endTime);
                                                break;

                                            // 故障
                                            case R.id.rl_fault_num:
                                                getMonthFaultStatistics(startTime, endTime);
                                                break;
                                            case R.id.rl_call_num:
                                                getMonthCallStatistics(startTime, endTime);
                                                break;
                                            // 楼层
                                            case R.id.rl_stop_num:
                                                getFloorStatistics(startTime, endTime);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tile case sets lastPosition before sending any request. This matters because the
     * LIFT_STATISTICS result is routed by lastPosition, and setting it later would draw the wrong
     * series. Each case then clears every tile with resetButton, selects only the clicked tile and
     * switches between the bar view and the line chart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 楼层
            case R.id.rl_stop_num:
                lastPosition = view.getId();
                resetButton();
                mStopNumRL.setSelected(true);
                mStopTitle.setSelected(true);

                isHideColumnar(true);
                // The floor tile always fetches again. It has no cached path, unlike the
                // line-chart tiles.
                getFloorStatistics(startTime, endTime);
                break;
            // 开关门
            case R.id.rl_open_close_num:
                lastPosition = view.getId();
                resetButton();
                mOpenCloseRL.setSelected(true);
                mOpenCloseTitle.setSelected(true);
                mOpenCloseValue.setSelected(true);

                isHideColumnar(false);
                // If mLift reports that statistics are needed, the data is fetched and drawn later
                // in onEvent. Otherwise the cached series for the current date list is drawn right
                // away.
                if (EVManager.getInstance().mLift.needStatistics()) {
                    // 日月年统计
                    getMonthStatistics(startTime, endTime);
                } else {
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getOpenCloseCounts(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            // 抱闸
            case R.id.rl_safeguard_num:
                lastPosition = view.getId();
                resetButton();
                mSafeguardNumRL.setSelected(true);
                mSafeguardTitle.setSelected(true);
                mSafeguardValue.setSelected(true);

                isHideColumnar(false);
                if (EVManager.getInstance().mLift.needStatistics()) {
                    getMonthStatistics(startTime, endTime);
                } else {
                    EventLog.logInfo("xxxxxxxxxxxxx", "size -> " + EVManager.getInstance().mDevice.getDateList());
                    if (EVManager.getInstance().mDevice.getDateList() != null) {
                        EventLog.logInfo("xxxxxxxxxxxxx", "size -> " + EVManager.getInstance().mDevice.getDateList().size());
                    }
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getSafeguardCounts(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            // 召唤
            case R.id.rl_call_num:
                lastPosition = view.getId();
                resetButton();
                mCallNumRL.setSelected(true);
                mCallTitle.setSelected(true);
                mCallValue.setSelected(true);

                isHideColumnar(false);
                // Call and fault tiles use their own needCallStatistics and needFaultStatistics
                // checks and their own requests, instead of the shared needStatistics check.
                if (EVManager.getInstance().mLift.needCallStatistics()) {
                    getMonthCallStatistics(startTime, endTime);
                } else {
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getCallCounts(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            // 故障
            case R.id.rl_fault_num:
                lastPosition = view.getId();
                resetButton();
                mFaultNumRL.setSelected(true);
                mFaultTitle.setSelected(true);
                mFaultValue.setSelected(true);

                isHideColumnar(false);
                if (EVManager.getInstance().mLift.needFaultStatistics()) {
                    getMonthFaultStatistics(startTime, endTime);
                } else {
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getFaultCounts(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            // 运行距离
            case R.id.rl_run_distance:
                lastPosition = view.getId();
                resetButton();
                mRunDistanceRL.setSelected(true);
                mRunDistanceTitle.setSelected(true);
                mRunDistanceValue.setSelected(true);

                isHideColumnar(false);
                if (EVManager.getInstance().mLift.needStatistics()) {
                    // 日月年统计
                    getMonthStatistics(startTime, endTime);
                } else {
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getRunDistances(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            // 运行时间
            case R.id.rl_run_time:
                lastPosition = view.getId();
                resetButton();
                mRunTimeRL.setSelected(true);
                mRunTimeTitle.setSelected(true);
                mRunTimeValue.setSelected(true);

                isHideColumnar(false);
                if (EVManager.getInstance().mLift.needStatistics()) {
                    // 日月年统计
                    getMonthStatistics(startTime, endTime);
                } else {
                    setData(EVManager.getInstance().mDevice.getDateList().size(),
                            EVManager.getInstance().mLift.getRunTimes(EVManager.getInstance().mDevice.getDateList()));
                    mLineChart.invalidate();
                }
                break;
            case R.id.btn_date:
                // Posts a request to open the range picker. The 5 and 4 in it are the requestCode
                // and requestType that the ACTIVITY_RESULT branch of onEvent accepts.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN,
                        10007, 16, 5, 4));
                break;
            default:
                break;
        }
    }

    /**
     * true shows the floor bars and hides both the line chart and the spacer. false does the
     * reverse. There is no state in between.
     */
    private void isHideColumnar(boolean isH) {
        if (isH) {
            mLineChart.setVisibility(View.GONE);
            mColumnarLayout.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.GONE);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            mColumnarLayout.setVisibility(View.GONE);
            mSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selected state of all seven tiles and of their title and value texts, so that
     * only the tile the caller selects afterwards looks active. The floor tile has no value text
     * to clear.
     */
    private void resetButton() {
        mStopNumRL.setSelected(false);
        mStopTitle.setSelected(false);

        mOpenCloseRL.setSelected(false);
        mOpenCloseTitle.setSelected(false);
        mOpenCloseValue.setSelected(false);

        mSafeguardNumRL.setSelected(false);
        mSafeguardTitle.setSelected(false);
        mSafeguardValue.setSelected(false);

        mCallNumRL.setSelected(false);
        mCallTitle.setSelected(false);
        mCallValue.setSelected(false);

        mFaultNumRL.setSelected(false);
        mFaultTitle.setSelected(false);
        mFaultValue.setSelected(false);

        mRunDistanceRL.setSelected(false);
        mRunDistanceTitle.setSelected(false);
        mRunDistanceValue.setSelected(false);

        mRunTimeRL.setSelected(false);
        mRunTimeValue.setSelected(false);
        mRunTimeTitle.setSelected(false);
    }

    /**
     * 设置线段图数据
     *
     * @param count 个数
     * @param dates 值
     */
    private void setData(int count, List<Long> dates) {
        // Null values are skipped when finding the largest value, and max starts at 0, so the
        // result is never below 0.
        float max = 0;
        for (int i = 0; i < dates.size(); i++) {
            Long val = dates.get(i);
            if (null != val) {
                if (max < val) {
                    max = val * 1f;
                }
            }
        }
        AxisBase leftAxis = mLineChart.getAxisLeft();
        // The axis top is set so the largest value sits at 80% of the chart height: a maximum of
        // 40 gives an axis top of 50. The bottom is set to 0, which also becomes the fill line.
        leftAxis.setAxisMaximum(max / 0.8f);
        leftAxis.setAxisMinimum(0f);

        ArrayList<Entry> values = new ArrayList<>();
        // count must not be larger than dates.size(). A null value leaves a gap, and each value
        // keeps its own index i as its x position, so the remaining points stay lined up with the
        // date labels.
        for (int i = 0; i < count; i++) {
            if (null != dates.get(i))
                values.add(new Entry(i, dates.get(i)));
        }

        // 判断当前是否有数据处理
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            // If the chart already has data, the values of its first data set are replaced in
            // place, which keeps the styling made on the first call. The data set, the chart data
            // and the chart are each notified so the axis range is worked out again. Callers still
            // invalidate the chart after this.
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            // This runs only on the first call, which comes from initLineChart. It creates the
            // single styled data set that every later call reuses.
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#2660FD"));
            set1.setCircleColor(Color.parseColor("#2660FD"));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#FFFFFF"));
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);

            // 画填充
            set1.setFillFormatter(new IFillFormatter() {
                // The fill goes down to the left axis minimum, which setData has just set to 0.
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // On SDK 18 and above the fill uses a drawable resource. On older versions it uses a
            // plain black colour.
            if (Utils.getSDKInt() >= 18) {
                // 填充背景
                set1.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.fade_blue));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
    }

    /**
     * Requests the daily totals for the current lift with the fixed argument 1. The result is used
     * only through the events handled in onEvent.
     */
    private void getElevatorEverydayStatistics() {
        EVManager.getInstance().mNetwork.requestEverydayStatistics(
                EVManager.getInstance().mLift.getElevatorNumber(), 1);
    }

    /**
     * One request serves the open/close, brake, run-distance and run-time tiles alike. onEvent
     * splits its result by lastPosition.
     */
    private void getMonthStatistics(String startTime, String endTime) {
        EVManager.getInstance().mNetwork.requestLiftStatistics(
                EVManager.getInstance().mLift.getElevatorNumber(), startTime, endTime, 1);
    }

    /**
     * Fault counts per date for the given range. A successful result is drawn in onEvent's
     * FAULT_STATISTICS branch.
     */
    private void getMonthFaultStatistics(String startTime, String endTime) {
        EVManager.getInstance().mNetwork.requestFaultStatistics(
                EVManager.getInstance().mLift.getElevatorNumber(), startTime, endTime);
    }

    /**
     * Call counts per date for the given range. A successful result is drawn in onEvent's
     * CALL_STATISTICS branch.
     */
    private void getMonthCallStatistics(String startTime, String endTime) {
        EVManager.getInstance().mNetwork.requestCallStatistics(
                EVManager.getInstance().mLift.getElevatorNumber(), startTime, endTime);
    }

    /**
     * Floor counts for the given range. onEvent's FLOOR_STATISTICS branch rebuilds the bar view
     * from mLift's stop counts.
     */
    private void getFloorStatistics(String startTime, String endTime) {
        EVManager.getInstance().mNetwork.requestFloorStatistics(
                EVManager.getInstance().mLift.getElevatorNumber(), startTime, endTime);
    }

    /**
     * Client ids and the user type come from mEVClient, and the lift number comes from mLift. The
     * 4 passed near the end is the value the FAULT_LIFT branch of onEvent checks for in to.
     */
    private void getFaultListStatistics() {
        // 故障信息查询
        EVManager.getInstance().mNetwork.requestFaultList(
                EVManager.getInstance().mEVClient.getUseCompanyId(),
                EVManager.getInstance().mLift.getElevatorNumber(),
                EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                null, null, null,
                Byte.valueOf((byte) 3),
                null,
                null,
                EVManager.getInstance().mEVClient.getUserType(),
                1,
                4,
                true);
    }

    /**
     * Most filters are passed as null. The 6 passed near the end is the value the LIFT_CALL branch
     * of onEvent checks for in to.
     */
    private void getCallListStatistics() {
        // 呼梯信息查询
        EVManager.getInstance().mNetwork.requestCallList(
                EVManager.getInstance().mEVClient.getUseCompanyId(),
                EVManager.getInstance().mLift.getElevatorNumber(),
                null,
                null, null, null,
                null,
                null,
                1,
                6,
                true);
    }
}
