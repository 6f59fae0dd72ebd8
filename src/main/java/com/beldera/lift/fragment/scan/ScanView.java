/*
 * Search panel that lets the user look up either use companies or elevators, switching between two
 * paged pull-to-refresh lists that share one text field and three history slots. Typing, pull
 * gestures and initData send page requests through the EVManager network object. Results come back
 * as EventBus RangeEvents in onEvent, which stops the refresh spinners and has the matching
 * adapter redraw. The active mode is held only by whether mCompanyTv or mElevatorNumTv is visible,
 * as set by showScanCompany and showScanLift. Picking a row or history entry first records the
 * selection in EVManager, then posts an event for other screens to act on.
 */
package com.beldera.lift.fragment.scan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.ChangeDetailLiftEvent;
import app.events.ui.PagingEvent;
import app.events.ui.UiEvent;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.ScanCompanyAdapter;
import com.beldera.lift.adapter.ScanElevatorAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click and text listener, so onClick dispatches by view id and every edit of
 * the search field runs onTextChanged.
 */
public class ScanView extends RelativeLayout implements View.OnClickListener, TextWatcher {

    public AutoCompleteTextView mScanView;
    public ImageView mCancelIv;
    public TextView mElevatorNumTv;
    public RecyclerView mRecyclerView1;
    public RecyclerView mRecyclerView2;
    public Context mContext;
    /**
     * Passed into each ChangeDetailLiftEvent this view posts; it stays 0 until initData sets it.
     */
    public int mEnterType;
    public TextView mHistory1;
    public TextView mHistory2;
    public TextView mHistory3;
    public View mElevatorIndex;
    public TextView mCompanyTv;
    public View mCompanyIndex;
    public PullToRefreshLayout mRefreshLayout1;
    public PullToRefreshLayout mRefreshLayout2;
    public ScanCompanyAdapter mScanCompanyAdapter;
    public ScanElevatorAdapter mScanElevatorAdapter;

