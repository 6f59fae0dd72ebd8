/*
 * Shows the annual inspection plan as a paged, pull-to-refresh list. The user can narrow it by use
 * company, maintenance group, elevator and status through one drop-down filter popup, and by a
 * date range returned in an activity result. User actions here only fire requests on EVManager's
 * network object. Results come back as EventBus events to onEvent, which reads the shared stores
 * on EVManager (mMaintain, mCompany, mLift) and updates the list or the popup. The current filter
 * values are read back from mMaintain, so refresh and paging reuse them instead of keeping filter
 * state in this view.
 */
package com.beldera.lift.fragment.maintain;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.RefreshListener;

import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.callback.OnItemClickListener;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.YearTestAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 年检计划视图
 */
public class YearTestView extends FrameLayout
        implements OnItemClickListener, FilterPopupWindow.OnItemClickListener,
        FilterPopupWindow.OnTextFilterListener,
        FilterBarView.OnFilterCompanyListener,
        FilterBarView.OnFilterMaintenanceGroupListener,
        FilterBarView.OnFilterStatusListener,
        FilterBarView.OnFilterNumberListener,
        RefreshListener, FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {

    public static final String TAG = YearTestView.class.getSimpleName();// 定义类名

    /**
     * Kept for resource lookups, toasts and building the refresh header, footer and popup
     * throughout the view.
     */
    public Context mContext;// 上下文对象

    public HeadLayout mHeadLayout;// 头部视图
    public FilterBarView mFilterBarView;// 筛选视图
    /**
     * One popup instance serves every filter type; showFilterPopupWindow empties it and sets its
     * filter type before each use.
     */
    public FilterPopupWindow mFilterPopupWindow;// 筛选弹窗

    public RecyclerView mRecyclerView;// 列表视图
    public PullToRefreshLayout mRefreshLayout;// 自定义控制刷新和加载视图
    public YearTestAdapter mYearTestAdapter;// 列表显示适配器

    /**
     * All three constructors run the same init, so the view is set up the same way whether it is
     * built in code or inflated from XML.
     */
    public YearTestView(Context context) {
        super(context);
        init(context);
    }

    public YearTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化所有视图
     *
     * @param context 上下文对象
     */
    private void init(Context context) {
        mContext = context;// 获得上下文对象

        // Inflated with attachToRoot false and then added explicitly, so the layout becomes this
        // FrameLayout's child and every findViewById below searches it.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_year_test, this, false);// 获得布局视图
        addView(view);// 添加到父视图中

        mHeadLayout = view.findViewById(R.id.headFrameLayout);// 获得头部视图对象

        mFilterBarView = view.findViewById(R.id.filter_view);// 获取筛选对象
        // This view handles all four bar callbacks; each opens the shared popup for its own filter
        // type.
        mFilterBarView.setOnFilterCompanyListener(this);// 添加使用单位筛选点击事件
        mFilterBarView.setOnFilterMaintenanceGroupListener(this);// 添加维保组筛选点击事件
        mFilterBarView.setOnFilterStatusListener(this);// 添加状态筛选点击事件
        mFilterBarView.setOnFilterNumberListener(this);// 添加电梯编号筛选点击事件
        // 隐藏不需要的筛选按钮
        mFilterBarView.hideBtnMaintenanceType();
        mFilterBarView.hideBtnContractNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.hideBtnFaultType();
        mFilterBarView.hideBtnDateType();

        mFilterPopupWindow = new FilterPopupWindow(mContext);// 初始化条件弹窗
        // The popup reports the chosen entry, typed search text, and its own pull-to-refresh and
        // load-more back to this view, each with a view index that selects the filter list.
        mFilterPopupWindow.setOnFilterItemClickListener(this);// 设置条件弹窗中筛选条件点击事件
        mFilterPopupWindow.setOnTextFilterListener(this);// 设置文本内容发生变化事件
        mFilterPopupWindow.setOnListRefreshListener(this);// 设置下拉刷新事件
        mFilterPopupWindow.setOnListLoadMoreListener(this);// 设置上拉加载事件

        mRefreshLayout = view.findViewById(R.id.refreshLayout);// 获取控制刷新和加载对象
        mRefreshLayout.setHeaderView(new NormalHeadView(mContext));// 默认头部视图样式
        mRefreshLayout.setFooterView(new NormalFooterView(mContext));// 默认尾部视图样式
        mRefreshLayout.setRefreshListener(this);// 设置刷新事件
        // State 1 is kept until the first YEAR_TEST result in onEvent switches to 0 for the list
        // or 2 for the empty view.
        mRefreshLayout.showView(1);// 设置默认样式

        mRecyclerView = view.findViewById(R.id.recycler_view);// 获取列表展示对象
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 设置列表显示方式
        mYearTestAdapter = new YearTestAdapter(this);// 实例化显示适配器
        mRecyclerView.setAdapter(mYearTestAdapter);// 设置显示适配器

        // The adapter starts from whatever year test list the maintain store already holds, before
        // any request from this view has returned.
        mYearTestAdapter.setItems(EVManager.getInstance().mMaintain.getYearTestList());// 初始化设置数据源
    }

    /**
     * 初始化数据信息
     *
     * @return 当前视图
     */
    public YearTestView initData() {
        mHeadLayout.setVisibility(VISIBLE);// 显示头部视图

        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.year_test_plan));// 设置头部标题
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_calendar_w));// 设置头部右侧图片
        mHeadLayout.mRightImg.setContentDescription("日期");
        mHeadLayout.setOnMenuListener(new OnMenuListener() {
            @Override
            public void onMenu() {
                // The 5 and 7 passed here are the same requestCode and requestType values that the
                // ACTIVITY_RESULT branch of onEvent checks before applying a date range.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16, 5, 7));
            }
        });// 设置头部右侧点击事件

        // The first load uses the client's own use company and maintenance group, leaves elevator,
        // status and date filters null, and asks for page 1 with clear set.
        getYearTestList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null, null, null, null, null, 1, true);// 获取列表数据

        return this;// 返回当前视图
    }

    /**
     * 刷新动作
     */
    @Override
    public void refresh() {
        // Pull-to-refresh reloads page 1 with clear set, reusing whichever filters are currently
        // stored in mMaintain.
        getYearTestList(1, true);// 获取第一页数据
    }

    @Override
    public void loadMore() {
        // The stored page is the last one fetched; with page 2 of 3 stored this asks for page 3
        // without clearing, while with page 3 of 3 stored the next value 4 exceeds the count, so
        // the footer is closed and no request is made.
        int page = EVManager.getInstance().mMaintain.getYearTestPage() + 1;// 获得下一页页数
        if (page > EVManager.getInstance().mMaintain.getYearTestPageCount()) {
            mRefreshLayout.finishLoadMore();// 完成加载
        } else {
            getYearTestList(page, false);// 获取下一页数据
        }
    }

    /**
     * 视图显示
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attach and detach so the pair stays balanced, since EventBus
        // throws when the same subscriber registers twice; results posted while the view is
        // detached are not received here.
        EventBus.getDefault().register(this);// 注册事件
    }

    /**
     * 视图隐藏
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);// 注销事件
    }

    /**
     * EventBus 事件回调
     *
     * @param event 事件对象
     */
    @Subscribe
    public void onEvent(Event event) {
        // With no threadMode set, EventBus calls this on the posting thread, so these view updates
        // rely on results being posted from the main thread. Each branch casts by event type, so
        // an event of a listed type that is not the expected class would throw ClassCastException.
        if (event.getType() == Event.EventType.YEAR_TEST) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only results whose to is 1 belong to this list; both the refresh and load-more
            // indicators are stopped because either one may have started the request.
            if (rangeEvent.to == 1) {
                mRefreshLayout.finishRefresh();// 完成下拉刷新
                mRefreshLayout.finishLoadMore();// 完成上拉加载
                mRefreshLayout.showView(0);// 显示列表
                if (rangeEvent.enabled) {
                    mYearTestAdapter.refreshData();// 如果成功则显示列表数据
                } else {
                    // A from value of 90001 gets a fixed network-error message, and any other
                    // failure shows the note carried by the event; the three popup branches below
                    // follow the same rule.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");// 如果没有网络就调用
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);// 显示失败信息
                    }
                }
                // Checked after both success and failure, so an empty store switches to the empty
                // view, state 2, even when the request failed, overriding the state 0 set above.
                if (EVManager.getInstance().mMaintain.getYearTestList().isEmpty()) {
                    mRefreshLayout.showView(2);// 如果列表数据为空则显示空视图
                }
            }
        }
        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent rangeEvent = (RangeEvent) event;

            // Use-company results with to 1 rebuild the popup: it is emptied, the "0" entry for
            // all is re-added, and each company is keyed by its id as text, which
            // onFilterItemClick later parses back with Long.valueOf.
            if (rangeEvent.to == 1) {
                mFilterPopupWindow.stopLoad();// 停止加载动画

                if (rangeEvent.enabled) {// 请求成功
                    mFilterPopupWindow.clearItemView();// 清空条目
                    mFilterPopupWindow.addItemView("0", "全部");// 添加默认为全部条目
                    List<UseCompany> userCompanyList = EVManager.getInstance().mCompany.getUseCompanyList();// 获取列表数据源
                    for (UseCompany userCompany : userCompanyList) {
                        mFilterPopupWindow.addItemView(String.valueOf(userCompany.getUseCompanyId()), userCompany.getUseCompanyName());// 添加到列表条目
                    }
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");// 如果没有网络就调用
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);// 显示失败信息
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent rangeEvent = (RangeEvent) event;

            // Elevator entries are keyed by the elevator message id but labelled with the user
            // equipment number; selecting one makes onFilterItemClick look the record up again by
            // that id.
            if (rangeEvent.to == 2) {
                mFilterPopupWindow.stopLoad();// 停止视图加载动画

                if (rangeEvent.enabled) {// 请求成功
                    mFilterPopupWindow.clearItemView();// 清空条目
                    mFilterPopupWindow.addItemView("0", "全部");// 添加默认为全部条目
                    List<ElevatorMessage> liftList = EVManager.getInstance().mLift.getElevatorMessageList();// 获取列表数据源
                    for (ElevatorMessage lift : liftList) {
                        mFilterPopupWindow.addItemView(String.valueOf(lift.getElevatorMessageId()), lift.getUserEquipmentNumber());// 添加到列表条目
                    }
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");// 如果没有网络就调用
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);// 显示失败信息
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.MAINTAIN_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;

            // Maintenance group results are handled only when to is 2, the same value the
            // LIFT_INFO branch uses; the popup's current filter type is not checked, so whichever
            // list arrives replaces the popup's entries.
            if (rangeEvent.to == 2) {
                mFilterPopupWindow.stopLoad();// 停止视图加载动画

                if (rangeEvent.enabled) {// 请求成功
                    mFilterPopupWindow.clearItemView();// 清空条目
                    mFilterPopupWindow.addItemView("0", "全部");// 添加默认为全部条目
                    List<MaintenanceGroup> maintenanceGroupList = EVManager.getInstance().mMaintain.getMaintenanceGroupList();// 获取列表数据源
                    for (MaintenanceGroup maintenanceGroup : maintenanceGroupList) {
                        mFilterPopupWindow.addItemView(String.valueOf(maintenanceGroup.getMaintenanceGroupId()), maintenanceGroup.getGroupName());// 添加到列表条目
                    }
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");// 如果没有网络就调用
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);// 显示失败信息
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent resultEvent = (ActivityResultEvent) event;
            // Only a result with requestCode 5 and resultCode -1, the value of Activity.RESULT_OK,
            // is used; the extras must then carry a requestType of 7 and a non-empty "Data" string
            // holding start and end times separated by a comma.
            if (resultEvent.requestCode == 5
                    && resultEvent.resultCode == -1) {
                Intent data = resultEvent.data;// 获取回传数据
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        String timeRegion = bundle.getString("Data");// 获取时间区间
                        int position = bundle.getInt("requestType");// 获取请求类型
                        if (position == 7 && !TextUtils.isEmpty(timeRegion)) {
                            // String.split drops trailing empty strings, so a value with nothing
                            // after the comma yields one element and is skipped by the length
                            // check.
                            String[] times = timeRegion.split(",");
                            if (times.length > 1) {
                                String startTime = null;
                                String endTime = null;
                                StringBuffer buffer = new StringBuffer();

                                // A side equal to the placeholder time string is treated as open
                                // and stays null in the request; the bar shows a time value only
                                // when a start time was given.
                                if (!TextUtils.equals(times[0], "00-00-00 00:00:00")) {
                                    startTime = times[0];
                                    buffer.append(startTime);// 添加开始时间

                                    mFilterBarView.isShowTimeValue(true);
                                } else {
                                    mFilterBarView.isShowTimeValue(false);
                                }
                                buffer.append(" 一 ");

                                // An open end is labelled 往后, giving a label such as start 一 往后,
                                // while a set end gives start 一 end; with an open start the label
                                // begins directly with the separator.
                                if (!TextUtils.equals(times[1], "00-00-00 00:00:00")) {
                                    endTime = times[1];
                                    buffer.append(endTime);// 添加结束时间
                                } else {
                                    buffer.append("往后");
                                }

                                // 重新拼接参数获取数据
                                getYearTestList(EVManager.getInstance().mMaintain.getUseCompanyId(),
                                        EVManager.getInstance().mMaintain.getElevatorNumber(),
                                        EVManager.getInstance().mMaintain.getYearTestGroupId(),
                                        EVManager.getInstance().mMaintain.getStatus(),
                                        EVManager.getInstance().mMaintain.getElevatorNo(),
                                        EVManager.getInstance().mMaintain.getENo(),
                                        startTime,
                                        endTime,
                                        1,
                                        true);

                                // The request above re-reads company, elevator, group, status and
                                // numbers from mMaintain, so only the dates change; the label is
                                // set afterwards from the buffer built along the way.
                                mFilterBarView.setTimeValue(buffer.toString());// 设置时间区间
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 条目点击事件
     *
     * @param view 条目
     */
    @Override
    public void onItemClick(View view) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no longer bound
        // to the adapter; the position is passed straight to checkYearTest, whose result gates
        // navigation.
        int position = mRecyclerView.getChildAdapterPosition(view);// 获取点击位置
        // Navigation happens only when mMaintain's temp year test id is 0 and checkYearTest
        // accepts the position; the status and bind target read afterwards come from mMaintain,
        // not from the adapter.
        if (EVManager.getInstance().mMaintain.getTempYearTestId() == 0
                && EVManager.getInstance().mMaintain.checkYearTest(position)) {
            byte way = EVManager.getInstance().mMaintain.getYearTestStatus();// 获取类型
            // Status 1 sends 4 as the last event value when the bind target is the current user
            // and 0 otherwise; statuses 2 to 5 send 0, and any other status posts nothing.
            switch (way) {
                case 1:
                    if (EVManager.getInstance().mEVClient.isCurrentUser(EVManager.getInstance().mMaintain.getBindTarget())) {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 4));
                    } else {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 0));
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 0));
                    break;
                case 3:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 0));
                    break;
                case 4:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 0));
                    break;
                case 5:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 0));
                    break;
            }
        }
    }

    /**
     * Long presses on rows have no effect.
     */
    public void onItemLongClick(View view) {
        // do nothing
    }

    /**
     * 筛选使用单位
     */
    @Override
    public void onFilterCompany() {
        // The popup is shown first with just the entry for all; the company list fills in when the
        // SCAN_COMPANY result reaches onEvent.
        showFilterPopupWindow(1, false);
        EVManager.getInstance().mNetwork.requestUseCompanyList(null, (byte) 1, 1, 1, true);// 获取使用单位数据信息
    }

    /**
     * 维保组筛选
     */
    @Override
    public void onFilterMaintenanceGroup() {
        // Asks for page 1 of maintenance groups with no keyword; the popup fills in when the
        // MAINTAIN_GROUP result with to 2 arrives.
        showFilterPopupWindow(2, false);
        EVManager.getInstance().mNetwork.requestMaintenanceGroupList(null, 1, 2, true);// 获取维保组信息
    }

    /**
     * 状态筛选
     */
    @Override
    public void onFilterStatus() {
        // Statuses come from a local SparseArray instead of a request, so entries are added at
        // once after the entry for all, in the SparseArray's ascending key order; this is the only
        // filter opened with isMore true.
        showFilterPopupWindow(6, true);

        SparseArray<String> statusArray = EVManager.getInstance().mMaintain.getYearTestStatusArray();
        for (int i = 0; i < statusArray.size(); i++) {
            mFilterPopupWindow.addItemView(String.valueOf(statusArray.keyAt(i)), statusArray.valueAt(i));
        }
    }

    /**
     * 电梯的筛选
     */
    @Override
    public void onFilterNumber() {
        showFilterPopupWindow(3, false);
        // Elevators are requested for the client's own use company, not for the company chosen in
        // the filter bar.
        EVManager.getInstance().mNetwork.requestElevatorList(null, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);// 获取电梯数据信息
    }

    /**
     * 点击事件回调
     *
     * @param content   值
     * @param viewIndex 当前类型
     */
    @Override
    public void onFilterItemClick(String content, int viewIndex) {
        // Each case rebuilds the request from the filters stored in mMaintain, replacing only the
        // one just chosen, then sets the bar label; the key "0" stands for all in each case and
        // keeps the default label, as does a lookup that finds nothing.
        String text;
        String tempContent;
        switch (viewIndex) {
            case 1:
                // For all, the company id 0 is sent; Long.valueOf throws NumberFormatException on
                // a non-numeric key, and the keys this view adds are ids or "0".
                getYearTestList(Long.valueOf(content), EVManager.getInstance().mMaintain.getElevatorNumber(), EVManager.getInstance().mMaintain.getYearTestGroupId(),
                        EVManager.getInstance().mMaintain.getStatus(), EVManager.getInstance().mMaintain.getElevatorNo(), EVManager.getInstance().mMaintain.getENo(),
                        EVManager.getInstance().mMaintain.getStartTime(), EVManager.getInstance().mMaintain.getEndTime(), 1, true);// 获取年检计划列表信息
                text = mContext.getResources().getString(R.string.use_company);

                if (!TextUtils.equals("0", content)) {
                    UseCompany useCompany = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(content));
                    if (null != useCompany) {
                        text = useCompany.getUseCompanyName();
                    }
                }

                mFilterBarView.setCompanyName(text);
                break;
            case 2:
                text = mContext.getResources().getString(R.string.maintain_group);
                if (TextUtils.equals("0", content)) {
                    // All groups is sent as an empty string rather than null, unlike the elevator
                    // and status cases, which send null.
                    tempContent = "";
                } else {
                    tempContent = String.valueOf(content);
                    MaintenanceGroup maintenanceGroup = EVManager.getInstance().mMaintain.findMaintenanceGroup(Long.valueOf(content));// 获取维保组信息
                    if (null != maintenanceGroup) {
                        text = maintenanceGroup.getGroupName();
                    }
                }

                getYearTestList(EVManager.getInstance().mMaintain.getUseCompanyId(), EVManager.getInstance().mMaintain.getElevatorNumber(), tempContent,
                        EVManager.getInstance().mMaintain.getStatus(), EVManager.getInstance().mMaintain.getElevatorNo(), EVManager.getInstance().mMaintain.getENo(),
                        EVManager.getInstance().mMaintain.getStartTime(), EVManager.getInstance().mMaintain.getEndTime(), 1, true);

                mFilterBarView.setMaintenanceGroup(text);// 设置维保组名称
                break;
            case 3:
                text = mContext.getResources().getString(R.string.device_number);
                tempContent = null;

                if (!TextUtils.equals("0", content)) {
                    Long id = Long.valueOf(content);
                    ElevatorMessage elevatorMessage = EVManager.getInstance().mLift.getElevatorMessage(id);// 获取电梯信息
                    if (null != elevatorMessage) {
                        text = elevatorMessage.getUserEquipmentNumber();// 获取电梯自编号信息
                        // The label uses the user equipment number while the request filters by
                        // the elevator number; when the id is not found, the label stays default
                        // and the filter stays null.
                        tempContent = elevatorMessage.getElevatorNumber();// 获取电梯编号信息
                    }
                }

                getYearTestList(EVManager.getInstance().mMaintain.getUseCompanyId(), tempContent, EVManager.getInstance().mMaintain.getYearTestGroupId(),
                        EVManager.getInstance().mMaintain.getStatus(), EVManager.getInstance().mMaintain.getElevatorNo(), EVManager.getInstance().mMaintain.getENo(),
                        EVManager.getInstance().mMaintain.getStartTime(), EVManager.getInstance().mMaintain.getEndTime(), 1, true);// 获取年检计划列表信息

                mFilterBarView.setNumber(text);// 设置电梯编号
                break;
            case 6:
                text = mContext.getResources().getString(R.string.status_t);
                Byte status;
                if (TextUtils.equals(content, "0")) {
                    status = null;
                } else {
                    // The key must parse within byte range, -128 to 127, or Byte.valueOf throws
                    // NumberFormatException; status keys come from getYearTestStatusArray.
                    status = Byte.valueOf(content);
                    text = EVManager.getInstance().mMaintain.getStatusName(Integer.parseInt(content));
                }

                getYearTestList(EVManager.getInstance().mMaintain.getUseCompanyId(), EVManager.getInstance().mMaintain.getElevatorNumber(),
                        EVManager.getInstance().mMaintain.getYearTestGroupId(), status,
                        EVManager.getInstance().mMaintain.getElevatorNo(), EVManager.getInstance().mMaintain.getENo(),
                        EVManager.getInstance().mMaintain.getStartTime(), EVManager.getInstance().mMaintain.getEndTime(),
                        1, true);
                mFilterBarView.setStatus(text);
                break;
        }
    }

    /**
     * 文本框内容内容发生变化
     *
     * @param content   值
     * @param viewIndex 当前类型
     */
    @Override
    public void onTextFilter(String content, int viewIndex) {
        // Typed text is ignored while the popup is hidden; view indexes other than 1, 2 and 3,
        // such as the local status list, send nothing.
        if (mFilterPopupWindow.isShowing()) {// 弹窗展示的时候才做任何响应
            switch (viewIndex) {
                case 1:
                    EVManager.getInstance().mNetwork.requestUseCompanyList(content, (byte) 1, 1, 1, true);// 获取使用单位数据信息
                    break;
                case 2:
                    EVManager.getInstance().mNetwork.requestMaintenanceGroupList(content, 1, 2, true);// 搜索维保组信息
                    break;
                case 3:
                    EVManager.getInstance().mNetwork.requestElevatorList(content, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
                    break;
            }
        }
    }

    /**
     * 刷新动作
     *
     * @param viewIndex 当前刷新类型
     */
    @Override
    public void onRefresh(int viewIndex) {
        // Popup pull-to-refresh repeats page 1 with the last stored keyword for that list,
        // clearing old entries; the status list has nothing to reload, so its spinner is just
        // stopped.
        switch (viewIndex) {
            case 1:
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, 1, 1, true);// 获取使用单位数据信息
                break;
            case 2:
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), 1, 2, true);// 获取维保组信息
                break;
            case 3:
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
                break;
            case 6:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    /**
     * 加载动作
     *
     * @param viewIndex 当前刷新类型
     */
    @Override
    public void onLoadMore(int viewIndex) {
        // Load-more asks for the stored page plus one without clearing, so stored page 1 requests
        // page 2; unlike loadMore, no page-count check is made here.
        int page;
        switch (viewIndex) {
            case 1:
                page = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;// 获得下一页页数
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, page, 1, false);// 获取使用单位数据信息
                break;
            case 2:
                page = EVManager.getInstance().mMaintain.getMaintenanceGroupPage() + 1;// 获得下一页页数
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), page, 2, false);// 加载更多维保组
                break;
            case 3:
                page = EVManager.getInstance().mLift.getElevatorMessagePage() + 1;// 获得下一页页数
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(), page, 2, false);
                break;
            case 4:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    /**
     * 设置返回事件
     *
     * @param onBackListener 返回事件监听
     * @return 当前视图
     */
    public YearTestView setOnBackListener(OnBackListener onBackListener) {
        // Returns this so the call can be chained with initData.
        mHeadLayout.setOnBackListener(onBackListener);// 设置返回事件
        return this;
    }

    /**
     * 根据条件参数 刷新列表数据
     *
     * @param page  页码
     * @param clear 清除标记
     */
    private void getYearTestList(int page, boolean clear) {
        // Refresh and paging go through here so every request reuses the filters last stored in
        // mMaintain; only page and clear vary.
        getYearTestList(EVManager.getInstance().mMaintain.getUseCompanyId(), EVManager.getInstance().mMaintain.getElevatorNumber(),
                EVManager.getInstance().mMaintain.getYearTestGroupId(), EVManager.getInstance().mMaintain.getStatus(),
                EVManager.getInstance().mMaintain.getElevatorNo(), EVManager.getInstance().mMaintain.getENo(),
                EVManager.getInstance().mMaintain.getStartTime(), EVManager.getInstance().mMaintain.getEndTime(),
                page, clear);// 重新刷新列表
    }

    /**
     * 获取年检计划
     *
     * @param useCompanyId   使用单位ID
     * @param elevatorNumber 电梯编号
     * @param groupId        维保组编号
     * @param status         状态
     * @param startTime      年检周期开始时间
     * @param endTime        年检周期结束时间
     * @param page           页码
     * @param clear          清除标记
     */
    private void getYearTestList(long useCompanyId, String elevatorNumber, String groupId, Byte status, String elevatorNo, String eNo, String startTime, String endTime, int page, boolean clear) {
        // Adds the client's user type, a null argument and a fixed 1, the same number the
        // YEAR_TEST branch of onEvent requires in to; clear is true on every page 1 call in this
        // view and false only from loadMore.
        EVManager.getInstance().mNetwork.requestYearTestList(useCompanyId, elevatorNumber, groupId, status, elevatorNo, eNo, startTime, endTime, EVManager.getInstance().mEVClient.getUserType(), null, page, 1, clear);// 重新刷新列表
    }

    /**
     * 展示条件筛选框
     *
     * @param viewType 条件类型
     * @param isMore   是否是状态
     */
    private void showFilterPopupWindow(int viewType, boolean isMore) {
        // Entries are reset before showing so items from the previous filter type are removed;
        // PopupWindow ignores showAsDropDown while already showing, so it is dismissed first to
        // reopen under the filter bar.
        mFilterPopupWindow.clearItemView();// 清空条目
        mFilterPopupWindow.addItemView("0", "全部");

        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(isMore);// 隐藏标题框
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(viewType);
    }
}
