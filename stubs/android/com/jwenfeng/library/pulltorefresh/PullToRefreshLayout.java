package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listener.RefreshListener;
import app.refresh.indicator.RefreshHeader;
import app.refresh.indicator.RefreshIndicator;

/**
 * Stand-in for jwenfeng pull-to-refresh (com.jwenfeng.library.pulltorefresh 1.3.7) PullToRefreshLayout.
 * A small working replacement: hosts its content (its first child) with a header on top and a footer
 * below; pulling the content down past its top calls refresh(), pulling it up past its end calls
 * loadMore() (so do {@link #autoRefresh()} / {@link #autoLoadMore()}, not in the library's surface the
 * app uses); finishRefresh()/finishLoadMore() hide them again. showView(int) shows the content (0),
 * a loading view (1) or an empty view (2).
 */
public class PullToRefreshLayout extends FrameLayout {
    private View contentView;
    private TextView loadingView;
    private TextView emptyView;
    private RefreshHeader headerView;
    private RefreshIndicator footerView;
    private RefreshListener refreshListener;
    private final int touchSlop;
    private final float pullDistance;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        loadingView = addStateView("加载中...");
        emptyView = addStateView("暂无数据");
    }

    private TextView addStateView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setHeaderView(RefreshHeader header) {
        headerView = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooterView(RefreshIndicator footer) {
        footerView = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** 0 content, 1 loading, 2 empty. */
    public void showView(int state) {
        contentView.setVisibility(state == 0 ? VISIBLE : GONE);
        loadingView.setVisibility(state == 1 ? VISIBLE : GONE);
        emptyView.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    /** Not in the library's surface the app uses: starts a refresh, as a full pull down does. */
    public void autoRefresh() {
        headerView.getView().setVisibility(VISIBLE);
        headerView.loading();
        refreshListener.refresh();
    }

    /** Not in the library's surface the app uses: starts loading more, as a full pull up does. */
    public void autoLoadMore() {
        footerView.getView().setVisibility(VISIBLE);
        footerView.loading();
        refreshListener.loadMore();
    }

    public void finishRefresh() {
        headerView.normal();
        headerView.getView().setVisibility(GONE);
    }

    public void finishLoadMore() {
        footerView.normal();
        footerView.getView().setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !contentView.canScrollVertically(-1)) {
                headerView.getView().setVisibility(VISIBLE);
                headerView.begin();
                return true;
            }
            if (dy < -touchSlop && !contentView.canScrollVertically(1)) {
                footerView.getView().setVisibility(VISIBLE);
                footerView.begin();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.progress(dy / pullDistance, dy);
                } else {
                    footerView.getView().setVisibility(VISIBLE);
                    footerView.progress(-dy / pullDistance, -dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dy >= pullDistance) {
                    autoRefresh();
                } else if (-dy >= pullDistance) {
                    autoLoadMore();
                } else if (dy > 0) {
                    finishRefresh();
                } else {
                    finishLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
