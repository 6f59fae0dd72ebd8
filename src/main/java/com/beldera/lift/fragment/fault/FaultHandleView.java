/*
 * Shows the current user's handled fault list in a pull-to-refresh RecyclerView, backed by the
 * shared fault list in EVManager's lift object. Every load path goes through getFaultList, which
 * asks the network layer for one page; nothing is returned directly. Results come back later as
 * FAULT_LIFT events on EventBus, which onEvent handles by ending the refresh or load-more
 * animation, updating the adapter or showing a toast. The view only receives those events while it
 * is attached to a window.
 */
package com.beldera.lift.fragment.fault;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnButtonClickListener;
import app.event.Event;
import app.event.Event.EventType;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.events.ui.UiEvent.UiEventType;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.FaultHandleAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaultHandleView extends BaseView implements OnButtonClickListener, RefreshListener {

    public Context mContext;

    public FaultHandleAdapter mFaultHandleAdapter;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    public FaultHandleView(Context context) {
        super(context);
        init(context);
    }

    public FaultHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the layout, refresh callbacks and adapter are ready however
     * the view is created.
     */
    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated without attaching and then added explicitly, so the view itself
        // becomes its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fault_handle, this, false);
        addView(view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // The layout starts in view 1 until the first FAULT_LIFT result switches it to view 0 or
        // 2.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFaultHandleAdapter = new FaultHandleAdapter(this);
        mRecyclerView.setAdapter(mFaultHandleAdapter);

        // The adapter starts from whatever list EVManager already holds, so earlier results show
        // before any request returns; onEvent checks the same list for emptiness.
        mFaultHandleAdapter.setData(EVManager.getInstance().mLift.getHandleFaultList());
    }

    @Override
    public void getData() {
        // getData and refresh send identical requests, asking for page 1 with isRefresh true.
        getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                null,
                null,
                null,
                null,
                (byte) 2,
                EVManager.getInstance().mEVClient.getUserId(),
                null,
                1,
                true);
    }

    @Override
    public void refresh() {
        getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                null,
                null,
                null,
                null,
                (byte) 2,
                EVManager.getInstance().mEVClient.getUserId(),
                null,
                1,
                true);
    }

    @Override
    public void loadMore() {
        // The name aside, this holds the next page number. For example, with page 3 loaded and 3
        // pages in total, 4 > 3, so only the load-more animation is ended and no request is sent.
        int lastFaultId = EVManager.getInstance().mLift.getHandleFaultPage() + 1;
        if (lastFaultId > EVManager.getInstance().mLift.getHandleFaultTotalPage()) {
            mRefreshLayout.finishLoadMore();
        } else {
            getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                    null,
                    null,
                    null,
                    null,
                    (byte) 2,
                    EVManager.getInstance().mEVClient.getUserId(),
                    null,
                    lastFaultId,
                    false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment so that results reach only a visible view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the bus would keep the detached view registered and keep delivering events
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == EventType.FAULT_LIFT) {
            // The cast assumes every FAULT_LIFT event is a RangeEvent; any other subclass would
            // throw here.
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only results whose to field is 2 are handled, which is the same value getFaultList
            // sends as the list type.
            if (rangeEvent.to == 2) {
                // Both animations are ended because the result may answer either a refresh or a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (rangeEvent.enabled) {
                    mFaultHandleAdapter.notifyData();
                } else {
                    // An error with from equal to 90001 gets a fixed network-failure message; any
                    // other error shows the event's own note.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
                // This runs after showView(0), so an empty list switches to view 2 whether the
                // request succeeded or failed.
                if (EVManager.getInstance().mLift.getHandleFaultList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
    }

    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEventType.EXIT) {
            mFaultHandleAdapter.notifyData();
        }
    }

    @Override
    public void onButtonClick(View view) {
        // The clicked row's adapter position is passed to selectHandleFault as it is.
        int position = mRecyclerView.getChildAdapterPosition(view);
        // If the selection succeeds, a PositionEvent is posted; otherwise the list is reloaded
        // from page 1.
        if (EVManager.getInstance().mLift.selectHandleFault(position)) {
            EventBus.getDefault().post(new PositionEvent(UiEventType.FROM_IN, 10003, 1));
        } else {
            getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                    null,
                    null,
                    null,
                    null,
                    (byte) 2,
                    EVManager.getInstance().mEVClient.getUserId(),
                    null,
                    1,
                    true);
        }
    }

    /**
     * The maintenance group id and user type are always read from the current client, so callers
     * pass only the filters that change.
     */
    private void getFaultList(long companyId,
                              String elevatorAddress,
                              String beginDate,
                              String endDate,
                              Byte faultType,
                              Byte faultStatus,
                              Long faultUserId,
                              String lastFaultId,
                              int currentPage,
                              boolean isRefresh) {
        // The list type 2 marks the result for the handled fault list
        EVManager.getInstance().mNetwork.requestFaultList(companyId,
                elevatorAddress,
                EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                beginDate,
                endDate,
                faultType,
                faultStatus,
                faultUserId,
                lastFaultId,
                EVManager.getInstance().mEVClient.getUserType(),
                currentPage,
                2,
                isRefresh);
    }

}
