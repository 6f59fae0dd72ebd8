/*
 * Shows a pull-to-refresh list of elevators and rebuilds its rows from the shared EVManager lift
 * data whenever a LIFT_INFO result arrives. It also manages MQTT gateway subscriptions for the
 * rows shown. Refresh and load-more first unsubscribe the current gateways, then request a page
 * through the network manager; the result comes back as an EventBus event that redraws the rows
 * and resubscribes. When a type 1 subscription succeeds silently, it publishes a command to the
 * gateway of each enabled lift, and the MQTT_SEND event dismisses the progress dialog. setDialog
 * and setOnChangeViewListener must be called before those events or clicks arrive, since neither
 * field is null-checked.
 */
package com.beldera.lift.fragment.lift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.event.Event;
import app.event.RangeEvent;
import app.event.TextEvent;
import app.log.EventLog;
import app.util.AppUtil;
import app.listener.RefreshListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.fragment.OnChangeViewListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电梯列表
 */

public class LiftListView extends RelativeLayout implements RefreshListener {

    public static final String TAG = LiftListView.class.getSimpleName();

    public Context mContext;

    public PullToRefreshLayout mPullToRefreshLayout;

    public LinearLayout mLinearLayout;

    public ProgressDialog mProgressDialog;

    public OnChangeViewListener mOnChangeViewListener;

    public LiftListView(Context context) {
        this(context, null);
    }

    public LiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // The child lookups happen in onFinishInflate, which Android only calls when this view is
        // itself inflated from XML; built in code alone, the fields stay null.
        LayoutInflater.from(context).inflate(R.layout.layout_lift_list, this);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mLinearLayout = findViewById(R.id.linearLayout);

        mPullToRefreshLayout = findViewById(R.id.pullToRefreshLayout);

        mPullToRefreshLayout.setHeaderView(new NormalHeadView(mContext));

        mPullToRefreshLayout.setFooterView(new NormalFooterView(mContext));

        mPullToRefreshLayout.setRefreshListener(this);

