/*
 * Shows one lift's detail screen: a header and a tab bar over a ViewPager whose pages depend on
 * the lift type held in the EVManager singleton's mLift. Type 1 gets five pages, type 4 gets four,
 * and any other type gets only the fault, maintenance and basic pages. A page loads its data when
 * the pager settles on it, and the tab bar and header are recoloured for that page. initData moves
 * the MQTT subscriptions from the lift's gateway topics to its lift topic, and onEvent carries
 * that chain on to publishing a command; leaving the window reverses the move, clears the shared
 * EVManager state and posts a status-bar change. The header's right icon opens a monitor or
 * video-chat chooser that waits on a permission result delivered through EventBus.
 */
package com.beldera.lift.fragment.lift.detail;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.event.Event;
import app.event.LevelEvent;
import app.event.RangeEvent;
import app.event.TextEvent;
import app.events.ui.ChangeStatusBarEvent;

import com.google.android.material.tabs.TabLayout;
import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.ChatActivity;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.MyPagerAdapter;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电梯详情页
 */
public class LiftDetailView extends RelativeLayout implements OnMenuListener {
    /**
     * Values for mEnterStatus, passed in through initData; on detach ENTER_FROM_LIST asks for a
     * shown #0288FC status bar and any other value asks for a hidden white one.
     */
    public static final int ENTER_FROM_LIST = 1;
    public static final int ENTER_FROM_SINGLE = 2;

    public Context mContext;
    public HeadLayout mHeadLayout;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    /**
     * Only one real-time page is created, chosen by lift type: this one for type 4 and
     * mLiftDetailStatusView for type 1. The other stays null, as does mLiftDetailStatisticsView
     * unless the type is 1.
     */
    public LiftArmrestStatusView mLiftArmrestStatusView;
    public LiftDetailStatusView mLiftDetailStatusView;
    public LiftDetailFaultView mLiftDetailFaultView;
    public LiftDetailMaintainView mLiftDetailMaintainView;
    public LiftDetailBasicView mLiftDetailBasicView;
    public LiftDetailStatisticsView mLiftDetailStatisticsView;
    /**
     * Both dialogs are set only through setDialog; mProgressDialog is shown by the chat chooser
     * and dismissed when the permission result arrives in onEvent.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    /**
     * Page order in the pager and the tab positions follow the insertion order of this list, so
     * the position checks in onPageScrolled and the tab titles set in init must match it.
     */
    public List<BaseView> mViewList = new ArrayList<>();
    public int mEnterStatus = ENTER_FROM_LIST; // 进入方式：1列表，2单梯

    public LiftDetailView(Context context) {
        super(context);
        init(context);
    }

    public LiftDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;

        // Inflated without attaching and then added explicitly, so the layout root becomes a child
        // of this RelativeLayout.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail, this, false);
        addView(mView);

