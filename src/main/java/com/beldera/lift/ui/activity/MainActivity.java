/*
 * Runs the main screen and links the EventBus, the presenter and the shared EVManager singleton.
 * onCreate builds the views, attaches the presenter and registers for bus events. Session start-up
 * waits for a LOGIN event with remember set, which runs init, bindPushServer, bindJCServer,
 * initTraceClient, the presenter monitor and bindMqttServer in that order. MQTT lifecycle events
 * then drive topic subscription, fault queries and forced logout. Network result events arrive as
 * RangeEvents whose `to` value selects a badge update, a jump to another screen or a toast. Push
 * payloads go to the presenter, and onLoginJC reads them back through pollPushMessage to query one
 * fault or call.
 */
package com.beldera.lift.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.view.ContextHolder;
import app.event.ActivityResultEvent;
import app.event.Event;
import app.event.FlagEvent;
import app.event.LoginEvent;
import app.event.RangeEvent;
import app.event.TextEvent;
import app.events.ui.ChangeDetailLiftEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.network.api.ApiClient;
import app.presenter.MainPresenter;
import app.presenter.impl.MainPresenterImpl;
import app.storage.PrefsHelper;
import app.util.AppUtil;
import app.util.MarketUtil;
import app.util.StorageUtil;
import app.lib.base.util.map.LocationUtil;
import support.resource.cache.ResourceCache;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.beldera.lift.BaseApplication;
import com.beldera.lift.JCWrapper.JCEvent.JCEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCLoginEvent;
import com.beldera.lift.JCWrapper.JCManager;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.component.MyMessageIntentService;
import com.beldera.lift.fragment.MainLayoutParent;
import com.beldera.lift.fragment.call.DialogCall;
import com.beldera.lift.fragment.personal.PersonalView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;
import com.beldera.lift.mqtt.MqttSendUtil;
import com.beldera.lift.server.ForeDeskServer;
import com.beldera.lift.ui.utils.ThirdPushPopupActivity;
import com.beldera.lift.widget.NavigationLayout;
import com.beldera.lift.widget.ShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Returns itself from getContext to satisfy ContextHolder; onSend, onLoginJC and onSysNoticeOpened
 * are overrides that other code calls back into.
 */
public class MainActivity extends ThirdPushPopupActivity implements ContextHolder {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Created at field initialisation, so it already exists when onCreate calls attachView and
     * when onBackPressed delegates to it.
     */
    public MainPresenter mMainPresenter = new MainPresenterImpl();

