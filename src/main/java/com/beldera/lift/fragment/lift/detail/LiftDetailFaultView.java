/*
 * Shows one lift's fault records as a pull-to-refresh list, with a filter bar for fault type and
 * date range, and keeps its state in the EVManager singleton's mLift and mEVClient. Every load
 * goes through the private ten-argument getFaultList, which calls mNetwork.requestFaultList and
 * returns nothing. Results arrive later as FAULT_LIFT events on the EventBus, and onEvent then
 * redraws the adapter from mLift's fault list. Popup choices (flags 7 and 8) and a date-range
 * ActivityResultEvent reload from page 1, pull-down reloads page 1, and load-more moves to the
 * next page using mLift's page counters. Results are only received while the view is attached,
 * because it registers with the bus in onAttachedToWindow.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.RefreshListener;
import app.callback.OnItemClickListener;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.LiftFaultAdapter;
import com.beldera.lift.bean.device.DataAcquisition;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftDetailFaultView extends BaseView implements FilterBarView.OnFilterCallTypeListener,
        FilterBarView.OnFilterFaultTypeListener, FilterBarView.OnFilterDateListener,
        OnItemClickListener, RefreshListener, FilterPopupWindow.OnItemClickListener,
        FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {

    /**
     * Kept from construction for resource strings, toasts and building the popup; it is the
     * context passed to init.
     */
    public Context mContext;
    public FilterBarView mFilterBarView;
    public FilterPopupWindow mFilterPopupWindow;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public LiftFaultAdapter mLiftFaultAdapter;
    /**
     * Set to false by the first getData call, so only that first call sends the unfiltered initial
     * request and later calls only repost the status bar event.
     */
    public boolean isFirst = true;

    public LiftDetailFaultView(Context context) {
        super(context);
        this.init(context);
    }

    public LiftDetailFaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public LiftDetailFaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Does no work and returns this, so a caller can chain it after construction.
     */
    public LiftDetailFaultView initData() {
        return this;
    }

    @Override
    public void getData() {
        EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
        if (this.isFirst) {
            this.isFirst = false;
            // The first load sends no dates, call type, fault type id or did, so it asks for page
            // 1 of all faults with the fixed status type 3, and true makes it a fresh load rather
            // than an append.
            this.getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                    EVManager.getInstance().mLift.getElevatorNumber(),
                    null,
                    null,
                    null,
                    Byte.valueOf((byte) 3),
                    null,
                    null,
                    1,
                    true);
        }
    }

    @Override
    public void refresh() {
        // A pull-down always restarts at page 1 with refresh true, and keeps whatever filters
        // mLift currently holds.
        this.getFaultList(1, true);
    }

    @Override
    public void loadMore() {
        // For example, with fault page 3 loaded out of 3 pages, pageNum becomes 4, which is more
        // than 3. The footer spinner is then stopped and no request is sent.
        int pageNum = EVManager.getInstance().mLift.getFaultPageNum() + 1;
        if (pageNum > EVManager.getInstance().mLift.getFaultPageCount()) {
            this.mRefreshLayout.finishLoadMore();
            return;
        }
        this.getFaultList(pageNum, false);
    }

    @Override
    public void onItemClick(View itemView) {
        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view that is no
        // longer bound. selectFault receives that value as is, and the PositionEvent is posted
        // only when selectFault returns true.
        int position = this.mRecyclerView.getChildAdapterPosition(itemView);
        if (EVManager.getInstance().mLift.selectFault(position))
            EventBus.getDefault().post(
                    new PositionEvent(UiEvent.UiEventType.FROM_IN, 10003, 0));
    }

    public void onItemLongClick(View itemView) {

    }

    @Override
    public void onFilterCallType() {
        // Flag 8 tells the popup that its items are call types, so onFilterItemClick later reads
        // value as a call type key.
        this.showFilterPopupWindow(8);
        SparseArray<String> array = EVManager.getInstance().mLift.getCallTypes();
        // Each SparseArray key becomes the item value as a decimal string, and onFilterItemClick
        // parses it back with Byte.valueOf. Keys must therefore fit in a byte.
        for (int i = 0; i < array.size(); i++) {
            this.mFilterPopupWindow.addItemView(String.valueOf(array.keyAt(i)), array.valueAt(i));
        }
    }

    @Override
    public void onFilterDate() {
        // The 5 and 2 posted here match the requestCode 5 and requestType 2 that onEvent accepts
        // for a date range result.
        EventBus.getDefault().post(
                new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16,
                        5, 2));
    }

    @Override
    public void onFilterFaultType() {
        // Flag 7 marks fault-type items, and each item value is the DataAcquisition data id as a
        // string.
        this.showFilterPopupWindow(7);
        byte liftType = EVManager.getInstance().mLift.getLiftType();
        // Only lift types 1 and 4 have fault lists. For any other type the popup shows just the
        // "0" item added by showFilterPopupWindow.
        switch (liftType) {
            case 1:
                List<DataAcquisition> liftFaultAcquisitionList = EVManager.getInstance().mLift.getDataAcquisitionList();
                for (int i = 0; i < liftFaultAcquisitionList.size(); i++) {
                    this.mFilterPopupWindow.addItemView(
                            String.valueOf(liftFaultAcquisitionList.get(i).getDataId()),
                            liftFaultAcquisitionList.get(i).getDescription());
                }
                break;
            case 4:
                List<DataAcquisition> hkLiftFaultAcquisitionList = EVManager.getInstance().mLift.getHkLiftFaultAcquisitions();
                for (int i = 0; i < hkLiftFaultAcquisitionList.size(); i++) {
                    this.mFilterPopupWindow.addItemView(
                            String.valueOf(hkLiftFaultAcquisitionList.get(i).getDataId()),
                            hkLiftFaultAcquisitionList.get(i).getDescription());
                }
                break;
        }
    }

    @Override
    public void onFilterItemClick(String value, int fromFlag) {
        // data becomes the label shown on the filter bar. It starts as the generic resource string
        // and is replaced only when a specific item, not "0", was picked.
        String data = null;
        switch (fromFlag) {
            case 8:
                data = this.mContext.getResources().getString(R.string.call_type);
                // A null type sends no call-type filter, so picking "0" clears it. The other
                // filters are read back from mLift, so they stay as they were.
                Byte type = null;
                if (!TextUtils.equals(value, "0")) {
                    type = Byte.valueOf(value);
                    data = EVManager.getInstance().mLift.getCallTypeName(type);
                }
                this.getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                        EVManager.getInstance().mLift.getElevatorNumber(),
                        EVManager.getInstance().mLift.getFaultStartTime(),
                        EVManager.getInstance().mLift.getFaultEndTime(),
                        type,
                        Byte.valueOf((byte) 3),
                        EVManager.getInstance().mLift.getFaultTypeId(),
                        EVManager.getInstance().mLift.getFaultDid(),
                        1,
                        true);
                this.mFilterBarView.setCallType(data);
                break;
            // For a fault type, the picked id only chooses the did and the label. The faultType
            // argument below is still the stored getFaultTypeId.
            case 7:
                data = this.mContext.getResources().getString(R.string.fault_type_1);
                String did = null;
                // Long.valueOf throws on a non-numeric value. Values come from the data ids added
                // in onFilterFaultType, so they are numeric unless "0".
                if (!TextUtils.equals(value, "0")) {
                    byte liftType = EVManager.getInstance().mLift.getLiftType();
                    // If the lift type is neither 1 nor 4, did stays null and the label stays
                    // generic, so the request has no did filter.
                    switch (liftType) {
                        case 1:
                            did = EVManager.getInstance().mLift.getFaultTypeKeyWord(Long.valueOf(value));
                            data = EVManager.getInstance().mLift.getFaultTypeDescription(Long.valueOf(value));
                            break;
                        case 4:
                            did = EVManager.getInstance().mLift.getHkLiftFaultDid(Long.valueOf(value));
                            data = EVManager.getInstance().mLift.getHkLiftFaultDescription(Long.valueOf(value));
                            break;
                    }
                }
                this.getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                        EVManager.getInstance().mLift.getElevatorNumber(),
                        EVManager.getInstance().mLift.getFaultStartTime(),
                        EVManager.getInstance().mLift.getFaultEndTime(),
                        EVManager.getInstance().mLift.getFaultCallType(),
                        Byte.valueOf((byte) 3),
                        EVManager.getInstance().mLift.getFaultTypeId(),
                        did,
                        1,
                        true);
                this.mFilterBarView.setFaultType(data);
                break;
        }

    }

    @Override
    public void onLoadMore(int fromFlag) {
        // Popup items are added in full when it opens, so for either filter flag a pull or load in
        // the popup just stops its spinner.
        switch (fromFlag) {
            case 7:
            case 8:
                this.mFilterPopupWindow.stopLoad();
                break;
        }
    }

    @Override
    public void onRefresh(int fromFlag) {
        switch (fromFlag) {
            case 7:
            case 8:
                this.mFilterPopupWindow.stopLoad();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister on detach, so only an attached view receives
        // results and the bus does not keep a detached view.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // The two switches are independent. The first handles the date range result and the second
        // handles fault list results.
        switch (event.getType()) {
            case ACTIVITY_RESULT:
                ActivityResultEvent resultEvent = (ActivityResultEvent) event;
                // resultCode -1 is Activity.RESULT_OK, so a cancelled picker leaves the filters
                // unchanged.
                if (resultEvent.requestCode == 5) {
                    if (resultEvent.resultCode == -1) {
                        Intent data = resultEvent.data;
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                String timeData = extras.getString("Data");
                                int requestType = extras.getInt("requestType");
                                EventLog.logInfo("CalLRecordView", "requestType --> " + requestType);
                                // The extras must hold requestType 2 and a non-empty "Data"
                                // string. Fewer than two comma-separated parts makes the method
                                // return with no request.
                                if (requestType == 2 && !TextUtils.isEmpty(timeData)) {
                                    String[] times = timeData.split(",");
                                    // For example, "A,00-00-00 00:00:00" gives startTime A,
                                    // endTime null and the label "A 一 至今". With the sentinel in
                                    // the first part, startTime stays null, the time value is
                                    // hidden and the label starts with " 一 ".
                                    if (times.length <= 1) return;
                                    StringBuffer sb = new StringBuffer();
                                    String startTime = null;
                                    String endTime = null;
                                    // "00-00-00 00:00:00" marks an open end of the range
                                    if (!TextUtils.equals(times[0], "00-00-00 00:00:00")) {
                                        startTime = times[0];
                                        sb.append(startTime);
                                        this.mFilterBarView.isShowTimeValue(true);
                                    } else {
                                        this.mFilterBarView.isShowTimeValue(false);
                                    }
                                    sb.append(" 一 ");
                                    if (!TextUtils.equals(times[1], "00-00-00 00:00:00")) {
                                        endTime = times[1];
                                        sb.append(endTime);
                                    } else {
                                        sb.append("至今");
                                    }
                                    // A new date range reloads page 1 and keeps the stored call
                                    // type, fault type id and did.
                                    this.getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                                            EVManager.getInstance().mLift.getElevatorNumber(),
                                            startTime,
                                            endTime,
                                            EVManager.getInstance().mLift.getFaultCallType(),
                                            Byte.valueOf((byte) 3),
                                            EVManager.getInstance().mLift.getFaultTypeId(),
                                            EVManager.getInstance().mLift.getFaultDid(),
                                            1,
                                            true);
                                    this.mFilterBarView.setTimeValue(sb.toString());
                                }
                            }
                        }
                    }
                }
                break;
        }

        switch (event.getType()) {
            case FAULT_LIFT:
                RangeEvent faultEvent = (RangeEvent) event;
                // Only events with to equal to 4 are handled, the same 4 this view passes to
                // requestFaultList. Other fault list results are ignored.
                if (faultEvent.to == 4) {
                    if (faultEvent.enabled) {
                        // Both spinners are stopped because the same event ends either a refresh
                        // or a load-more.
                        this.mRefreshLayout.finishRefresh();
                        this.mRefreshLayout.finishLoadMore();
                        // The list view is shown first, then showView(2) replaces it when mLift
                        // holds no faults after the load.
                        this.mRefreshLayout.showView(0);
                        this.mLiftFaultAdapter.refreshData();
                        if (EVManager.getInstance().mLift.getFaults().isEmpty()) {
                            this.mRefreshLayout.showView(2);
                        }
                    } else {
                        // On failure the adapter is not refreshed, so rows already loaded stay
                        // visible. View 2 is shown only if mLift holds no faults.
                        this.mRefreshLayout.finishRefresh();
                        this.mRefreshLayout.finishLoadMore();
                        if (EVManager.getInstance().mLift.getFaults().isEmpty()) {
                            this.mRefreshLayout.showView(2);
                        }
                        // An event whose from is 90001 gets a fixed network-error toast, and any
                        // other failure shows the event's own note.
                        if (faultEvent.from == 90001) {
                            AppUtil.showToastInternal(this.mContext, "当前网络异常!请检查手机网络是否正常!");
                        } else {
                            AppUtil.showToastInternal(this.mContext, faultEvent.note);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Loads a page of faults with the filters currently stored for the lift.
     *
     * @param pageNum page to load
     * @param isRefresh whether the list is reloaded from the start
     */
    private void getFaultList(int pageNum, boolean isRefresh) {
        // Relies on the filters stored in mLift, so refresh and load-more repeat the last filtered
        // query with only the page and refresh flag changed.
        this.getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),
                EVManager.getInstance().mLift.getElevatorNumber(),
                EVManager.getInstance().mLift.getFaultStartTime(),
                EVManager.getInstance().mLift.getFaultEndTime(),
                EVManager.getInstance().mLift.getFaultCallType(),
                Byte.valueOf((byte) 3),
                EVManager.getInstance().mLift.getFaultTypeId(),
                EVManager.getInstance().mLift.getFaultDid(),
                pageNum,
                isRefresh);
    }

    private void getFaultList(long id, String deviceId, String
            startDate, String endDate, Byte callType, Byte statusType, Long faultType, String
                                      did, int pageNum, boolean isRefresh) {
        // Returns nothing. The result comes back as a FAULT_LIFT RangeEvent with to equal to 4,
        // handled in onEvent. The maintenance group and user type are always read from mEVClient,
        // not from the caller.
        EVManager.getInstance().mNetwork.requestFaultList(id,
                deviceId,
                EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                startDate,
                endDate,
                callType,
                statusType,
                faultType,
                did,
                EVManager.getInstance().mEVClient.getUserType(),
                pageNum,
                4,
                isRefresh);
    }

    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated with attachToRoot false and then added by hand, so findViewById
        // below searches the inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_fault, this,
                false);
        addView(view);
        this.mFilterBarView = view.findViewById(R.id.filter_view);
        // Only the fault-type and date listeners are set, and the buttons hidden below are ones
        // this view does not handle.
        this.mFilterBarView.setOnFilterFaultTypeListener(this);
        this.mFilterBarView.setOnFilterDateListener(this);
        this.mFilterBarView.hideBtnMaintenanceType();
        this.mFilterBarView.hideBtnCallType();
        this.mFilterBarView.hideBtnCompany();
        this.mFilterBarView.hideBtnGroup();
        this.mFilterBarView.hideBtnStatus();
        this.mFilterBarView.hideBtnNumber();
        this.mFilterBarView.hideBtnContractNumber();

        this.mFilterPopupWindow = new FilterPopupWindow(this.mContext);
        // One popup instance is reused for every filter. This view gets item clicks and the
        // popup's own refresh and load-more callbacks.
        this.mFilterPopupWindow.setOnFilterItemClickListener(this);
        this.mFilterPopupWindow.setOnListRefreshListener(this);
        this.mFilterPopupWindow.setOnListLoadMoreListener(this);

        this.mRefreshLayout = view.findViewById(R.id.refreshLayout);
        this.mRefreshLayout.setHeaderView(new NormalHeadView(context));
        this.mRefreshLayout.setFooterView(new NormalFooterView(context));
        this.mRefreshLayout.setRefreshListener(this);
        // Shows view 1 until the first FAULT_LIFT result switches it to 0 or 2.
        this.mRefreshLayout.showView(1);

        this.mRecyclerView = view.findViewById(R.id.recycler_view);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mLiftFaultAdapter = new LiftFaultAdapter(this);
        this.mRecyclerView.setAdapter(this.mLiftFaultAdapter);
        // The adapter gets mLift's fault list here, and refreshData after each successful load
        // makes it redraw.
        this.mLiftFaultAdapter.setData(EVManager.getInstance().mLift.getFaults());
    }

    /**
     * This is for show FilterPopupWindow
     *
     * @param fromFlag Popup Window type
     */
    private void showFilterPopupWindow(int fromFlag) {
        // Old items are cleared so the two filter types never mix, and the "0" item is always
        // first; onFilterItemClick treats "0" as clearing the filter. The popup is dismissed
        // before showAsDropDown so that opening it again while it is showing re-anchors it under
        // the bar. setFilterType then sets the flag that is passed back to onFilterItemClick,
        // onRefresh and onLoadMore. Callers add their items after this returns.
        this.mFilterPopupWindow.clearItemView();
        this.mFilterPopupWindow.addItemView("0", "全部");
        this.mFilterPopupWindow.dismiss();
        this.mFilterPopupWindow.hideTopLayout(true);
        this.mFilterPopupWindow.showAsDropDown(this.mFilterBarView);
        this.mFilterPopupWindow.setFilterType(fromFlag);
    }
}
