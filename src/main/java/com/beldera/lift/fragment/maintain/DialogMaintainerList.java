/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing maintainers taken from the
 * shared EVManager maintain state. Row clicks change that shared selection and then redraw the
 * list. Pull-to-refresh and load-more gestures go to optional listeners. Callers set those
 * listeners and the confirm callback, then call show(). After reloading data they call
 * notifyDataSetChanged(), and refreshFinish() or loadMoreFinish() to end the gesture.
 */
package com.beldera.lift.fragment.maintain;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.RefreshListener;
import app.callback.OnItemClickListener;
import app.util.ScreenUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.LocationAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

public class DialogMaintainerList implements View.OnClickListener, RefreshListener, OnItemClickListener {

    public Dialog mDialog;
    public PullToRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public LocationAdapter mLocationAdapter;

    public DialogMaintainerList(Context context) {
        init(context, false);
    }

    public DialogMaintainerList(Context context, boolean isContentView) {
        init(context, isContentView);
    }

    /**
     * Both constructors end up here. Views are looked up from the inflated layout before it
     * becomes the dialog's content, so every field is set once construction returns.
     */
    private void init(Context context, boolean isContentView) {
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_location_list, null);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(context));
        mRefreshLayout.setFooterView(new NormalFooterView(context));
        mRefreshLayout.setRefreshListener(this);
        // The layout starts in view state 1, and notifyDataSetChanged() switches it to state 0
        // once new data has been pushed.
        mRefreshLayout.showView(1);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mLocationAdapter = new LocationAdapter(this);
        mRecyclerView.setAdapter(mLocationAdapter);

        // The adapter gets both the full list and the current selection from the singleton, so
        // choices made outside this dialog show up on opening.
        mLocationAdapter.setData(
                EVManager.getInstance().mMaintain.getMaintainerList(),
                EVManager.getInstance().mMaintain.getSelectedMaintainers());

        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        // If the dialog has no window, the size, gravity and cancel-on-outside-touch settings
        // below are skipped and the dialog keeps its style defaults.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtil.getInstance(context).getScreenWidth(); // 宽度

            if (!isContentView) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // Height is 0.75 of a 9:16 height built from the screen width: a 1080 px width
                // gives 1080 * 0.75 / 9 * 16 = 1440 px, cut to an int.
                lp.height = (int) (ScreenUtil.getInstance(context).getScreenWidth() * 0.75f / 9 * 16); // 高度
            }

            lp.gravity = Gravity.BOTTOM; // 显示在底部
            window.setAttributes(lp);
        }

        mDialog.setCanceledOnTouchOutside(true);
    }

    public Button mBtnConfirm;
    public OnClick onClick;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The callback runs before the dismiss, so it sees the selection while the dialog
                // is still up.
                if (onClick != null) onClick.confirm();
                mDialog.dismiss();
                // The callback is cleared after each confirm, so it must be set again with
                // setOnClickSelect before the next confirm is to report anything.
                onClick = null;
                break;
        }
    }

    @Override
    public void refresh() {
        // With no listener set, the refresh gesture is not forwarded, and nothing here ends it.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    public void loadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onItemClick(View view) {
        // The adapter position is used directly as the maintainer index. RecyclerView gives
        // NO_POSITION (-1) for a view no longer bound, and that value is passed on as is.
        int id = mRecyclerView.getChildAdapterPosition(view);
        // A click on an unselected row selects it, and a click on a selected row calls setSequence
        // instead. Either way the list is redrawn from the shared state.
        if (!EVManager.getInstance().mMaintain.isMaintainerSelected(id)) {
            EVManager.getInstance().mMaintain.selectMaintainer(id);
        } else {
            EVManager.getInstance().mMaintain.setSequence(id);
        }
        mLocationAdapter.refreshList();
    }

    public void onItemLongClick(View view) {

    }

    public interface OnClick {
        void confirm();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnClickSelect(OnClick onClick) {
        this.onClick = onClick;
    }

    public OnRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void show() {
        // Skipping show() on a dialog already on screen lets callers call this freely.
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void refreshFinish() {
        mRefreshLayout.finishRefresh();
    }

    public void loadMoreFinish() {
        mRefreshLayout.finishLoadMore();
    }

    public void notifyDataSetChanged() {
        mRefreshLayout.showView(0);
        mLocationAdapter.refreshList();
    }
}
