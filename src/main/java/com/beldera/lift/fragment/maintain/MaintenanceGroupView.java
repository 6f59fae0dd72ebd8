/*
 * Shows a pull-to-refresh list of maintenance groups, with a text search, a sort toggle and an add
 * button. Requests go through getMaintenanceGroupList to EVManager's network object. The
 * MAINTAIN_GROUP event that comes back over EventBus refreshes the adapter, whose items are the
 * group list in the maintain state. Apart from the value being changed, filters are read from that
 * state on each request, so refresh, search, sort and paging reuse them. EventBus registration
 * lasts only while the view is attached.
 */
package com.beldera.lift.fragment.maintain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.callback.OnItemClickListener;
import com.beldera.lift.R;
import com.beldera.lift.adapter.MaintenanceGroupAdapter;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.filter.FilterEnterView;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 维保组列表
 */
public class MaintenanceGroupView extends FrameLayout implements FilterEnterView.OnTextFilterListener, FilterEnterView.OnSortClickListener, OnItemClickListener, BaseRefreshListener, View.OnClickListener {

    public static final String TAG = MaintenanceGroupView.class.getSimpleName();
    public Context mContext;
    public HeadLayout mHeadLayout;
    public FilterEnterView mFilterEnterView;
    public RecyclerView mRecyclerView;
    public PullToRefreshLayout mRefreshLayout;
    public MaintenanceGroupAdapter mMaintenanceGroupAdapter;

    public MaintenanceGroupView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_group, this, false);
        addView(view);
        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.maintain_group));
        // The right header image is made invisible, so it keeps its space but shows nothing and
        // offers no menu.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mFilterEnterView = view.findViewById(R.id.filter_view);
        mFilterEnterView.setOnTextFilterListener(this);
        mFilterEnterView.setOnSortClickListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // Starts in view state 1 until the first MAINTAIN_GROUP reply moves it to 0, or to 2 when
        // the list is empty.
        mRefreshLayout.showView(1);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMaintenanceGroupAdapter = new MaintenanceGroupAdapter(this);
        mRecyclerView.setAdapter(mMaintenanceGroupAdapter);
        // The items are the group list from the maintain state; replies only call
        // notifyDataSetChanged.
        mMaintenanceGroupAdapter.setItems(EVManager.getInstance().mMaintain.getGroups());
        // The add button is routed to onClick below.
        view.findViewById(R.id.iv_add).setOnClickListener(this);
    }

    /**
     * Used by refresh and paging. Fills every filter from the client's company id and the maintain
     * state, so only the page changes.
     */
    private void getMaintenanceGroupList(int pageNumber, boolean isShowLoading) {
        getMaintenanceGroupList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mMaintain.getGroupFilterId(), EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), EVManager.getInstance().mMaintain.getGroupUserId(), EVManager.getInstance().mMaintain.getGroupSort(), pageNumber, isShowLoading);
    }

    /**
     * Passes 1 as the page-size argument on every call; the result arrives as a MAINTAIN_GROUP
     * event, not as a return value.
     */
    private void getMaintenanceGroupList(Long companyId, Long departmentId, String mainGroupName, Long maintainId, Integer sortId, int pageNumber, boolean isShowLoading) {
        EVManager.getInstance().mNetwork.requestMaintenanceGroup(companyId, departmentId, mainGroupName, maintainId, sortId, pageNumber, 1, isShowLoading);
    }

    public MaintenanceGroupView initData() {
        // The first load passes null for company, department, name, maintainer and sort, so it
        // uses neither the stored filters nor the client's company id.
        getMaintenanceGroupList(null, null, null, null, 1, 1, true);
        return this;
    }

    public MaintenanceGroupView setOnBackListener(OnBackListener onBackListener) {
        mHeadLayout.setOnBackListener(onBackListener);
        return this;
    }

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

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.MAINTAIN_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only replies with to 1 are handled.
            if (rangeEvent.to == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Both branches end in state 0, or in state 2 when the stored list is empty. Only
                // success notifies the adapter, so a failure leaves the rows as they were and
                // shows no message.
                if (rangeEvent.enabled) {
                    mRefreshLayout.showView(0);
                    mMaintenanceGroupAdapter.notifyDataSetChanged();
                    if (EVManager.getInstance().mMaintain.getGroups().isEmpty()) {
                        mRefreshLayout.showView(2);
                    }
                } else {
                    mRefreshLayout.showView(0);
                    if (EVManager.getInstance().mMaintain.getGroups().isEmpty()) {
                        mRefreshLayout.showView(2);
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
        getMaintenanceGroupList(1, true);
    }

    @Override
    public void loadMore() {
        int pageNumber = EVManager.getInstance().mMaintain.getGroupPage() + 1;
        // Example: with page 2 of 2 stored, the next page is 3, so the footer is closed and no
        // request is sent.
        if (pageNumber > EVManager.getInstance().mMaintain.getGroupPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getMaintenanceGroupList(pageNumber, false);
    }

    @Override
    public void onTextFilter(String key) {
        // New search text replaces the keyword and restarts at page 1, keeping department,
        // maintainer and sort from the maintain state.
        getMaintenanceGroupList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mMaintain.getGroupFilterId(), key, EVManager.getInstance().mMaintain.getGroupUserId(), EVManager.getInstance().mMaintain.getGroupSort(), 1, true);
    }

    @Override
    public void onItemClick(View view) {
        int position = mRecyclerView.getChildAdapterPosition(view);
        // A row opens only while the stored group id is "0" or "-1", and only if selectGroup
        // accepts the position.
        if ((TextUtils.equals(EVManager.getInstance().mMaintain.getGroupId(), "0") || TextUtils.equals(EVManager.getInstance().mMaintain.getGroupId(), "-1"))) {
            if (EVManager.getInstance().mMaintain.selectGroup(position)) {
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10005, 4));
            }
        }
    }

    @Override
    public void onItemLongClick(View view) {
    }

    @Override
    public void onSortClick() {
        // Toggles the sort: no sort, or any value other than 1, becomes 1, and 1 becomes 2. The
        // new value is sent with page 1 and is not stored by this view.
        Integer sortId;
        if (EVManager.getInstance().mMaintain.getGroupSort() == null) {
            sortId = 1;
        } else if (EVManager.getInstance().mMaintain.getGroupSort() == 1) {
            sortId = 2;
        } else {
            sortId = 1;
        }
        getMaintenanceGroupList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mMaintain.getGroupFilterId(), EVManager.getInstance().mMaintain.getMaintenanceGroupKeyword(), EVManager.getInstance().mMaintain.getGroupUserId(), sortId, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add: {
                // Adding a group only posts a PositionEvent; the list is not reloaded here.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10005, 11));
                break;
            }
        }
    }
}
