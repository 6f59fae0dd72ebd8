/*
 * Lists the current user's annual-inspection tasks in a pull-to-refresh list and forwards a tapped
 * task. The structure matches the maintenance-task list: requests go through EVManager's network
 * object and fill mMaintain's year-test list. The view is told of each result by a YEAR_TEST
 * EventBus event, which it receives only while attached. Paging uses mMaintain's separate "my year
 * test" page counters.
 */
package com.beldera.lift.fragment.maintain;

import android.content.Context;
import android.util.AttributeSet;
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
import app.log.EventLog;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.YearTestAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyYearTestView extends BaseView implements OnItemClickListener, RefreshListener {
    public final static String TAG = MyYearTestView.class.getSimpleName();
    public Context mContext;
    public PullToRefreshLayout mRefreshLayout;
    public YearTestAdapter mYearTestAdapter;
    public RecyclerView mRecyclerView;

    public MyYearTestView(Context context) {
        super(context);
        init(context);
    }

    public MyYearTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyYearTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void getYearTestList(long eid, String keyword, String category, Byte taskType,
                                 String startDate, String endDate, String taskName, String taskNo,
                                 int page, boolean isRefresh) {
        // The caller's arguments pass through unchanged, plus the user type, a null, and 2 before
        // isRefresh. The result comes back through onEvent, not as a return value.
        EVManager.getInstance().mNetwork.requestYearTestList(eid, keyword, category, taskType, startDate, endDate, taskName,
                taskNo, EVManager.getInstance().mEVClient.getUserType(), null, page, 2, isRefresh);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_year_test_my, this, false);
        addView(view);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // State 1 holds until the first YEAR_TEST event with to == 2 switches it to 0.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mYearTestAdapter = new YearTestAdapter(this);
        mRecyclerView.setAdapter(mYearTestAdapter);
        // The adapter is bound to mMaintain's year-test list before any data arrives; refreshData
        // redraws it later.
        mYearTestAdapter.setItems(EVManager.getInstance().mMaintain.getYearTestItems());
    }

    @Override
    public void getData() {
        // Same request as refresh(): page 1, isRefresh true, taskType 1, and no date, name or
        // number filters.
        getYearTestList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), (byte) 1,
                null, null, null, null, 1, true);
    }

    /**
     * Does no work and returns this, so it can be chained.
     */
    public MyYearTestView initData() {

        return this;
    }

    @Override
    public void onItemClick(View v) {
        int position = mRecyclerView.getChildAdapterPosition(v);
        // A tap is ignored while a temp year-test id other than 0 is held, or when selectYearTest
        // fails. Only statuses 0 and 1 are handled; any other status keeps the selection and posts
        // nothing.
        if (EVManager.getInstance().mMaintain.getTempYearTestId() == 0L && EVManager.getInstance().mMaintain.selectYearTest(position)) {
            switch (EVManager.getInstance().mMaintain.getYearTestStatus()) {
                case 0:
                    // Status 0 shows an error toast and resets the year test in mMaintain.
                    Toast.makeText(mContext, "当前年检任务状态异常!", Toast.LENGTH_SHORT).show();
                    EVManager.getInstance().mMaintain.resetYearTest();
                    break;
                case 1:
                    // Status 1 posts a FROM_IN PositionEvent with 10001 and 4.
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10001, 4));
                    break;
            }
        }
    }

    public void onItemLongClick(View v) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This call is paired with unregister on detach; registering the same object twice would
        // throw in EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        getYearTestList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), (byte) 1,
                null, null, null, null, 1, true);
    }

    @Override
    public void loadMore() {
        // Example: with page 1 of 2 loaded, page 2 is requested with isRefresh false. With page 2
        // of 2 loaded, index 3 is past the count, so the footer simply closes.
        int index = EVManager.getInstance().mMaintain.getMyYearTestPage() + 1;
        if (index > EVManager.getInstance().mMaintain.getMyYearTestPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getYearTestList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), (byte) 1,
                null, null, null, null, index, false);
    }

    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.EXIT) {
            // An EXIT UI event only redraws the list; it sends no request.
            mYearTestAdapter.refreshData();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.YEAR_TEST) {
            // Only events whose to is 2 are handled, and the cast assumes every YEAR_TEST event is
            // a RangeEvent.
            RangeEvent re = (RangeEvent) event;
            if (re.to == 2) {
                // Both indicators are stopped because the same event ends a refresh or a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                EventLog.logInfo(TAG, "获取年检完成");
                if (re.enabled) {
                    EventLog.logInfo(TAG, "刷新页面");
                    mYearTestAdapter.refreshData();
                } else {
                    // A from of 90001 gets the fixed network-error message; any other failure
                    // shows re.note.
                    if (re.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, re.note);
                    }
                }
                // This check runs after both outcomes, so an empty year-test list ends in state 2
                // even after a failed load.
                if (EVManager.getInstance().mMaintain.getYearTestItems().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
    }
}
