/*
 * Runs the home dashboard: it shows lift and task counts, a grid of navigation tiles, and an
 * embedded LiftView that switches between a compact panel with side margins and a full-width list
 * or map. The fragment registers on the default EventBus in onViewCreated and unregisters in
 * onDestroy. A remembered LOGIN event starts the network requests through the EVManager singleton
 * and puts the lift view back in compact form. LIFT_AMOUNT and MAINTAIN_AMOUNT events then fill
 * the counters from EVManager's shared models. Navigation clicks post a ChangeStatusBarEvent and
 * then ask the activity's mLayoutParent to swap in a screen, and the back paths pick the status
 * bar color from whether the lift list is hidden.
 */
package com.beldera.lift.ui.fragment;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import app.event.Event;
import app.event.LoginEvent;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.PagingEvent;
import app.events.ui.TimedEvent;
import app.events.ui.UiEvent;
import app.presenter.LoginPresenter;
import app.presenter.impl.LoginPresenterImpl;
import app.util.AppUtil;
import app.view.HomeView2;

import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.lift.LiftView;
import com.beldera.lift.fragment.lift.detail.SingleView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.activity.TrackQueryActivity;
import com.beldera.lift.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeView2, View.OnClickListener, OnBackListener {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Attached in onViewCreated with this fragment as its HomeView2.
     */
    public LoginPresenter mHomePresenter = new LoginPresenterImpl();
    /**
     * Inflated only once, so a recreated fragment view returns the same hierarchy and keeps its
     * state.
     */
    public View mRootView;
    /**
     * Reassigned on every onCreateView by casting the host, so any host other than MainActivity
     * throws ClassCastException here.
     */
    public MainActivity mActivity;
    /**
     * The five lift counters are written only in onEvent's LIFT_AMOUNT branch.
     */
    public TextView mAllLift;
    public TextView mOnlineLift;
    public TextView mOfflineLift;
    public TextView mFaultLift;
    public TextView mCallLift;
    /**
     * The two task counters are written only in onEvent's MAINTAIN_AMOUNT branch.
     */
    public TextView mMonthTask;
    public TextView mOverdueTask;
    /**
     * The two spacers are visible only in the compact layout, and every full-width path sets them
     * to GONE.
     */
    public Space mSpace1;
    public Space mSpace2;
    public LiftView mLiftView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate is skipped when a cached root exists, so the layout is built once per
        // fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        mActivity = (MainActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until here because the handlers use mLiftView and the TextViews,
        // which are null until the lookups below run.
        EventBus.getDefault().register(this);
        mHomePresenter.attachView(this);

        // The four counter buttons share onClick with the navigation buttons, which dispatches on
        // the view id.
        view.findViewById(R.id.btn_all).setOnClickListener(this);
        view.findViewById(R.id.btn_online).setOnClickListener(this);
        view.findViewById(R.id.btn_offline).setOnClickListener(this);
        view.findViewById(R.id.btn_fault).setOnClickListener(this);

        mAllLift = (TextView) view.findViewById(R.id.tv_all_value);
        mOnlineLift = (TextView) view.findViewById(R.id.tv_online_value);
        mOfflineLift = (TextView) view.findViewById(R.id.tv_offline_value);
        mFaultLift = (TextView) view.findViewById(R.id.tv_fault_value);
        mCallLift = (TextView) view.findViewById(R.id.tv_call_value);
        mMonthTask = (TextView) view.findViewById(R.id.tv_month_task_value);
        mOverdueTask = (TextView) view.findViewById(R.id.tv_overdue_task_value);
        mSpace1 = (Space) view.findViewById(R.id.space1);
        mSpace2 = (Space) view.findViewById(R.id.space2);
        mLiftView = (LiftView) view.findViewById(R.id.liftLayout);
        // The activity is handed over before the map callbacks are set, so LiftView has it when
        // any of them fires.
        mLiftView.setActivity(mActivity);
        // The map click expands the lift view to full width through showMap.
        mLiftView.setOnClickMap(new LiftView.OnClickMap() {
            @Override public void onClickMap() {
                showMap();
            }
        });
        // Leaving the map restores the compact layout with side margins.
        mLiftView.setOnLeaveMap(new LiftView.OnLeaveMap() {
            @Override public void onLeaveMap() {
                changeLiftView();
            }
        });
        // List mode uses the same expansion as showMap: it hides the spacers and sets zero
        // margins.
        mLiftView.setOnListMap(new LiftView.OnListMap() {
            @Override public void onListMap() {
                mSpace1.setVisibility(View.GONE);
                mSpace2.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                mLiftView.setLayoutParams(params);
            }
        });


        // The navigation buttons all route to onClick. The SingleView tiles below only get their
        // look.
        view.findViewById(R.id.btn_account).setOnClickListener(this);
        view.findViewById(R.id.btn_scan).setOnClickListener(this);
        view.findViewById(R.id.btn_maintain_plan).setOnClickListener(this);
        view.findViewById(R.id.btn_lift_list).setOnClickListener(this);
        view.findViewById(R.id.btn_user_location).setOnClickListener(this);
        view.findViewById(R.id.btn_info_release).setOnClickListener(this);
        view.findViewById(R.id.btn_maintain_group).setOnClickListener(this);
        view.findViewById(R.id.btn_year_inspect).setOnClickListener(this);
        view.findViewById(R.id.btn_maintain_contract).setOnClickListener(this);

        // Each tile gets a drawable, a label from a string resource and black text, and the same
        // three calls repeat for all seven tiles.
        SingleView singleView1 = (SingleView) view.findViewById(R.id.it_view_maintain_plan);
        singleView1.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_plan));
        singleView1.setContent(mActivity.getResources().getString(R.string.maintain_plan));
        singleView1.setTextColor(Color.parseColor("#000000"));
        SingleView singleView2 = (SingleView) view.findViewById(R.id.it_view_lift_list);
        singleView2.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_lift));
        singleView2.setContent(mActivity.getResources().getString(R.string.lift_list));
        singleView2.setTextColor(Color.parseColor("#000000"));
        SingleView singleView3 = (SingleView) view.findViewById(R.id.it_view_user_location);
        singleView3.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_location));
        singleView3.setContent(mActivity.getResources().getString(R.string.user_location));
        singleView3.setTextColor(Color.parseColor("#000000"));
        SingleView singleView4 = (SingleView) view.findViewById(R.id.it_view_info_release);
        singleView4.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_info));
        singleView4.setContent(mActivity.getResources().getString(R.string.info_release));
        singleView4.setTextColor(Color.parseColor("#000000"));
        SingleView singleView5 = (SingleView) view.findViewById(R.id.it_view_maintain_group);
        singleView5.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_group));
        singleView5.setContent(mActivity.getResources().getString(R.string.maintain_group));
        singleView5.setTextColor(Color.parseColor("#000000"));
        SingleView singleView6 = (SingleView) view.findViewById(R.id.it_view_year_inspect);
        singleView6.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_inspect));
        singleView6.setContent(mActivity.getResources().getString(R.string.lift_year_inspect));
        singleView6.setTextColor(Color.parseColor("#000000"));
        SingleView singleView7 = (SingleView) view.findViewById(R.id.it_view_maintain_contract);
        singleView7.setIcon(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_contract));
        singleView7.setContent(mActivity.getResources().getString(R.string.maintain_contract));
        singleView7.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account:
                // Opens the activity's drawer from the start edge. No status-bar event is posted.
                mActivity.mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.btn_info_release:
                // Most navigation cases post the status-bar color before swapping the view, so the
                // bar already matches the new screen.
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                mActivity.mLayoutParent.changeADView(this);
                break;
            case R.id.btn_scan:
                // The scan screen gets the light color with the flag false, unlike the other
                // pushed screens.
                EventBus.getDefault().post(new ChangeStatusBarEvent("#F5F5F5", false));
                mActivity.mLayoutParent.changeScanView(2, 1);
                break;
            case R.id.btn_lift_list:
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                // The selection is cleared first so the company list opens without a leftover
                // choice. The list opens with true and index 0.
                EVManager.getInstance().mCompany.resetSelection();
                mActivity.mLayoutParent.changeCompanyListView(mActivity.getProgressDialog(), mActivity.getShowDialog(), this, true, 0);
                break;
            case R.id.btn_user_location:
                // User location starts a separate activity instead of swapping mLayoutParent, and
                // it posts no status-bar event.
                Intent intent = new Intent(mActivity, TrackQueryActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.btn_maintain_contract:
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                mActivity.mLayoutParent.changeMaintenanceContractView(this);
                break;
            case R.id.btn_maintain_group:
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                mActivity.mLayoutParent.changeMaintenanceGroupView(this);
                break;
            case R.id.btn_year_inspect:
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                mActivity.mLayoutParent.changeYearTestView(this);
                break;
            case R.id.btn_maintain_plan:
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
                mActivity.mLayoutParent.changeMaintenanceView(mActivity.getProgressDialog(), mActivity.getShowDialog(), this);
                break;
            case R.id.btn_all:
                // The three counter cases clear the company selection and then list the use
                // company's lifts. The state filter is null for all, 1 for online and 2 for
                // offline, and the fault filter is always null.
                EVManager.getInstance().mCompany.resetSelection();
                showLitView(EVManager.getInstance().mEVClient.getUseCompanyId(), null, null);
                break;
            case R.id.btn_online:
                EVManager.getInstance().mCompany.resetSelection();
                showLitView(EVManager.getInstance().mEVClient.getUseCompanyId(), Byte.valueOf((byte) 1), null);
                break;
            case R.id.btn_offline:
                EVManager.getInstance().mCompany.resetSelection();
                showLitView(EVManager.getInstance().mEVClient.getUseCompanyId(), Byte.valueOf((byte) 2), null);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults to select=false and index=0. The first argument, named timestamp, gets a company id
     * from onClick and a paging timestamp from onUIEvent.
     */
    private void showLitView(long timestamp, Byte state, Byte fault) {
        showLitView(timestamp, state, fault, false, 0);
    }

    private void showLitView(long timestamp, Byte state, Byte fault, boolean select, int index) {
        // The layout is expanded before the list is requested, so the list appears at full width.
        mSpace1.setVisibility(View.GONE);
        mSpace2.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        mLiftView.setLayoutParams(params);
        mLiftView.showLiftListView(timestamp, state, fault, select, index);
    }

    /**
     * Only switches the lift view to the full-width layout. LiftView gets nothing beyond the new
     * layout params.
     */
    private void showMap() {
        mSpace1.setVisibility(View.GONE);
        mSpace2.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        mLiftView.setLayoutParams(params);

    }

    private void changeLiftView() {
        mSpace1.setVisibility(View.VISIBLE);
        mSpace2.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns float pixels and the cast truncates them. For example, 40.7 becomes
        // a 40 px margin on the left and the right.
        params.setMargins((int) mActivity.getResources().getDimension(R.dimen.qb_px_40),
                0,
                (int) mActivity.getResources().getDimension(R.dimen.qb_px_40), 0);
        mLiftView.setLayoutParams(params);
    }

    //电梯数量
    private void getLiftAmount() {
        // Sends the request and returns nothing. The counters change only when onEvent gets
        // LIFT_AMOUNT.
        EVManager.getInstance().mNetwork.requestLiftAmount(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mEVClient.getUseCompanyId());
    }

    private void getFaultList() {
        // Passes the use company, maintenance group and user type, and leaves the other filters
        // null.
        EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null, null, null, (byte) 1, null, null, EVManager.getInstance().mEVClient.getUserType(), 1, 1, true);
    }

    private void getCallList() {
        // Filters by the use company only. The remaining filters are null.
        EVManager.getInstance().mNetwork.requestCallList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, (byte) 1, null, null, null, null, null, 1, 1, true);
    }

    private void getProvinceList() {
        // Passes the company and use company ids together with the user type.
        EVManager.getInstance().mNetwork.requestProvinceList(EVManager.getInstance().mEVClient.getCompanyId(), EVManager.getInstance().mEVClient.getUseCompanyId(), (byte) 1, EVManager.getInstance().mEVClient.getUserType());
    }

    // 获取各种故障数据名字
    private void getFaultDataName() {
        // The two dictionary kinds are queried back to back, and nothing here reads their results.
        EVManager.getInstance().mNetwork.queryDictData(2);
        EVManager.getInstance().mNetwork.queryDictData(7);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.LOGIN) {
            // The cast relies on every LOGIN event being a LoginEvent. A login without remember
            // changes nothing here.
            LoginEvent loginEvent = (LoginEvent) event;
            if (loginEvent.remember) {
                // The map is cleared before the requests go out so stale markers don't mix with
                // the new session's data.
                mLiftView.clearBaiduMap();
                getLiftAmount();
                getFaultList();
                getCallList();
                getProvinceList();
                getFaultDataName();

                changeLiftView();
            }
        }

        // 获取电梯数量
        if (event.getType() == Event.EventType.LIFT_AMOUNT) {
            // The event only signals the outcome. The counts themselves are read from EVManager's
            // mLift model.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                mAllLift.setText(String.valueOf(EVManager.getInstance().mLift.getAllAmount()));
                mOnlineLift.setText(String.valueOf(EVManager.getInstance().mLift.getOnlineAmount()));
                mOfflineLift.setText(String.valueOf(EVManager.getInstance().mLift.getOfflineAmount()));
                mFaultLift.setText(String.valueOf(EVManager.getInstance().mLift.getFaultAmount()));
                mCallLift.setText(String.valueOf(EVManager.getInstance().mLift.getCallAmount()));
            } else {
                // On failure, from 90001 selects a fixed network-error message, and any other
                // value shows the event's note.
                if (rangeEvent.from == 90001) {
                    Toast.makeText(mActivity, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, rangeEvent.note, Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (event.getType() == Event.EventType.MAINTAIN_AMOUNT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                // Uses the same success and failure handling as LIFT_AMOUNT, reading from the
                // mMaintain model.
                mMonthTask.setText(EVManager.getInstance().mMaintain.getMonthTaskAmount());
                mOverdueTask.setText(EVManager.getInstance().mMaintain.getOverdueTaskAmount());
            } else {
                if (rangeEvent.from == 90001) {
                    Toast.makeText(mActivity, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, rangeEvent.note, Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    @Subscribe
    public void onUIEvent(UiEvent event) {
        // The type checks are separate ifs, so each event goes through all of them. A paging
        // change shows the unfiltered list at the event's timestamp.
        if (event.getType() == UiEvent.UiEventType.CHANGE_LIFT_LIST) {
            PagingEvent pagingEvent = (PagingEvent) event;
            showLitView(pagingEvent.timestamp, null, null);
        }
        if (event.getType() == UiEvent.UiEventType.SELECT_COMPANY_LIFT) {
            TimedEvent timedEvent = (TimedEvent) event;
            // Opens the list in select mode, with the event's count as the index.
            showLitView(timedEvent.timestamp, null, null, true, timedEvent.count);
        }
        if (event.getType() == UiEvent.UiEventType.BACK) {
            // The top pushed view is removed first, and then the bar is set to white/false when
            // the list is showing or to blue/true when it is hidden.
            mActivity.mLayoutParent.removeView();
            if (!mLiftView.isHideListView()) {
                EventBus.getDefault().post(new ChangeStatusBarEvent("#FFFFFF", false));
            } else {
                EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
            }
        }

        if (event.getType() == UiEvent.UiEventType.EXIT) {
            // When the list is hidden, LiftView's canBack runs and its result is discarded. The
            // map is cleared in either case.
            if (mLiftView.isHideListView()) {
                mLiftView.canBack();
            }
            mLiftView.clearBaiduMap();
        }

        if (event.getType() == UiEvent.UiEventType.BACK_COMPANY_LIFT) {
            TimedEvent timedEvent = (TimedEvent) event;
            EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
            EVManager.getInstance().mCompany.resetSelection();
            // Reopens the company list with false and the event's count, where the button path
            // passes true and 0.
            mActivity.mLayoutParent.changeCompanyListView(mActivity.getProgressDialog(), mActivity.getShowDialog(), this, false, timedEvent.count);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the lift view's map in step with this fragment's pause and resume.
        mLiftView.mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLiftView.mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onViewCreated, so the bus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBack() {
        // Clears every pushed screen, resets the bar to white, and hides the keyboard for the
        // layout parent.
        mActivity.mLayoutParent.removeAllViews();
        EventBus.getDefault().post(new ChangeStatusBarEvent("#FFFFFF", false));
        AppUtil.hideKeyboardView(mActivity.mLayoutParent);
    }

    @Override
    public boolean canBack() {
        // The bar color is set before the answer is given. It is white/false with the list visible
        // and blue/true with it hidden.
        boolean listStatus = !mLiftView.isHideListView();
        if (listStatus) {
            EventBus.getDefault().post(new ChangeStatusBarEvent("#FFFFFF", false));
        } else {
            EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
        }
        // The && short-circuits, so mLiftView.canBack() runs only when mLayoutParent.canBack()
        // returns true.
        return mActivity.mLayoutParent.canBack() && mLiftView.canBack();
    }
}
