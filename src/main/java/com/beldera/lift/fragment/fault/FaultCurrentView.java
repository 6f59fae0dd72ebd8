/*
 * Shows the current elevator faults in a pull-to-refresh RecyclerView, fed from the fault list
 * held by EVManager's lift object. The initial load, pull-to-refresh and load-more all go through
 * getFaultList, which only sends a network request. Results come back later as EventBus events,
 * and onEvent uses them to stop the refresh animations, redraw the adapter or report the error.
 * Tapping an item's button selects that fault and then either queries it or updates its status; a
 * successful update reloads page 1. setDialog must be called before any button click or update
 * result, because both paths use the dialogs directly.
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
import app.events.ui.UiEvent;
import app.events.ui.UiEvent.UiEventType;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.FaultCurrentAdapter;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaultCurrentView extends BaseView implements OnButtonClickListener, RefreshListener {

    public Context mContext;

    public FaultCurrentAdapter mFaultCurrentAdapter;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    public FaultCurrentView(Context context) {
        super(context);
        init(context);
    }

    public FaultCurrentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultCurrentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflated with attachToRoot false and then added by hand, so the layout becomes this
        // view's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fault_current, this, false);
        addView(view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // View state 1 stays until the first list result sets it to 0, or to 2 when the list is
        // empty.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFaultCurrentAdapter = new FaultCurrentAdapter(this);
        mRecyclerView.setAdapter(mFaultCurrentAdapter);
        // Seeded with whatever the lift already holds, so cached faults show before any request
        // returns.
        mFaultCurrentAdapter.setData(EVManager.getInstance().mLift.getCurrentFaultList());
    }

    /**
     * Does nothing but return this, so it can be chained with setDialog.
     */
    public FaultCurrentView initData() {
        return FaultCurrentView.this;
    }

    @Override
    public void getData() {
        // Requests page 1 filtered by status 1, leaving the other filters null; isRefresh true
        // marks the result as a fresh first page.
        getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte) 1, null, null, 1, true);
    }

    @Override
    public void refresh() {
        getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte) 1, null, null, 1, true);
    }

    @Override
    public void loadMore() {
        // With page 3 of 3 loaded, page becomes 4 > 3, so the footer just stops and no request is
        // sent; with page 2 of 3 loaded, page 3 is requested with isRefresh false.
        int page = EVManager.getInstance().mLift.getCurrentFaultPage() + 1;
        if (page > EVManager.getInstance().mLift.getCurrentFaultTotalPage()) {
            mRefreshLayout.finishLoadMore();
        } else {
            getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte) 1, null, null, page, false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so only an attached view receives
        // results.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == EventType.FAULT_LIFT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only results tagged 1 are handled, which matches the list type that getFaultList
            // sends, so results for other fault lists are ignored.
            if (rangeEvent.to == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (rangeEvent.enabled) {
                    mFaultCurrentAdapter.notifyData();
                } else {
                    // Error code 90001 gets a fixed phone-network message, and any other failure
                    // shows the note that came with the event.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
                // Runs after both success and failure, so a failed first load with no cached
                // faults still shows the empty state.
                if (EVManager.getInstance().mLift.getCurrentFaultList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
        if (event.getType() == EventType.UPDATE_FAULT_LIFT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Dismissed before the tag is checked, so any update result closes the dialog opened
            // in onButtonClick.
            mProgressDialog.dismiss();
            if (rangeEvent.to == 6) {
                if (rangeEvent.enabled) {
                    // A successful status change reloads page 1, so the list shows the updated
                    // fault.
                    getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte) 1, null, null, 1, true);
                } else {
                    if (rangeEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(rangeEvent.note);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onUIEvent(UiEvent uiEvent) {
        if (uiEvent.getType() == UiEventType.EXIT) {
            // An EXIT UI event redraws the list from the lift's current data without a request.
            mFaultCurrentAdapter.notifyData();
        }
    }

    @Override
    public void onButtonClick(View view) {
        // The clicked button's adapter position selects the fault; if the selection is rejected,
        // the whole list is reloaded from page 1 instead.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (EVManager.getInstance().mLift.selectCurrentFault(position)) {
            // Status 1 is sent as request 5; statuses 0 and 2 update the fault to status 2 (request 6)
            switch (EVManager.getInstance().mLift.getSelectedFaultStatus()) {
                case 0:
                case 2:
                    mProgressDialog.show();
                    ElevatorFault elevatorFault = new ElevatorFault();
                    elevatorFault.setFaultId(EVManager.getInstance().mLift.getFaultId());
                    elevatorFault.setFaultStatus((byte) 2);
                    elevatorFault.setHandleUserId(EVManager.getInstance().mEVClient.getUserId());
                    elevatorFault.setFaultUserId(EVManager.getInstance().mEVClient.getUserId());
                    // Tag 6 is the one onEvent waits for under UPDATE_FAULT_LIFT to dismiss the
                    // dialog and reload.
                    EVManager.getInstance().mNetwork.updateFault(elevatorFault, 6);
                    break;
                case 1:
                    // No progress dialog is shown here, and onEvent has no branch for tag 5.
                    EVManager.getInstance().mNetwork.querySingleFault(EVManager.getInstance().mLift.getFaultId(), 5);
                    break;
            }
        } else {
            getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte) 1, null, null, 1, true);

        }
    }

    /**
     * Stores the dialogs that onEvent and onButtonClick use, and returns this for chaining.
     */
    public FaultCurrentView setDialog(ProgressDialog progress, ShowDialog show) {
        mProgressDialog = progress;
        mShowDialog = show;
        return FaultCurrentView.this;
    }

    /**
     * Adds the maintenance group id and user type from the client to the caller's filters, so each
     * caller passes only the company, the filters, the page and the refresh flag.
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
        // The list type 1 marks the result for the current fault list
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
                1,
                isRefresh);
    }

}
