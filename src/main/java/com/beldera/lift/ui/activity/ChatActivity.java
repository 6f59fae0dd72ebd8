/*
 * Runs one elevator video-chat or monitoring session over MQTT and a JCManager media channel.
 * onCreate picks the elevator number and the sub and pub topics from EVManager according to
 * OPERATE_TYPE, then subscribes. When the subscribe result arrives on EventBus, onEvent publishes
 * a chat or monitoring request and starts the presenter's heartbeat and timeout timers. Matching
 * MQTT replies decide whether to join a channel named by the elevator number. Channel events then
 * place participant videos into a large remote frame and a small local frame. The CONFERENCE_LEAVE
 * event is the exit path once the channel is in use, while onDestroy releases the views and
 * unsubscribes for types 7 and 8.
 */
package com.beldera.lift.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.Event;
import app.event.TextEvent;
import app.log.EventLog;
import app.presenter.ChatPresenter;
import app.presenter.impl.ChatPresenterImpl;
import app.util.AppUtil;
import app.view.ChatView;

import com.zenrimex.cloud.JCMediaChannelParticipant;
import com.zenrimex.cloud.JCMediaDeviceVideoCanvas;
import com.beldera.lift.JCWrapper.JCConfUtils;
import com.beldera.lift.JCWrapper.JCEvent.JCConfStopEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCJoinEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCLeaveEvent;
import com.beldera.lift.JCWrapper.JCManager;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.call.ChatControlView;
import com.beldera.lift.fragment.call.ChatInfoView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;
import com.beldera.lift.mqtt.MqttSendUtil;
import com.beldera.lift.ui.utils.StartAnimationActivity;
import com.beldera.lift.widget.ShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the control-bar callbacks (stop, rotate, switch, remote switch) and, as the ChatView
 * attached to mChatPresenter, the heartbeat and timeout callbacks.
 */
