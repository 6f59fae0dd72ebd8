/*
 * A custom view that shows a pull-to-refresh list of maintenance tasks, with a filter bar for use
 * company, maintenance group, equipment number and status, plus a date range. Filter and list
 * requests go out through the EVManager singleton's network object. Results come back as EventBus
 * events, and onEvent uses them to refresh either the task adapter or the drop-down
 * FilterPopupWindow. Each list request reads the current filters back from mMaintain's getters and
 * replaces only the value that the user just changed. setDialog must run before a task in state 3
 * is tapped, and events are received only while the view is attached to a window.
 */
package com.beldera.lift.fragment.maintain;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.LevelEvent;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.storage.PrefsHelper;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.MaintenanceTaskAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's item click handler, the popup's item, text, refresh and load-more handler,
 * the filter bar's four button handler and the list's pull-to-refresh listener, so every user
 * action on this screen comes back to this one object.
 */
public class MaintenanceTaskView extends FrameLayout implements OnItemClickListener, FilterPopupWindow.OnItemClickListener,
        FilterPopupWindow.OnTextFilterListener, FilterBarView.OnFilterCompanyListener, FilterBarView.OnFilterMaintenanceGroupListener,
        FilterBarView.OnFilterStatusListener, FilterBarView.OnFilterNumberListener, BaseRefreshListener,
        FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {

    public static final String TAG = MaintenanceTaskView.class.getSimpleName();
    public Context mContext;
    public RecyclerView mRecyclerView;
    public PullToRefreshLayout mRefreshLayout;
    public FilterBarView mFilterBarView;
    public FilterPopupWindow mFilterPopupWindow;
    /**
     * Stays null until setDialog is called. onItemClick for a task in state 3 and the
     * CHECK_PERMISSION handler both use it without a null check.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    public MaintenanceTaskAdapter mMaintenanceTaskAdapter;
    public HeadLayout mHeadLayout;

    public MaintenanceTaskView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceTaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then calls addView, so the layout's own params apply
     * under this FrameLayout. All filter-bar and popup callbacks point back to this view. The
     * other five filter buttons are hidden, which leaves the four types 1 to 4 that
     * onFilterItemClick handles.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_task, this, false);
        addView(view);
        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mFilterBarView = view.findViewById(R.id.filter_view);
        mFilterBarView.setOnFilterCompanyListener(this);
        mFilterBarView.setOnFilterMaintenanceGroupListener(this);
        mFilterBarView.setOnFilterStatusListener(this);
        mFilterBarView.setOnFilterNumberListener(this);
        mFilterBarView.hideBtnMaintenanceType();
        mFilterBarView.hideBtnContractNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.hideBtnFaultType();
        mFilterBarView.hideBtnDateType();
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(mContext));
        mRefreshLayout.setFooterView(new NormalFooterView(mContext));

        mRefreshLayout.setRefreshListener(this);
        // The layout stays in state 1 until the first MAINTAIN_TASK result switches it to 0, or to
        // 2 when the task list is empty.
        mRefreshLayout.showView(1);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMaintenanceTaskAdapter = new MaintenanceTaskAdapter(this);
        mRecyclerView.setAdapter(mMaintenanceTaskAdapter);
        // The adapter starts on the task list held by mMaintain. Later results reach it through
        // refreshData in onEvent, not through another setItems call.
        mMaintenanceTaskAdapter.setItems(EVManager.getInstance().mMaintain.getMaintenanceTaskList());
    }

    /**
     * Returns this so that setup can be chained, as setOnBackListener and initData also do.
     */
    public MaintenanceTaskView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
        return this;
    }

    public MaintenanceTaskView setOnBackListener(OnBackListener onBaseClickListener) {
        mHeadLayout.setOnBackListener(onBaseClickListener);
        return this;
    }

    /**
     * Sets up the header and sends the first task query. That query uses the company and group
     * from the client, no elevator, user type or status filter, DateUtils' default window, and
     * page 1 with refresh. The filter bar's time label is built from the matching start and end
     * dates, each with a midnight time appended.
     */
    public MaintenanceTaskView initData() {
        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.maintenance_plan));
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_calendar_w));
        mHeadLayout.mRightImg.setContentDescription("日期");
        mHeadLayout.setOnMenuListener(new OnMenuListener() {
            @Override
            public void onMenu() {
                // Tapping the right-hand header icon only posts a PositionEvent on the bus; this
                // view does nothing else on that tap.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16, 5, 6));
            }
        });
        getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null, null,
                DateUtils.getStartTime(), DateUtils.getEndTime(), 1, true);
        //获取起始时间
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(DateUtils.getStartDate() + " 00:00:00").append(" 一 ");
        stringBuffer.append(DateUtils.getEndDate() + " 00:00:00");
        mFilterBarView.isShowTimeValue(true);
        mFilterBarView.setTimeValue(stringBuffer.toString());
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window lifecycle, so events are received only while the view is
        // attached. EventBus throws if the same subscriber registers twice, and the paired
        // unregister on detach keeps a reattach from doing that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.MAINTAIN_TASK) {
            RangeEvent event1 = (RangeEvent) event;
            // Only results tagged to == 1 belong to this list. For each such result, both the
            // refresh and the load-more indicators are stopped, whichever one started the request.
            if (event1.to == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (event1.enabled) {
                    //刷新适配器
                    mMaintenanceTaskAdapter.refreshData();
                } else {
                    // A from code of 90001 gets a fixed network-error toast; any other failure
                    // shows the note carried in the event.
                    if (event1.from == 90001) {
                        AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
                    }else {
                        AppUtil.showToastInternal(mContext,event1.note);
                    }
                }
                // Checked after both success and failure, so a failed load with nothing cached
                // also ends in layout state 2.
                if ( EVManager.getInstance().mMaintain.getMaintenanceTaskList().isEmpty()){
                    mRefreshLayout.showView(2);
                }
            }
        }

        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent event1 = (RangeEvent) event;//获取使用单位时
            // Company results tagged to == 1 refill the popup. The spinner stops, then the list is
            // rebuilt with the "0" all entry first, followed by each company id and name.
            if (event1.to == 1) {
                mFilterPopupWindow.stopLoad();
                if (event1.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (UseCompany useCompany : EVManager.getInstance().mCompany.getUseCompanyList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(useCompany.getUseCompanyId()), useCompany.getUseCompanyName());
                    }
                } else {
                    if (event1.from == 90001) {
                        AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
                    }else {
                        AppUtil.showToastInternal(mContext,event1.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent event1 = (RangeEvent) event;
            // Elevator results, like group results below, are matched on to == 2 and rebuild the
            // popup the same way, here using the elevator message id and its user equipment
            // number. None of these handlers checks the popup's current filter type, so any
            // matching result replaces whatever list is showing.
            if (event1.to == 2) {
                mFilterPopupWindow.stopLoad();
                if (event1.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (ElevatorMessage elevatorMessage : EVManager.getInstance().mLift.getElevatorMessageList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(elevatorMessage.getElevatorMessageId()), elevatorMessage.getUserEquipmentNumber());
                    }
                } else {
                    if (event1.from == 90001) {
                        AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
                    }else {
                        AppUtil.showToastInternal(mContext,event1.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.MAINTAIN_GROUP) {
            RangeEvent event1 = (RangeEvent) event;
            // Group results use the maintenance group id and group name as the entry's id and
            // label.
            if (event1.to == 2) {
                mFilterPopupWindow.stopLoad();
                if (event1.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (MaintenanceGroup maintenanceGroup : EVManager.getInstance().mMaintain.getMaintenanceGroupList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(maintenanceGroup.getMaintenanceGroupId()), maintenanceGroup.getGroupName());
                    }
                } else {
                    if (event1.from == 90001) {
                        AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
                    }else {
                        AppUtil.showToastInternal(mContext,event1.note);
                    }
                }
            }
        }
        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent activityEvent = (ActivityResultEvent) event;
            String result = "";
            int requestType = 0;
            String startTime = null;
            String endTime = null;
            // A date range comes back as the activity result with request code 5 and RESULT_OK.
            // Its extras carry requestType 6 and a "Data" string of the form start,end.
            if (activityEvent.requestCode == 5) {
                if (activityEvent.resultCode == Activity.RESULT_OK) {
                    if (activityEvent.data != null) {
                        Bundle data = activityEvent.data.getExtras();
                        if (data != null) {
                            result = data.getString("Data");
                            requestType = data.getInt("requestType");
                            if (requestType == 6) {
                                if (!TextUtils.isEmpty(result)) {
                                    // At least one comma is needed, and only the first two parts
                                    // are used. For "A,B" the label becomes "A 一 B" and both
                                    // bounds are sent. For a start equal to the placeholder
                                    // 00-00-00 00:00:00, startTime stays null and the time label
                                    // is hidden. The same placeholder as the end leaves endTime
                                    // null and shows "往后" (onward) after the separator.
                                    String[] time = result.split(",");
                                    if (time.length > 1) {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        if (!TextUtils.equals(time[0], "00-00-00 00:00:00")) {
                                            stringBuffer.append(time[0]);
                                            startTime = time[0];
                                            mFilterBarView.isShowTimeValue(true);
                                        } else {
                                            mFilterBarView.isShowTimeValue(false);
                                        }
                                        stringBuffer.append(" 一 ");
                                        if (!TextUtils.equals(time[1], "00-00-00 00:00:00")) {
                                            stringBuffer.append(time[1]);
                                            endTime = time[1];
                                        } else {
                                            stringBuffer.append("往后");
                                        }
                                        // The other filters are read back from mMaintain, but the
                                        // dates come from this result, so a null bound drops that
                                        // side of the range from the query.
                                        getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mMaintain.getElevatorMessageId(),
                                                EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(),
                                                EVManager.getInstance().mMaintain.getMaintenanceStatus(), startTime, endTime, 1, true);
                                        mFilterBarView.setTimeValue(stringBuffer.toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The reply to the permission check started in onItemClick for a task in state 3. The
        // progress dialog shown there is dismissed first. For level 3, a pass posts PositionEvent
        // with 10000 and 2, and a fail posts 10000 and 0 plus a toast. An endHour of 90001 selects
        // the fixed network-error text over the event's label.
        if (event.getType() == Event.EventType.CHECK_PERMISSION) {
            //隐藏Dialog
            mProgressDialog.dismiss();
            LevelEvent levelEvent = (LevelEvent) event;
            if (levelEvent.level == 3) {
                if (levelEvent.enabled) {
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 2));
                } else {
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    if (levelEvent.endHour == 90001) {
                        Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, levelEvent.label, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onFilterCompany() {
        // Each network-backed filter opens the popup holding only the all entry and then requests
        // page 1. The matching onEvent branch fills the list later.
        showFilterPopupWindow(1, false);
        EVManager.getInstance().mNetwork.requestUseCompanyList(null, (byte) 1, 1, 1, true);
    }

    @Override
    public void onFilterMaintenanceGroup() {
        showFilterPopupWindow(2, false);
        EVManager.getInstance().mNetwork.requestMaintenanceGroupList(null, 1, 2, true);
    }

    @Override
    public void onFilterNumber() {
        showFilterPopupWindow(3, false);
        // The elevator list is requested with the client's own use company id, not with a company
        // picked in the company filter.
        EVManager.getInstance().mNetwork.requestElevatorList(null, null, EVManager.getInstance().mEVClient.getUseCompanyId(),
                1, 2, true);
    }

    @Override
    public void onFilterStatus() {
        // Statuses need no request. The popup is filled at once from mMaintain's SparseArray, in
        // ascending key order, with each key as the entry id.
        showFilterPopupWindow(4, true);
        SparseArray<String> statusTypeMap = EVManager.getInstance().mMaintain.getMaintenanceStatuses();
        for (int i = 0; i < statusTypeMap.size(); i++) {
            mFilterPopupWindow.addItemView(String.valueOf(statusTypeMap.keyAt(i)), statusTypeMap.valueAt(i));
        }
    }

    /**
     * Resets the shared popup for a new filter type. It clears the items, adds the "0" all entry
     * that every list starts with, and dismisses any open instance before showing it under the
     * filter bar. It then records the type that later clicks, searches and refreshes switch on.
     * The flag goes straight to hideTopLayout, and only the status filter passes true.
     */
    private void showFilterPopupWindow(int type, boolean showTopLayout) {
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.addItemView("0", "全部");
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(showTopLayout);
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(type);
    }

    @Override
    public void onItemClick(View view) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is no
        // longer bound; selectTask decides whether that selects anything.
        int position  = mRecyclerView.getChildAdapterPosition(view);
        // A tap is acted on only when mMaintain holds task id 0 and selectTask accepts the
        // position. The switch then follows the selected task's state.
        if (EVManager.getInstance().mMaintain.getTaskId() == 0 && EVManager.getInstance().mMaintain.selectTask(position)) {
            switch (EVManager.getInstance().mMaintain.getTaskState()) {
                case 0:
                    // State 0 is rejected with a toast, and only this branch calls resetTask.
                    Toast.makeText(mContext,"当前维保任务状态异常!",Toast.LENGTH_SHORT).show();
                    EVManager.getInstance().mMaintain.resetTask();
                    break;

                case 1:
                    // State 1 posts PositionEvent with 3 when the task has no record yet, and with
                    // 0 when it has one.
                    if (EVManager.getInstance().mMaintain.getTaskRecord() == null) {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 3));
                    } else {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    }
                    break;

                case 2:
                    // State 2 goes further only for the user the task belongs to; other users get
                    // 0. With a saved check-in record, temp info is restored and check-in is
                    // prepared. Next, the photo path saved under "Photo_" plus the task id is read
                    // from preferences and given to both mMaintain and mDevice. Finally the items
                    // load and 17 is posted. Without a record, 4 is posted.
                    if (EVManager.getInstance().mEVClient.isCurrentUser( EVManager.getInstance().mMaintain.getTaskUserId())) {
                        if (!TextUtils.isEmpty( EVManager.getInstance().mMaintain.getCheckInRecord())) {
                            Log.d(TAG, " temp id -> " + EVManager.getInstance().mMaintain.getTaskId());
                            EVManager.getInstance().mMaintain.restoreTempInfo();
                            EVManager.getInstance().mMaintain.prepareCheckIn();
                            // 读取该任务保存的照片
                            String qr_url = PrefsHelper.getValue(mContext, "Photo_" + EVManager.getInstance().mMaintain.getTaskId());
                            EVManager.getInstance().mMaintain.setTaskPhoto(qr_url);
                            EVManager.getInstance().mDevice.setPhotoPath(qr_url);
                            EVManager.getInstance().mMaintain.loadTaskItems();
                            EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 17));
                        } else {
                            EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 4));
                        }
                    } else {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    }
                    break;
                case 3:
                    // State 3 needs a server permission check. The dialog stays up until the
                    // CHECK_PERMISSION event arrives in onEvent.
                    mProgressDialog.show();
                    EVManager.getInstance().mNetwork.checkPermission((byte) 2, 3);
                    break;
                // States 4 to 6 all post 0, and any other state falls through with no action.
                case 4:
                case 5:
                case 6:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    break;
            }
        }
    }

    public void onItemLongClick(View view) {

    }

    @Override
    public void onFilterItemClick(String id, int type) {
        String tip;
        switch (type) {
            case 1:
                // For companies the id is parsed straight to a long, so the all entry is sent as
                // company id 0. The group, elevator and status cases send null instead.
                getMaintenanceList(Long.valueOf(id), EVManager.getInstance().mMaintain.getElevatorMessageId(),
                        EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(),
                        EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(),
                        EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                tip = mContext.getResources().getString(R.string.use_company);
                if (!TextUtils.equals("0", id)) {
                    UseCompany useCompany = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(id));
                    if (useCompany != null) {
                        tip = useCompany.getUseCompanyName();
                    }
                }
                mFilterBarView.setCompanyName(tip);
                break;
            case 2:
                tip = mContext.getResources().getString(R.string.maintain_group);
                String maintainGroupId = null;
                if (!TextUtils.equals(id, "0")) {
                    maintainGroupId = id;
                    MaintenanceGroup maintenanceGroup = EVManager.getInstance().mMaintain.findMaintenanceGroup(Long.valueOf(maintainGroupId));
                    if (maintenanceGroup != null) {
                        tip = maintenanceGroup.getGroupName();
                    }
                }
                getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mMaintain.getElevatorMessageId(),
                        maintainGroupId, EVManager.getInstance().mMaintain.getUserType(),
                        EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(),
                        EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                mFilterBarView.setMaintenanceGroup(tip);
                break;

            case 3:
                tip = mContext.getResources().getString(R.string.device_number);
                Long liftNumber = null;
                if (!TextUtils.equals(id, "0")) {
                    liftNumber = Long.valueOf(id);
                    ElevatorMessage elevatorMessage = EVManager.getInstance().mLift.getElevatorMessage(Long.valueOf(liftNumber));
                    if (elevatorMessage != null) {
                        tip = elevatorMessage.getUserEquipmentNumber();
                    }
                }
                getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), liftNumber,
                        EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(),
                        EVManager.getInstance().mMaintain.getMaintenanceStatus(),EVManager.getInstance().mMaintain.getStartDate(),
                        EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                mFilterBarView.setNumber(tip);
                break;

            case 4:
                Byte status = null;
                tip = mContext.getResources().getString(R.string.status_t);
                if (!TextUtils.equals(id, "0")) {
                    // Byte.valueOf accepts only -128 to 127 and throws NumberFormatException
                    // otherwise, so status keys must fit in a byte.
                    status = Byte.valueOf(id);
                    tip = EVManager.getInstance().mMaintain.getMaintenanceStatusName(status);
                }
                getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mMaintain.getElevatorMessageId(),
                        EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(),
                        status, EVManager.getInstance().mMaintain.getStartDate(),
                        EVManager.getInstance().mMaintain.getEndDate(), 1, true);

                mFilterBarView.setStatus(tip);
                break;
        }
    }

    @Override
    public void onTextFilter(String content, int type) {
        // Search text is sent only while the popup is open. Each type reruns its page-1 request
        // with the text as keyword. Type 4 has no search because statuses are a local list.
        if (mFilterPopupWindow.isShowing()) {
            switch (type) {
                case 1:
                    EVManager.getInstance().mNetwork.requestUseCompanyList(content, (byte) 1, 1, 1, true);
                    break;
                case 2:
                    EVManager.getInstance().mNetwork.requestMaintenanceGroupList(content, 1, 2, true);
                    break;
                case 3:
                    EVManager.getInstance().mNetwork.requestElevatorList(content, null, EVManager.getInstance().mEVClient.getUseCompanyId(),
                            1, 2, true);
                    break;
            }
        }
    }

    @Override
    public void onRefresh(int type) {
        // Pull-to-refresh inside the popup repeats page 1 with the keyword kept by mCompany,
        // mMaintain or mLift. The local status list only stops the spinner.
        switch (type) {
            case 1:
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, 1, 1, true);
                break;

            case 2:
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), 1, 2, true);
                break;

            case 3:
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(),
                        1, 2, true);
                break;

            case 4:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    @Override
    public void onLoadMore(int type) {
        // The next page is the page held by the matching manager plus one, sent with refresh
        // false. For example, a stored company page of 2 requests page 3.
        switch (type) {
            case 1:
                int companyPage = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, companyPage, 1, false);
                break;

            case 2:
                int groupPage = EVManager.getInstance().mMaintain.getMaintenanceGroupPage() + 1;
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), groupPage, 2, false);
                break;

            case 3:
                int liftPage = EVManager.getInstance().mLift.getElevatorMessagePage() + 1;
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(),
                        liftPage, 2, false);
                break;
            case 4:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    /**
     * Reuses every filter that mMaintain reports; the list's own refresh and load-more go through
     * here.
     */
    private void getMaintenanceList(int page, boolean reFresh) {
        getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mMaintain.getElevatorMessageId(),
                EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(),
                EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(),
                EVManager.getInstance().mMaintain.getEndDate(), page, reFresh);
    }

    /**
     * Every task query passes through here. It adds the client's user type and fixed null and 1
     * arguments, whose roles are set by requestMaintenanceTaskList.
     */
    private void getMaintenanceList(long userCompanyId, Long elevatorMessageId, String maintenanceGroupId,
                                    Byte userType, Byte maintenanceStatus, String beginTime, String endTime,
                                    int page, boolean reFresh) {
        EVManager.getInstance().mNetwork.requestMaintenanceTaskList(userCompanyId, elevatorMessageId, maintenanceGroupId,
                userType, maintenanceStatus, beginTime, endTime, null, EVManager.getInstance().mEVClient.getUserType(),
                page, 1, reFresh);
    }

    @Override
    public void refresh() {
        // Pulling down on the task list restarts at page 1 with the stored filters.
        getMaintenanceList(1, true);
    }

    @Override
    public void loadMore() {
        // No request is made once the next page would pass the page count. With page 3 of 3 held,
        // page 4 > 3 just ends the load-more animation. With page 2 of 3, page 3 is requested with
        // refresh false.
        int page = EVManager.getInstance().mMaintain.getTaskPage() + 1;
        if (page > EVManager.getInstance().mMaintain.getTaskPageCount()) {
            mRefreshLayout.finishLoadMore();
        } else {
            //page <= maxPage
            getMaintenanceList(page, false);
        }
    }
}
