/*
 * Lists the current user's maintenance tasks for today to tomorrow in a pull-to-refresh list and
 * acts on a tapped task. Requests go out through EVManager's network object, and the results fill
 * mMaintain's shared task list. The view hears about a result only through a MAINTAIN_TASK
 * EventBus event, so it must be attached, and therefore registered, for its refresh indicators to
 * stop. getData and refresh fetch page 1; loadMore fetches the pages after it.
 */
package com.beldera.lift.fragment.maintain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.storage.PrefsHelper;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.MaintenanceTaskAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMaintenanceTaskView extends BaseView implements OnItemClickListener, RefreshListener {
    public final static String TAG = MyMaintenanceTaskView.class.getSimpleName();
    public Context mContext;
    public PullToRefreshLayout mRefreshLayout;
    public MaintenanceTaskAdapter mMaintenanceTaskAdapter;
    public RecyclerView mRecyclerView;

    public MyMaintenanceTaskView(Context context) {
        super(context);
        init(context);
    }

    public MyMaintenanceTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyMaintenanceTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The caller's filters are passed through with fixed extras: null after endDate, the user type
     * from mEVClient, and 2 before isRefresh. Nothing is returned; the outcome arrives later in
     * onEvent.
     */
    private void getMaintenanceList(long eid, Long did, String keyword, Byte taskType,
                                    Byte type, String startDate, String endDate, int page, boolean isRefresh) {
        EVManager.getInstance().mNetwork.requestMaintenanceTaskList(eid, did, keyword, taskType, type, startDate, endDate,
                null, EVManager.getInstance().mEVClient.getUserType(), page, 2, isRefresh);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_task_my, this, false);
        addView(view);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        // Registering this as the listener routes the pull-down gesture to refresh() and the
        // pull-up gesture to loadMore().
        mRefreshLayout.setRefreshListener(this);
        // State 1 stays visible until the first MAINTAIN_TASK event with to == 2 switches it to 0.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMaintenanceTaskAdapter = new MaintenanceTaskAdapter(this);
        mRecyclerView.setAdapter(mMaintenanceTaskAdapter);
        // The adapter gets mMaintain's list before any request is made; onEvent and onUIEvent call
        // refreshData to redraw it after that list changes.
        mMaintenanceTaskAdapter.setItems(EVManager.getInstance().mMaintain.getMaintainTaskItems());
    }

    @Override
    public void getData() {
        // Same request as refresh(): page 1, isRefresh true, type 2, null did and taskType.
        getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null,
                (byte) 2, DateUtils.getToday(), DateUtils.getTomorrow(), 1, true);
    }

    /**
     * Does no work and returns this, so it can be chained after construction.
     */
    public MyMaintenanceTaskView initData() {

        return this;
    }

    @Override
    public void onItemClick(View v) {
        int position = mRecyclerView.getChildAdapterPosition(v);
        // A tap does nothing while mMaintain already holds a task id other than 0, or when
        // selectMaintainTask returns false. States other than 0 and 2 keep the new selection and
        // post nothing.
        if (EVManager.getInstance().mMaintain.getTaskId() == 0L && EVManager.getInstance().mMaintain.selectMaintainTask(position)) {
            switch (EVManager.getInstance().mMaintain.getTaskState()) {
                case 0:
                    // State 0 gets an error toast and a resetTask call, with no PositionEvent.
                    Toast.makeText(mContext, "当前维保任务状态异常!", Toast.LENGTH_SHORT).show();
                    EVManager.getInstance().mMaintain.resetTask();
                    break;
                case 2:
                    // In state 2, the current user's task posts code 4 if it has no check-in
                    // record and code 17 after restoring if it has one. Another user's task posts
                    // code 0.
                    if (EVManager.getInstance().mEVClient.isCurrentUser(EVManager.getInstance().mMaintain.getTaskUserId())) {
                        if (TextUtils.isEmpty(EVManager.getInstance().mMaintain.getCheckInRecord())) {
                            EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 4));
                        } else {
                            Log.d(TAG, " temp id -> " + EVManager.getInstance().mMaintain.getTaskId());

                            // Items, temp info and the photo path for both mMaintain and mDevice
                            // are all restored before prepareCheckIn and before the event is
                            // posted.
                            EVManager.getInstance().mMaintain.loadTaskItems();
                            EVManager.getInstance().mMaintain.restoreTempInfo();
                            // the photo taken for this task is stored under its temp id
                            String file = PrefsHelper.getValue(mContext, "Photo_" + EVManager.getInstance().mMaintain.getTaskId());
                            EVManager.getInstance().mMaintain.setTaskPhoto(file);
                            EVManager.getInstance().mDevice.setPhotoPath(file);
                            EVManager.getInstance().mMaintain.prepareCheckIn();
                            EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 17));
                        }
                    } else {
                        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10000, 0));
                    }
                    break;
            }
        }
    }

    public void onItemLongClick(View v) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This call is paired with unregister on detach, so nothing is delivered while the view is
        // detached. EventBus throws if the same object registers twice, so the two calls must stay
        // balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.
                getMaintenanceGroupId(), null, (byte) 2, DateUtils.getToday(), DateUtils.getTomorrow(), 1, true);
    }

    @Override
    public void loadMore() {
        // Example: with page 2 of 3 loaded, index becomes 3, and page 3 is requested with
        // isRefresh false. With page 3 of 3 loaded, index 4 is past the count, so the footer
        // closes and no request is sent.
        int index = EVManager.getInstance().mMaintain.getMaintainTaskPage() + 1;
        if (index > EVManager.getInstance().mMaintain.getMaintainTaskPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getMaintenanceList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.
                getMaintenanceGroupId(), null, (byte) 2, DateUtils.getToday(), DateUtils.getTomorrow(), index, false);
    }

    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.EXIT) {
            // Redraws from mMaintain's current items without making a new request.
            mMaintenanceTaskAdapter.refreshData();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.MAINTAIN_TASK) {
            // Every MAINTAIN_TASK event is assumed to be a RangeEvent, or the cast fails. Events
            // whose to is not 2 are ignored.
            RangeEvent re = (RangeEvent) event;
            if (re.to == 2) {
                // Both indicators are stopped because one event ends either kind of load.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (re.enabled) {
                    mMaintenanceTaskAdapter.refreshData();
                } else {
                    // A from of 90001 shows the fixed network-error message; any other failure
                    // shows the event's own note.
                    if (re.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, re.note);
                    }
                }
                // This check runs after both success and failure, so an empty list always ends in
                // state 2.
                if (EVManager.getInstance().mMaintain.getMaintainTaskItems().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
    }
}