    public ScanView(Context context) {
        super(context);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Receives every Event posted on the default bus while the view is attached, so each branch
     * filters by type and by the to value before casting to RangeEvent.
     */
    @Subscribe
    public void onEvent(Event event) {

        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent e = (RangeEvent) event;
            // Only company results tagged 1 are handled here; scantUseCompanyList passes 1 as its
            // last numeric argument, the same value checked here.
            if (e.to == 1) {
                mRefreshLayout1.finishRefresh();
                mRefreshLayout1.finishLoadMore();
                // showView(0) comes first so that the empty-list check below can override it with
                // showView(2) in the same pass.
                mRefreshLayout1.showView(0);
                if (e.enabled) {
                    mScanCompanyAdapter.updateData();
                } else {
                    // 90001 is reported when the network is unavailable
                    if (e.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, e.note);
                    }
                }
                // Checked after the adapter update and on failure too, so a failed first load with
                // no cached companies still switches to showView(2).
                if (EVManager.getInstance().mCompany.getUseCompanyList().isEmpty()) {
                    mRefreshLayout1.showView(2);
                }
            }
        }
        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent e = (RangeEvent) event;
            // Elevator results tagged 2 mirror the company branch; scanElevatorList passes 2 as
            // its last numeric argument.
            if (e.to == 2) {
                mRefreshLayout2.finishRefresh();
                mRefreshLayout2.finishLoadMore();
                mRefreshLayout2.showView(0);
                if (e.enabled) {
                    mScanElevatorAdapter.updateData();
                } else {
                    if (e.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, e.note);
                    }
                }
                if (EVManager.getInstance().mLift.getElevatorMessageList().isEmpty()) {
                    mRefreshLayout2.showView(2);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so results arriving while the view is
        // detached are not delivered to it and the bus does not keep a reference after detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_image:
                // Clearing the text fires onTextChanged with an empty string, which reloads page 1
                // of the active list with a null keyword.
                mScanView.setText("");
                mCancelIv.setVisibility(GONE);
                break;
            case R.id.btn_lift:
                showScanLift();
                break;
            case R.id.btn_company:
                showScanCompany();
                break;
            case R.id.btn_cancel:
                EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.BACK));
                break;
            case R.id.tv_history_1:
                // Only one of the two mode labels is visible at a time, so a tap on a history slot
                // runs at most one of these two lookups.
                if (mCompanyTv.getVisibility() == VISIBLE) {
                    getHistoryCompany(0);
                }
                if (mElevatorNumTv.getVisibility() == VISIBLE) {
                    getHistoryElevator(0);
                }
                break;
            case R.id.tv_history_2:
                if (mCompanyTv.getVisibility() == VISIBLE) {
                    getHistoryCompany(1);
                }
                if (mElevatorNumTv.getVisibility() == VISIBLE) {
                    getHistoryElevator(1);
                }
                break;
            case R.id.tv_history_3:
                if (mCompanyTv.getVisibility() == VISIBLE) {
                    getHistoryCompany(2);
                }
                if (mElevatorNumTv.getVisibility() == VISIBLE) {
                    getHistoryElevator(2);
                }
                break;
            case R.id.rl_delete:
                if (mCompanyTv.getVisibility() == VISIBLE) {
                    // Only the history of the visible mode is cleared, but all three slots are
                    // blanked and hidden afterwards either way.
                    EVManager.getInstance().mCompany.clearUseCompanyHistory();
                }
                if (mElevatorNumTv.getVisibility() == VISIBLE) {
                    EVManager.getInstance().mLift.clearElevatorHistory();
                }
                mHistory1.setText("");
                mHistory2.setText("");
                mHistory3.setText("");
                mHistory1.setVisibility(GONE);
                mHistory2.setVisibility(GONE);
                mHistory3.setVisibility(GONE);
                break;
        }
    }

    private void getHistoryCompany(int index) {
        // Index 0 to 2 matches the slot tapped. If the manager rejects the index, nothing is
        // posted.
        if (!EVManager.getInstance().mCompany.selectHistoryCompany(index)) {
            return;
        }
        // The selection must be stored first because the id posted here is read back from the
        // manager after selectHistoryCompany has run.
        PagingEvent event = new PagingEvent(UiEvent.UiEventType.CHANGE_LIFT_LIST, EVManager.getInstance().mCompany.getMonitorCompanyId());
        EventBus.getDefault().post(event);
    }

    private void getHistoryElevator(int index) {
        if (!EVManager.getInstance().mLift.selectHistoryElevator(index)) {
            return;
        }
        // Carries mEnterType; which elevator was chosen is left in EVManager by
        // selectHistoryElevator rather than placed in the event.
        ChangeDetailLiftEvent event = new ChangeDetailLiftEvent(mEnterType);
        EventBus.getDefault().post(event);
    }

    public void init(Context context) {
        mContext = context;
        // Inflated without attaching and then added by hand, so the layout root becomes the single
        // child of this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_scan, this, false);
        addView(view);
        mScanView = view.findViewById(R.id.ac_scan_district);
        mScanView.addTextChangedListener(this);
        mCancelIv = view.findViewById(R.id.cancel_image);
        mCancelIv.setOnClickListener(this);
        view.findViewById(R.id.btn_lift).setOnClickListener(this);
        mElevatorIndex = view.findViewById(R.id.elevator_index);
        view.findViewById(R.id.btn_company).setOnClickListener(this);
        mCompanyIndex = view.findViewById(R.id.company_index);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mHistory1 = view.findViewById(R.id.tv_history_1);
        mHistory1.setOnClickListener(this);
        mHistory2 = view.findViewById(R.id.tv_history_2);
        mHistory2.setOnClickListener(this);
        mHistory3 = view.findViewById(R.id.tv_history_3);
        mHistory3.setOnClickListener(this);
        view.findViewById(R.id.rl_delete).setOnClickListener(this);
        mCompanyTv = view.findViewById(R.id.tv_company);
        mRefreshLayout1 = view.findViewById(R.id.refreshLayout1);
        mRefreshLayout1.setHeaderView(new NormalHeadView(context));
        mRefreshLayout1.setFooterView(new NormalFooterView(context));
        // Company list paging: refresh restarts at page 1 and clears, while loadMore asks for the
        // next page using the keyword the manager last stored.
        mRefreshLayout1.setRefreshListener(new RefreshListener() {
            @Override
            public void loadMore() {
                int position = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
                // Example: with current page 3 and a page count of 3, position is 4, so the
                // spinner is stopped and no request is sent.
                if (position > EVManager.getInstance().mCompany.getCompanyPageCount()) {
                    mRefreshLayout1.finishLoadMore();
                    return;
                }
                scantUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), position, false);
            }

            @Override
            public void refresh() {
                scantUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), 1, true);
            }
        });
        // Set before any results arrive; onEvent later switches to showView(0) or showView(2).
        mRefreshLayout1.showView(1);
        mRecyclerView1 = view.findViewById(R.id.recycler_view1);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mScanCompanyAdapter = new ScanCompanyAdapter(new OnItemClickListener() {
            @Override
            public void onItemLongClick(View view) {

            }

            @Override
            public void onItemClick(View view) {
                // The tapped row's adapter position is used as an index into the manager's company
                // results. RecyclerView returns NO_POSITION (-1) for a view it is no longer
                // tracking, and selectScanCompany's boolean result decides whether anything is
                // posted.
                int position = mRecyclerView1.getChildAdapterPosition(view);
                if (!EVManager.getInstance().mCompany.selectScanCompany(position)) {
                    return;
                }
                PagingEvent event = new PagingEvent(UiEvent.UiEventType.CHANGE_LIFT_LIST, EVManager.getInstance().mCompany.getMonitorCompanyId());
                EventBus.getDefault().post(event);
            }
        });
        mRecyclerView1.setAdapter(mScanCompanyAdapter);
        // The adapter gets the manager's company list here; later results reach the screen through
        // updateData in onEvent.
        mScanCompanyAdapter.setItems(EVManager.getInstance().mCompany.getUseCompanyList());
        mElevatorNumTv = view.findViewById(R.id.tv_elevator_num);
        mRefreshLayout2 = view.findViewById(R.id.refreshLayout2);
        mRefreshLayout2.setHeaderView(new NormalHeadView(context));
        mRefreshLayout2.setFooterView(new NormalFooterView(context));
        mRefreshLayout2.setRefreshListener(new RefreshListener() {
            @Override
            public void loadMore() {
                int position = EVManager.getInstance().mLift.getElevatorMessagePage() + 1;
                if (position > EVManager.getInstance().mLift.getScanPageCount()) {
                    mRefreshLayout2.finishLoadMore();
                    return;
                }
                scanElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), position, false);
            }

            @Override
            public void refresh() {
                scanElevatorList(EVManager.getInstance().mLift.getElevatorMessageKeyword(), 1, true);
            }
        });
        mRefreshLayout2.showView(1);
        mRecyclerView2 = view.findViewById(R.id.recycler_view2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mScanElevatorAdapter = new ScanElevatorAdapter(new OnItemClickListener() {
            @Override
            public void onItemLongClick(View view) {

            }

            @Override
            public void onItemClick(View view) {
                int position = mRecyclerView2.getChildAdapterPosition(view);
                // Same pattern as the company list: the position selects an elevator in the
                // manager before the detail event is posted.
                if (!EVManager.getInstance().mLift.selectScanElevator(position)) {
                    return;
                }
                ChangeDetailLiftEvent event = new ChangeDetailLiftEvent(mEnterType);
                EventBus.getDefault().post(event);
            }
        });
        mRecyclerView2.setAdapter(mScanElevatorAdapter);
        mScanElevatorAdapter.setItems(EVManager.getInstance().mLift.getElevatorMessageList());
    }

    /**
     * mark 1 opens elevator mode and any other value opens company mode. Both lists are then
     * loaded from page 1 with no keyword whatever the mode. Returns this so calls can be chained
     * after construction.
     */
    public ScanView initData(int enterType, int mark) {
        mEnterType = enterType;
        if (mark == 1) {
            showScanLift();
        } else {
            showScanCompany();
        }
        scanElevatorList(null, 1, true);
        scantUseCompanyList(null, 1, true);

        return this;
    }

    /**
     * Shows the elevator views and hides the company ones. The elevator index view is shown, the
     * history slots are refilled from elevator history, and the hint is swapped. Because onClick
     * and onTextChanged test these visibilities, this call also switches the mode.
     */
    private void showScanLift() {
        mCompanyTv.setVisibility(GONE);
        mRefreshLayout1.setVisibility(GONE);
        mRecyclerView1.setVisibility(GONE);
        mElevatorNumTv.setVisibility(VISIBLE);
        mRefreshLayout2.setVisibility(VISIBLE);
        mRecyclerView2.setVisibility(VISIBLE);
        mElevatorIndex.setVisibility(VISIBLE);
        mCompanyIndex.setVisibility(GONE);
        initElevatorHistory();
        mScanView.setHint(mContext.getResources().getString(R.string.scan_hide_elevator));
    }

    /**
     * Mirror of showScanLift for company mode; history slots are refilled from company history.
     */
    private void showScanCompany() {
        mElevatorNumTv.setVisibility(GONE);
        mRefreshLayout2.setVisibility(GONE);
        mRecyclerView2.setVisibility(GONE);
        mCompanyTv.setVisibility(VISIBLE);
        mRefreshLayout1.setVisibility(VISIBLE);
        mRecyclerView1.setVisibility(VISIBLE);
        mElevatorIndex.setVisibility(GONE);
        mCompanyIndex.setVisibility(VISIBLE);
        initUseCompanyHistory();
        mScanView.setHint(mContext.getResources().getString(R.string.scan_hide_company));
    }

    /**
     * All three slots are hidden first so that a shorter history leaves no stale entries visible;
     * an empty list leaves all three hidden.
     */
    private void initElevatorHistory() {
        mHistory1.setVisibility(GONE);
        mHistory2.setVisibility(GONE);
        mHistory3.setVisibility(GONE);
        List<ElevatorMessage> historyList = EVManager.getInstance().mLift.getElevatorHistory();
        // Only indices 0 to 2 fill a slot. Example: a history of two entries shows slots 1 and 2
        // and keeps slot 3 hidden; a fifth entry would be ignored.
        for (int i = 0; i < historyList.size(); i++) {
            if (i == 0) {
                mHistory1.setVisibility(VISIBLE);
                mHistory1.setText(historyList.get(i).getUserEquipmentNumber());
            }
            if (i == 1) {
                mHistory2.setVisibility(VISIBLE);
                mHistory2.setText(historyList.get(i).getUserEquipmentNumber());
            }
            if (i == 2) {
                mHistory3.setVisibility(VISIBLE);
                mHistory3.setText(historyList.get(i).getUserEquipmentNumber());
            }
        }
    }

    /**
     * Same slot-filling rule as initElevatorHistory, showing company names instead of equipment
     * numbers.
     */
    private void initUseCompanyHistory() {
        mHistory1.setVisibility(GONE);
        mHistory2.setVisibility(GONE);
        mHistory3.setVisibility(GONE);
        List<UseCompany> historyList = EVManager.getInstance().mCompany.getUseCompanyHistory();
        for (int i = 0; i < historyList.size(); i++) {
            if (i == 0) {
                mHistory1.setVisibility(VISIBLE);
                mHistory1.setText(historyList.get(i).getUseCompanyName());
            }
            if (i == 1) {
                mHistory2.setVisibility(VISIBLE);
                mHistory2.setText(historyList.get(i).getUseCompanyName());
            }
            if (i == 2) {
                mHistory3.setVisibility(VISIBLE);
                mHistory3.setText(historyList.get(i).getUseCompanyName());
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every change starts a fresh page-1 request for the active mode, replacing the current
        // list.
        if (s.toString().length() > 0) {
            mCancelIv.setVisibility(VISIBLE);
            if (mCompanyTv.getVisibility() == VISIBLE) {
                scantUseCompanyList(s.toString(), 1, true);
            }
            if (mElevatorNumTv.getVisibility() == VISIBLE) {
                scanElevatorList(s.toString(), 1, true);
            }
        } else {
            // An emptied field sends null rather than an empty string, matching the keyword
            // initData uses for the unfiltered list.
            if (mCompanyTv.getVisibility() == VISIBLE) {
                scantUseCompanyList(null, 1, true);
            }
            if (mElevatorNumTv.getVisibility() == VISIBLE) {
                scanElevatorList(null, 1, true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("ScanView", "afterTextChanged s:" + s);

    }

    /**
     * The keyword goes in the first argument. The trailing 1 is the tag that onEvent matches for
     * company results.
     */
    public void scantUseCompanyList(String equipmentNumber, int pageNumber, boolean isClear) {
        EVManager.getInstance().mNetwork.requestUseCompanyList(equipmentNumber, (byte) 1, pageNumber, 1, isClear);
    }

    public void scanElevatorList(String equipmentNumber, int pageNumber, boolean isClear) {
        // Elevator search is scoped to the use company id held by mEVClient. The second argument
        // is always null here, and 2 is the tag onEvent matches for elevator results.
        EVManager.getInstance().mNetwork.requestElevatorList(equipmentNumber, null, EVManager.getInstance().mEVClient.getUseCompanyId(), pageNumber, 2, isClear);
    }
}