        // The list starts in view state 1 until the first successful LIFT_INFO switches it to 0
        // when there are rows or 2 when there are none.
        mPullToRefreshLayout.showView(1);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {

        //网络消息

        if (event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent rangeEvent = (RangeEvent) event;

            // Only LIFT_INFO events whose to field is 1 are handled, which matches the last
            // argument getLiftList passes to requestLiftList.
            if (rangeEvent.to == 1) {

                //刷新完成
                mPullToRefreshLayout.finishRefresh();

                //加载完成
                mPullToRefreshLayout.finishLoadMore();

                // Both finish calls run first whatever started the request, so the refresh header
                // and the load-more footer always stop spinning on a result.
                if (rangeEvent.enabled) {

                    //列表条数

                    int size = EVManager.getInstance().mLift.getLiftCount();

                    if (size > 0) {
                        mPullToRefreshLayout.showView(0);

                        // Removing the old rows detaches them, which unregisters each from
                        // EventBus before fresh rows are built for indices 0 to size-1 in the same
                        // order as the shared data.
                        mLinearLayout.removeAllViews();

                        for (int i = 0; i < size; i++) {
                            final LiftItemView mLiftItemView = new LiftItemView(mContext);
                            // The tag holds the row's index so the click handler can pass it to
                            // selectLift; the (int) cast unboxes that Integer.
                            mLiftItemView.setTag(i);

                            //设置电梯列表中的电梯类型
                            mLiftItemView.setLiftType(EVManager.getInstance().mLift.getElevatorType(i));
                            //设备号
                            mLiftItemView.setLiftNumber(EVManager.getInstance().mLift.getLiftNumber(i));
                            //别名
                            mLiftItemView.setLiftUserNumber(EVManager.getInstance().mLift.getLiftUserNumber(i));
                            //维保公司
                            mLiftItemView.setMaintainCompany(EVManager.getInstance().mLift.getMaintainCompany(i));
                            //维保时间
                            mLiftItemView.setMaintainDateTv(EVManager.getInstance().mLift.getMaintainDate(i));
                            //状态
                            mLiftItemView.setStatus(EVManager.getInstance().mLift.getStatus(i));

                            //故障
                            mLiftItemView.isFault(EVManager.getInstance().mLift.isFault(i));

                            mLiftItemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //点击跳转界面

                                    if (!TextUtils.isEmpty(EVManager.getInstance().mLift.getElevatorNumber())) {
                                        // While an elevator number is already set in the shared
                                        // data, clicks are ignored so a second lift cannot be
                                        // selected.
                                        return;
                                    }
                                    // The view only changes when selectLift reports success for
                                    // this index.
                                    boolean status = EVManager.getInstance().mLift.selectLift((int) v.getTag());
                                    if (status) {
                                        mOnChangeViewListener.onChangeView();
                                    }
                                }
                            });


                            //添加到父容器

                            mLinearLayout.addView(mLiftItemView);
                        }

                        // Subscribing only after all rows exist means incoming MQTT messages find
                        // a matching row.
                        addSubTheme();
                    } else {

                        //无列表
                        mPullToRefreshLayout.showView(2);

                    }

                } else {
                    // On failure the existing rows stay, and their gateways are resubscribed
                    // because refresh and loadMore unsubscribed before requesting.
                    if (EVManager.getInstance().mLift.getLiftCount() > 0) {
                        addSubTheme();
                    }

                    // Code 90001 gets a fixed network-error message; any other code shows the note
                    // carried by the event.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
            }
        }

        //取消订阅

        if (event.getType() == Event.EventType.MQTT_UNSUBSCRIBE) {

            if (EVManager.getInstance().mEVClient.getSubscribeType() == 1) {
                boolean silent = ((TextEvent) event).silent;
            }
        }

        //超时

        if (event.getType() == Event.EventType.MQTT_TIMEOUT) {
        }

        //订阅成功

        if (event.getType() == Event.EventType.MQTT_SUBSCRIBE) {

            // This only acts for subscriptions of type 1 (the type addSubTheme prepares) and only
            // when the event is silent.
            if (EVManager.getInstance().mEVClient.getSubscribeType() == 1) {

                if (((TextEvent) event).silent) {
                    //需要发送的电梯号
                    String elevatorNumber = "";
                    // Row count bounds the loop, and rows were built in data order, so i indexes
                    // the same lift in both the view and the data.
                    for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                        boolean flag = EVManager.getInstance().mLift.isLiftEnabled(i);

                        if (flag) {
                            // The dialog is shown for each enabled lift. It is dismissed either by
                            // the MQTT_SEND handler or right here when that lift has no gateway.
                            mProgressDialog.show();
                            elevatorNumber = EVManager.getInstance().mLift.getLiftNumber(i);
                            String content = "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}";
                            // Example: for elevator number E1 the payload is
                            // {"i":111,"Command":0,"N":"E1"}.
                            content = String.format(Locale.getDefault(), content, "i", 111, "Command", 0, "N", elevatorNumber);

                            EventLog.logInfo(TAG, "command --> " + content);

                            String gatewayNumber = EVManager.getInstance().mLift.getGateway(i);

                            if (!TextUtils.isEmpty(gatewayNumber)) {
                                // The command is published on the lift's own gateway, not on the
                                // list of gateways subscribed as a whole.
                                EVManager.getInstance().mEVClient.publish(gatewayNumber, content);
                            } else {
                                mProgressDialog.dismiss();
                                Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }
            }
        }

        //发送消息

        if (event.getType() == Event.EventType.MQTT_SEND) {

            TextEvent textEvent = (TextEvent) event;
            // Any MQTT_SEND closes the dialog; the failure toast appears only when the event is
            // not silent.
            mProgressDialog.dismiss();
            if (!textEvent.silent) {
                Toast.makeText(mContext, "请求数据失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {

        //取消订阅
        removeSubTheme();

        //重新获取最新列表数据

        int currentIndex = 1;

        // Refresh reloads the page before the current one, with a floor of 1. Example: current
        // page 3 requests page 2, while current page 1 or 0 requests page 1.
        if (EVManager.getInstance().mLift.getCurrentPage() > 1) {

            currentIndex = EVManager.getInstance().mLift.getCurrentPage() - 1;
        }

        getLiftList(EVManager.getInstance().mLift.getAreaId(),
                EVManager.getInstance().mLift.getStatusFilter(),
                EVManager.getInstance().mLift.getFaultFilter(),
                currentIndex);
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {

        //去请求网络获取更多的列表

        int currentIndex = EVManager.getInstance().mLift.getCurrentPage() + 1;

        //如果当前加载的页数大于总页数的话

        if (currentIndex > EVManager.getInstance().mLift.getTotalPages()) {
            // Past the last page nothing is requested or unsubscribed; only the footer is stopped.
            // Example: with 4 total pages and current page 4, page 5 is skipped.
            mPullToRefreshLayout.finishLoadMore();
        } else {

            //取消订阅
            removeSubTheme();

            //加载更新的列表

            getLiftList(EVManager.getInstance().mLift.getAreaId()
                    , EVManager.getInstance().mLift.getStatusFilter(),
                    EVManager.getInstance().mLift.getFaultFilter(),
                    currentIndex);
        }

    }


    /**
     * Passes the area and the two filters through unchanged, with 1 as the last argument, and
     * returns at once; the result arrives later as a LIFT_INFO event.
     */
    private void getLiftList(Long areaCode, Byte regionCode, Byte optionCode, int pageCurrent) {
        EVManager.getInstance().mNetwork.requestLiftList(areaCode, regionCode, optionCode, pageCurrent, 1);
    }

    //添加订阅
    private void addSubTheme() {

        //MQTT_SUBSCRIBE  网关订阅  订阅所有的网关  网关数组不为空就执行订阅

        //获取对应页面的数组

        String[] gateways = EVManager.getInstance().mLift.getGateways();

        // A null or empty gateway array skips subscribing. The subscribe call is made only when
        // prepareSubscribe accepts type 1 for these gateways.
        if (gateways != null && gateways.length > 0) {

            if (EVManager.getInstance().mEVClient.prepareSubscribe(1, gateways)) {
                //订阅消息
                EVManager.getInstance().mEVClient.subscribe(gateways);
            }
        }
    }

    private void removeSubTheme() {

        String[] gateways = EVManager.getInstance().mLift.getGateways();

        if (gateways != null && gateways.length > 0) {

            // Mirrors addSubTheme: unsubscribe runs only when prepareUnsubscribe accepts type 1
            // for the current gateways, so a refresh drops the old page's subscriptions first.
            if (EVManager.getInstance().mEVClient.prepareUnsubscribe(1, gateways)) {
                //取消订阅
                EVManager.getInstance().mEVClient.unsubscribe(gateways);
            }
        }

    }


    /**
     * The dialog set here is shown and dismissed by the MQTT subscribe and send handlers, so it
     * must be set before those events arrive.
     */
    public void setDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    public void setOnChangeViewListener(OnChangeViewListener onChangeViewListener) {
        mOnChangeViewListener = onChangeViewListener;
    }
}
