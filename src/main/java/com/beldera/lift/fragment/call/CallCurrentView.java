/*
 * Shows the company's current lift calls in a pull-to-refresh RecyclerView, using the current-call
 * list held by EVManager's shared equipment model. Refresh and load-more send a request through
 * EVManager's network. The reply comes back later as a LIFT_CALL RangeEvent on EventBus. That
 * event stops both spinners, then either reloads the adapter or shows a toast, and shows the empty
 * state when the list has no items. Events reach this view only while it is attached, because
 * EventBus registration follows the window lifecycle. Tapping a row looks up that row's id and
 * asks the network for that single call.
 */
package com.beldera.lift.fragment.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.Event.EventType;
import app.events.ui.UiEvent;
import app.listener.RefreshListener;
import app.log.EventLog;
import app.util.AppUtil;
import app.event.RangeEvent;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.CallCurrentAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallCurrentView extends BaseView implements OnItemClickListener, RefreshListener {
    public static final String TAG = CallCurrentView.class.getSimpleName();
    public Context mContext;
    public RecyclerView mRecyclerView;
    public CallCurrentAdapter mCallCurrentAdapter;
    public PullToRefreshLayout mRefreshLayout;
    public ShowDialog mShowDialog;
    public ProgressDialog mProgressDialog;

    public CallCurrentView(Context context) {
        super(context);
        init(context);
    }


    public CallCurrentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CallCurrentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_call_current, this, false);
        addView(mView);

        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // State 1 holds until the first LIFT_CALL reply switches it to 0, or to 2 if the list is
        // still empty.
        mRefreshLayout.showView(1);

        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCallCurrentAdapter = new CallCurrentAdapter(this);
        mRecyclerView.setAdapter(mCallCurrentAdapter);
        // The adapter gets the shared current-call list, the same list that onEvent checks for
        // emptiness after each reply.
        mCallCurrentAdapter.setData(EVManager.getInstance().mEquipment.getCurrentCallList());
    }

    /**
     * Passes every filter through unchanged and adds a constant 1 between the page number and the
     * refresh flag. The result is not returned here; it comes back as an EventBus event.
     */
    private void getCallLift(long mClientId, String mSortLevel, Byte mStatus, Long mSortCreate,
                             Long mSortComplete, String mSortField, String mOrderField,
                             String mOrder, int mNumber, boolean mRefresh) {
        EVManager.getInstance().mNetwork.requestCallList(mClientId, mSortLevel, mStatus,
                mSortCreate, mSortComplete, mSortField, mOrderField, mOrder, mNumber,
                1, mRefresh);
    }

    public CallCurrentView initData() {
        return this;
    }

    @Override
    public void getData() {
        // Asks for page 1 of status-1 calls for the company from mEVClient, with no sort or order
        // filters and the refresh flag set.
        getCallLift(EVManager.getInstance().mEVClient.getUseCompanyId(), null, (byte) 1,
                null, null, null, null, null, 1, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps replies from reaching a detached
        // view; registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void refresh() {
        getCallLift(EVManager.getInstance().mEVClient.getUseCompanyId(), null, (byte) 1,
                null, null, null, null, null, 1, true);
    }

    @Override
    public void loadMore() {
        // Example: currentPage 2 and totalPages 3 request page 3. With currentPage 3, the next
        // page is 4, which is more than 3, so only the footer spinner stops and nothing is sent.
        int current = EVManager.getInstance().mEquipment.getCurrentPage() + 1;
        if (current > EVManager.getInstance().mEquipment.getTotalPages()) {
            mRefreshLayout.finishLoadMore();
        } else {
            getCallLift(EVManager.getInstance().mEVClient.getUseCompanyId(), null, (byte) 1,
                    null, null, null, null, null, current, false);
        }

    }


    @Subscribe
    public void onEvent(Event event) {
        // Only LIFT_CALL events whose to value is 1 are handled; all others are ignored.
        if (event.getType() == EventType.LIFT_CALL) {
            // The cast assumes every LIFT_CALL event is a RangeEvent; any other subtype would
            // throw ClassCastException.
            RangeEvent range = (RangeEvent) event;
            if (range.to == 1) {
                // Both spinners are stopped because either a refresh or a load-more may have sent
                // the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (range.enabled) {
                    mCallCurrentAdapter.refreshData();
                } else {
                    // A from value of 90001 gets a fixed message; any other failure shows the note
                    // the event carries.
                    if (range.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, range.note);
                    }

                }
                // This check runs after both success and failure, so a failed first load with
                // nothing cached still shows state 2.
                if(EVManager.getInstance().mEquipment.getCurrentCallList().isEmpty()){
                    mRefreshLayout.showView(2);
                }
            }

        }
    }


    @Override
    public void onItemClick(View v) {
        // getIdAt depends on the adapter rows being in the same order as the equipment model's
        // list.
        int position = mRecyclerView.getChildAdapterPosition(v);
        long id = EVManager.getInstance().mEquipment.getIdAt(position);
        EventLog.logInfo(TAG, "current id -> " + id);
        // The constant 4 is passed along with the id; the result arrives through the network
        // layer, not here.
        EVManager.getInstance().mNetwork.querySingleCall(id, 4);
    }

    public void onItemLongClick(View v) {

    }


    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.EXIT) {
            // An EXIT UI event only reloads the adapter from the shared list; no new request is
            // sent.
            mCallCurrentAdapter.refreshData();
        }
    }

    /**
     * Returns this so it can be chained with initData.
     */
    public CallCurrentView setDialog(ProgressDialog mProgressDialog, ShowDialog mShowDialog) {
        this.mProgressDialog = mProgressDialog;
        this.mShowDialog = mShowDialog;
        return this;
    }
}