        // 解析界面
        mHeadLayout = mView.findViewById(R.id.headFrameLayout);
        // The monitor icon stays hidden until an enabled LIFT_OBJECT event reports equipment with
        // a multimedia id; onMenu is this view's handler, registered with the header below.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_monitor));
        mHeadLayout.mRightImg.setContentDescription("监控");
        mHeadLayout.setOnMenuListener(this);
        mViewPager = mView.findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
                // A branch runs only when the pager has fully settled on a page, with both offset
                // and offset pixels at zero. It then colours the tab bar and header and asks that
                // page to load: the first page, plus the statistics page for type 1, uses #2C347A
                // and the rest use #0288FC. Positions follow the type-specific order built in
                // init, so position 1 is statistics for type 1 but faults for type 4. Types other
                // than 1 and 4 get no colouring or loading here.
                byte status = EVManager.getInstance().mLift.getLiftType();
                switch (status) {
                    case 1:
                        if (position == 0 && positionOffsetPixels == 0 && positionOffset == 0) { //第一个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#2C347A"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#2C347A"));
                            switch (EVManager.getInstance().mLift.getLiftType()) {
                                case 1:
                                    mLiftDetailStatusView.getData();
                                    break;
                                case 4:
                                    mLiftArmrestStatusView.getData();
                                    break;
                            }
                        }
                        if (position == 1 && positionOffsetPixels == 0 && positionOffset == 0) { //第二个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#2C347A"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#2C347A"));
                            mLiftDetailStatisticsView.getData();
                        }
                        if (position == 2 && positionOffsetPixels == 0 && positionOffset == 0) { //第三个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailFaultView.getData();
                        }
                        if (position == 3 && positionOffsetPixels == 0 && positionOffset == 0) { //第四个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailMaintainView.getData();
                        }
                        if (position == 4 && positionOffsetPixels == 0 && positionOffset == 0) { //第五个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailBasicView.getData();
                        }
                        break;
                    // Type 4 has no statistics page, so each page after the first sits one
                    // position earlier than in the type-1 branch.
                    case 4:
                        if (position == 0 && positionOffsetPixels == 0 && positionOffset == 0) { //第一个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#2C347A"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#2C347A"));
                            switch (EVManager.getInstance().mLift.getLiftType()) {
                                case 1:
                                    mLiftDetailStatusView.getData();
                                    break;
                                case 4:
                                    mLiftArmrestStatusView.getData();
                                    break;
                            }
                        }
                        if (position == 1 && positionOffsetPixels == 0 && positionOffset == 0) { //第二个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailFaultView.getData();
                        }
                        if (position == 2 && positionOffsetPixels == 0 && positionOffset == 0) { //第三个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailMaintainView.getData();
                        }
                        if (position == 3 && positionOffsetPixels == 0 && positionOffset == 0) { //第四个页面已经选中
                            mTabLayout.setBackgroundColor(Color.parseColor("#0288FC"));
                            mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#0288FC"));
                            mLiftDetailBasicView.getData();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        mTabLayout = mView.findViewById(R.id.tab_layout);
        // Selecting or unselecting a tab swaps its text style through updateTabView; reselecting a
        // tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 填充数据
        byte status = EVManager.getInstance().mLift.getLiftType();
        // Only the real-time page loads now; the other pages load later, when onPageScrolled sees
        // the pager settle on them.
        switch (status) {
            case 1:
                mLiftDetailStatusView = new LiftDetailStatusView(mContext);
                mLiftDetailStatusView.getData();
                mViewList.add(mLiftDetailStatusView);
                mLiftDetailStatisticsView = new LiftDetailStatisticsView(mContext);
                mViewList.add(mLiftDetailStatisticsView);
                break;
            case 4:
                mLiftArmrestStatusView = new LiftArmrestStatusView(mContext);
                mLiftArmrestStatusView.getData();
                mViewList.add(mLiftArmrestStatusView);
                break;
        }
        // These three pages are added for every lift type and always follow the type-specific
        // pages.
        mLiftDetailFaultView = new LiftDetailFaultView(mContext);
        mLiftDetailMaintainView = new LiftDetailMaintainView(mContext);
        mLiftDetailBasicView = new LiftDetailBasicView(mContext);
        mViewList.add(mLiftDetailFaultView);
        mViewList.add(mLiftDetailMaintainView);
        mViewList.add(mLiftDetailBasicView);
        mViewPager.setAdapter(new MyPagerAdapter(mViewList));

        // 关联tab和viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("实时数据");
        byte status1 = EVManager.getInstance().mLift.getLiftType();
        switch (status1) {
            case 1:
                mTabLayout.getTabAt(1).setText("运行统计");
                mTabLayout.getTabAt(2).setText("故障记录");
                mTabLayout.getTabAt(3).setText("维保记录");
                mTabLayout.getTabAt(4).setText("基本信息");
                break;
            case 4:
                mTabLayout.getTabAt(1).setText("故障记录");
                mTabLayout.getTabAt(2).setText("维保记录");
                mTabLayout.getTabAt(3).setText("基本信息");
                break;
        }

        // Tab 0 always exists because at least three pages are added, so the null check never
        // fails here; selecting it and setting item 0 starts the screen on the real-time page.
        TabLayout.Tab mTabAt = mTabLayout.getTabAt(0);
        if (mTabAt != null) {
            mTabAt.select();
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * 一进来删除主题
     */
    private void removeSubTheme() {
        // 有设备主题时取消订阅设备主题，否则直接订阅电梯主题
        String[] subEquipmentTheme = EVManager.getInstance().mLift.getGateways();
        // This is the entry step of the subscription move. With gateways, only the unsubscribe is
        // sent here, and the lift topic is subscribed later in onEvent when the silent type-1
        // unsubscribe event arrives. With no gateways, the lift topic is subscribed at once. The 1
        // and 4 passed to prepare match the subscribe-type values that onEvent checks.
        if (subEquipmentTheme != null && subEquipmentTheme.length > 0) {
            if (EVManager.getInstance().mEVClient.prepareUnsubscribe(1, subEquipmentTheme)) {
                EVManager.getInstance().mEVClient.unsubscribe(subEquipmentTheme);
            }
        } else {
            String SubLiftTheme = EVManager.getInstance().mLift.getSubLiftTheme();
            if (!TextUtils.isEmpty(SubLiftTheme) && EVManager.getInstance().mEVClient.prepareSubscribe(4, new String[]{SubLiftTheme})) {
                EVManager.getInstance().mEVClient.subscribe(new String[]{SubLiftTheme});
            }
        }
    }

    /**
     * 离开添加主题
     */
    private void addSubTheme() {
        // Runs on detach as the reverse of removeSubTheme: it drops the lift topic (type 4) first,
        // then resubscribes the gateway topics (type 1) if there are any.
        String SubLiftTheme = EVManager.getInstance().mLift.getSubLiftTheme();
        if (!TextUtils.isEmpty(SubLiftTheme)) {
            if (EVManager.getInstance().mEVClient.prepareUnsubscribe(4, new String[]{SubLiftTheme})) {
                EVManager.getInstance().mEVClient.unsubscribe(new String[]{SubLiftTheme});
            }
        }
        String[] subEquipmentTheme = EVManager.getInstance().mLift.getGateways();
        if (subEquipmentTheme != null && subEquipmentTheme.length > 0) {
            if (EVManager.getInstance().mEVClient.prepareSubscribe(1, subEquipmentTheme)) {
                EVManager.getInstance().mEVClient.subscribe(subEquipmentTheme);
            }
        }
    }

    /**
     * Call setDialog first, because the dialogs handed to the status pages are read from the
     * fields here; mLiftDetailMaintainView also receives them, but only for type 1. Returns this
     * so the calls can be chained.
     */
    public LiftDetailView initData(int pageStatus) {
        // 先删除主题
        removeSubTheme();

        // Kept for onDetachedFromWindow, which picks the status-bar colour and visibility from it.
        mEnterStatus = pageStatus;
        mHeadLayout.titleTv.setText(EVManager.getInstance().mLift.getLiftName());
        byte status = EVManager.getInstance().mLift.getLiftType();
        switch (status) {
            case 1:
                mLiftDetailStatusView.setDialog(mProgressDialog, mShowDialog);
                mLiftDetailStatusView.initData();
                mLiftDetailMaintainView.setDialog(mProgressDialog, mShowDialog);
                break;
            case 4:
                mLiftArmrestStatusView.setDialog(mProgressDialog, mShowDialog);
                mLiftArmrestStatusView.initData();
                break;
        }
        return this;
    }

    /**
     * Only stores the dialogs; pages that were given dialogs by an earlier initData keep those
     * until initData runs again.
     */
    public LiftDetailView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
        return this;
    }

    public LiftDetailView setOnBackListener(OnBackListener onBackListener) {
        // Forwards the listener to the header layout, which the constructors have already
        // inflated.
        mHeadLayout.setOnBackListener(onBackListener);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached so onEvent receives MQTT, permission and lift events; the
        // matching unregister is the last step of onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 添加主题
        addSubTheme();

        // addSubTheme above reads the lift topic and gateways from mLift, so it has to run before
        // these clear calls.
        EVManager.getInstance().mLift.clear();
        EVManager.getInstance().mMaintain.clear();

        EVManager.getInstance().mLift.clearState();
        EVManager.getInstance().mEquipment.clear();

        String color = "";
        boolean show = false;
        // Entry from the list asks for a shown #0288FC status bar; any other entry, such as
        // ENTER_FROM_SINGLE, asks for a hidden white one.
        if (mEnterStatus == ENTER_FROM_LIST) {
            color = "#0288FC";
            show = true;
        } else {
            color = "#FFFFFF";
            show = false;
        }
        EventBus.getDefault().post(new ChangeStatusBarEvent(color, show));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // This is the last step of the entry chain: once the lift-topic subscription (type 4) is
        // confirmed by a silent event, a JSON command is sent to the gateway id. For elevator
        // number "3" the payload is {"i":111,"Command":0,"N":"3"}. The cast to TextEvent runs only
        // after the type check has matched.
        if (event.getType() == Event.EventType.MQTT_SUBSCRIBE
                && EVManager.getInstance().mEVClient.getSubscribeType() == 4
                && ((TextEvent) event).silent) {
            //数据
            String data = String.format(Locale.getDefault(),
                    "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                    "i", 111, "Command", 0, "N", EVManager.getInstance().mLift.getElevatorNumber());
            EVManager.getInstance().mEVClient.publish(
                    EVManager.getInstance().mLift.getGatewayId(),
                    data);
        }

        //取消订阅设备主题后订阅电梯主题
        if (event.getType() == Event.EventType.MQTT_UNSUBSCRIBE
                && EVManager.getInstance().mEVClient.getSubscribeType() == 1
                && ((TextEvent) event).silent) {
            // This is the middle step: after the gateway topics are silently unsubscribed (type
            // 1), the lift topic is subscribed with type 4. The confirmation of that subscription
            // is handled by the MQTT_SUBSCRIBE branch above.
            String SubLiftTheme = EVManager.getInstance().mLift.getSubLiftTheme();
            if (!TextUtils.isEmpty(SubLiftTheme) && EVManager.getInstance().mEVClient.prepareSubscribe(4, new String[]{SubLiftTheme})) {
                EVManager.getInstance().mEVClient.subscribe(new String[]{SubLiftTheme});
            }
        }
        //检查当前账号权限
        if (event.getType() == Event.EventType.CHECK_PERMISSION) {
            // Closes the progress dialog opened by showDialog before acting on the result; only
            // level-1 results go any further.
            mProgressDialog.dismiss();
            LevelEvent levelEvent = (LevelEvent) event;
            if (levelEvent.level == 1) {
                if (levelEvent.enabled) {
                    // startHour carries the chosen mode: 0 opens ChatActivity with OPERATE_TYPE 10
                    // for monitoring, and 1 opens it with OPERATE_TYPE 9 for video chat. Any other
                    // value opens nothing.
                    if (levelEvent.startHour == 0) { //监控
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("OPERATE_TYPE", 10);
                        mContext.startActivity(intent);
                    }
                    if (levelEvent.startHour == 1) { //视频对讲
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("OPERATE_TYPE", 9);
                        mContext.startActivity(intent);
                    }
                } else {
                    // endHour 90001 is treated as a network failure and shows a fixed message; any
                    // other refusal shows the event's own label.
                    if (levelEvent.endHour == 90001) { //网络异常
                        Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                    } else { //其他
                        Toast.makeText(mContext, levelEvent.label, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        if (event.getType() == Event.EventType.LIFT_OBJECT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only an enabled LIFT_OBJECT event updates the icon. It is shown when the equipment
            // has a non-empty multimedia id and hidden otherwise, which matches the first check in
            // onMenu.
            if (rangeEvent.enabled) {
                if (!TextUtils.isEmpty(EVManager.getInstance().mEquipment.getMultimediaId())) {
                    mHeadLayout.mRightImg.setVisibility(VISIBLE);
                } else {
                    mHeadLayout.mRightImg.setVisibility(INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onMenu() {
        //没有绑定，不出弹窗
        if (!TextUtils.isEmpty(EVManager.getInstance().mEquipment.getMultimediaId())) {
            //在线
            if (!EVManager.getInstance().mEquipment.isOffline()) {
                showDialog();
            } else {
                Toast.makeText(mContext, "当前多媒体处于离线状态，无法监控或视频对话!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 选择监控(0)或视频对讲(1)
     */
    private void showDialog() {
        // Each choice shows the progress dialog and requests permission with mode 0 for monitoring
        // or 1 for video chat, with 1 as the second argument. The CHECK_PERMISSION branch of
        // onEvent then dismisses the dialog and acts on the answer.
        DialogChat dialogChat = new DialogChat(mContext);
        dialogChat.show();
        dialogChat.setOnClickSelect(new DialogChat.OnClick() {
            @Override
            public void monitor() {
                mProgressDialog.show();
                EVManager.getInstance().mNetwork.checkPermission((byte) 0, 1);
            }

            @Override
            public void videoChat() {
                mProgressDialog.show();
                EVManager.getInstance().mNetwork.checkPermission((byte) 1, 1);
            }
        });
    }

    /**
     * Reaches into TabLayout's own view tree: child 0 is the tab strip, its child at the tab
     * position is the tab view, and child 1 of that is cast to the title TextView. A custom tab
     * view, or a different library layout, would need this path changed, or the casts would fail.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {
            TextView tabView =
                    (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition()))
                            .getChildAt(1);
            tabView.setTextAppearance(mContext, R.style.MyTabLayoutTextSelect);
        } else {
            TextView unSelectedText = (TextView) ((LinearLayout) ((LinearLayout)
                    mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            unSelectedText.setTextAppearance(mContext, R.style.MyTabLayoutTextUnSelect);
        }
    }
}