public class ChatActivity extends StartAnimationActivity implements ChatView,
        IOperateIntent,
        ChatControlView.OnStopCallControlListener,
        ChatControlView.OnRotateControlListener,
        ChatControlView.OnSwitchControlListener,
        ChatControlView.OnSwitchRemoteControlListener {
    public static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Attached in onCreate and destroyed in onDestroy; each of its startHeartbeat and
     * startTimeoutTimer calls has a matching stop on channel leave and in onDestroy.
     */
    public ChatPresenter mChatPresenter = new ChatPresenterImpl();
    /**
     * Large frame that layoutPart fills with the participant whose user id equals mElevatorNumber.
     */
    public FrameLayout mPartLayout;
    /**
     * Small frame for the local camera participant; it is hidden for monitoring (type 10) and
     * shown again when a 10003 reply arrives for the chat types.
     */
    public FrameLayout mPartLayoutSmall;
    public ChatInfoView mChatInfoView;
    public ChatControlView mChatControlView;

    /**
     * Serves as the channel name passed to join, the user id of the remote participant, and the
     * filter that incoming MQTT messages must match.
     */
    public String mElevatorNumber;
    /**
     * Falls back to 10 (monitoring) when the intent has no extra. It selects both the EVManager
     * data source and the kind of request published after subscribing.
     */
    public int OPERATE_TYPE = 10;
    /**
     * Topic subscribed in onCreate for device replies; it is unsubscribed in onDestroy only for
     * types 7 and 8.
     */
    public String mSub;
    /**
     * Topic on which the chat or monitoring request, heartbeats and remote-camera switches are
     * published.
     */
    public String mPub;
    /**
     * Holds one Item per participant seen by layoutPart, unique by user id through hasItem.
     * removeAllView empties it.
     */
    public List<Item> mItems = new ArrayList<>();

    /**
     * Only defers to super; orientation changes requested by onRotate go through here without
     * rebuilding views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered before the subscribe below is issued, so the subscribe result event can reach
        // onEvent(Event).
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_video_chat_view);

        mChatInfoView = (ChatInfoView) findViewById(R.id.chatInfoView);
        mChatControlView = (ChatControlView) findViewById(R.id.call_control_view);

        mChatControlView.setStopCallControlListener(this);
        mChatControlView.setRotateControlListener(this);
        mChatControlView.setSwitchControlListener(this);
        mChatControlView.setSwitchRemoteControlListener(this);

        mPartLayout = (FrameLayout) findViewById(R.id.partLayout);
        mPartLayoutSmall = (FrameLayout) findViewById(R.id.partLayout_small);

        // The view is attached before any timer is started later in the session.
        mChatPresenter.attachView(this);

        OPERATE_TYPE = getIntent().getIntExtra("OPERATE_TYPE", 10);
        // Reset to empty so that an OPERATE_TYPE matching no case fails the emptiness check below.
        // For example, type 5 leaves mSub empty and mElevatorNumber null, and the error dialog is
        // shown instead of subscribing.
        mSub = "";
        mPub = "";

        //获取数据
        if (EVManager.getInstance().mLift == null) {
            //退出
            exitCall();
            // Stops the rest of setup. Even type 8, which reads mEquipment, needs mLift to be
            // non-null to get past here.
            return;
        }
        EventLog.logInfo(TAG, "OPERATE_TYPE --> " + OPERATE_TYPE);
        switch (OPERATE_TYPE) {
            case 7:
                // Type 7 uses the fault fields of mLift: the fault elevator number and the fault
                // sub and pub topics.
                mElevatorNumber = EVManager.getInstance().mLift.getFaultElevatorNumber();//room
                mChatInfoView.setLiftInfo(EVManager.getInstance().mLift.getElevatorName());
                mSub = EVManager.getInstance().mLift.getFaultSubTopic();
                mPub = EVManager.getInstance().mLift.getFaultPubTopic();
                break;

            case 8:
                // Type 8 takes all of its data from mEquipment instead of mLift.
                mElevatorNumber = EVManager.getInstance().mEquipment.getElevatorNumber();
                mChatInfoView.setLiftInfo(EVManager.getInstance().mEquipment.getElevatorName());
                mSub = EVManager.getInstance().mEquipment.getSubTopic();
                mPub = EVManager.getInstance().mEquipment.getPubTopic();
                break;
            case 9:
                // Types 9 and 10 use the gateway id as the publish topic.
                mElevatorNumber = EVManager.getInstance().mLift.getElevatorNumber();
                mChatInfoView.setLiftInfo(EVManager.getInstance().mLift.getLiftName());
                mSub = EVManager.getInstance().mLift.getSubLiftTheme();
                mPub = EVManager.getInstance().mLift.getGatewayId();
                break;
            case 10:
                //监视 不显示小窗口
                mPartLayoutSmall.setVisibility(View.GONE);
                // Same data as type 9; the only difference in setup is the hidden small frame.
                mElevatorNumber = EVManager.getInstance().mLift.getElevatorNumber();
                mChatInfoView.setLiftInfo(EVManager.getInstance().mLift.getLiftName());
                mSub = EVManager.getInstance().mLift.getSubLiftTheme();
                mPub = EVManager.getInstance().mLift.getGatewayId();
                break;
        }
        // Puts the control bar into its calling state until the subscribe result switches it to
        // chat or monitor status.
        mChatControlView.callingStatus();

        //开启 刷新定时任务
        mChatInfoView.startRefresh();

        EventLog.logInfo(TAG, "sub --> " + mSub);
        EventLog.logInfo(TAG, "mPub --> " + mPub);
        EventLog.logInfo(TAG, "OPERATE_TYPE --> " + OPERATE_TYPE);
        // All three values must be non-empty to subscribe. Otherwise the dialog lists them all;
        // for example, an empty pub gives "sub -> s,pub -> ,ElevatorNumber -> n", and no request
        // is ever sent.
        if (!TextUtils.isEmpty(mSub) && !TextUtils.isEmpty(mPub) && !TextUtils.isEmpty(mElevatorNumber)) {
            //订阅消息
            if (EVManager.getInstance().mEVClient.prepareSubscribe(2, new String[]{mSub})) {
                //连接
                EVManager.getInstance().mEVClient.subscribe(new String[]{mSub});
            } else {
                // prepareSubscribe refused the topic, so no subscribe result will arrive and the
                // session stays in its calling state behind the dialog.
                getShowDialog().show("服务器数据异常 sub -> " + mSub);
            }
        } else {
            String sb = "服务器数据异常 sub -> " + mSub + "," +
                    "pub -> " + mPub + "," +
                    "ElevatorNumber -> " + mElevatorNumber;
            getShowDialog().show(sb);
        }
        // The dialog cannot be cancelled, so confirm is the way out. It is configured after the
        // show calls above, which uses the same getShowDialog() result.
        getShowDialog().setCancelable(false);
        getShowDialog().setOnClick(new ShowDialog.OnClick() {
            @Override
            public void confirm() {
                // In channel state 2 the activity leaves and waits for CONFERENCE_LEAVE to finish
                // it. In any other state it finishes at once.
                if (JCManager.getInstance().mediaChannel.getState() == 2) {
                    EventLog.logInfo(TAG, "退出房间");
                    onLeave();
                } else {
                    EventLog.logInfo(TAG, "离开界面");
                    exitCall();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered before onLeave, so the leave event it triggers is not handled
        // by this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //退出房间
        onLeave();
        //资源回收
        for (Item item : mItems) {
            // Each delete releases the video canvas and detaches the view from the large frame.
            item.delete();
        }

        mChatPresenter.onDestroy();

        // Only types 8 and 7 unsubscribe and clear their source data, and both also require mLift
        // to be non-null. Types 9 and 10 leave their subscription in place.
        if (OPERATE_TYPE == 8 && EVManager.getInstance().mLift != null) {
            EVManager.getInstance().mEVClient.prepareUnsubscribe(2, new String[]{mSub});
            EVManager.getInstance().mEVClient.unsubscribe(new String[]{mSub});
            EVManager.getInstance().mEquipment.clear();
        }

        if (OPERATE_TYPE == 7 && EVManager.getInstance().mLift != null) {
            EVManager.getInstance().mEVClient.prepareUnsubscribe(2, new String[]{mSub});
            EVManager.getInstance().mEVClient.unsubscribe(new String[]{mSub});
            EVManager.getInstance().mLift.clearFaultData();
        }
        // Timers are stopped on every destroy, whatever the type.
        mChatPresenter.stopHeartbeat();
        mChatPresenter.stopTimeoutTimer();

        EventLog.logInfo(TAG, "onDestroy");
    }

    /**
     * MQTT results from the bus; the subscribe and unsubscribe branches act only when
     * getSubscribeType() is 2, the value passed to prepareSubscribe in onCreate.
     */
    @Subscribe
    public void onEvent(Event event) {
        // A timeout event is only logged here; the visible timeout dialog comes from
        // onSendTimeout.
        if (event.getType() == Event.EventType.MQTT_TIMEOUT) {
            EventLog.logInfo(TAG, "通信异常，超时!");
        }
        if (event.getType() == Event.EventType.MQTT_UNSUBSCRIBE &&
                EVManager.getInstance().mEVClient.getSubscribeType() == 2) {
            //取消订阅
            boolean silent = ((TextEvent) event).silent;
        }
        // The silent flag is handled as the success signal. True sends the request, and false
        // shows the re-login dialog.
        if (event.getType() == Event.EventType.MQTT_SUBSCRIBE &&
                EVManager.getInstance().mEVClient.getSubscribeType() == 2) {
            //订阅
            if (((TextEvent) event).silent) {
                // Types 9, 7 and 8 send a video-chat request carrying 20002 and the user name.
                // Type 10 sends a monitoring request carrying 20001.
                switch (OPERATE_TYPE) {
                    case 9:
                    case 7:
                    case 8:
                        //发起视频对话
                        EVManager.getInstance().mEVClient.publish(
                                mPub,
                                MqttSendUtil.videoChat(
                                        mElevatorNumber,
                                        EVManager.getInstance().mEVClient.getAccount(),
                                        20002,
                                        EVManager.getInstance().mEVClient.getUserName()
                                )
                        );
                        mChatControlView.chatStatus();
                        break;
                    case 10:
                        //发起监视
                        EVManager.getInstance().mEVClient.publish(
                                mPub,
                                MqttSendUtil.monitoring(
                                        mElevatorNumber,
                                        EVManager.getInstance().mEVClient.getAccount(),
                                        20001
                                )
                        );
                        mChatControlView.monitorStatus();
                        break;
                }
                //开始心跳信息
                mChatPresenter.startHeartbeat();
                //开始定时器
                mChatPresenter.startTimeoutTimer();
            } else {
                //订阅异常
                getShowDialog().show("通信出现异常!请重新登陆.");
            }
        }
        // Replies are parsed, and any that fail to parse or carry another elevator number are
        // dropped.
        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            //消息返回
            MqttData data = DataResolveUtil.resolveMqtt(((TextEvent) event).text);
            if (data != null && TextUtils.equals(DataResolveUtil.getElevatorNumber(data), mElevatorNumber)) {
                //这条信息是 改房间返回信息
                if (data.getTypeid() == 117) {
                    //多码对讲返回
                    if (DataResolveUtil.getMultiOrder(data) != -1) {
                        //关闭定时器
                        mChatPresenter.stopTimeoutTimer();
                        switch (DataResolveUtil.getMultiOrder(data)) {
                            // Only monitoring joins on 10001, with audio and video upload both off
                            // so the stream is one-way.
                            case 10001:
                                if (OPERATE_TYPE == 10) {
                                    //创建视频频道 保持单向通信
                                    createVideoChannel(false, false);
                                } else {
                                    getShowDialog().show("返回错误数据 -> 10001," + "错误原因:" + DataResolveUtil.getErroChat(data));
                                }
                                break;
                            case 10002:
                                // Shown only when the channel is not yet in state 2, so a 10002
                                // during an active session is ignored.
                                if (JCManager.getInstance().mediaChannel.getState() != 2) {
                                    //未连接房间
                                    getShowDialog().show("设备当前不可进行监控!" + "Code:10002" + "," + "错误原因:" + DataResolveUtil.getErroChat(data));
                                }
                                break;
                            case 10003:
                                // 视频对话 开始视频
                                switch (OPERATE_TYPE) {
                                    case 8:
                                    case 9:
                                    case 7:
                                        //操作小窗口
                                        mPartLayoutSmall.setVisibility(View.VISIBLE);
                                        //创建视频频道
                                        EventLog.logInfo(TAG, "MQTT响应 频道状态 -> " + JCManager.getInstance().mediaChannel.getState());
                                        if (JCManager.getInstance().mediaChannel.getState() == 2) {
                                            //已连接
                                            JCManager.getInstance().mediaChannel.enableUploadAudioStream(true);
                                            JCManager.getInstance().mediaChannel.enableUploadVideoStream(true);
                                        } else {
                                            //创建房间
                                            createVideoChannel(true, true);
                                        }
                                        break;
                                    default:
                                        getShowDialog().show("返回错误数据 -> 10003," + "错误原因:" + DataResolveUtil.getErroChat(data));
                                        break;
                                }
                                break;
                            case 10004:
                                //视频呼叫
                                if (JCManager.getInstance().mediaChannel.getState() != 2 || OPERATE_TYPE == 10) {
                                    getShowDialog().show("设备当前不可进行视频对话!" + "Code:10004" + "," + "错误原因:" + DataResolveUtil.getErroChat(data));
                                }
                                break;
                            case 10006:
                                // When the channel id in the message differs from the own account,
                                // the session leaves. The CONFERENCE_LEAVE event then finishes the
                                // activity.
                                if (!TextUtils.equals(DataResolveUtil.getMultiChannel(data), EVManager.getInstance().mEVClient.getAccount())) {
                                    //断开 离开房间
                                    Toast.makeText(this, "设备已进行视频对话!", Toast.LENGTH_SHORT).show();
                                    onLeave();
                                }
                                break;
                        }
                    }
                    // Any text from getSp is toasted for every matching type 117 message,
                    // including ones with no order.
                    if (!TextUtils.isEmpty(DataResolveUtil.getSp(data))) {
                        AppUtil.showToastInternal(this, DataResolveUtil.getSp(data));
                    }
                }
            }
        }
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEvent(JCEvent event) {
        if (event.getEventType() == JCEvent.EventType.CONFERENCE_JOIN) {
            JCJoinEvent joinEvent = (JCJoinEvent) event;
            EventLog.logInfo(TAG, "加入回调" + joinEvent.result);
            // On success the waiting animation is replaced by the call timer and the participant
            // layout. Type 7 also reports its fault as handled.
            if (joinEvent.result) {
                //成功 停止动画
                mChatInfoView.stopRefresh();
                mChatInfoView.setVisibility(View.GONE);
                //定时器开启
                mChatControlView.startTimer();
                EventLog.logInfo(TAG, "加入房间成功");
                layoutPart();
                if (OPERATE_TYPE == 7) {
                    updateFaultElevator();
                }
            } else {
                //失败
                EventLog.logInfo(TAG, "加入房间失败");
            }
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_LEAVE) {
            // The single teardown path once the channel has been used: it stops timers and the
            // control timer, dismisses the progress dialog from stopCall, unregisters, and
            // finishes.
            EventLog.logInfo(TAG, "离开房间");
            //关闭心跳信息
            mChatPresenter.stopHeartbeat();
            mChatPresenter.stopTimeoutTimer();
            //关闭定时器
            mChatControlView.stopTimer();
            //关闭弹框 视为直接退出
            getProgressDialog().dismiss();
            //解绑eventbus
            EventBus.getDefault().unregister(this);
            //退出通信界面
            exitCall();
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_STOP) {
            JCConfStopEvent joinEvent = (JCConfStopEvent) event;
            if (joinEvent.result) {
                EventLog.logInfo(TAG, "解散成功");
            } else {
                EventLog.logInfo(TAG, "解散失败");
            }
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_JOIN) {
            EventLog.logInfo(TAG, "其他人加入房间");
            // Adds views for participants that joined after this device did.
            layoutPart();
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_LEAVE) {
            EventLog.logInfo(TAG, "其他人离开房间");
            JCLeaveEvent leaveEvent = (JCLeaveEvent) event;
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_UPDATE) {
            // Participant state changes drive the video start, stop and network checks in
            // updatePart.
            updatePart();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through stopCall so the channel is left before finishing.
        stopCall();
    }

    @Override
    public void onStopCall() {
        //点击事件 关闭通信
        stopCall();
    }

    @Override
    public void onRotate() {
        // Clearing mItems first means hasItem matches nobody afterwards, so a later layoutPart
        // builds fresh views.
        removeAllView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onSwitch() {
    }

    /**
     * Asks the device to switch its camera through the pub topic; no local state changes.
     */
    @Override
    public void onSwitchRemote() {
        //远端摄像头转换请求
        EVManager.getInstance().mEVClient.publish(
                mPub,
                MqttSendUtil.switchRemoteCamera(
                        mElevatorNumber
                )
        );
    }

    /**
     * Called for the presenter's heartbeat, sending the account as a string alongside the elevator
     * number.
     */
    @Override
    public void onSendHeartbeat() {
        //发送心跳信息
        EVManager.getInstance().mEVClient.publish(
                mPub,
                MqttSendUtil.heartbeat(
                        mElevatorNumber,
                        String.valueOf(EVManager.getInstance().mEVClient.getAccount())
                )
        );

    }

    /**
     * Shows the non-cancellable dialog whose confirm leaves the channel or finishes.
     */
    @Override
    public void onSendTimeout() {
        EventLog.logInfo(TAG, "设备响应超时!");
        getShowDialog().show("设备响应超时!");
    }

    /**
     * Prepares the local device and channel, then joins the channel named mElevatorNumber with
     * maxResolution "0". A false return from join is only logged; success or failure otherwise
     * arrives as CONFERENCE_JOIN.
     */
    private void createVideoChannel(boolean isAudio, boolean isVideo) {
        JCManager.getInstance().mediaDevice.specifyCamera(2);
        JCManager.getInstance().mediaDevice.enableSpeaker(true);
        JCManager.getInstance().mediaChannel.enableAudioOutput(true);
        JCManager.getInstance().mediaChannel.enableUploadAudioStream(isAudio);
        JCManager.getInstance().mediaChannel.enableUploadVideoStream(isVideo);
        Map<String, String> options = new HashMap<String, String>();
        options.put("maxResolution", String.valueOf(0));
        EventLog.logInfo(TAG, "进入房间 频道状态 -> " + JCManager.getInstance().mediaChannel.getState());
        EventLog.logInfo(TAG, "房间名 -> " + mElevatorNumber);
        if (!JCManager.getInstance().mediaChannel.join(mElevatorNumber, options)) {
            EventLog.logInfo(TAG, "视频对话出现异常");
        }
    }


    /**
     * The progress dialog stays up while leaving and is dismissed by the CONFERENCE_LEAVE handler.
     * If not in state 2, it is dismissed here and the activity finishes immediately.
     */
    private void stopCall() {
        //开启弹框
        getProgressDialog().show();
        EventLog.logInfo(TAG, "结束通话 频道状态 -> " + JCManager.getInstance().mediaChannel.getState());
        if (JCManager.getInstance().mediaChannel.getState() == 2) {
            EventLog.logInfo(TAG, "退出房间");
            onLeave();
        } else {
            //取消弹框
            getProgressDialog().dismiss();
            //解绑eventbus
            EventBus.getDefault().unregister(this);
            EventLog.logInfo(TAG, "离开界面");
            exitCall();
        }
    }

    /**
     * Shared by the dialog confirm, the 10006 reply, the network-loss check, stopCall and
     * onDestroy.
     */
    public void onLeave() {
        JCManager.getInstance().mediaChannel.leave();
    }

    /**
     * Every exit sets result code 1 before finishing.
     */
    private void exitCall() {
        setResult(1);
        finish();
    }

    /**
     * Makes an Item for each participant not yet in mItems. Only the remote one, matched by user
     * id to mElevatorNumber, and the local one, matched to "JCAndroid" plus the EV user id, get a
     * frame. Both also require their frame to be empty. For example, with mElevatorNumber "E1" and
     * user id 42, participant "E1" goes to the large frame and "JCAndroid42" to the small one. Any
     * other participant gets an Item but no view.
     */
    private void layoutPart() {
        //加入房间回调
        List<JCMediaChannelParticipant> participants = JCManager.getInstance().mediaChannel.getParticipants();
        EventLog.logInfo(TAG, "part size -> " + participants.size());
        {
            for (int i = 0; i < participants.size(); i++) {
                JCMediaChannelParticipant participant = participants.get(i);
                if (hasItem(participant)) {
                    continue;
                }
                Item item = new Item();
                mItems.add(item);
                item.part = participant;
                EventLog.logInfo(TAG, "part userID -> " + item.part.getUserId());
                //添加远端窗口
                if (mPartLayout.getChildCount() == 0 &&
                        //没有窗口 第一个 那么肯定是远端窗口
                        TextUtils.equals(mElevatorNumber, item.part.getUserId())) {
                    //不为空并且是电梯 添加大窗口
                    mPartLayout.addView(item.constraintLayout);
                    EventLog.logInfo(TAG, "添加大窗口");
                    // The view is sized to the frame's width and height as they are at this
                    // moment.
                    item.rect = new JCConfUtils.SubViewRect(0, 0, mPartLayout.getWidth(), mPartLayout.getHeight());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.rect.width, item.rect.height);
                    params.setMargins(0, 0, 0, 0);
                    item.constraintLayout.setLayoutParams(params);

                }

                //添加近端窗口
                if (mPartLayoutSmall.getChildCount() == 0 &&
                        //没有窗口 第一个 那么肯定是近端窗口
                        TextUtils.equals(item.part.getUserId(), "JCAndroid" + EVManager.getInstance().mEVClient.getUserId())) {
                    //添加小窗口
                    mPartLayoutSmall.addView(item.constraintLayout);
                    EventLog.logInfo(TAG, "添加小窗口");
                    item.rect = new JCConfUtils.SubViewRect(0, 0, mPartLayoutSmall.getWidth(), mPartLayoutSmall.getHeight());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.rect.width, item.rect.height);
                    params.setMargins(0, 0, 0, 0);
                    item.constraintLayout.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Linear search by user id that keeps repeated join events from adding a participant twice.
     */
    private boolean hasItem(JCMediaChannelParticipant participant) {
        for (Item item : mItems) {
            if (TextUtils.equals(item.part.getUserId(), participant.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void removeAllView() {
        for (Item item : mItems) {
            item.delete();
        }
        mItems.clear();
    }

    private boolean isSelf(Item item) {
        // Compares against the media client's user id, not the "JCAndroid"-prefixed EV user id
        // that layoutPart uses.
        return TextUtils.equals(item.part.getUserId(), JCManager.getInstance().client.getUserId());
    }

    /**
     * 电梯异常
     */
    private void updateFaultElevator() {
        // Marks the fault from mLift as handled by the current user, who is recorded as both fault
        // user and handler. Status 2 and the 7 passed to updateFault are taken as given.
        ElevatorFault fault = new ElevatorFault();
        fault.setFaultId(EVManager.getInstance().mLift.getFaultId());
        fault.setFaultUserId(EVManager.getInstance().mEVClient.getUserId());
        fault.setHandleUserId(EVManager.getInstance().mEVClient.getUserId());
        fault.setFaultStatus((byte) 2);
        EVManager.getInstance().mNetwork.updateFault(fault, 7);
        //更新故障为 已处理
        //故障ID
        //FAULT_ID
        //故障处理人ID
        //FAULT_HANDLER
        //身份ID
        //USER_ID
        //处理状态
        //已处理 -- 2
    }

    /**
     * 刷新数据
     */
    private void updatePart() {
        //状态更新
        for (Item item : mItems) {
            // The local participant's branch: it reports quality, handles network loss, and starts
            // the local camera.
            if (isSelf(item)) {
                EventLog.logInfo(TAG, "本机网络状态 --> " + item.part.getNetStatus());
                EventLog.logInfo(TAG, "本机 RenderId --> " + item.part.getRenderId());
                EventLog.logInfo(TAG, "本机 PictureSize --> " + item.part.getPictureSize());

                mChatControlView.connectQuality(item.part.getNetStatus());
                // A net status of 0 tears down all views and leaves. The return skips the
                // remaining items, since mItems is now empty.
                if (item.part.getNetStatus() == 0) {
                    //网络异常
                    Toast.makeText(this, "本机网络异常!", Toast.LENGTH_LONG).show();
                    removeAllView();
                    onLeave();
                    return;
                }
                // The local camera starts only once the remote participant already has a canvas.
                boolean hasRemoteVideo = false;
                for (Item item1 : mItems) {
                    if (TextUtils.equals(item1.part.getUserId(), mElevatorNumber) && item1.canvas != null) {
                        hasRemoteVideo = true;
                    }
                }
                if (hasRemoteVideo) {
                    EventLog.logInfo(TAG, "my isVideo --> " + item.part.isVideo());
                    if (item.part.isVideo()) {
                        EventLog.logInfo(TAG, "my canvas --> " + item.canvas);
                        if (item.canvas == null) {
                            // A null canvas is left as null, so the next update tries
                            // startCameraVideo again.
                            item.canvas = JCManager.getInstance().mediaDevice.startCameraVideo(1);
                            if (item.canvas != null) {
                                EventLog.logInfo(TAG, "添加至自身窗口");
                                item.constraintLayout.addView(item.canvas.getVideoView(), 0);
                            }
                        }
                    }
                }


                EventLog.logInfo(TAG, "my audio --> " + item.part.isAudio());

            } else if (TextUtils.equals(item.part.getUserId(), mElevatorNumber)) {
                //远端
                EventLog.logInfo(TAG, "elevator isVideo --> " + item.part.isVideo());
                EventLog.logInfo(TAG, "elevator RenderId --> " + item.part.getRenderId());
                EventLog.logInfo(TAG, "elevator PictureSize --> " + item.part.getPictureSize());


                if (item.part.isVideo() && item.canvas == null) {
                    // The channel is asked for remote video before the render starts. The view
                    // goes in at index 0, below the other children of view_part.
                    JCManager.getInstance().mediaChannel.requestVideo(item.part, 3);
                    item.canvas = JCManager.getInstance().mediaDevice.startVideo(item.part.getRenderId(), 0);
                    item.constraintLayout.addView(item.canvas.getVideoView(), 0);
                }

                if (!item.part.isAudio()) {
                    EventLog.logInfo(TAG, "远端停止推音频流");
                }
            }
            // Checked for the remote participant apart from the branches above. When its video
            // stops, reset clears the canvas, so a later isVideo true rebuilds it through the
            // branch above.
            if (TextUtils.equals(item.part.getUserId(), mElevatorNumber)) {
                //远端
                EventLog.logInfo(TAG, "远端网络状态 --> " + item.part.getNetStatus());
                if (!item.part.isVideo()) {
                    if (item.canvas != null) {
                        //释放资源
                        item.reset();
                        //停止远端视频
                        EventLog.logInfo(TAG, "远端停止推视频流");
                    }
                } else {
                    EventLog.logInfo(TAG, "远端已打开视频流");
                }
            }
        }
    }

    /**
     * Pairs one participant with its inflated view, its optional video canvas and the rect it was
     * sized to.
     */
    public class Item {
        public JCConfUtils.SubViewRect rect;
        public JCMediaDeviceVideoCanvas canvas;
        public JCMediaChannelParticipant part;
        public ConstraintLayout constraintLayout;

        public Item() {
            // Inflated with no parent; layoutPart attaches it to a frame.
            constraintLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.view_part, null);
        }

        public void delete() {
            // Releases the video first, then detaches the view from the large frame.
            reset();
            mPartLayout.removeView(constraintLayout);
        }

        public void reset() {
            if (canvas != null) {
                // For remote participants it also asks the channel for video level 0 before
                // stopping the render. Nulling canvas lets updatePart start it again later.
                if (!isSelf(this)) {
                    JCManager.getInstance().mediaChannel.requestVideo(part, 0);
                }
                JCManager.getInstance().mediaDevice.stopVideo(canvas);

                constraintLayout.removeView(canvas.getVideoView());
                canvas = null;
            }
        }
    }
}
