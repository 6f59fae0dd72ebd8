/*
 * Shows a pull-to-refresh list of maintenance contracts that the user can narrow by using company,
 * contract number and a date range. Every list load goes through getMaintenanceContractList to
 * EVManager's network object. Results come back as EventBus events, and onEvent uses them to
 * refresh the adapter or fill the FilterPopupWindow options. Company, keyword, status, time range
 * and page are read from EVManager's maintain state on each request, so refresh and paging reuse
 * whatever that state holds. Events are received only between onAttachedToWindow and
 * onDetachedFromWindow.
 */
package com.beldera.lift.fragment.maintain;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.callback.OnItemClickListener;
import app.util.AppUtil;
import com.beldera.lift.R;
import com.beldera.lift.adapter.MaintenanceContractAdapter;
import com.beldera.lift.bean.device.MaintenanceContract;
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

/**
 * 维保合同列表
 */
public class MaintenanceContractView extends FrameLayout implements FilterBarView.OnFilterCompanyListener, FilterBarView.OnFilterContractNumberListener,
        FilterPopupWindow.OnItemClickListener, FilterPopupWindow.OnTextFilterListener, OnItemClickListener, BaseRefreshListener,
        FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {

    public static final String TAG = MaintenanceContractView.class.getSimpleName();
    public Context mContext;
    public HeadLayout mHeadLayout;
    public FilterBarView mFilterBarView;
    /**
     * One popup is reused for the company filter (type 1) and the contract-number filter (type 9),
     * and the callbacks below switch on that type.
     */
    public FilterPopupWindow mFilterPopupWindow;
    public RecyclerView mRecyclerView;
    public PullToRefreshLayout mRefreshLayout;
    public MaintenanceContractAdapter mMaintenanceContractAdapter;

    public MaintenanceContractView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceContractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceContractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the view, so the inflated root becomes the
     * single child of this FrameLayout. Only the company and contract-number buttons stay visible
     * on the filter bar; every other filter button is hidden.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_contract, this, false);
        addView(view);
        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.maintain_contract));
        mFilterBarView = view.findViewById(R.id.filter_view);
        mFilterBarView.setOnFilterCompanyListener(this);
        mFilterBarView.setOnFilterContractNumberListener(this);
        mFilterBarView.hideBtnMaintenanceType();
        mFilterBarView.hideBtnGroup();
        mFilterBarView.hideBtnStatus();
        mFilterBarView.hideBtnNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.hideBtnFaultType();
        mFilterBarView.hideBtnDateType();
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // Starts in view state 1 until the first MAINTAIN_CONTRACT reply with to 1 switches it to
        // 0, or to 2 when the stored list is empty.
        mRefreshLayout.showView(1);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes this view as its click listener, so row taps arrive in onItemClick.
        mMaintenanceContractAdapter = new MaintenanceContractAdapter(this);
        mRecyclerView.setAdapter(mMaintenanceContractAdapter);
        // The items come from the contract list held by EVManager's maintain state. Later replies
        // only call notifyDataSetChanged and never hand the adapter a new list.
        mMaintenanceContractAdapter.setItems(EVManager.getInstance().mMaintain.getContracts());
    }

    /**
     * Resets the popup to a single "全部" entry with id "0", which onFilterItemClick treats as no
     * filter. It then dismisses the popup, applies the top-layout flag and shows the popup under
     * the filter bar. The type set last (1 or 9) is the value the switches in the popup callbacks
     * compare.
     */
    private void showFilterPopupWindow(int filterType, boolean hide) {
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.addItemView("0", "全部");
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(hide);
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(filterType);
    }

    /**
     * Adds the user type from the client object and forwards the remaining arguments in order to
     * requestMaintenanceContract. The result arrives later as a MAINTAIN_CONTRACT event, not as a
     * return value.
     */
    private void getMaintenanceContractList(long companyId, String contractNumber, Byte sortType, String sortName, String timeAscribe, int pageNumber, int pageSize, boolean isShowLoading) {
        EVManager.getInstance().mNetwork.requestMaintenanceContract(companyId, contractNumber, sortType, EVManager.getInstance().mEVClient.getUserType(), sortName, timeAscribe, pageNumber, pageSize, isShowLoading);
    }

    /**
     * Loads page 1 for the user's own use company, with no keyword, status or time range and with
     * the loading indicator on. Returns this so the call can be chained with setOnBackListener.
     */
    public MaintenanceContractView initData() {
        getMaintenanceContractList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, 1, 1, true);
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_calendar_w));
        mHeadLayout.mRightImg.setContentDescription("日期");
        mHeadLayout.setOnMenuListener(new OnMenuListener() {
            @Override
            public void onMenu() {
                // The calendar menu only posts a PositionEvent; this view does no navigation of
                // its own.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16, 5, 5));
            }
        });
        return this;
    }

    public MaintenanceContractView setOnBackListener(OnBackListener onBackListener) {
        mHeadLayout.setOnBackListener(onBackListener);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // view is in a window, and stops the bus from holding a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final Event event) {
        // MAINTAIN_CONTRACT is split on its to field: 2 fills the contract-number popup and 1
        // updates the main list.
        if (event.getType() == Event.EventType.MAINTAIN_CONTRACT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 2) {
                // Loading in the popup stops whatever the outcome; on failure the existing options
                // are left in place.
                mFilterPopupWindow.stopLoad();
                if (rangeEvent.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (MaintenanceContract maintenanceContract : EVManager.getInstance().mMaintain.getContractList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(maintenanceContract.getMaintenanceContractId()), maintenanceContract.getContractNumber());
                    }
                }
            }
            if (rangeEvent.to == 1) {
                // Both indicators are finished because either a pull-to-refresh or a load-more may
                // have sent this request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if (rangeEvent.enabled) {
                    mMaintenanceContractAdapter.notifyDataSetChanged();
                } else {
                    // A failure with from equal to 90001 gets a fixed network-error toast; any
                    // other failure shows the event's note.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
                // This check runs after success and failure alike, so an empty stored list always
                // ends in state 2.
                if (EVManager.getInstance().mMaintain.getContracts().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }
        // A company-list reply with to 1 fills the popup with "全部" followed by one entry per
        // company, using the id as key and the name as label.
        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 1) {
                mFilterPopupWindow.stopLoad();
                if (rangeEvent.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (UseCompany useCompany : EVManager.getInstance().mCompany.getUseCompanyList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(useCompany.getUseCompanyId()), useCompany.getUseCompanyName());
                    }
                }
            }
        }
        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent activityResultEvent = (ActivityResultEvent) event;
            // The result is used only if it carries request code 5, RESULT_OK, extras with
            // requestType 5 and a non-empty "Data" string.
            if (activityResultEvent.requestCode == 5 && activityResultEvent.resultCode == Activity.RESULT_OK) {
                if (activityResultEvent.data != null) {
                    Bundle bundle = activityResultEvent.data.getExtras();
                    if (bundle != null) {
                        String result = bundle.getString("Data");
                        int requestType = bundle.getInt("requestType");
                        if (requestType == 5 && !TextUtils.isEmpty(result)) {
                            // "Data" holds a start and an end separated by a comma, and the result
                            // is ignored when there are fewer than two parts. The text "00-00-00
                            // 00:00:00" marks an open bound, which becomes null.
                            String[] strings = result.split(",");
                            if (strings.length > 1) {
                                StringBuffer stringBuffer = new StringBuffer();
                                String startTime = null;
                                if (!TextUtils.equals(strings[0], "00-00-00 00:00:00")) {
                                    startTime = strings[0];
                                    stringBuffer.append(startTime);
                                    mFilterBarView.isShowTimeValue(true);
                                } else {
                                    mFilterBarView.isShowTimeValue(false);
                                }
                                // Example: for "00-00-00 00:00:00,T" the start is null, the time
                                // value is hidden and the label becomes " 一 T". When the end is
                                // open, "往后" is appended in place of an end time.
                                stringBuffer.append(" 一 ");
                                String endTime = null;
                                if (!TextUtils.equals(strings[1], "00-00-00 00:00:00")) {
                                    endTime = strings[1];
                                    stringBuffer.append(endTime);
                                } else {
                                    stringBuffer.append("往后");
                                }
                                // Company, keyword and status come from the maintain state. The
                                // chosen start and end go in the fourth and fifth arguments, and
                                // the list restarts at page 1.
                                getMaintenanceContractList(EVManager.getInstance().mMaintain.getContractCompanyId(), EVManager.getInstance().mMaintain.getContractKeyword(), EVManager.getInstance().mMaintain.getContractStatus(), startTime, endTime, 1, 1, true);
                                mFilterBarView.setTimeValue(stringBuffer.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Re-requests page 1, with every filter read back from the maintain state.
        getMaintenanceContractList(EVManager.getInstance().mMaintain.getContractCompanyId(), EVManager.getInstance().mMaintain.getContractKeyword(), EVManager.getInstance().mMaintain.getContractStatus(), EVManager.getInstance().mMaintain.getContractFromTime(), EVManager.getInstance().mMaintain.getContractToTime(), 1, 1, true);
    }

    @Override
    public void loadMore() {
        // Example: with page 3 of 3 stored, the next page is 4, which exceeds the count, so the
        // footer is closed and no request is sent.
        int pageNumber = EVManager.getInstance().mMaintain.getContractPage() + 1;
        if (pageNumber > EVManager.getInstance().mMaintain.getContractPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Later pages are fetched without the loading indicator.
        getMaintenanceContractList(EVManager.getInstance().mMaintain.getContractCompanyId(), EVManager.getInstance().mMaintain.getContractKeyword(), EVManager.getInstance().mMaintain.getContractStatus(), EVManager.getInstance().mMaintain.getContractFromTime(), EVManager.getInstance().mMaintain.getContractToTime(), pageNumber, 1, false);
    }

    @Override
    public void onItemClick(View view) {
        int position = mRecyclerView.getChildAdapterPosition(view);
        // A row is selected only while the stored contract id is 0; otherwise taps do nothing. The
        // PositionEvent is posted only if selectContract accepts the position, which is -1
        // (NO_POSITION) for a view that is no longer bound.
        if (EVManager.getInstance().mMaintain.getContractId() == 0L) {
            if (EVManager.getInstance().mMaintain.selectContract(position)) {
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10002, 0));
            }
        }
    }

    @Override
    public void onItemLongClick(View view) {
    }

    @Override
    public void onTextFilter(String text, int filterType) {
        // Typing does nothing unless the popup is showing. Type 1 searches companies by the text,
        // and type 9 searches contracts within the user's own company, passing 2 as the page-size
        // argument.
        if (mFilterPopupWindow.isShowing()) {
            switch (filterType) {
                case 1:
                    EVManager.getInstance().mNetwork.requestUseCompanyList(text, Byte.valueOf("1"), 1, 1, true);
                    break;
                case 9:
                    getMaintenanceContractList(EVManager.getInstance().mEVClient.getUseCompanyId(), text, null, null, null, 1, 2, true);
                    break;
            }
        }
    }

    @Override
    public void onFilterCompany() {
        showFilterPopupWindow(1, false);
        // The company popup opens with only "全部" and is filled when the SCAN_COMPANY reply
        // arrives.
        EVManager.getInstance().mNetwork.requestUseCompanyList(null, Byte.valueOf("1"), 1, 1, true);
    }

    @Override
    public void onFilterContractNumber() {
        // No request is sent here; this popup gets contract options only from a MAINTAIN_CONTRACT
        // reply with to 2.
        showFilterPopupWindow(9, false);
    }

    @Override
    public void onFilterItemClick(String id, int filterType) {
        switch (filterType) {
            case 1:
                // The chosen id becomes the company filter, and "0" is sent as company 0. Ids come
                // from the popup entries, which are built from numeric ids or "0".
                getMaintenanceContractList(Long.valueOf(id), EVManager.getInstance().mMaintain.getContractKeyword(), EVManager.getInstance().mMaintain.getContractStatus(), EVManager.getInstance().mMaintain.getContractFromTime(), EVManager.getInstance().mMaintain.getContractToTime(), 1, 1, true);
                String companyName = mContext.getResources().getString(R.string.use_company);
                // The bar label falls back to the generic use-company string for "0" and for an id
                // not found in the cached company list.
                if (!TextUtils.equals("0", id)) {
                    UseCompany useCompany = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(id).longValue());
                    if (useCompany != null) {
                        companyName = useCompany.getUseCompanyName();
                    }
                }
                mFilterBarView.setCompanyName(companyName);
                break;
            case 9:
                String number = mContext.getResources().getString(R.string.maintain_contract);
                // For the contract filter, the keyword sent is the contract number, not the id.
                // "0" clears it to null, and an unknown id sends an empty string and keeps the
                // generic label.
                if (TextUtils.equals(id, "0")) {
                    id = null;
                } else {
                    MaintenanceContract maintenanceContract = EVManager.getInstance().mMaintain.findContract(Long.valueOf(id));
                    if (maintenanceContract == null) {
                        id = "";
                    } else {
                        id = maintenanceContract.getContractNumber();
                        number = maintenanceContract.getContractNumber();
                    }
                }
                getMaintenanceContractList(EVManager.getInstance().mMaintain.getContractCompanyId(), id, EVManager.getInstance().mMaintain.getContractStatus(), EVManager.getInstance().mMaintain.getContractFromTime(), EVManager.getInstance().mMaintain.getContractToTime(), 1, 1, true);
                mFilterBarView.setContractNumber(number);
                break;
        }
    }

    @Override
    public void onRefresh(int filterType) {
        // Only the company popup supports pull-to-refresh and paging, and it reuses the keyword
        // stored with the company list.
        if (filterType == 1) {
            EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), Byte.valueOf("1"), 1, 1, true);
        }
    }

    @Override
    public void onLoadMore(int filterType) {
        if (filterType == 1) {
            // The next page is the stored company page plus one, loaded without the loading
            // indicator.
            int pageNumber = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
            EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), Byte.valueOf("1"), pageNumber, 1, false);
        }
    }
}
