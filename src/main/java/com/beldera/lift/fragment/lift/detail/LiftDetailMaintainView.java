/*
 * Shows the maintenance tasks of the lift currently held in EVManager, with a filter bar (group,
 * type, status, date range) and a pull-to-refresh list. Every query goes through the EVManager
 * network object, and results come back asynchronously as EventBus events handled in onEvent.
 * onEvent reads the shared EVManager maintain state and updates the adapter, the popup or the
 * filter bar from it. The popup window is reused for each filter, and a choice made in it
 * re-queries page 1 with that one filter changed. Events arrive only while the view is attached to
 * a window, and setDialog must run before any task with state 3 is tapped.
 */
package com.beldera.lift.fragment.lift.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.LevelEvent;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.LiftMaintainAdapter;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One object serves as the callback for the adapter, the filter bar, the refresh layout and the
 * popup window, so every user action and every network result flows through this class.
 */
public class LiftDetailMaintainView extends BaseView implements OnItemClickListener,
                                                                FilterBarView.OnFilterMaintenanceGroupListener,
                                                                FilterBarView.OnFilterMaintenanceTypeListener,
                                                                FilterBarView.OnFilterDateListener,
                                                                FilterBarView.OnFilterStatusListener,
                                                                RefreshListener,
                                                                FilterPopupWindow.OnItemClickListener,
                                                                FilterPopupWindow.OnTextFilterListener,
                                                                FilterPopupWindow.OnLiftRefreshListener,
                                                                FilterPopupWindow.OnListLoadMoreListener {

    /**
     * Kept for inflating, for toasts and for reading string resources in onFilterItemClick.
     */
    public Context mContext;

    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    public FilterBarView mFilterBarView;
    public FilterPopupWindow mFilterPopupWindow;

    public LiftMaintainAdapter mLiftMaintainAdapter;

    /**
     * Stays null until setDialog is called; onItemClick state 3 and the CHECK_PERMISSION handler
     * both dereference it.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    /**
     * Makes getData issue its initial query only once per view instance; later calls only repost
     * the status bar colour.
     */
    public boolean isFirst= true;

    public LiftDetailMaintainView(Context context) {
        super(context);
        init(context);
    }

    public LiftDetailMaintainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftDetailMaintainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors funnel here, so every way of creating the view gets the same wiring.
     * The filter bar buttons this screen does not use are hidden before the listeners are
     * attached.
     */
    private void init(Context context) {
        mContext = context;

        // Inflating with this as parent but attachToRoot false resolves the root's layout params;
        // the explicit addView then attaches it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_lift_detail_maintain, this, false);

        addView(rootView);

        mFilterBarView = rootView.findViewById(R.id.filter_view);
        mFilterBarView.hideBtnCompany();
        mFilterBarView.setOnFilterMaintenanceTypeListener(this);
        mFilterBarView.setOnFilterMaintenanceGroupListener(this);
        mFilterBarView.setOnFilterStatusListener(this);
        mFilterBarView.hideBtnNumber();
        mFilterBarView.hideBtnContractNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.hideBtnFaultType();
        mFilterBarView.setOnFilterDateListener(this);

        // A single popup instance is created here and reused by every filter. Its callbacks report
        // the filterType set in showFilterPopupWindow.
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(mContext));
        mRefreshLayout.setFooterView(new NormalFooterView(mContext));
        mRefreshLayout.setRefreshListener(this);
        // The layout starts in state 1. After a task response onEvent moves it to state 0, and to
        // state 2 when the shared task list is empty.
        mRefreshLayout.showView(1);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLiftMaintainAdapter = new LiftMaintainAdapter(this);
        mRecyclerView.setAdapter(mLiftMaintainAdapter);
        // The adapter is seeded with whatever task list the shared maintain state already holds,
        // before this view has requested anything.
        mLiftMaintainAdapter.setData(EVManager.getInstance().mMaintain.getMaintenanceTaskList());
    }

    public void setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
    }

    /**
     * Resets the popup to the single "0" entry, which onFilterItemClick treats as "all", before
     * callers append their options. Dismissing first makes a repeated tap re-anchor the popup
     * under the bar. The filter codes used are 2 for group, 4 for status and 5 for type.
     */
    private void showFilterPopupWindow(int filterType, boolean isHideTopLayout) {
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.addItemView("0",  "全部");
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(isHideTopLayout);
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(filterType);
    }

    /**
     * The first call queries page 1 with the client's company and group, the current lift, and no
     * type, status or dates, showing progress.
     */
    @Override
    public void getData() {
        EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
        if (isFirst) {
            isFirst = false;
            getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mLift.getLiftId(),EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null, null, null, null, 1, true);
        }
    }

    /**
     * The next page is derived from the shared page counter. For example, with page 3 of 3 loaded,
     * pageNum becomes 4, which exceeds 3, so the footer is closed and no request is sent.
     * Otherwise the request reuses the stored filters.
     */
    @Override
    public void loadMore() {
        int pageNum = EVManager.getInstance().mMaintain.getTaskPage() + 1;
        if (pageNum > EVManager.getInstance().mMaintain.getTaskPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getMaintenanceList(pageNum, false);
    }

    /**
     * Registration is tied to attach and detach so the bus never holds a reference to a detached
     * view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event type is checked by its own independent if; every branch casts the event to the
     * subclass matching that type.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.MAINTAIN_TASK) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only task responses whose to is 1 are handled; a single response closes both the
            // refresh header and the load-more footer, whichever started it.
            if (rangeEvent.to == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (rangeEvent.enabled) {
                    mLiftMaintainAdapter.refreshData();
                } else {
                    // A from value of 90001 produces a generic network error message; any other
                    // failure shows the note carried by the event.
                    if (rangeEvent.from == 90001) {
                        Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, rangeEvent.note, Toast.LENGTH_SHORT).show();
                    }
                }
                // This check runs after both success and failure, so a failed load with nothing
                // cached still switches to state 2.
                if (EVManager.getInstance().mMaintain.getMaintenanceTaskList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
        if (event.getType() == Event.EventType.MAINTAIN_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 2) {
                // The popup's loading indicator stops whatever the outcome, including on failure.
                mFilterPopupWindow.stopLoad();
                if (rangeEvent.enabled) {
                    // The list is rebuilt from the shared group list on every successful response:
                    // first the "0" entry, then each group keyed by its id.
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    EventLog.logInfo("DetailMaintainView","scanMaintenanceGroup -> " + EVManager.getInstance().mMaintain.getMaintenanceGroupList().size());
                    for (MaintenanceGroup maintenanceGroup : EVManager.getInstance().mMaintain.getMaintenanceGroupList()){
                        mFilterPopupWindow.addItemView(String.valueOf(maintenanceGroup.getMaintenanceGroupId()), maintenanceGroup.getGroupName());
                    }
                } else {
                    if (rangeEvent.from == 90001) {
                        Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, rangeEvent.note, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The request code 5 and requestType 3 checked here are the values onFilterDate passes in
        // its PositionEvent, so only date picker results reach this branch.
        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent activityResultEvent = (ActivityResultEvent) event;
            if (activityResultEvent.requestCode == 5 && activityResultEvent.resultCode == Activity.RESULT_OK) {
                Intent data = activityResultEvent.data;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The extra holds "start,end". A side equal to the open-bound marker
                        // becomes null. For "X,<marker>" the query gets startTime X and endTime
                        // null, and the label reads "X 一 至今".
                        String timeData = extras.getString("Data");
                        int requestType = extras.getInt("requestType");
                        if (requestType == 3) {
                            if (!TextUtils.isEmpty(timeData)) {
                                String[] split = timeData.split(",");
                                // Strings with fewer than two comma-separated parts are ignored:
                                // no query is sent and the label stays unchanged.
                                if (split.length > 1) {
                                    StringBuffer date = new StringBuffer();
                                    String startTime = null, endTime = null;
                                    // "00-00-00 00:00:00" marks an open bound of the range
                                    if (!TextUtils.equals(split[0], "00-00-00 00:00:00")) {
                                        startTime = split[0];
                                        date.append(startTime);
                                        mFilterBarView.isShowTimeValue(true);
                                    } else {
                                        mFilterBarView.isShowTimeValue(false);
                                    }
                                    date.append(" 一 ");
                                    if (!TextUtils.equals(split[1], "00-00-00 00:00:00")) {
                                        endTime = split[1];
                                        date.append(endTime);
                                    } else {
                                        date.append("至今");
                                    }
                                    // Unlike the other filters, this query takes the company and
                                    // lift ids from the maintain state, not from the client and
                                    // the lift objects.
                                    getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mMaintain.getElevatorMessageId(), EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(), EVManager.getInstance().mMaintain.getMaintenanceStatus(), startTime, endTime, 1, true);
                                    mFilterBarView.setTimeValue(date.toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Answers the checkPermission call made in onItemClick state 3, whose level 3 is matched
        // here. The progress dialog shown there is dismissed first. A grant opens target 10000
        // with 2; a refusal opens it with 0 and shows a toast. Here endHour 90001 marks the
        // network error.
        if (event.getType() == Event.EventType.CHECK_PERMISSION) {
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

    /**
     * Opens the date picker target. Its result returns through the ACTIVITY_RESULT branch of
     * onEvent, not through a direct callback.
     */
    @Override
    public void onFilterDate() {
        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16, 5, 3));
    }

    /**
     * The options come from the shared SparseArray in key order. Each key becomes the item id that
     * onFilterItemClick later parses with Byte.valueOf.
     */
    @Override
    public void onFilterMaintenanceType() {
        showFilterPopupWindow(5, true);
        SparseArray<String> maintainType = EVManager.getInstance().mMaintain.getMaintenanceTypes();
        for (int i = 0; i < maintainType.size(); i++) {
            mFilterPopupWindow.addItemView(String.valueOf(maintainType.keyAt(i)), maintainType.valueAt(i));
        }
    }

    /**
     * The popup opens with only the "0" entry. The group options appear only when the
     * MAINTAIN_GROUP response rebuilds the list. This filter keeps the top layout visible, and it
     * is the only filter that onTextFilter searches.
     */
    @Override
    public void onFilterMaintenanceGroup() {
        showFilterPopupWindow(2, false);
        EVManager.getInstance().mNetwork.requestMaintenanceGroupList(null, 1, 2, true);
    }

    @Override
    public void onFilterStatus() {
        // Built the same way as the type filter, but with filter code 4 and the status names.
        showFilterPopupWindow(4, true);
        SparseArray<String> maintainStatus = EVManager.getInstance().mMaintain.getMaintenanceStatuses();
        for (int i = 0; i < maintainStatus.size(); i++) {
            mFilterPopupWindow.addItemView(String.valueOf(maintainStatus.keyAt(i)), maintainStatus.valueAt(i));
        }
    }

    /**
     * selectTask receives the adapter position of the tapped row, and a false result ignores the
     * tap. States 1, 4, 5 and 6 open target 10000 with 0. State 2 opens it with 4 only when the
     * current user owns the task. State 3 waits for an asynchronous permission check.
     */
    @Override
    public void onItemClick(View view) {
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (EVManager.getInstance().mMaintain.selectTask(position)) {
            switch (EVManager.getInstance().mMaintain.getTaskState()) {
                case 1:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    break;
                case 2:
                    if (EVManager.getInstance().mEVClient.isCurrentUser(EVManager.getInstance().mMaintain.getTaskUserId())) {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 4));
                    } else {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    }
                    break;
                case 3:
                    mProgressDialog.show();
                    EVManager.getInstance().mNetwork.checkPermission((byte)2, 3);
                    break;
                case 4:
                case 5:
                case 6:
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    break;
                default:
                    break;
            }
        }
    }

    public void onItemLongClick(View view) {

    }

    /**
     * Only groups are paged from the server, using the stored keyword and the next group page. The
     * status and type lists are local, so their indicator is simply stopped.
     */
    @Override
    public void onLoadMore(int filterType) {
        switch (filterType) {
            case 2:
                int pageNum = EVManager.getInstance().mMaintain.getMaintenanceGroupPage() + 1;
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), pageNum, 2, false);
                break;
            case 4:
            case 5:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    /**
     * Restarts the group list at page 1 with the stored keyword; the local lists only stop their
     * indicator.
     */
    @Override
    public void onRefresh(int filterType) {
        switch (filterType) {
            case 2:
                EVManager.getInstance().mNetwork.requestMaintenanceGroupList(EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), 1, 2, true);
                break;
            case 4:
            case 5:
                mFilterPopupWindow.stopLoad();
                break;
        }
    }

    /**
     * Typed text is acted on only while the popup is visible, and only for groups; each new search
     * restarts at page 1.
     */
    @Override
    public void onTextFilter(String text, int filterType) {
        if (mFilterPopupWindow.isShowing()) {
            switch (filterType) {
                case 2:
                    EVManager.getInstance().mNetwork.requestMaintenanceGroupList(text, 1, 2, true);
                    break;
            }
        }
    }

    /**
     * The id "0" means "all" for each filter, and the bar then shows the default label from
     * resources. Each case replaces just its own filter and passes the other stored filters
     * through, always from page 1 with progress.
     */
    @Override
    public void onFilterItemClick(String text, int filterType) {
        switch (filterType) {
            case 2:
                String defaultGroupName = mContext.getResources().getString(R.string.maintain_group);
                String groupName = defaultGroupName;
                String groupId;
                if (TextUtils.equals(text, "0")) {
                    groupId = "";
                } else {
                    groupId = String.valueOf(text);
                    // When the chosen id is not in the shared group list, the label falls back to
                    // the default group name, but the query still uses that id.
                    MaintenanceGroup maintenanceGroup =  EVManager.getInstance().mMaintain.findMaintenanceGroup(Long.valueOf(groupId));
                    if (maintenanceGroup != null) {
                        groupName = maintenanceGroup.getGroupName();
                    }
                }
                // An empty groupId, not null, is what clears the group filter here.
                getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mLift.getLiftId(), groupId, EVManager.getInstance().mMaintain.getUserType(), EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(), EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                mFilterBarView.setMaintenanceGroup(groupName);
                break;
            case 4:
                String defaultStatusName = mContext.getResources().getString(R.string.status_t);
                String statusName = defaultStatusName;
                Byte status;
                if (TextUtils.equals(text, "0")) {
                    status = null;
                } else {
                    status = Byte.valueOf(text);
                    statusName = EVManager.getInstance().mMaintain.getMaintenanceStatusName(status);
                }
                getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mLift.getLiftId(), EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(), status, EVManager.getInstance().mMaintain.getStartDate(), EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                mFilterBarView.setStatus(statusName);
                break;
            case 5:
                String defaultTypeName = mContext.getResources().getString(R.string.maintain_type_t);
                String typeName = defaultTypeName;
                Byte type;
                if (TextUtils.equals(text, "0")) {
                    type = null;
                } else {
                    type = Byte.valueOf(text);
                    typeName = EVManager.getInstance().mMaintain.getMaintenanceTypeName(type);
                }
                getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mLift.getLiftId(), EVManager.getInstance().mMaintain.getMaintenanceGroupId(), type, EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(), EVManager.getInstance().mMaintain.getEndDate(), 1, true);
                mFilterBarView.setMaintenanceType(typeName);
                break;
        }

    }

    /**
     * Pull-to-refresh reloads page 1 with progress and keeps all current filters by reading them
     * from the shared maintain state.
     */
    @Override
    public void refresh() {
        getMaintenanceList(1, true);
    }

    /**
     * Paging and refresh go through this overload, so they always reuse the filters stored in the
     * maintain state. Only the lift id comes from the lift object.
     */
    private void getMaintenanceList(int pageNum, boolean isShowProgress) {
        getMaintenanceList(EVManager.getInstance().mMaintain.getCompanyId(), EVManager.getInstance().mLift.getLiftId(), EVManager.getInstance().mMaintain.getMaintenanceGroupId(), EVManager.getInstance().mMaintain.getUserType(), EVManager.getInstance().mMaintain.getMaintenanceStatus(), EVManager.getInstance().mMaintain.getStartDate(), EVManager.getInstance().mMaintain.getEndDate(), pageNum, isShowProgress);
    }

    /**
     * Every query path ends here. The client's user type, the fixed 1 after the page number and
     * the progress flag are added to whatever filters the caller chose.
     */
    private void getMaintenanceList(long companyId, Long liftId, String maintenanceGroupId, Byte type, Byte status, String startDate, String endDate, int pageNum, boolean isShowProgress) {
        EVManager.getInstance().mNetwork.requestMaintenanceTaskList(companyId, liftId, maintenanceGroupId, type, status, startDate, endDate, null, EVManager.getInstance().mEVClient.getUserType(), pageNum, 1, isShowProgress);
    }
}
