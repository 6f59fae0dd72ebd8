/*
 * A full-screen popup that shows a search field above a pull-to-refresh list of filter items, and
 * passes each user action to a listener along with the current filter type. Every constructor runs
 * init, which inflates the layout, routes refresh gestures and button clicks back to this object,
 * and attaches a text watcher. Typed text, item taps, pull-down refresh and load-more each go to
 * their matching listener in ListenerInfo with mFilterType. Because of that, setFilterType should
 * be called before the popup is shown for a category. Callers fill the list with clearItemView and
 * addItemView, and call stopLoad when a refresh or load finishes.
 */
package com.beldera.lift.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.listener.RefreshListener;
import app.log.EventLog;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener, FilterItemView.OnItemClickListener, RefreshListener {

    /**
     * Category codes passed back to listeners through mFilterType. The values do not follow
     * declaration order, so compare by constant and never by position.
     */
    public static final int FilterGroup = 2;
    public static final int FilterCompany = 1;
    public static final int FilterElevatorNumber = 3;
    public static final int FilterMaintenanceTaskStatus = 4;
    public static final int FilterMaintenanceTaskType = 5;
    public static final int FilterElevatorFaultType = 7;
    public static final int FilterElevatorFaultCall = 8;
    public static final int FilterYearTestTaskStatus = 6;
    public static final int FilterMaintenanceContractNumber = 9;
    public AutoCompleteTextView mAutoCompleteTextView;
    public LinearLayout mContentLayout;
    public PullToRefreshLayout mRefreshLayout;
    public RelativeLayout mBtnCancel;
    public RelativeLayout mTopLayout;
    public Context mContext;
    public int popupWidth;
    public int popupHeight;
    /**
     * Stays null until the first setter call creates it through getListenerInfo, which is why
     * every dispatch checks it for null.
     */
    public ListenerInfo mListenerInfo;
    /**
     * Stays 0 until setFilterType is called, and 0 matches none of the category constants.
     */
    public int mFilterType = 0;
    public static final String TAG = FilterPopupWindow.class.getSimpleName();

    public FilterPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FilterPopupWindow(Context context) {
        super(context);
        init(context);
    }

    public interface OnTextFilterListener {
        void onTextFilter(String filterText, int filterType);
    }

    public interface OnItemClickListener {
        void onFilterItemClick(String item, int filterType);
    }

    public interface OnListLoadMoreListener {
        void onLoadMore(int filterType);
    }

    public interface OnLiftRefreshListener {
        void onRefresh(int filterType);
    }

    public static class ListenerInfo {

        public OnTextFilterListener mOnTextFilterListener;
        public OnItemClickListener mOnItemClickListener;
        public OnListLoadMoreListener mOnListLoadMoreListener;
        public OnLiftRefreshListener mOnLiftRefreshListener;

        /**
         * Private, so only the enclosing popup creates it, through getListenerInfo.
         */
        private ListenerInfo() {
        }
    }

    /**
     * Creates the holder on first use so that all four setters write into one shared instance.
     */
    private ListenerInfo getListenerInfo() {
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new ListenerInfo();
        return mListenerInfo;
    }

    public void setOnTextFilterListener(OnTextFilterListener listener) {
        getListenerInfo().mOnTextFilterListener = listener;
    }

    public void setOnFilterItemClickListener(OnItemClickListener listener) {
        getListenerInfo().mOnItemClickListener = listener;
    }

    public void setOnListLoadMoreListener(OnListLoadMoreListener listener) {
        getListenerInfo().mOnListLoadMoreListener = listener;
    }

    public void setOnListRefreshListener(OnLiftRefreshListener listener) {
        getListenerInfo().mOnLiftRefreshListener = listener;
    }


    private void init(Context context) {
        // Fills the screen and takes focus so the search field can receive typing. Setting a
        // background drawable lets outside touches and the back key dismiss the popup on older
        // platform versions.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter, null, false);
        mTopLayout = contentView.findViewById(R.id.top);
        mAutoCompleteTextView = contentView.findViewById(R.id.ac_scan_view);
        mContentLayout = contentView.findViewById(R.id.ll_content);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);

        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        // Pull-down and pull-up gestures call this object's refresh() and loadMore().
        mRefreshLayout.setRefreshListener(this);


        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        // Taps on the rlBackground view dismiss the popup through onClick.
        contentView.findViewById(R.id.rlBackground).setOnClickListener(this);

        setContentView(contentView);

        // Measuring with UNSPECIFIED records the layout's natural size. This class only logs and
        // stores popupHeight and popupWidth and does not use them for positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        EventLog.logInfo(TAG,"popupHeight -> " + popupHeight);
        popupWidth = contentView.getMeasuredWidth();
        mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows whenever the field holds any character, spaces included.
                if (s.toString().length() > 0) {
                    mBtnCancel.setVisibility(View.VISIBLE);
                } else {
                    mBtnCancel.setVisibility(View.GONE);
                }

                // Empty or whitespace-only input is reported as null rather than an empty string.
                // For example, "  " gives null and " A12 " gives "A12".
                if (mListenerInfo != null && mListenerInfo.mOnTextFilterListener != null) {
                    String filterText = null;
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        filterText = s.toString().trim();
                    }
                    mListenerInfo.mOnTextFilterListener.onTextFilter(filterText, mFilterType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the field on dismiss goes through the watcher, so a registered text listener is
        // called with null and the cancel button is hidden before the next show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mAutoCompleteTextView.setText("");
            }
        });
    }

    /**
     * Each item sends its taps to onClickItem. Items are appended, so call clearItemView first to
     * replace the list.
     */
    public void addItemView(String type, String item) {
        FilterItemView filterItemView = new FilterItemView(mContext);
        filterItemView.initData(type, item);
        filterItemView.setOnItemClickListener(this);
        mContentLayout.addView(filterItemView);
    }

    public void clearItemView() {
        mContentLayout.removeAllViews();
    }

    /**
     * GONE removes the top area from the layout instead of leaving an empty gap.
     */
    public void hideTopLayout(boolean isHidden) {
        if (isHidden) {
            mTopLayout.setVisibility(View.GONE);
        } else {
            mTopLayout.setVisibility(View.VISIBLE);
        }
    }


    public void setFilterType(int filterType) {
        this.mFilterType = filterType;
    }

    /**
     * On API 24 and above the height becomes the space from the anchor's visible bottom edge to
     * the screen bottom. For example, a 1920 px screen with the anchor bottom at 300 gives 1620.
     * Older versions keep MATCH_PARENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Clearing the text fires the watcher, which hides this button and reports null
                // filter text.
                mAutoCompleteTextView.setText("");
                break;
            case R.id.rlBackground:
                dismiss();
                break;
        }
    }

    @Override
    public void onClickItem(String item) {
        // The listener is told first, then the popup always dismisses, even when no listener is
        // set.
        if (mListenerInfo != null && mListenerInfo.mOnItemClickListener != null) {
            mListenerInfo.mOnItemClickListener.onFilterItemClick(item, mFilterType);
        }
        dismiss();
    }

    @Override
    public void refresh() {
        // Called by the refresh layout on pull-down. With no listener set, the refresh indicator
        // stays until stopLoad is called.
        if (mListenerInfo != null && mListenerInfo.mOnLiftRefreshListener != null) {
            mListenerInfo.mOnLiftRefreshListener.onRefresh(mFilterType);
        }
    }

    @Override
    public void loadMore() {
        if (mListenerInfo != null && mListenerInfo.mOnListLoadMoreListener != null) {
            mListenerInfo.mOnListLoadMoreListener.onLoadMore(mFilterType);
        }
    }

    /**
     * Ends both the refresh and load-more indicators, whichever is running. Call this after the
     * data request completes.
     */
    public void stopLoad() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
