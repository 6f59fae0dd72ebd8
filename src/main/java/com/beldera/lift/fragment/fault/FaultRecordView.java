/*
 * Shows a pull-to-refresh list of elevator fault records and lets the user narrow it by device
 * number or fault type through a drop-down filter popup. Requests go out through EVManager's
 * network object, and the answers come back as EventBus events that this view receives only while
 * it is attached to a window. Filter values and paging state live in the shared mLift object, so
 * every fault request rebuilds its arguments from there. The adapter and the filter popup both
 * read their rows from lists held by mLift.
 */
package com.beldera.lift.fragment.fault;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.FaultRecordAdapter;
import com.beldera.lift.bean.device.DataAcquisition;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own listener for list rows, the filter bar buttons, pull-to-refresh and every popup
 * callback, so all user input is routed into the methods below.
 */
public class FaultRecordView extends BaseView implements OnItemClickListener,
        FilterBarView.OnFilterNumberListener,
        FilterBarView.OnFilterFaultTypeListener,
        RefreshListener,
        FilterPopupWindow.OnItemClickListener,
        FilterPopupWindow.OnTextFilterListener,
        FilterPopupWindow.OnLiftRefreshListener,
        FilterPopupWindow.OnListLoadMoreListener{

    public static final String TAG = FaultRecordView.class.getSimpleName();

    public Context mContext;

    public FilterBarView mFilterBarView;
    public FilterPopupWindow mFilterPopupWindow;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Receives mLift's fault record list once in init; later responses only call refreshData on
     * it.
     */
    public FaultRecordAdapter mFaultRecordAdapter;

    public FaultRecordView(Context context) {
        super(context);
        init(context);
    }

    public FaultRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes
     * the only child of this view.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fault_record, this, false);
        addView(view);
        mFilterBarView = view.findViewById(R.id.filter_view);

        // Only the device-number and fault-type buttons stay visible, and they are the only filter
        // buttons given listeners here.
        mFilterBarView.hideBtnCompany();
        mFilterBarView.hideBtnMaintenanceType();
        mFilterBarView.hideBtnGroup();
        mFilterBarView.hideBtnStatus();

        mFilterBarView.setOnFilterNumberListener(this);

        mFilterBarView.hideBtnContractNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.setOnFilterFaultTypeListener(this);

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
        // showView is later called with 0 after each fault response and with 2 when the shared
        // list is empty.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFaultRecordAdapter = new FaultRecordAdapter(this);
        mRecyclerView.setAdapter(mFaultRecordAdapter);
        mFaultRecordAdapter.setData(EVManager.getInstance().mLift.getFaultRecordList());
    }

    /**
     * Each opening starts from a list holding only the id "0" row; callers add the other rows
     * afterwards, either at once or when a response event arrives. The popup is dismissed before
     * showAsDropDown, so opening it while it is already showing re-anchors it under the filter
     * bar. The filterType stored here is passed back to the popup callbacks, which switch on it.
     */
    private void showFilterPopupWindow(int filterType, boolean showTopLayout){
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.addItemView("0", "全部");
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(showTopLayout);
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(filterType);
    }

    @Override
    public void getData() {
        // Fetches only when nothing is cached, using the company id and no filters rather than the
        // filters stored in mLift.
        if(EVManager.getInstance().mLift.getFaultRecordList().isEmpty()){
            getFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null, null, null, (byte)3, null, null, 1, true);
        }
    }

    public FaultRecordView initData() {
        return this;
    }

    @Override
    public void refresh() {
        // Reloads page 1 with the currently stored filters.
        getFaultList(1, true);
    }

    @Override
    public void loadMore() {
        // Example: if getFaultPage is 2 and getFaultRecordPageCount is 2, page becomes 3. Because
        // 3 is greater than 2, the footer is closed and no request is sent.
        int page = EVManager.getInstance().mLift.getFaultPage() + 1;
        if(page > EVManager.getInstance().mLift.getFaultRecordPageCount()){
            mRefreshLayout.finishLoadMore();
        }else{
            getFaultList(page, false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister on detach, so the @Subscribe methods never run
        // for a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View v) {
        // A tap is ignored while getFaultId is nonzero. The PositionEvent is posted only when
        // selectFaultRecord accepts the tapped adapter position.
        if(EVManager.getInstance().mLift.getFaultId() == 0) {
            if (EVManager.getInstance().mLift.selectFaultRecord(mRecyclerView.getChildAdapterPosition(v))){
                PositionEvent event = new PositionEvent(UiEvent.UiEventType.FROM_IN, 10003, 0);
                EventBus.getDefault().post(event);
            }
        }
    }

    public void onItemLongClick(View v) {

    }

    @Override
    public void onFilterNumber() {
        // The popup opens with just the id "0" row. The elevator rows are added in onEvent when
        // the LIFT_INFO response tagged 2 arrives, and the 2 passed here is that tag.
        showFilterPopupWindow(3, false);
        EVManager.getInstance().mNetwork.requestElevatorList(null, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
    }

    @Override
    public void onFilterFaultType() {
        showFilterPopupWindow(7, true);
        // Fault type rows come from data already held in memory, so no request is needed and the
        // list is filled at once.
        List<DataAcquisition> dataAcquisitions = EVManager.getInstance().mLift.getDataAcquisitionList();
        for (int ii = 0; ii < dataAcquisitions.size(); ii++) {
            mFilterPopupWindow.addItemView(String.valueOf(dataAcquisitions.get(ii).getDataId()), dataAcquisitions.get(ii).getDescription());
        }
    }

    // Filter types: 3 = device number, 7 = fault type
    @Override
    public void onFilterItemClick(String id, int filterType) {
        switch (filterType){
            case 3:{
                String number = mContext.getResources().getString(R.string.device_number);
                String deviceNumber = null;
                // The ids are either "0" or a number turned into a string by this class, so
                // Long.valueOf gets numeric text. For id "0", or for an id with no stored
                // elevator, deviceNumber stays null and the device filter is dropped.
                if (!TextUtils.equals(id, "0")) {
                    ElevatorMessage elevatorMessage = EVManager.getInstance().mLift.getElevatorMessage(Long.valueOf(id));
                    if (elevatorMessage != null) {
                        number = elevatorMessage.getUserEquipmentNumber();
                        deviceNumber = elevatorMessage.getElevatorNumber();
                    }
                }
                // All other filters keep their stored values; only the elevator number is
                // replaced.
                getFaultList(EVManager.getInstance().mLift.getFilterOrgId(), deviceNumber, EVManager.getInstance().mLift.getFilterMaintenance(), EVManager.getInstance().mLift.getFilterInstalUnit(), EVManager.getInstance().mLift.getFilterStatus(), (byte) 3, EVManager.getInstance().mLift.getFilterFaultTypeId(), EVManager.getInstance().mLift.getFilterKeyWord(), 1, true);
                mFilterBarView.setNumber(number);
            }break;

            case 7:{
                String faultType = mContext.getResources().getString(R.string.fault_type_1);
                String keyword = null;
                if(!TextUtils.equals(id, "0")){
                    // The chosen type's keyword takes the place of the stored keyword in the
                    // request below. The faultTypeId argument still comes from mLift's stored
                    // filter.
                    keyword = EVManager.getInstance().mLift.getFaultTypeKeyWord(Long.valueOf(id));
                    faultType = EVManager.getInstance().mLift.getFaultTypeDescription(Long.valueOf(id));
                }
                getFaultList(EVManager.getInstance().mLift.getFilterOrgId(), EVManager.getInstance().mLift.getFilterElevatorNumber(), EVManager.getInstance().mLift.getFilterMaintenance(), EVManager.getInstance().mLift.getFilterInstalUnit(), EVManager.getInstance().mLift.getFilterStatus(), (byte) 3, EVManager.getInstance().mLift.getFilterFaultTypeId(), keyword, 1, true);
                mFilterBarView.setFaultType(faultType);
            }break;
        }
    }

    @Override
    public void onTextFilter(String keyWord, int filterType) {
        switch (filterType){
            case 3:{
                // A search only runs while the popup is open. It starts again at page 1 with the
                // typed keyword.
                if (mFilterPopupWindow.isShowing()){
                    EVManager.getInstance().mNetwork.requestElevatorList(keyWord, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
                }
            }break;
        }
    }

    @Override
    public void onLoadMore(int filterType) {
        switch (filterType){
            case 3:{
                // Asks for the next elevator page, reusing the keyword mLift saved from the last
                // search so that paging stays inside those search results.
                int page = EVManager.getInstance().mLift.getElevatorMessagePage() + 1;
                String keyWord = EVManager.getInstance().mLift.getElevatorMessageKeyword();
                EVManager.getInstance().mNetwork.requestElevatorList(keyWord, null, EVManager.getInstance().mEVClient.getUseCompanyId(), page, 2, false);
            }break;

            case 7:{
                // The fault type rows are all local and there is nothing more to load, so the
                // popup's loading indicator is simply stopped.
                mFilterPopupWindow.stopLoad();
            }break;
        }
    }

    @Override
    public void onRefresh(int filterType) {
        switch (filterType){
            case 3:{
                String keyWord = EVManager.getInstance().mLift.getElevatorMessageKeyword();
                // Reloads the first elevator page with the saved keyword.
                EVManager.getInstance().mNetwork.requestElevatorList(keyWord, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
            }break;

            case 7:{
                mFilterPopupWindow.stopLoad();
            }break;
        }
    }

    private void getFaultList(int page, boolean showEV){
        // Rebuilds the whole filter set from mLift, so refresh and load-more keep whatever filters
        // the popup last applied; the contract value is always (byte)3.
        getFaultList(EVManager.getInstance().mLift.getFilterOrgId(), EVManager.getInstance().mLift.getFilterElevatorNumber(), EVManager.getInstance().mLift.getFilterMaintenance(), EVManager.getInstance().mLift.getFilterInstalUnit(), EVManager.getInstance().mLift.getFilterStatus(), (byte)3, EVManager.getInstance().mLift.getFilterFaultTypeId(), EVManager.getInstance().mLift.getFilterKeyWord(), page, showEV);
    }

    // Request tag 3 marks the response event of the fault list
    private void getFaultList(long orgId, String elevatorNumber, String maintenance, String instalUnit, Byte status, Byte contract, Long faultTypeId, String keyWord, int page, boolean showEV){
        // Adds the maintenance group id and user type from mEVClient to the arguments the caller
        // supplies.
        EVManager.getInstance().mNetwork.requestFaultList(orgId, elevatorNumber, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), maintenance, instalUnit, status, contract, faultTypeId, keyWord, EVManager.getInstance().mEVClient.getUserType(), page, 3, showEV);
    }

    @Subscribe
    public void onEvent(Event event){
        if(event.getType() == Event.EventType.FAULT_LIFT){
            // The cast assumes every FAULT_LIFT event is a RangeEvent.
            RangeEvent event2 = (RangeEvent)event;
            if(event2.to == 3){
                // Both the header and the footer are finished, because the same response answers
                // either a refresh or a load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if(event2.enabled){
                    mFaultRecordAdapter.refreshData();

                }else{
                    // A from value of 90001 shows a fixed toast text; any other failure shows the
                    // event's own note.
                    if(event2.from == 90001){
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    }else{
                        AppUtil.showToastInternal(mContext, event2.note);
                    }
                }
                // Checked after both success and failure, so an empty cached list always ends in
                // showView(2).
                if(EVManager.getInstance().mLift.getFaultRecordList().isEmpty()){
                    mRefreshLayout.showView(2);
                }
            }
        }

        if(event.getType() == Event.EventType.LIFT_INFO){
            RangeEvent event2 = (RangeEvent)event;
            // Request tag 2 marks the response event of the elevator list
            if(event2.to == 2){
                mFilterPopupWindow.stopLoad();
                if(event2.enabled){
                    // On success the popup rows are rebuilt from mLift's whole elevator list,
                    // starting again with the id "0" row, and each row's id is the elevator
                    // message id that onFilterItemClick looks up.
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    for (ElevatorMessage value : EVManager.getInstance().mLift.getElevatorMessageList()) {
                        mFilterPopupWindow.addItemView(String.valueOf(value.getElevatorMessageId()), value.getUserEquipmentNumber());
                    }
                }else{
                    if(event2.from == 90001){
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    }else{
                        AppUtil.showToastInternal(mContext, event2.note);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onUIEvent(UiEvent event){
        // When an EXIT UiEvent arrives, the list is redrawn from mLift's current fault records.
        if(event.getType() == UiEvent.UiEventType.EXIT){
            mFaultRecordAdapter.refreshData();
        }
    }
}
