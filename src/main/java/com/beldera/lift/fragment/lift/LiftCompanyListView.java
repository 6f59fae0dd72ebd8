/*
 * Shows the company list in a pull-to-refresh RecyclerView whose rows come from the company store
 * in EVManager. Refresh, load-more and initData(true) only send network requests. The results
 * arrive as EventBus events that onEvent handles while the view is attached, closing the refresh
 * indicators and then updating the adapter or showing an error. Tapping a row records the
 * selection and posts an event with that company's id, and the scan icon in the header posts a
 * scan request event. The builder-style setters return this for chaining.
 */
package com.beldera.lift.fragment.lift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.TimedEvent;
import app.events.ui.UiEvent;
import app.listener.RefreshListener;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.LiftCompanyAdapter;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftCompanyListView extends RelativeLayout implements RefreshListener, OnItemClickListener {

    public final static String TAG = LiftCompanyListView.class.getSimpleName();

    public PullToRefreshLayout mPullToRefreshLayout;

    public RecyclerView mRecyclerView;

    public Context mContext;

    public LinearLayoutManager mLinearLayoutManager;

    public LiftCompanyAdapter mLiftCompanyAdapter;

    public HeadLayout mHeadLayout;

    public ShowDialog mShowDialog;
    public ProgressDialog mProgressDialog;

    public LiftCompanyListView(Context context) {
        super(context);
        init(context);
    }

    public LiftCompanyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftCompanyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){

        mContext = context;

        // Inflated with attachToRoot false and then added explicitly, so the layout becomes a
        // child of this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_list_company, this, false);

        addView(view);

        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);

        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.use_company));


        //右侧图标

        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_scan_white));
        mHeadLayout.mRightImg.setContentDescription("扫码");



        mHeadLayout.setOnMenuListener(new OnMenuListener() {
            @Override
            public void onMenu() {
                //启动扫码
                EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.SCAN_COMPANY));

            }
        });

        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);

        mPullToRefreshLayout.setHeaderView(new NormalHeadView(mContext));
        mPullToRefreshLayout.setFooterView(new NormalFooterView(mContext));
        //设置支持刷新和加载
        mPullToRefreshLayout.setRefreshListener(this);
        //显示加载视图
        mPullToRefreshLayout.showView(1);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLiftCompanyAdapter = new LiftCompanyAdapter(this);
        mRecyclerView.setAdapter(mLiftCompanyAdapter);

        // Rows are filled at once from whatever list the company store already holds, before any
        // request completes.
        mLiftCompanyAdapter.setItems(EVManager.getInstance().mCompany.getCompanyList());

    }

    /**
     * With refresh true, this asks for page 1 and leaves the UI to onEvent. With false, it treats
     * the list as already current: it stops both indicators, shows the content view, redraws and
     * scrolls to position.
     */
    public LiftCompanyListView initData(boolean refresh, int position){

        if(refresh){
            EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mEVClient.getUserType(), 1, 4, true);
        }else{

            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.finishLoadMore();
            mPullToRefreshLayout.showView(0);
            mLiftCompanyAdapter.notifyDataSetChanged();
            moveToPosition(mLinearLayoutManager,mRecyclerView,position);

        }

        return this;
    }

    public LiftCompanyListView setOnBackListener(OnBackListener onBackListener){

        mHeadLayout.setOnBackListener(onBackListener);

        return this;
    }


    public LiftCompanyListView setDialog(ProgressDialog progressDialog, ShowDialog showDialog){

        mProgressDialog = progressDialog;

        mShowDialog = showDialog;

        return this;
    }

    /**
     * Reloads from page 1. Apart from the page number, the only difference from the loadMore
     * request is the last argument, true here and false there.
     */
    @Override
    public void refresh() {

        EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mEVClient.getUserType(), 1, 4, true);

    }

    @Override
    public void loadMore() {

        // For example, with current page 3 and total 3, nextPage is 4, so no request is made. Only
        // the load-more indicator is closed, since no event will arrive to close it.
        int nextPage = EVManager.getInstance().mCompany.getCurrentPage()+1;

        if(nextPage> EVManager.getInstance().mCompany.getTotalPage()){
            mPullToRefreshLayout.finishLoadMore();
            return;
        }
        EVManager.getInstance().mNetwork.requestUseCompanyList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mEVClient.getUserType(), nextPage, 4, false);

    }

    @Override
    public void onItemClick(View view) {
        // The adapter position of the tapped row indexes the same store list, so the stored
        // selection, the looked-up company and the posted position agree.
        int position = mRecyclerView.getChildAdapterPosition(view);

        EVManager.getInstance().mCompany.setSelectedPosition(position);

        UseCompany useCompany = EVManager.getInstance().mCompany.getCompanyList().get(position);

        // A row without a use-company id posts nothing and only shows a toast, though the selected
        // position has already been stored above.
        if(useCompany.getUseCompanyId()!=null){
            EventBus.getDefault().post(new TimedEvent(UiEvent.UiEventType.SELECT_COMPANY_LIFT, useCompany.getUseCompanyId(), position));
        } else {
            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
        }


    }

    public void onItemLongClick(View view) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration lasts only while attached and is paired with the unregister in
        // onDetachedFromWindow, so responses that arrive while detached are not seen by this view.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(Event event){
        // Other event types are ignored; a LIFT_COMPANY event is cast to RangeEvent.
        if (event.getType() == Event.EventType.LIFT_COMPANY) {

                RangeEvent rangeEvent = (RangeEvent) event;

                // Only events whose to field equals 4, the same value these requests pass as their
                // fifth argument, are handled here.
                if(rangeEvent.to != 4){
                    return;
                }

                // Both indicators are closed whatever the outcome, so a failed refresh or
                // load-more does not leave a spinner running.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                mPullToRefreshLayout.showView(0);

                if(rangeEvent.enabled){

                    mLiftCompanyAdapter.notifyDataSetChanged();

                }else {
                    // A from value of 90001 gets a fixed network message; any other failure shows
                    // the note carried by the event.
                    if(rangeEvent.from==90001){

                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    }else{
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }

                // Checked after success and failure alike, so an empty list switches to view 2
                // instead of the content view set above.
                if(EVManager.getInstance().mCompany.getCompanyList().isEmpty()){

                    mPullToRefreshLayout.showView(2);

                }

        }


    }

    /**
     * Scrolls so that item n comes into view. If n is past the first visible row and still on
     * screen, its top is scrolled to the top of the list; otherwise scrollToPosition brings it on
     * screen. For example, with items 3 to 7 visible and n 5, child 2 is measured and the list
     * scrolls by its top offset.
     */
    public void moveToPosition(LinearLayoutManager manager,RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if ( n <= lastItem ){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else{
            mRecyclerView.scrollToPosition(n);
        }
    }



}
