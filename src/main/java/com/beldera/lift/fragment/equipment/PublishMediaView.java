/*
 * Shows a pull-to-refresh list of publish media items with a filter bar that narrows it by use
 * company or device number. Each request goes out through the shared EVManager network object and
 * does not return data directly. Results arrive later as EventBus events in onEvent, which reads
 * the stored lists back from EVManager's equipment, company and lift holders and updates the list
 * or the filter popup. The popup is shared by both filters, and the type number set on it routes
 * clicks, text searches, refreshes and load-mores back to the right request.
 */
package com.beldera.lift.fragment.equipment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.callback.OnItemClickListener;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.PublishMediaAdapter;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The view is its own listener for the adapter, the refresh layout, the filter bar and the popup,
 * so every callback below is wired in init.
 */
public class PublishMediaView extends FrameLayout
        implements OnItemClickListener, FilterPopupWindow.OnItemClickListener,
        FilterPopupWindow.OnTextFilterListener, RefreshListener,
        FilterBarView.OnFilterCompanyListener, FilterPopupWindow.OnLiftRefreshListener,
        FilterPopupWindow.OnListLoadMoreListener, FilterBarView.OnFilterNumberListener {
    /**
     * Used as the log tag in onFilterItemClick.
     */
    public static final String TAG = PublishMediaView.class.getSimpleName();

    public Context mContext;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    public FilterBarView mFilterBarView;
    public FilterPopupWindow mFilterPopupWindow;

    public PublishMediaAdapter mPublishMediaAdapter;

    public HeadLayout mHeadLayout;

    public PublishMediaView(Context context) {
        super(context);
        init(context);
    }

    public PublishMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so the layout, listeners and adapter exist before any caller
     * can use setOnBackListener or initData.
     */
    private void init(Context context) {
        this.mContext = context;
        // Inflating with attachToRoot false and then calling addView gives the same result as
        // attaching, with layout params resolved against this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_media, this, false);
        addView(view);

        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.ad_release_list));
        mHeadLayout.mRightImg.setVisibility(View.GONE);
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_scan_w));

        mFilterBarView = view.findViewById(R.id.filter_view);
        mFilterBarView.setOnFilterCompanyListener(this);
        //todo 隐藏维保类型选择
        mFilterBarView.hideBtnMaintenanceType();
        //todo 隐藏合同编号选择
        mFilterBarView.hideBtnContractNumber();
        //todo 隐藏集团，物业类型选择
        mFilterBarView.hideBtnGroup();
        //todo 隐藏电梯状态
        mFilterBarView.hideBtnStatus();

        mFilterBarView.setOnFilterNumberListener(this);
        //todo 隐藏呼梯类型
        mFilterBarView.hideBtnCallType();
        //todo 隐藏故障类型
        mFilterBarView.hideBtnFaultType();
        //todo 隐藏日期选择
        mFilterBarView.hideBtnDateType();

        // One popup serves both the company filter (type 1) and the device number filter (type 3);
        // setFilterType decides which type its callbacks report.
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPublishMediaAdapter = new PublishMediaAdapter(this);
        mRecyclerView.setAdapter(mPublishMediaAdapter);
        // Seeds the adapter with whatever list the equipment holder already has, so cached items
        // show before the first reply arrives.
        mPublishMediaAdapter.setItems(EVManager.getInstance().mEquipment.getPublishMediaList());
    }

    /**
     * Loads page 1 for the logged-in client's use company with elevator 0 and a progress
     * indicator, and returns this so it can be chained after construction.
     */
    public PublishMediaView initData() {
        getPublishMedia(EVManager.getInstance().mEVClient.getUseCompanyId(), 0, 1, true);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onEvent only receives events between these register and unregister calls, so replies to
        // requests sent while detached are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reply is not returned here; it comes back as a PUBLISH_MEDIA event handled in onEvent.
     */
    private void getPublishMedia(long useCompanyId, long elevatorMessageId, int currentPage, boolean showProgress) {
        EVManager.getInstance().mNetwork.requestPublishMedia(useCompanyId, elevatorMessageId, currentPage, 3, showProgress);
    }

    @Override
    public void refresh() {
        // Pull-to-refresh restarts at page 1 but keeps the current company and elevator filter
        // values from the equipment holder.
        getPublishMedia(EVManager.getInstance().mEquipment.getFilterCompanyId(), EVManager.getInstance().mEquipment.getFilterElevatorId(), 1, true);
    }

    @Override
    public void loadMore() {
        // With page 2 of 2 stored, nextPage is 3, which exceeds 2, so only the footer spinner is
        // stopped and no request is sent; with page 1 of 3, page 2 is requested without a progress
        // indicator.
        int nextPage = EVManager.getInstance().mEquipment.getPublishMediaPage() + 1;
        if (nextPage > EVManager.getInstance().mEquipment.getPublishMediaPageCount())
            mRefreshLayout.finishLoadMore();
        else getPublishMedia(EVManager.getInstance().mEquipment.getFilterCompanyId(), EVManager.getInstance().mEquipment.getFilterElevatorId(), nextPage, false);
    }

    @Override
    public void onItemLongClick(View v) {
    }

    @Override
    public void onItemClick(View v) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no bound
        // position, and that value is passed to selectMedia unchanged.
        int position = mRecyclerView.getChildAdapterPosition(v);
        // Because of the short-circuit, selectMedia is only called while the stored publish id is
        // 0, and the PositionEvent is posted only if it also returns true.
        if (EVManager.getInstance().mEquipment.getPublishId() == 0 && EVManager.getInstance().mEquipment.selectMedia(position)) {
            EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10004, 0));
        }
    }

    public PublishMediaView setOnBackListener(OnBackListener listener) {
        mHeadLayout.setOnBackListener(listener);
        return this;
    }

    @Override
    public void onFilterNumber() {
        // Old items are cleared and the popup is dismissed before being shown again, so repeated
        // taps reopen a single empty popup that is filled once a LIFT_INFO event with to equal to
        // 2 arrives.
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        mFilterPopupWindow.setFilterType(3);
        // The elevator list is requested for the client's own use company, not for the company
        // chosen in the filter.
        EVManager.getInstance().mNetwork.requestElevatorList(null, null, EVManager.getInstance().mEVClient.getUseCompanyId(), 1, 2, true);
    }

    @Override
    public void onFilterCompany() {
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.showAsDropDown(mFilterBarView);
        // Type 1 marks the popup as the company list; its items are filled when a SCAN_COMPANY
        // event with to equal to 1 arrives.
        mFilterPopupWindow.setFilterType(1);
        EVManager.getInstance().mNetwork.requestUseCompanyList(null, (byte) 1, 1, 1, true);
    }

    @Override
    public void onFilterItemClick(String id, int type) {
        String name;
        long longId;
        // Only types 1 and 3, matching the values passed to setFilterType, do anything; any other
        // type is ignored.
        switch (type) {
            case 1:
                // The id is parsed with Long.valueOf, which throws on non-numeric text; the ids
                // come from addItemView calls built from long ids or the "0" entry.
                getPublishMedia(Long.valueOf(id), EVManager.getInstance().mEquipment.getFilterElevatorId(), 1, true);
                name = mContext.getResources().getString(R.string.use_company);
                // An id of "0" is the all entry and keeps the generic label, as does a company
                // missing from the company holder.
                if (!TextUtils.equals("0", id)) {
                    UseCompany company = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(id));
                    if (company != null) name = company.getUseCompanyName();
                }
                mFilterBarView.setCompanyName(name);
                break;
            case 3:
                name = mContext.getResources().getString(R.string.device_number);
                // "0" becomes elevator id 0 without parsing, and the button keeps the generic
                // device number label.
                if (TextUtils.equals(id, "0")) {
                    longId = 0;
                } else {
                    longId = Long.valueOf(id);
                    ElevatorMessage message = EVManager.getInstance().mLift.getElevatorMessage(longId);
                    if (message != null) name = message.getUserEquipmentNumber();
                }
                EventLog.logInfo(TAG, "elevatorId -> " + longId);

                getPublishMedia(EVManager.getInstance().mEquipment.getFilterCompanyId(), longId, 1, true);
                mFilterBarView.setNumber(name);
                break;
        }
    }

    @Override
    public void onTextFilter(String keywords, int type) {
        // Keyword search runs only while the popup is visible and only for the company list; the
        // device number list has no text search here.
        if (mFilterPopupWindow.isShowing()) {
            switch (type) {
                case 1:
                    EVManager.getInstance().mNetwork.requestUseCompanyList(keywords, (byte) 1, 1, 1, true);
                    break;
            }
        }
    }

    @Override
    public void onRefresh(int type) {
        switch (type) {
            case 1:
                // Refreshing reuses the stored keyword, so a text filter typed earlier still
                // applies to the reloaded list.
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, 1, 1, true);
                break;
        }
    }

    @Override
    public void onLoadMore(int type) {
        switch (type) {
            case 1:
                // Unlike loadMore, there is no page-count check here: the next company page is
                // always requested, without a progress indicator.
                int nextPage = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
                EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mCompany.getUseCompanyKeyword(), (byte) 1, nextPage, 1, false);
                break;
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.PUBLISH_MEDIA) {
            // The cast assumes every event of these types is a RangeEvent; any other subclass
            // would throw ClassCastException.
            RangeEvent rangeEvent = (RangeEvent) event;
            // Both spinners are stopped whichever one started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (rangeEvent.enabled) {
                // On success the list view is shown and the adapter reloads; an empty result then
                // switches to view 2, the state shown when the list is empty.
                mRefreshLayout.showView(0);
                mPublishMediaAdapter.refreshData();

                if (EVManager.getInstance().mEquipment.getPublishMediaList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            } else {
                if (EVManager.getInstance().mEquipment.getPublishMediaList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
        }

        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            // stopLoad runs before the to check, so any SCAN_COMPANY event stops the popup's
            // loading, while LIFT_INFO below stops it only when to is 2.
            mFilterPopupWindow.stopLoad();
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 1) {
                if (rangeEvent.enabled) {
                    mFilterPopupWindow.clearItemView();
                    // The "0" entry always comes first and matches the "0" checks in
                    // onFilterItemClick, letting the user clear the filter.
                    mFilterPopupWindow.addItemView("0", "全部");
                    List<UseCompany> list = EVManager.getInstance().mCompany.getUseCompanyList();
                    for (UseCompany company : list) {
                        mFilterPopupWindow.addItemView(String.valueOf(company.getUseCompanyId()), company.getUseCompanyName());
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 2) {
                mFilterPopupWindow.stopLoad();
                if (rangeEvent.enabled) {
                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    List<ElevatorMessage> list = EVManager.getInstance().mLift.getElevatorMessageList();
                    for (ElevatorMessage message : list) {
                        mFilterPopupWindow.addItemView(String.valueOf(message.getElevatorMessageId()), message.getUserEquipmentNumber());
                    }
                } else {
                    // When from is 90001 a fixed network-error message is shown instead of the
                    // event's own note.
                    if (rangeEvent.from == 90001) {
                        Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, rangeEvent.note, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