    /**
     * 推送通道
     */
    public CloudPushService mPushService;
    /**
     * mLayoutParent is the container cleared by removeView on logout, on a push reopen and on
     * lift-list changes, and it hosts the lift detail and scan views; mChildLayoutParent is only
     * looked up in onCreate.
     */
    public MainLayoutParent mLayoutParent;
    public MainLayoutParent mChildLayoutParent;
    public DrawerLayout mDrawerLayout;
    public PersonalView mPersonalView;
    public NavigationLayout mNavigationLayout;
    /**
     * Maps an elevator number to its publish topic "theme/" plus gateway. The second FAULT_LIFT
     * block rebuilds it, and the BAIDU_LOCATION block publishes the current coordinate to every
     * entry.
     */
    public Map<String ,String > mPubThemes = new HashMap<>();

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish happens only if the presenter
        // triggers it.
        mMainPresenter.onBackPressed();
    }

    /**
     * 启动 ForeDeskServer 服务
     */
    private void initForeDeskServer() {
        startService(new Intent(MainActivity.this, ForeDeskServer.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the next line, these flags let the activity show over the lock screen,
        // turn the screen on and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        BaseApplication.addActivity(this);
        // Registered before any start-up work can post events. The matching unregister is in
        // onDestroy, and both onEvent overloads and onUIEvent depend on this registration.
        EventBus.getDefault().register(this);
        mPushService = PushServiceFactory.getCloudPushService();
        // Starts with a white status bar and the light-mode flag off, the same values the tab
        // listener in init uses for tab 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
        AppUtil.setStatusBarLightMode(MainActivity.this, false);
        setContentView(R.layout.activity_main);
        mPersonalView = (PersonalView) findViewById(R.id.menuView);
        mLayoutParent = (MainLayoutParent) findViewById(R.id.layoutParent);
        mChildLayoutParent = (MainLayoutParent) findViewById(R.id.childLayoutParent);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationLayout = (NavigationLayout) findViewById(R.id.bottom_nav_view);
        // attachView runs before initFragments, so the presenter already holds this view when it
        // builds the fragments.
        mMainPresenter.attachView(this);
        mMainPresenter.initFragments(this, savedInstanceState);

        // Only prepares the manager. Login, push binding and MQTT connection wait for the events
        // handled in onEvent.
        EVManager.getInstance().initialize(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mEVClient's MQTT and trace shutdown runs before EVManager.uninitialize. The bus is
        // unregistered first, so no event arrives while the manager is being torn down.
        mMainPresenter.stopMonitor();
        LocationUtil.release(this);
        EVManager.getInstance().mEVClient.closeMqtt();
        EVManager.getInstance().mEVClient.releaseMqtt();
        EVManager.getInstance().mEVClient.stopTrace();
        EventBus.getDefault().unregister(this);
        EVManager.getInstance().uninitialize();
        mMainPresenter.onDestroy();
        ResourceCache.get(this).clearMemory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivity", "onActivityResult requestCode -> " + requestCode + ", resultCode -> " + resultCode);
        // Request code 1 is the one the SINGLE_ELEVATOR_FAULT branch uses to open ChatActivity.
        // When that returns result 1, the handled-fault list is queried again. Any other pair, for
        // example request 1 with result 0, is posted as an ActivityResultEvent for other
        // subscribers.
        if (requestCode == 1 && resultCode == 1 ) {
            getHandleFault();
        } else {
            EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
        }
    }

    /**
     * 初始化界面
     */
    private void init() {
        // The token is copied into ApiClient before initApis, so the APIs are set up with it. init
        // is reached only from the LOGIN branch when remember is set.
        ApiClient.getInstance().setToken(EVManager.getInstance().mEVClient.getToken());
        ApiClient.getInstance().initApis();
        mNavigationLayout.setOnBtnSelectListener(new NavigationLayout.OnBtnSelectListener() {
            @Override
            public void onSelectClick(int position) {
                // Tab 0 keeps a white bar with the light flag false. Any other tab, for example
                // position 2, gets #0288FC with the flag true, and then the presenter switches the
                // tab.
                int colorId = Color.parseColor("#FFFFFF");
                boolean visible = false;
                if (position != 0) {
                    visible = true;
                    colorId = Color.parseColor("#0288FC");
                }
                AppUtil.setStatusBarColor(MainActivity.this, colorId);
                AppUtil.setStatusBarLightMode(MainActivity.this, visible);
                mMainPresenter.switchTab(MainActivity.this, position);
            }
        });

        mPersonalView.setOnMenuClickListener(new PersonalView.OnMenuClickListener() {
            @Override
            public void follow() {
                mDrawerLayout.closeDrawer(Gravity.START);
            }

            @Override
            public void setting() {
                mDrawerLayout.closeDrawer(Gravity.START);
                // Handled by the FROM_IN branch of onUIEvent, which opens FromActivity with this
                // event's values.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN,10011,1));
            }

            @Override
            public void exit() {
                mDrawerLayout.closeDrawer(Gravity.START);
                // The video client is logged out before the local logout clears user data and
                // releases MQTT.
                JCManager.getInstance().client.logout();
                logout();
            }
        });
    }

    @Subscribe
    public void onEvent(Event event) {
        // Each check is a separate if, not else-if, so one event is tested against every type.
        // FAULT_LIFT is matched by two blocks, told apart by their `to` value.
        if (event.getType() == Event.EventType.Exit) {
            finish();
        }

        if (event.getType() == Event.EventType.LOGIN) {
            LoginEvent loginEvent = (LoginEvent) event;
            // When remember is false, a LOGIN event does nothing here.
            if (loginEvent.remember) {
                init();
                bindPushServer();
                bindJCServer();
                initTraceClient();
                mMainPresenter.startMonitor();
                bindMqttServer();
                EVManager.getInstance().mNetwork.loadInitialData();
                mMainPresenter.startLoginPolling();
            }
        }

        if (event.getType() == Event.EventType.UPDATE_SOFTWARE) {
            // enabled means the check succeeded, and the dialog shows only if mEVClient reports a
            // new version. On failure, a `from` of 90001 shows a fixed network-error text; any
            // other value shows the event's note.
            RangeEvent netEvent = (RangeEvent) event;
            if (netEvent.enabled) {
                if (EVManager.getInstance().mEVClient.hasNewVersion()) {
                    onUpdateSoft();
                }
            } else {
                if (netEvent.from == 90001 ) {
                    Toast.makeText(this,"当前网络异常!请检查手机网络是否正常!",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,netEvent.note,Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (event.getType() == Event.EventType.LOGOUT) {
            //已经退出系统, 解绑推送账号
            progressDialog.dismiss();
            mPushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("MainActivity", "解绑阿里云成功 -> s");
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.d("MainActivity", "errorCode: " + s + ", errorMsg:" + s1);
                }
            });
        }

        if (event.getType() == Event.EventType.MQTT_CONNECTED) {
            EventLog.logInfo(TAG,"MQTT 绑定成功");
            // The monitoring topic is subscribed first, then handled faults are queried, so the
            // fault data matches the new session.
            subTheme();
            getHandleFault();
        }

        if (event.getType() == Event.EventType.MQTT_DISCONNECTED) {
            // The dialog cannot be cancelled, so the only way out is confirm, which logs out the
            // video client and the local session.
            showDialog("该账户正在其他设备上登陆!");
            showDialog.setCancelable(false);
            showDialog.setOnClick(new ShowDialog.OnClick() {
                @Override
                public void confirm() {
                    JCManager.getInstance().client.logout();
                    logout();
                }
            });
        }

        if (event.getType() == Event.EventType.MQTT_CONNECT) {
        }

        if (event.getType() == Event.EventType.MQTT_DISCONNECT) {
            // Only a silent disconnect acts. It posts EXIT, resets the home button, closes MQTT,
            // shows the progress dialog and asks the server to log out; the LOGOUT branch above
            // dismisses the dialog.
            TextEvent textEvent = (TextEvent) event;
            if (textEvent.silent) {
                EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.EXIT));
                mNavigationLayout.changeHomeBtn();
                EVManager.getInstance().mEVClient.closeMqtt();
                progressDialog.show();
                EVManager.getInstance().mNetwork.requestLogout();
            }
        }

        if (event.getType() == Event.EventType.MQTT_CREATE) {
            EventLog.logInfo(TAG,"MQTT 创建成功");
            // When no previous login is remembered, the user is sent to LoginActivity. Otherwise
            // the video client logs in with "JCAndroid" followed by the user id.
            boolean rememberUser = EVManager.getInstance().loginIfLastLogined();
            if (!rememberUser) {
                EventLog.logInfo(TAG,"跳转界面");
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                JCManager.getInstance().client.login("JCAndroid"+ EVManager.getInstance().mEVClient.getUserId(),"<jc-password>");
            }
        }

        if (event.getType() == Event.EventType.MQTT_CREATE_FAILURE) {
            EventLog.logInfo(TAG,"MQTT 创建失败");
            // Clears the saved user before finishing, so the next start does not see a remembered
            // login.
            PrefsHelper.setUser(this, "");
            finish();
        }

        // Only logs, and only while the subscribe type is 3, the type subTheme prepares.
        if (event.getType() == Event.EventType.MQTT_SUBSCRIBE && EVManager.getInstance().mEVClient.getSubscribeType() == 3) {
            if (((TextEvent) event).silent) {
                EventLog.logInfo(TAG,"MQTT 订阅监控故障成功");
            } else {
                EventLog.logInfo(TAG,"MQTT 订阅监控故障失败");
            }
        }

        if (event.getType() == Event.EventType.RELOGIN) {
            JCManager.getInstance().client.logout();
            logout();
        }

        //MQTT 消息: 电梯呼叫与故障
        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            // A payload that does not resolve comes back null and is ignored. typeid 121 refreshes
            // the call list. typeid 105 refreshes the fault list, and when the data status is "0"
            // it also queries handled faults.
            MqttData mqttData = DataResolveUtil.resolveMqtt(((TextEvent) event).text);
            if (mqttData != null) {
                if (mqttData.getTypeid().intValue() == 121) {
                    EventLog.logInfo(TAG,"MQTT 电梯发生呼叫");
                    EVManager.getInstance().mNetwork.requestCallList(EVManager.getInstance().mEVClient.getUseCompanyId(),null,Byte.valueOf((byte) 1),null,
                            null,null,null,null,1,1,true);
                }
                if (mqttData.getTypeid().intValue() == 105) {
                    EventLog.logInfo(TAG,"MQTT 电梯发生故障");
                    EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(),null,
                            null,null,Byte.valueOf((byte) 1),null,null,EVManager.getInstance().mEVClient.getUserType(),1,1,true);
                    if (mqttData.getData().getStatus() != null && "0".equals(mqttData.getData().getStatus())) {
                        EventLog.logInfo(TAG,"MQTT 电梯故障状态 -> " + mqttData.getData().getStatus());
                        getHandleFault();
                    }
                }
            }
        }

        //故障数量更新
        if (event.getType() == Event.EventType.FAULT_LIFT) {
            RangeEvent faultEvent = (RangeEvent) event;
            // A `to` of 1 marks the fault-count result. On success the navigation badge shows
            // mLift's fault count; on failure a toast shows the network text or the note.
            if (faultEvent.to == 1) {
                if (faultEvent.enabled) {
                    mNavigationLayout.setFaultNum(EVManager.getInstance().mLift.getFaultCount());
                } else {
                    if (faultEvent.from == 90001 ) {
                        AppUtil.showToastInternal(MainActivity.this,"当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(MainActivity.this,faultEvent.note);
                    }
                }
            }
        }

        //呼叫操作
        if (event.getType() == Event.EventType.LIFT_CALL) {
            RangeEvent callEvent = (RangeEvent) event;
            // Same pattern as the fault count, but the call badge reads mEquipment's call count.
            if (callEvent.to == 1) {
                if (callEvent.enabled) {
                    mNavigationLayout.setCallNum(EVManager.getInstance().mEquipment.getCallCount());
                } else {
                    if (callEvent.from == 90001 ) {
                        Toast.makeText(this,"当前网络异常!请检查手机网络是否正常!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,callEvent.note,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        //监听维保计划
        if (event.getType() == Event.EventType.MAINTAIN_TASK) {
            RangeEvent taskEvent = (RangeEvent) event;
            // Only a successful result with `to` 2 updates the maintenance badge; failures are
            // silent.
            if (taskEvent.to == 2 ) {
                if (taskEvent.enabled) {
                    mNavigationLayout.setMaintainNum(EVManager.getInstance().mMaintain.getTaskCount());
                }
            }
        }

        // 单个电梯接收推送，电梯处理完成后
        if (event.getType() == Event.EventType.SINGLE_ELEVATOR_FAULT) {
            RangeEvent faultEvent = (RangeEvent) event;
            // `to` 5 is the value querySingleFault is given in onLoginJC. Selected status 1 with
            // fault type 1 opens ChatActivity for result 1 unless it is already on top. Status 1
            // with another type switches to the fault tab look and refreshes. Any other status
            // clears the fault data, refreshes and reports the fault as already handled.
            if (faultEvent.to == 5) {
                if (faultEvent.enabled) {
                    if (EVManager.getInstance().mLift.getSelectedFaultStatus() == 1) {
                        if (EVManager.getInstance().mLift.getSingleFaultType() == 1) {
                            if (!AppUtil.isTopActivity(ChatActivity.class, this)) {
                                Intent intent = new Intent(this, ChatActivity.class);
                                intent.putExtra("OPERATE_TYPE", 7);
                                startActivityForResult(intent, 1);
                                EventLog.logInfo(TAG,"MQTT 接收推送后，获取故障信息成功跳转界面!");
                            }
                        } else {
                            // Uses the same blue status bar and light flag as a non-zero tab,
                            // because the view is switched to the fault button here.
                            AppUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#0288FC"));
                            AppUtil.setStatusBarLightMode(MainActivity.this, true);
                            mNavigationLayout.changeFaultBtn();
                            EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),null,EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                                    null, null,null,Byte.valueOf((byte) 1),null,null,
                                    EVManager.getInstance().mEVClient.getUserType(), 1,1,true);
                        }
                    } else {
                        EVManager.getInstance().mLift.clearFaultData();
                        EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),null,
                                EVManager.getInstance().mEVClient.getMaintenanceGroupId(),null,null,
                                null,Byte.valueOf((byte) 1),null,null,EVManager.getInstance().mEVClient.getUserType(),
                                1,1,true);
                        Toast.makeText(this,"该故障已被处理!",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed query also clears the selected fault data, so a stale fault is not
                    // kept.
                    EVManager.getInstance().mLift.clearFaultData();
                    if (faultEvent.from == 90001 ) {
                        Toast.makeText(this,"当前网络异常!请检查手机网络是否正常!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,faultEvent.note,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // 单个电梯接受推送，该电梯呼叫处理完成
        if (event.getType() == Event.EventType.SINGLE_MULTI_CALL) {
            RangeEvent callEvent = (RangeEvent) event;
            EventLog.logInfo(TAG,"netEvent.type => " + callEvent.to);
            // `to` 4 is the value querySingleCall is given in onLoginJC. Call state 1 opens
            // ChatActivity with type 8 through plain startActivity, so no result comes back,
            // unlike the fault path. Any other state resets the single call and refreshes the
            // list.
            if (callEvent.to == 4) {
                if (callEvent.enabled) {
                    if (EVManager.getInstance().mEquipment.getSingleCallState() == 1) {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("OPERATE_TYPE", 8);
                        startActivity(intent);
                        EventLog.logInfo(TAG,"MQTT 接收推送后，获取呼叫信息成功跳转界面!");
                    } else {
                        EVManager.getInstance().mEquipment.resetSingleCall();
                        EVManager.getInstance().mNetwork.requestCallList(EVManager.getInstance().mEVClient.getUseCompanyId(),null,
                                Byte.valueOf((byte) 1),null,null,
                                null,null,null,1,1,true);
                        Toast.makeText(this,"该呼叫已被处理!",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    EVManager.getInstance().mEquipment.resetSingleCall();
                    if (callEvent.from == 90001 ) {
                        Toast.makeText(this,"当前网络异常!请检查手机网络是否正常!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,callEvent.note,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // `to` 5 opens ChatActivity on success without checking the call state.
            if (callEvent.to == 5) {
                if (callEvent.enabled) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("OPERATE_TYPE", 8);
                    startActivity(intent);
                } else {
                    EVManager.getInstance().mEquipment.resetSingleCall();
                    if (callEvent.from == 90001 ) {
                        Toast.makeText(this,"当前网络异常!请检查手机网络是否正常!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,callEvent.note,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // 记录故障电梯的发布主题
        if (event.getType() == Event.EventType.FAULT_LIFT) {
            RangeEvent faultEvent = (RangeEvent) event;
            // Rebuilt from scratch on each successful result. Entries with no message, gateway or
            // number are skipped, and a repeated elevator number overwrites the earlier one. For
            // example, number "A1" with gateway "g7" is stored as "A1" mapped to "theme/g7".
            if (faultEvent.to == 2 && faultEvent.enabled) {
                List<ElevatorFault> list = EVManager.getInstance().mLift.getHandleFaultList();
                mPubThemes.clear();
                for (ElevatorFault fault : list) {
                    ElevatorMessage elevatorMessage = fault.getElevatorMessage();
                    if (elevatorMessage != null && !TextUtils.isEmpty(elevatorMessage.getGateway())
                            && !TextUtils.isEmpty(elevatorMessage.getElevatorNumber())) {
                        mPubThemes.put(elevatorMessage.getElevatorNumber(), "theme/" + elevatorMessage.getGateway());
                    }
                }
                Log.d(TAG, "mPubThemes size -> " + mPubThemes.size());
            }
        }

        if (event.getType() == Event.EventType.BAIDU_LOCATION) {
            FlagEvent locationEvent = (FlagEvent) event;
            // An empty map publishes nothing. Otherwise each elevator gets one message built from
            // its number and the current coordinate, sent on its own topic.
            if (locationEvent.enabled) {
                String coord = EVManager.getInstance().mEVClient.getCoordinate();
                for (Map.Entry<String, String> entry : mPubThemes.entrySet()) {
                    String values = MqttSendUtil.setCoordinate(entry.getKey(),coord);
                    EVManager.getInstance().mEVClient.publish(entry.getValue(),values);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        EventLog.logError(TAG, "onResume");
        // Tab switching is enabled in onResume and disabled again in onStop.
        mMainPresenter.enableTabSwitch();

    }

    @Override
    public void onSend(){
        Log.d(TAG, "10 秒后，开始定位");
        // Makes the same startLocation call that initTraceClient makes.
        EVManager.getInstance().mEVClient.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventLog.logError(TAG, "onStop");
        mMainPresenter.disableTabSwitch();
    }

    //----------------------- Push ----------------------------//

    /**
     * 绑定阿里云推送账号
     * */
    private void bindPushServer() {
        // The account is the user id as a string. Error code "10109" shows a network toast; other
        // failures are only logged. The intent service is set right after the bind request,
        // whatever its result.
        mPushService.bindAccount(String.valueOf(EVManager.getInstance().mEVClient.getUserId()), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                EventLog.logInfo(TAG,"绑定阿里云成功 s -> " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                EventLog.logInfo(TAG,"绑定阿里云失败 errorCode -> " + s + ",errorMsg -> " + s1);
                if (TextUtils.equals(s,"10109")) {
                    Toast.makeText(MainActivity.this,"网络连接失败,请检查网络配置!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        mPushService.setPushIntentService(MyMessageIntentService.class);
    }

    public void setPushInfo(String title, String summary, String extraMap) {
        // An empty extraMap is ignored. If neither ChatActivity nor this activity is on top, this
        // activity is brought forward with CLEAR_TOP and its layout is cleared. In either case the
        // extras go to the presenter and login polling starts.
        if (!TextUtils.isEmpty(extraMap)) {
            if ((!AppUtil.isTopActivity(ChatActivity.class,this)) && (!AppUtil.isTopActivity(MainActivity.class,this))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                mLayoutParent.removeView();
            }
            mMainPresenter.onPushReceived(extraMap);
            mMainPresenter.startLoginPolling();
        }
    }

    public void setOfflinePushInfo(String title, String summary, String extraMap) {
        if (!TextUtils.isEmpty(extraMap)) {
            // Unlike setPushInfo, this path does not bring the activity forward; it only hands the
            // extras over and starts polling.
            mMainPresenter.onPushReceived(extraMap);
            mMainPresenter.startLoginPolling();
        }
    }

    public void setMessagePush(CPushMessage message) {
        Notification  notification;
        // Android O and later need a channel-based builder; older versions use the compat builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = BaseApplication.notificationUtils.buildChannel1Notification(message.getTitle(), message.getContent()).build();
        } else {
            notification = BaseApplication.notificationUtils.buildCompatNotification(message.getTitle(), message.getContent()).build();
        }
        notification.flags |= Notification.FLAG_INSISTENT; //让通知持续播放声音
        // The id is the message's hashCode, so different message objects usually produce separate
        // notifications rather than replacing one another.
        BaseApplication.notificationUtils.showNotification(message.hashCode(), notification);
    }

    @Override
    public void onSysNoticeOpened(String s, String s1, Map<String, String> map) {
        System.out.println("--------- 销毁进程后 ---------");
        System.out.println("--------- title ---------"+s);
        System.out.println("--------- content ---------"+s1);
        // A null map is ignored. The map is converted to JSON with Gson, so the presenter gets the
        // same string form setPushInfo passes.
        if (map != null) {
            if ((!AppUtil.isTopActivity(ChatActivity.class,this)) && (!AppUtil.isTopActivity(MainActivity.class,this))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                mLayoutParent.removeView();
            }
            mMainPresenter.onPushReceived(new Gson().toJson(map));
            mMainPresenter.startLoginPolling();
        }
    }

    @Override
    public void onLoginJC() {
        // Only CallType "7" or "8" with a non-empty id triggers a query; any other value is just
        // logged. The id is parsed with Long.valueOf, which throws NumberFormatException on
        // non-numeric text.
        Map<String, String> extras  = mMainPresenter.pollPushMessage();
        if (TextUtils.equals(extras.get("CallType"),"7") && !TextUtils.isEmpty(extras.get("id"))) {
            EVManager.getInstance().mNetwork.querySingleFault(Long.valueOf(extras.get("id")).longValue(), 5);
        }

        if (TextUtils.equals(extras.get("CallType"),"8") && !TextUtils.isEmpty(extras.get("id"))) {
            EVManager.getInstance().mNetwork.querySingleCall(Long.valueOf(extras.get("id")).longValue(), 4);
        }
        EventLog.logInfo(TAG,"CallType --> " + extras.get("CallType"));
        EventLog.logInfo(TAG,"id --> " + extras.get("id"));
    }

    // 查询电梯故障信息
    private void getHandleFault (){
        // Differs from the other fault-list requests by passing byte 2, the user id and 2 as its
        // second-to-last argument where they pass 1. The FAULT_LIFT branch with `to` 2 reads the
        // handled-fault list.
        EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(),null,EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                null, null,null,Byte.valueOf((byte) 2),
                Long.valueOf(EVManager.getInstance().mEVClient.getUserId()),null,EVManager.getInstance().mEVClient.getUserType(),
                1,2,true);
    }


    /**
     * 更新软件
     */
    private void onUpdateSoft() {
        DialogCall dialogCall = new DialogCall(this);
        dialogCall.setUpdateSoftInfo();
        dialogCall.show();
        // Cancel closes the activity, so the app cannot be used without updating. Confirm lists
        // installed app markets, or shows a toast when there are none. Choosing a store finishes
        // the activity and opens this package in that market.
        dialogCall.setOnClickByUseOnce(new DialogCall.OnClick() {
            @Override
            public void cancel() {
                MainActivity.this.finish();
            }

            @Override
            public void confirm() {
                ArrayList<String> list = MarketUtil.getInstalledMarkets(MainActivity.this);
                if(!list.isEmpty()){
                    dialogCall.setStoreList(list);
                }else{
                    Toast.makeText(MainActivity.this, "请到官网下载最新版本.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGoToStore(String packageName) {
                MainActivity.this.finish();
                MarketUtil.openAppInMarket(MainActivity.this,MainActivity.this.getPackageName(),packageName);

            }
        });
    }

    /**
     * 订阅 MQTT 监控主题
     * */
    private void subTheme() {
        EventLog.logInfo(TAG,"MQTT 开始订阅监控");
        // Subscribes only when prepareSubscribe accepts type 3 for the topic; the MQTT_SUBSCRIBE
        // branch logs the outcome for the same type.
        if (EVManager.getInstance().mEVClient.prepareSubscribe(3, EVManager.getInstance().mEVClient.getTopic())) {
            EVManager.getInstance().mEVClient.subscribe(EVManager.getInstance().mEVClient.getTopic());
        }
    }

    private void initTraceClient() {
        // Location starts first, then the trace is set up, started and set gathering; onDestroy
        // stops the trace.
        EVManager.getInstance().mEVClient.startLocation();
        EVManager.getInstance().mEVClient.initTrace();
        EVManager.getInstance().mEVClient.startTrace();
        EVManager.getInstance().mEVClient.startGather();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 连接 MQTT 服务
     * */
    private void bindMqttServer() {
        // A successful connection comes back as MQTT_CONNECTED, which triggers subTheme and the
        // handled-fault query.
        EVManager.getInstance().mEVClient.connectMqtt();
    }

    //----------------------- JCManager -------------------------//
    @Subscribe
    public void onEvent(JCEvent event) {
        if (event.getEventType() == JCEvent.EventType.LOGIN) {
            JCLoginEvent loginEvent = (JCLoginEvent) event;
            // A login result is only logged; nothing else depends on it here.
            if (loginEvent.result) {
                EventLog.logInfo(TAG,"菊风登陆成功");
            } else {
                EventLog.logInfo(TAG,"菊风登陆失败");
            }
            EventLog.logInfo(TAG,"JCManager.getInstance().client.getUserId() -> " + JCManager.getInstance().client.getUserId());
        } else if (event.getEventType() == JCEvent.EventType.LOGOUT) {
            EventLog.logInfo(TAG,"菊风登出成功");
            JCLoginEvent loginEvent = (JCLoginEvent) event;
            // A logout event with result false opens LoginActivity.
            if (!loginEvent.result) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }else if (event.getEventType() == JCEvent.EventType.CLIENT_STATE_CHANGE ) {
            int state = JCManager.getInstance().client.getState();
            // The log texts tie state 3 to logged in, 1 to initialised and 2 to logging in. Only
            // state 1 shows a toast asking to log in again.
            if (state == 3) {
                EventLog.logInfo(TAG, "菊风登陆成功");
            } else if (state == 1) {
                EventLog.logInfo(TAG, "菊风已初始化");
                Toast.makeText(this, "视频通信已初始化!请重新登陆.", Toast.LENGTH_SHORT).show();
            } else if (state == 2) {
                EventLog.logInfo(TAG, "正在登陆菊风");
            }
        }
    }

    /**
     * 菊风处于初始化状态时重新登陆
     * */
    private void bindJCServer() {
        // Logs in only in state 1, the same state that shows the re-login toast, so a client that
        // is logging in or logged in is left alone.
        if (JCManager.getInstance().client.getState() == 1) {
            JCManager.getInstance().client.login("JCAndroid"+ EVManager.getInstance().mEVClient.getUserId(),"<jc-password>");
        }
    }

    /**
     * 退出登陆
     * */
    private void logout() {
        // Closes the drawer, clears the layout and the saved user, and deletes the head image file
        // only when a head image is set. It then clears every data holder and the user,
        // unsubscribes from the type-3 topic if one is registered, and finally releases MQTT.
        mDrawerLayout.closeDrawer(Gravity.START);
        mLayoutParent.removeView();
        PrefsHelper.setUser(this,"");
        if (!TextUtils.isEmpty(EVManager.getInstance().mEVClient.getHeadImg())) {
            StorageUtil.deleteFile(StorageUtil.getHeadImgPath(this));
        }
        //解除所有的用户关联对象
        EVManager.getInstance().mLift.clear();
        EVManager.getInstance().mCompany.clear();
        EVManager.getInstance().mMaintain.clear();
        EVManager.getInstance().mEquipment.clear();
        EVManager.getInstance().mEVClient.clearUser();
        // 判断主题是否订阅，取消当前订阅
        if (EVManager.getInstance().mEVClient.prepareUnsubscribe(3, EVManager.getInstance().mEVClient.getTopic())) {
            EVManager.getInstance().mEVClient.unsubscribe(EVManager.getInstance().mEVClient.getTopic());
        }
        // 解除绑定
        EVManager.getInstance().mEVClient.releaseMqtt();
    }

    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.FROM_IN) {
            // position, size and end become the OPERATE_FROM, OPERATE_TYPE and REQUEST_TYPE
            // extras. A non-zero start is used as the request code; for example, start 2 brings
            // the result back through onActivityResult as an ActivityResultEvent. A start of 0
            // opens FromActivity without expecting a result.
            PositionEvent positionEvent = (PositionEvent) event;
            Intent intent = new Intent(MainActivity.this, FromActivity.class);
            intent.putExtra("OPERATE_FROM", positionEvent.position);
            intent.putExtra("OPERATE_TYPE", positionEvent.size);
            intent.putExtra("REQUEST_TYPE",positionEvent.end);
            if (positionEvent.start != 0) {
                startActivityForResult(intent,positionEvent.start);
            } else {
                startActivity(intent);
            }
        }
        if (event.getType() == UiEvent.UiEventType.CHANGE_LIFT_LIST || event.getType() == UiEvent.UiEventType.SELECT_COMPANY_LIFT) {
            mLayoutParent.removeView();
        }
        if (event.getType() == UiEvent.UiEventType.CHANGE_DETAIL_LIFT) {
            ChangeDetailLiftEvent detailLiftEvent = (ChangeDetailLiftEvent) event;
            // The detail view gets this activity's shared progress and message dialogs.
            mLayoutParent.changeLiftDetailView(progressDialog,showDialog, detailLiftEvent.position);
        }
        if (event.getType() == UiEvent.UiEventType.CHANGE_STATUS_BAR) {
            ChangeStatusBarEvent statusBarEvent = (ChangeStatusBarEvent) event;
            // Color.parseColor throws IllegalArgumentException if the event's colour string cannot
            // be parsed.
            AppUtil.setStatusBarColor(MainActivity.this,Color.parseColor(statusBarEvent.color));
            AppUtil.setStatusBarLightMode(MainActivity.this, statusBarEvent.visible);
        }
        if (event.getType() == UiEvent.UiEventType.SCAN_COMPANY) {
            // Posts a light grey status bar request before switching the main layout to the scan
            // view.
            EventBus.getDefault().post(new ChangeStatusBarEvent("#F5F5F5", false));
            mLayoutParent.changeScanView(1,2);
        }
    }

}
