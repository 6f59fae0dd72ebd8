/*
 * Shows lift counts (total, online, offline) above a row of filter tabs for a lift list. The
 * constructor inflates the layout into this view and registers it with the default EventBus, and
 * onFinishInflate then binds the count texts, tab indicators and click handlers. A tab click drops
 * the previous gateway subscriptions, requests a filtered lift list for the current company, and
 * moves the indicator to that tab. Count updates arrive separately as LIFT_AMOUNT events, which
 * fill the texts from EVManager state or show a toast on failure.
 */
package com.beldera.lift.fragment.lift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.Event;
import app.event.RangeEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftStatusBar extends LinearLayout implements View.OnClickListener  {

    public Context mContext;

    public TextView mTvTotal;
    public TextView mTvOnline;
    public TextView mTvOffline;
    public TextView mTvFault;
    public TextView mTvCall;

    public View mTotalS;
    public View mOnlineS;
    public View mOfflineS;
    public View mFaultS;
    public View mCallS;

    public LiftStatusBar(Context context) {
        this(context, null);
    }

    public LiftStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout;
     * the subscription made here lasts until onDetachedFromWindow unregisters it.
     */
    public LiftStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        //渲染界面布局
        LayoutInflater.from(context).inflate(R.layout.layout_lift_status_bar, this);

        //在初始化的时候注册事件监听
        EventBus.getDefault().register(this);
    }

    /**
     * Runs only when this view is itself inflated from XML, so these fields stay null if the view
     * is built in code; the children found here are the ones attached in the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //注册点击事件、绑定控件数据

        mTvTotal = findViewById(R.id.tv_total);
        mTvOnline = findViewById(R.id.tv_online);
        mTvOffline = findViewById(R.id.tv_offline);
        mTvFault = findViewById(R.id.tv_fault);
        mTvCall = findViewById(R.id.tv_call);

        mTotalS = findViewById(R.id.total_s);
        mOnlineS = findViewById(R.id.online_s);
        mOfflineS = findViewById(R.id.offline_s);
        mFaultS = findViewById(R.id.fault_s);
        mCallS = findViewById(R.id.call_s);

        findViewById(R.id.btn_lift_all).setOnClickListener(this);
        findViewById(R.id.btn_lift_online).setOnClickListener(this);
        findViewById(R.id.btn_lift_offline).setOnClickListener(this);
        findViewById(R.id.btn_lift_fault).setOnClickListener(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        //获取主题ID,判断是否需要解除原主题订阅
        final int id = view.getId();

        // Each tab keeps the same order: unsubscribe the old gateway topics, request the filtered
        // list, then move the indicator. Online passes status 1, offline status 2, fault passes
        // fault flag 1, and all passes no filter.
        switch (id) {

            case R.id.btn_lift_all:
                removeSubTheme();
                getLiftList(getUseCompanyId(), null, null);

                showTotalS();

                break;
            case R.id.btn_lift_online:
                removeSubTheme();
                getLiftList(getUseCompanyId(), (byte) 1, null);

                showOnlineS();

                break;
            case R.id.btn_lift_offline:
                removeSubTheme();
                getLiftList(getUseCompanyId(), (byte) 2, null);

                showOfflineS();

                break;
            case R.id.btn_lift_fault:
                removeSubTheme();
                getLiftList(getUseCompanyId(), null, (byte) 1);

                showFaultS();

                break;

            default:
        }
    }

    /**
     * Prefers the monitor company id when it is nonzero and otherwise falls back to the client's
     * use-company id; e.g. monitor id 0 and use id 57 gives 57.
     */
    private long getUseCompanyId() {

        long id;

        if (EVManager.getInstance().mCompany.getMonitorCompanyId() == 0) {
            id = EVManager.getInstance().mEVClient.getUseCompanyId();
        } else {
            id = EVManager.getInstance().mCompany.getMonitorCompanyId();
        }

        return id;
    }

    /**
     * Unsubscribes from the gateway ids last stored on mLift, but only when there is at least one
     * and prepareUnsubscribe(1, ids) returns true; a null or empty array does nothing.
     */
    private void removeSubTheme() {
        String[] lastThemeIds = EVManager.getInstance().mLift.getGateways();

        if (lastThemeIds != null && lastThemeIds.length > 0
                && EVManager.getInstance().mEVClient.prepareUnsubscribe(1, lastThemeIds)) {
            EVManager.getInstance().mEVClient.unsubscribe(lastThemeIds);
        }
    }

    /**
     * Handles only LIFT_AMOUNT events, cast to RangeEvent, whose enabled field carries success and
     * whose note is the message shown on failure.
     */
    @Subscribe
    public void onEvent(Event event) {

        if (event.getType() == Event.EventType.LIFT_AMOUNT) {

            RangeEvent e = (RangeEvent) event;
            boolean success = e.enabled;
            String note = e.note;

            //数据获取成功 做相关处理
            if (success) {

                long monitorCompanyId = EVManager.getInstance().mCompany.getMonitorCompanyId(); // 所属监控企业id((可能没有))
                long onlineCount = EVManager.getInstance().mCompany.getOnlineCount();// 在线设备数
                long offlineCount = EVManager.getInstance().mCompany.getOfflineCount();// 离线设备数

                // With no monitor company the counts come from mLift; otherwise the total is
                // online plus offline, e.g. 12 online and 3 offline shows 15.
                if (monitorCompanyId == 0) {
                    mTvTotal.setText(String.valueOf(EVManager.getInstance().mLift.getAllAmount()));
                    mTvOnline.setText(String.valueOf(EVManager.getInstance().mLift.getOnlineAmount()));
                    mTvOffline.setText(String.valueOf(EVManager.getInstance().mLift.getOfflineAmount()));

                } else {
                    mTvTotal.setText(String.valueOf(onlineCount + offlineCount));
                    mTvOnline.setText(String.valueOf(onlineCount));
                    mTvOffline.setText(String.valueOf(offlineCount));
                }

            } else {

                // 90001: 网络连接错误
                if (e.from == 90001) {

                    // Error code 90001 replaces the incoming note with a fixed network-error
                    // message before the toast.
                    note = "当前网络异常!请检查手机网络是否正常!";

                }
                AppUtil.showToastInternal(mContext, note);

            }
        }

    }

    /**
     * 获取对应梯控列表
     */
    private void getLiftList(long companyId, Byte status, Byte faultFlag) {
        EVManager.getInstance().mNetwork.requestLiftList(companyId, status, faultFlag, 1, 1);
    }

    public void showTotalS() {

        hideIndex();
        mTotalS.setVisibility(VISIBLE);
    }

    public void showOnlineS() {

        hideIndex();
        mOnlineS.setVisibility(VISIBLE);
    }

    public void showOfflineS() {

        hideIndex();
        mOfflineS.setVisibility(VISIBLE);
    }

    public void showFaultS() {

        hideIndex();
        mFaultS.setVisibility(VISIBLE);
    }

    /**
     * Hides all five indicators, so each show method leaves exactly one visible.
     */
    private void hideIndex() {

        mTotalS.setVisibility(GONE);
        mOnlineS.setVisibility(GONE);
        mOfflineS.setVisibility(GONE);
        mFaultS.setVisibility(GONE);
        mCallS.setVisibility(GONE);
    }
}
