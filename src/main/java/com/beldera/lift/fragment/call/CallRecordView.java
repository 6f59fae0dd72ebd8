/*
 * Shows a pull-to-refresh list of call records backed by the shared call list in EVManager's
 * mEquipment, with a filter bar for using company, device number and date range. Filter taps open
 * one reused FilterPopupWindow, and each choice re-sends the call-list request through EVManager's
 * network. Responses arrive asynchronously as EventBus events that onEvent turns into adapter
 * refreshes, popup items or toasts. Paging state, filter values and the selected call live in the
 * EVManager singleton, not in this view. setDialog has to supply both dialogs before an item call
 * tap or a permission event, since those paths use them without null checks.
 */
package com.beldera.lift.fragment.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.RefreshListener;
import app.callback.OnCallListener;
import app.callback.OnItemClickListener;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.LevelEvent;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.CallRecordAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.UseCompany;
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
 * @ClassName CallRecordView
 * @Description 警情记录界面
 */

public class CallRecordView extends BaseView implements

        OnCallListener, OnItemClickListener, RefreshListener,
        FilterBarView.OnFilterCompanyListener, FilterBarView.OnFilterNumberListener, FilterBarView.OnFilterDateListener,
        FilterPopupWindow.OnItemClickListener, FilterPopupWindow.OnTextFilterListener, FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {

    public Context mContext;         // Context上下文
    public RecyclerView mRecyclerView;         // RecycleView
    public PullToRefreshLayout mRefreshLayout; // 下拉刷新控件
    public CallRecordAdapter mCallRecordAdapter;       // 适配器
    /**
     * Set only through setDialog; shown in onCall and dismissed when the permission answer
     * arrives.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    /**
     * Its company, number and date taps come back through the FilterBarView listener methods
     * below.
     */
    public FilterBarView mFilterBarView;
    /**
     * Created once in init and reused for both company and device-number choices; the filter type
     * set on each show tells the callbacks which list is active.
     */
    public FilterPopupWindow mFilterPopupWindow;

    /**
     * Each constructor calls its matching super constructor and then init, so the layout and
     * listeners are built however the view is created.
     */
    public CallRecordView(Context context) {
        super(context);
        init(context);
    }

    public CallRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CallRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**********************************************************************************************/
    // 初始化方法区::

    /**
     * 初始化操作
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, which attaches the layout
        // exactly once.
        View view = layoutInflater.inflate(R.layout.layout_call_record, this, false);
        addView(view);
        mFilterBarView = view.findViewById(R.id.filter_view);
        mFilterBarView.setOnFilterCompanyListener(this);
        // Six filter buttons are hidden; only the company, number and date listeners are
        // registered on the bar.
        mFilterBarView.hideBtnMaintenanceType();
        mFilterBarView.hideBtnGroup();
        mFilterBarView.hideBtnStatus();
        mFilterBarView.setOnFilterNumberListener(this);
        mFilterBarView.hideBtnContractNumber();
        mFilterBarView.hideBtnCallType();
        mFilterBarView.hideBtnFaultType();
        mFilterBarView.setOnFilterDateListener(this);
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // Starts in view state 1; onEvent switches to state 0 when a response arrives and to state
        // 2 when the list is still empty.
        mRefreshLayout.showView(1);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The view passes itself twice, as the call listener and as the item-click listener.
        mCallRecordAdapter = new CallRecordAdapter(this, this);
        mRecyclerView.setAdapter(mCallRecordAdapter);
        // The adapter is bound to the shared cached list, so a re-created view shows earlier
        // records without a new request.
        mCallRecordAdapter.setData(EVManager.getInstance().mEquipment.getCallList());
    }

    /**********************************************************************************************/
    // 视图生命周期方法区::

    /**
     * 视图被添加到window
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 注册event事件
        EventBus.getDefault().register(this);
    }

    /**
     * 视图从window中移除
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 反注册event事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置ProgressDialog
     *
     * @param progressDialog 加载dialog
     */
    public void setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        // 不是第一次进入该页面
        if (!EVManager.getInstance().mEquipment.getCallList().isEmpty()) {
            // A non-empty cache skips both the label reset and the request, so filter labels and
            // results from an earlier visit stay as they were.
            return;
        }
        // Labels go back to the default resource strings, which onFilterItemClick also uses to
        // mean no filter.
        String useCompanyName = mContext.getResources().getString(R.string.use_company);
        mFilterBarView.setCompanyName(useCompanyName);
        String number = mContext.getResources().getString(R.string.device_number);
        mFilterBarView.setNumber(number);
        // The first load uses the client's own using-company id, while refresh and paging use the
        // stored filter user id.
        getCallLift(EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mEquipment.getFilterNumber(), null, null, null, EVManager.getInstance().mEquipment.getFilterBeginDate(), EVManager.getInstance().mEquipment.getFilterEndDate(), "desc", 1, true);
    }

    /**
     * LiftCallReq(获取警情)
     */
    private void getCallLift(long userId, String userEquipmentNumber, Byte callCode2, Long callType, Long callType2, String beginDate, String endDate, String order, int page, boolean showLoadDialog) {
        // The 2 passed before showLoadDialog is the same value onEvent requires in rangeEvent.to
        // before it handles a LIFT_CALL response.
        EVManager.getInstance().mNetwork.requestCallList(userId, userEquipmentNumber, callCode2, callType, callType2, beginDate, endDate, order, page, 2, showLoadDialog);
    }

    /**********************************************************************************************/
    // 子项点击事件监听器方法区::

    /**
     * 视频对话确认
     *
     * @param view 子项视图
     */
    @Override
    public void onCall(View view) {
        // The position is read before the dialog opens, so confirm acts on the row that was
        // tapped, even if the list changes meanwhile.
        int childAdapterPosition = mRecyclerView.getChildAdapterPosition(view);
        mShowDialog.show("是否进行视频对话？");
        // Each tap replaces the dialog's click handler, so only the latest row's confirm runs.
        mShowDialog.setOnClick(new ShowDialog.OnClick() {
            @Override
            public void confirm() {
                // A call is selected only when none is selected yet (id 0); the permission check
                // starts only if selectCall reports success.
                if (EVManager.getInstance().mEquipment.getSelectedId() == 0) {
                    boolean lift = EVManager.getInstance().mEquipment.selectCall(childAdapterPosition, (byte) 0);
                    if (lift) {
                        mProgressDialog.show();
                        // The answer comes back as a CHECK_PERMISSION event with level 2, handled
                        // at the end of onEvent.
                        EVManager.getInstance().mNetwork.checkPermission((byte) 1, 2);
                    }
                }
            }
        });

    }

    /**
     * 子项短按事件
     *
     * @param view 子项视图
     */
    @Override
    public void onItemClick(View view) {
        int childAdapterPosition = mRecyclerView.getChildAdapterPosition(view);
        // With no current selection the tapped row is selected and a navigation event is posted;
        // otherwise the tap only clears the existing selection and does not navigate.
        if (EVManager.getInstance().mEquipment.getSelectedId() == 0) {
            boolean lift = EVManager.getInstance().mEquipment.selectCall(childAdapterPosition, (byte) 0);
            if (lift) {
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN,
                        10006, 0));
            }
        } else {
            EVManager.getInstance().mEquipment.resetSingleCall();
        }
    }

    /**
     * 子项长按事件(无)
     *
     * @param view 子项视图
     */
    public void onItemLongClick(View view) {

    }

    /**********************************************************************************************/
    // 下拉刷新/加载更多事件监听器方法区::

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // 获取数据
        getCallLift(EVManager.getInstance().mEquipment.getFilterUserId(), EVManager.getInstance().mEquipment.getFilterNumber(), null,
                null, null, EVManager.getInstance().mEquipment.getFilterBeginDate(),
                EVManager.getInstance().mEquipment.getFilterEndDate(), "desc", 1, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Example: with page 3 of 3 loaded, page becomes 4, which is over the total, so only the
        // footer animation stops; with page 1 of 3 loaded, page 2 is requested without the loading
        // dialog.
        int page = EVManager.getInstance().mEquipment.getCallPage() + 1;
        if (page > EVManager.getInstance().mEquipment.getCallTotalPage()) {
            // 取消加载动画显示
            mRefreshLayout.finishLoadMore();
            return;
        }
        // 获取数据
        getCallLift(EVManager.getInstance().mEquipment.getFilterUserId(), EVManager.getInstance().mEquipment.getFilterNumber(),
                null, null, null, EVManager.getInstance().mEquipment.getFilterBeginDate(),
                EVManager.getInstance().mEquipment.getFilterEndDate(), "desc", page, false);
    }

    private void showFilterPopupWindow(int type, boolean isHideTopLayout) {
        // Dismissing first lets a repeated tap reopen the popup with fresh contents.
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.clearItemView();
        // The "0" entry always sits first and stands for no filter in onFilterItemClick.
        mFilterPopupWindow.addItemView("0", "全部");
        mFilterPopupWindow.hideTopLayout(isHideTopLayout);
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(type);
    }

    @Override
    public void onFilterCompany() {
        showFilterPopupWindow(1, false);
        // The popup fills once the company list answer arrives as a SCAN_COMPANY event with to
        // equal to 1.
        EVManager.getInstance().mNetwork.requestUseCompanyList(null, (byte) 1, 1, 1, true);
    }

    @Override
    public void onFilterNumber() {
        showFilterPopupWindow(3, false);
        // The list is limited to the client's using company, and the answer arrives as a LIFT_INFO
        // event with to equal to 2.
        EVManager.getInstance().mNetwork.requestElevatorList(null, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
    }

    @Override
    public void onFilterDate() {
        // The chosen range comes back in onEvent as an ACTIVITY_RESULT event with requestCode 5
        // and requestType 1.
        EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10007, 16, 5, 1));
    }

    /**
     * 筛选项点击回调, 根据选择的单位或编号进行过滤
     *
     * @param id 选中项ID
     */
    @Override
    public void onFilterItemClick(String id, int filterType) {
        // Ids come from addItemView as "0" or the decimal form of a long, so Long.valueOf succeeds
        // for the entries this view adds.
        switch (filterType) {
            case 1:
                // 请求数据
                getCallLift(Long.valueOf(id), EVManager.getInstance().mEquipment.getFilterNumber(), null, null, null, EVManager.getInstance().mEquipment.getFilterBeginDate(), EVManager.getInstance().mEquipment.getFilterEndDate(), "desc", 1, true);
                String companyName = mContext.getResources().getString(R.string.use_company);
                if (!TextUtils.equals("0", id)) {
                    // A company missing from the cache leaves the default label while the request
                    // still uses its id.
                    UseCompany company = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(id));
                    if (company != null) {
                        companyName = company.getUseCompanyName();
                    }
                }
                mFilterBarView.setCompanyName(companyName);
                break;
            default:
                break;
            // Example: id "0" gives a null number filter and the default label; a known elevator
            // filters by its elevator number but shows its user equipment number on the bar.
            case 3:
                String number = mContext.getResources().getString(R.string.device_number);
                String userEquipmentNumber = null;
                if (!TextUtils.equals(id, "0")) {
                    Long liftId = Long.valueOf(id);
                    ElevatorMessage use = EVManager.getInstance().mLift.getElevatorMessage(liftId);
                    if (use != null) {
                        number = use.getUserEquipmentNumber();
                        userEquipmentNumber = use.getElevatorNumber();
                    }
                }
                // If the elevator is not cached, the number filter becomes null even though a
                // specific item was chosen.
                getCallLift(EVManager.getInstance().mEquipment.getFilterUserId(), userEquipmentNumber, null, null, null, EVManager.getInstance().mEquipment.getFilterBeginDate(), EVManager.getInstance().mEquipment.getFilterEndDate(), "desc", 1, true);
                mFilterBarView.setNumber(number);
                break;
        }
    }

    @Override
    public void onTextFilter(String text, int filterType) {
        // 判断是否有弹出窗
        if (mFilterPopupWindow.isShowing()) {
            switch (filterType) {
                case 1:
                    EVManager.getInstance().mNetwork.requestUseCompanyList(text, (byte) 1, 1, 1, true);
                    break;
                default:
                    break;
                case 3:
                    EVManager.getInstance().mNetwork.requestElevatorList(text, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
                    break;
            }
        }
    }

    @Override
    public void onRefresh(int filterType) {
        switch (filterType) {
            case 1:
                // The stored keyword is reused so a pull-to-refresh keeps the current search.
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, 1, 1, true);
                break;
            default:
                break;
            case 3:
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
                break;
        }
    }

    @Override
    public void onLoadMore(int filterType) {
        switch (filterType) {
            case 1:
                // The next page is one past the stored page and is requested without the loading
                // dialog; no total-page check is made here.
                int currentPage = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, currentPage, 1, false);
                break;
            default:
                break;
            case 3:
                int currentPage1 = EVManager.getInstance().mLift.getElevatorMessagePage() + 1;
                EVManager.getInstance().mNetwork.requestElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), null, EVManager.getInstance().mEVClient.getUseCompanyId(), currentPage1, 2, false);
                break;
        }
    }

    /**********************************************************************************************/
    // 事件监听器方法区::

    /**
     * EventBus通知::
     * EVManager:
     * LiftCallRsp
     * (获取警情数据)
     *
     * @param event 具体事件
     */
    @Subscribe
    public void onEvent(Event event) {
        // Event types are checked one after another; the early returns leave the whole method,
        // which is harmless because an event has one type.
        if (event.getType() == Event.EventType.LIFT_CALL) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only responses tagged with 2, the value this view sends, update this list.
            if (rangeEvent.to != 2) {
                return;
            }
            // Both animations stop because the event does not say whether it answered a refresh or
            // a load more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.showView(0);
            if (rangeEvent.enabled) {
                mCallRecordAdapter.refreshData();
            } else {
                // from equal to 90001 gets the fixed network-error toast; any other failure shows
                // the note from the response.
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
            // This runs after both success and failure, so an empty cache always ends in view
            // state 2.
            if (EVManager.getInstance().mEquipment.getCallList().isEmpty()) {
                mRefreshLayout.showView(2);
            }
        }
        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to != 1) {
                return;
            }
            // The loading animation stops before success or failure is checked, so it ends on both
            // paths.
            mFilterPopupWindow.stopLoad();
            if (rangeEvent.enabled) {
                mFilterPopupWindow.clearItemView();
                mFilterPopupWindow.addItemView("0", "全部");
                // The whole cached company list is re-added after the "0" entry on every answer,
                // not only the newest page.
                for (UseCompany company : EVManager.getInstance().mCompany.getUseCompanyList()) {
                    mFilterPopupWindow.addItemView(String.valueOf(company.getUseCompanyId()), company.getUseCompanyName());
                }
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to != 2) {
                return;
            }
            mFilterPopupWindow.stopLoad();
            if (rangeEvent.enabled) {
                mFilterPopupWindow.clearItemView();
                mFilterPopupWindow.addItemView("0", "全部");
                for (ElevatorMessage message : EVManager.getInstance().mLift.getElevatorMessageList()) {
                    // The item id is the elevator message id, which is the key onFilterItemClick
                    // uses to look the elevator up again.
                    mFilterPopupWindow.addItemView(String.valueOf(message.getElevatorMessageId()), message.getUserEquipmentNumber());
                }
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent activityResultEvent = (ActivityResultEvent) event;
            if (activityResultEvent.requestCode != 5) {
                return;
            }
            // -1 equals Activity.RESULT_OK; other result codes leave the date filter unchanged.
            if (activityResultEvent.resultCode == -1) {
                Intent data = activityResultEvent.data;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String data1 = extras.getString("Data");
                        int requestType = extras.getInt("requestType");
                        if (requestType == 1) {
                            if (!TextUtils.isEmpty(data1)) {
                                // Data holds begin and end joined by a comma; a value of "00-00-00
                                // 00:00:00" marks an open bound and becomes null.
                                String[] split = data1.split(",");
                                if (split.length > 1) {
                                    StringBuffer sb = new StringBuffer();
                                    String beginDate = null;
                                    String endDate = null;
                                    // The bar's time value is shown only when there is a begin
                                    // bound, whatever the end bound is.
                                    if (!TextUtils.equals(split[0], "00-00-00 00:00:00")) {
                                        beginDate = split[0];
                                        sb.append(beginDate);
                                        mFilterBarView.isShowTimeValue(true);
                                    } else {
                                        mFilterBarView.isShowTimeValue(false);
                                    }
                                    sb.append(" 一 ");
                                    // Example: Data "A,00-00-00 00:00:00" gives beginDate A,
                                    // endDate null and the label "A 一 至今".
                                    if (!TextUtils.equals(split[1], "00-00-00 00:00:00")) {
                                        endDate = split[1];
                                        sb.append(endDate);
                                    } else {
                                        sb.append("至今");
                                    }
                                    // 筛选数据显示
                                    getCallLift(EVManager.getInstance().mEquipment.getFilterUserId(), EVManager.getInstance().mEquipment.getFilterNumber(), null, null, null, beginDate, endDate, "desc", 1, true);
                                    mFilterBarView.setTimeValue(sb.toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (event.getType() == Event.EventType.CHECK_PERMISSION) {
            // The progress dialog from onCall is dismissed before the level is checked, so it
            // closes for every permission answer.
            mProgressDialog.dismiss();
            LevelEvent levelEvent = (LevelEvent) event;
            // Level 2 is the second argument passed to checkPermission in onCall.
            if (levelEvent.level == 2) {
                if (levelEvent.enabled) {
                    if (levelEvent.startHour == 1) {
                        // The single-call query runs only when startHour is 1, and it uses the
                        // call selected in onCall.
                        EVManager.getInstance().mNetwork.querySingleCall(EVManager.getInstance().mEquipment.getSelectedId(), 5);
                    }
                } else {
                    // A refused or failed check clears the selection so that a later tap can
                    // select a call again.
                    EVManager.getInstance().mEquipment.resetSingleCall();
                    // endHour equal to 90001 gets the network-error toast; otherwise the returned
                    // label is shown.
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
     * EventBus通知::
     * UI事件
     *
     * @param event 具体事件
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        // Any EXIT UI event redraws the rows from the shared call list.
        if (event.getType() == UiEvent.UiEventType.EXIT) {
            mCallRecordAdapter.refreshData();
        }
    }

}
