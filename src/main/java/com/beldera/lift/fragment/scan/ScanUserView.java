/*
 * Shows a searchable, pull-to-refresh list of users backed by the shared company data in
 * EVManager. Typing, refresh, load-more and initData all call getUserList, which asks the network
 * layer for one page. The reply arrives later as a SCAN_USER event on EventBus, and onEvent
 * redraws the adapter from the company's scan user list. Events are received only while the view
 * is attached. In type 13, tapping a row stores that user on the maintain entry at mIndex, posts
 * SELECT_USER and calls the back listener, so setOnBackListener must be called before any tap.
 */
package com.beldera.lift.fragment.scan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.UiEvent;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.ScanUserAdapter;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanUserView extends FrameLayout implements IOperateIntent, View.OnClickListener, RefreshListener, OnItemClickListener {

    public Context mContext;
    /**
     * Starts at 12 and is replaced by initData; only the value 13 changes behaviour, in both
     * initData and onItemClick.
     */
    public int OPERATE_TYPE = 12;
    public AutoCompleteTextView mACTextView;
    public ImageView mIvCancel;
    public OnBackListener mOnBackListener;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public ScanUserAdapter mScanUserAdapter;
    /**
     * Maintain index from initData, used as the slot for setMaintainUser when a row is tapped.
     */
    public int mIndex;

    public ScanUserView(Context context) {
        super(context);
        init(context);
    }

    public ScanUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onItemLongClick(View view) {

    }

    @Override
    public void onItemClick(View view) {
        // The adapter position is used directly as an index into the company's scan user list,
        // which is the list the adapter was given in init.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (OPERATE_TYPE == 13) {
            EVManager.getInstance().mMaintain.setMaintainUser(mIndex, EVManager.getInstance().mCompany.getScanUser(position));
            EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.SELECT_USER));
            mOnBackListener.onBack();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means any list reply that arrives
        // while detached is never applied.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without attaching so the root can be added explicitly with addView on the next
        // line.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_scan_user, this, false);
        addView(view);
        mACTextView = view.findViewById(R.id.ac_scan_district);
        mACTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    mIvCancel.setVisibility(VISIBLE);
                } else {
                    mIvCancel.setVisibility(GONE);
                }
                // Every text change sends a fresh page-1 request with isClear true and the typed
                // text as the name, including when the text becomes empty.
                getUserList(s.toString(), EVManager.getInstance().mCompany.getUserType(), EVManager.getInstance().mCompany.getCompanyId(), 1, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvCancel = view.findViewById(R.id.cancel_image);
        mIvCancel.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        // Starts in the same view state that onEvent falls back to when the list is empty.
        mRefreshLayout.showView(2);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mScanUserAdapter = new ScanUserAdapter(this);
        mRecyclerView.setAdapter(mScanUserAdapter);
        // Fills the list at once with whatever the company already holds, before any new reply
        // arrives.
        mScanUserAdapter.setItems(EVManager.getInstance().mCompany.getScanUserList());
    }

    public ScanUserView setOnBackListener(OnBackListener onBackListener) {
        mOnBackListener = onBackListener;
        return this;
    }

    public ScanUserView initData(int type, int maintainIndex) {
        mIndex = maintainIndex;
        OPERATE_TYPE = type;
        if (OPERATE_TYPE == 13) {
            // Type 13 ignores the stored keyword and user type, asking for all names with the
            // fixed type 34.
            getUserList(null, 34L, EVManager.getInstance().mCompany.getCompanyId(), 1, true);
        } else {
            getUserList(1, true);
        }
        return this;
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.SCAN_USER) {
            RangeEvent e = (RangeEvent) event;
            // Only replies tagged 2 are handled, matching the 2 that getUserList passes as the
            // sixth argument to requestUserList.
            if (e.to == 2) {
                // Both spinners are stopped because the reply may answer either a refresh or a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // On success the adapter is redrawn; otherwise the old rows stay and the empty
                // state shows only if nothing is held.
                if (e.enabled) {
                    mRefreshLayout.showView(0);
                    mScanUserAdapter.updateData();
                    if (EVManager.getInstance().mCompany.getScanUserList().isEmpty()) {
                        mRefreshLayout.showView(2);
                    }
                } else {
                    if (EVManager.getInstance().mCompany.getScanUserList().isEmpty()) {
                        mRefreshLayout.showView(2);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                mOnBackListener.onBack();
                break;
            case R.id.cancel_image:
                // Clearing the text fires onTextChanged, which hides this icon and requests page 1
                // again.
                mACTextView.setText("");
                break;
        }
    }

    /**
     * Reuses the keyword and user type stored in the company data rather than the field's current
     * text.
     */
    private void getUserList(int position, boolean isClear) {
        getUserList(EVManager.getInstance().mCompany.getUserKeyword(), EVManager.getInstance().mCompany.getUserType(), EVManager.getInstance().mCompany.getCompanyId(), position, isClear);
    }

    private void getUserList(String name, Long type, long id, int position, boolean isClear) {
        EVManager.getInstance().mNetwork.requestUserList(name, type, id, EVManager.getInstance().mEVClient.getUserType(), position, 2, isClear);
    }

    @Override
    public void loadMore() {
        // With page number 3 of 3 pages, position is 4, which is greater than 3, so the footer is
        // closed and no request is sent.
        int position = EVManager.getInstance().mCompany.getUserPageNumber() + 1;
        if (position > EVManager.getInstance().mCompany.getUserPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getUserList(position, false);
    }

    @Override
    public void refresh() {
        // Pull-to-refresh always reloads page 1 and clears the old rows.
        getUserList(1, true);
    }
}
