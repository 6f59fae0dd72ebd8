/*
 * Connects the app's login, MQTT messaging and Baidu location and trace engines to a list of
 * GatherStatusListener callbacks, as the TraceManager implementation. The constructor checks its
 * arguments, restores the saved user from preferences, registers itself with the singleton
 * NetEngine, MqttEngine and BaiduEngine, and reports the MQTT setup result. Command methods such
 * as connectMqtt, prepareSubscribe and publish forward to an engine and start an operation or send
 * timer. Each engine answers later through onNotify, which decodes the ClientRouter type codes,
 * stops timers, updates the shared fields and posts each result to the listeners on the main
 * thread. release removes the listener registrations and uninitializes MQTT and Baidu.
 */
package app.elevator.call;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.google.gson.Gson;
import com.beldera.lift.bean.MyLocation;
import com.beldera.lift.bean.device.VersionUpdating;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.engine.BaiduEngine;
import com.beldera.lift.manager.engine.MqttEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.param.EVParam;

import app.callback2.GatherStatusListener;
import app.lift.maintenance.TraceManager;
import app.log.EventLog;
import app.client.notify.ClientRouter;
import app.thread.MainThreadPoster;
import app.storage.PrefsHelper;
import app.lib.base.util.map.LocationCache;
import app.lib.base.util.map.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One onNotify method serves all three engine notify interfaces, telling MQTT, network and Baidu
 * events apart by ClientRouter.type 0, 1 and 2.
 */
public class EVClient extends TraceManager implements NetEngine.NetNotifyListener, MqttEngine.MqttNotifyListener,
        BaiduEngine.BaiduNotifyListener {


    /**
     * Version details from a network version reply (type 50). release sets this to null, after
     * which hasNewVersion returns false.
     */
    public VersionUpdating versionInfo;


    public Context context;


    /**
     * Logged-in user. It starts as a blank User, may be replaced from saved JSON in the
     * constructor or by a login reply, and its coordinate is rewritten by location events. The
     * getters below read it and substitute defaults for nulls.
     */
    public User user;


    /**
     * Every status callback is posted to the main thread, and the posted task iterates this list
     * there.
     */
    public List<GatherStatusListener> listeners;

    /**
     * Published messages waiting for confirmation, keyed by topic, so a second publish to the same
     * topic overwrites the earlier text. Type-9 confirmations remove matching entries and type-11
     * timeouts resend all of them.
     */
    public Map<String, String> pendingMessages;

    /**
     * Topics recorded by subscribe and unsubscribe, replayed by the type-12 resubscribe event.
     * subscribe appends without checking, so duplicates are kept, and List.remove in unsubscribe
     * drops only the first occurrence of each topic.
     */
    public List<String> subThemes;

    /**
     * Also returned by getSecret and compared with the version remark in hasNewVersion.
     */
    public String versionName;

    public int versionCode;

    /**
     * Number of consecutive send timeouts. Any send confirmation resets it to 0, and so does a
     * timeout that finds nothing pending.
     */
    public int retryCount;

    /**
     * Throws RuntimeException for a null context, an empty version name or a version code of
     * exactly 0; a negative code passes. listeners and user are created before the checks.
     */
    public EVClient(Context context, int versionCode, String versionName, GatherStatusListener listener) {
        listeners = new ArrayList<>();
        user = new User();

        if (context == null) {
            throw new RuntimeException("EVClient Context cannot be null!");
        }

        if (TextUtils.isEmpty(versionName)) {
            throw new RuntimeException("EVClient version cannot be null!");
        }

        if (versionCode == 0) {
            throw new RuntimeException("EVClient version cannot be 0!");
        }

        this.context = context;
        this.versionName = versionName;
        this.versionCode = versionCode;
        versionInfo = new VersionUpdating();

        EventLog.logInfo(TraceManager.TAG, "mVersionName --> " + this.versionName);
        EventLog.logInfo(TraceManager.TAG, "mVersionCode --> " + this.versionCode);

        // 获取登录用户
        String u = PrefsHelper.getUser(context);
        // The saved JSON is written by a successful login reply in onNotify. When it is absent or
        // empty the blank User stays, so the getters return their defaults.
        if (!TextUtils.isEmpty(u)) {
            user = new Gson().fromJson(u, User.class);
        }

        pendingMessages = new HashMap<>();
        subThemes = new ArrayList<>();

        // The same Init, carrying only the context, is passed to both the MQTT and the Baidu
        // engine.
        EVParam.Init init = new EVParam.Init();
        init.context = context;

        // Registered before the MQTT attempt, so login and version replies reach onNotify whatever
        // the MQTT outcome.
        NetEngine.getInstance().addNetNotifyListener(this);
        if (MqttEngine.getInstance().initialize(init).succ) {
            EventLog.logInfo(TraceManager.TAG, "Mqtt engine initialize success");
            MqttEngine.getInstance().addMqttNotifyListener(this);
            // The listener passed to the constructor is added only in this success branch.
            listeners.add(listener);
            // The result is posted to the main thread instead of being called directly, so
            // onCreateMqtt runs later, on that thread.
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (GatherStatusListener l : listeners) {
                        l.onCreateMqtt(true);
                    }
                }
            });
        } else {
            EventLog.logError(TraceManager.TAG, "Mqtt engine initialize failure");
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (GatherStatusListener l : listeners) {
                        l.onCreateMqtt(false);
                    }
                }
            });
        }

        // A Baidu failure is only logged and no callback reports it. The Baidu listener is not
        // registered in that case, so location and trace events do not reach onNotify.
        if (BaiduEngine.getInstance().initialize(init).succ) {
            EventLog.logInfo(TraceManager.TAG, "Baidu engine initialize success");
            BaiduEngine.getInstance().addBaiduNotifyListener(this);
        } else {
            EventLog.logError(TraceManager.TAG, "Baidu engine initialize failure");
        }
    }

    @Override
    public void stopGather(){
        BaiduEngine.getInstance().stopGather();
    }

    @Override
    public void stopTrace(){
        BaiduEngine.getInstance().stopTrace();
    }

    @Override
    public void reset(){
        // Only the MQTT engine's receiver is unregistered; listeners, topics and pending messages
        // are left as they are.
        MqttEngine.getInstance().unregisterReceiver();
    }

    /**
     * Builds an MQTT client from the broker, client id, username and password in the user's MQTT
     * settings. Returns false without calling the engine when the user has no such settings. It is
     * also called after a successful login reply.
     */
    public boolean createMqttClientFromUser() {
        if (user.getMqtt() != null) {
            return MqttEngine.getInstance().createMqttClient(new EVParam.Mqtt(
                    user.getMqtt().getBroker(),
                    user.getMqtt().getClientId(),
                    user.getMqtt().getUsername(),
                    user.getMqtt().getPassword())).succ;
        }
        return false;
    }

    @Override
    public void startGather() {
        BaiduEngine.getInstance().startGather();
    }

    @Override
    public void clearUser() {
        // Empties only the stored JSON. The in-memory user stays until the next login reply, so
        // the getters keep returning its values.
        PrefsHelper.setUser(context, "");
    }

    /**
     * A user in company 1 with role id 1, or with use-company id -1, matches any value. Otherwise
     * the user's maintenance group id is compared as text: "3,7,12" matches "7", a single value
     * must equal the argument exactly, and an empty group matches nothing.
     */
    @Override
    public boolean isCurrentUser(String coordinate) {
        if (getCompanyId() == 1 && this.user.getRoleId() == 1) {
            return true;
        }
        if (this.user.getUseCompanyId() == -1) {
            return true;
        }
        String maintenanceGroupId = this.user.getMaintenanceGroupId();
        if (TextUtils.isEmpty(maintenanceGroupId)) {
            return false;
        }
        if (maintenanceGroupId.contains(",")) {
            String[] strings = maintenanceGroupId.split(",");
            for (String str : strings) {
                if (TextUtils.equals(str, coordinate)) {
                    return true;
                }
            }
            return false;
        } else {
            if (TextUtils.equals(coordinate, maintenanceGroupId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        versionInfo = null;
        listeners.clear();
        subThemes.clear();
        NetEngine.getInstance().removeNetNotifyListener(this);
        MqttEngine.getInstance().removeMqttNotifyListener(this);
        MqttEngine.getInstance().uninitialize();

        BaiduEngine.getInstance().removeBaiduNotifyListener(this);
        BaiduEngine.getInstance().uninitialize();
    }

    @Override
    public boolean releaseMqtt() {
        if (MqttEngine.getInstance().disconnectClient().succ) {
            MqttEngine.getInstance().startOperateTimer(10);
            return true;
        }
        return false;
    }

    @Override
    public long getCompanyId() {
        return this.user.getCompanyId() == null ? 0L : this.user.getCompanyId();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String[] getTopic() {
        return new String[]{
                (getCompanyId() != 1) ? ("monitoringCenter/" + getCompanyId() + "/") : "monitoringCenter/",
                (getCompanyId() != 1) ? ("fault/" + getCompanyId() + "/") : "fault/"};
    }

    @Override
    public String getMaintenanceGroupId() {
        return TextUtils.isEmpty(this.user.getMaintenanceGroupId())?null:this.user.getMaintenanceGroupId();
    }

    @Override
    public int getSubscribeType() {
        return TraceManager.interval;
    }

    @Override
    public long getRoleId() {
        return this.user.getRole() == null ? 0L : (this.user.getRole().getRoleId() == null ? 0L : this.user.getRole().getRoleId());
    }

    @Override
    public String getToken() {
        return this.user.getSessionId() == null ? "" : this.user.getSessionId();
    }

    @Override
    public long getUseCompanyId() {
        return this.user.getUseCompanyId() == null ? 0L : this.user.getUseCompanyId();
    }

    @Override
    public Byte getUserType() {
        return this.user.getUseCompany() == null ? null : this.user.getUseCompany().getUseCompanyType();
    }

    @Override
    public String getAccount() {
        return this.user.getAccount() == null ? "" : this.user.getAccount();
    }

    @Override
    public String getCoordinate() {
        return this.user.getCoordinate() == null ? "" : this.user.getCoordinate();
    }

    @Override
    public boolean isMale() {
        return this.user.getSex() == null ? true : this.user.getSex();
    }

    @Override
    public String getHeadImg() {
        return this.user.getHeadImg() == null ? "" : this.user.getHeadImg();
    }

    @Override
    public long getUserId() {
        return this.user.getUserId() == null ? 0 : this.user.getUserId();
    }

    @Override
    public String getPhone() {
        return this.user.getPhone() == null ? "" : this.user.getPhone();
    }

    @Override
    public String getRoleName() {
        return this.user.getRole() == null ? "" : (this.user.getRole().getRoleName() == null ? "" : this.user.getRole().getRoleName());
    }

    @Override
    public String getUserName() {
        return this.user.getUserName() == null ? "" : this.user.getUserName();
    }

    @Override
    public String getSecret() {
        return this.versionName;
    }

    @Override
    public void initTrace() {
        if (!TextUtils.isEmpty(String.valueOf(this.user.getUserId()))) {
            BaiduEngine.getInstance().initLBSTraceClient(String.valueOf(this.user.getUserId()));
        }
    }

    @Override
    public boolean hasNewVersion() {
        if (this.versionInfo == null) return false;
        if (!TextUtils.isEmpty(this.versionInfo.getVersionRemark())) {
            if (!TextUtils.equals(this.versionInfo.getVersionRemark(), this.versionName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startLocation() {
        BaiduEngine.getInstance().startLocation();
    }

    @Override
    public void startTrace() {
        BaiduEngine.getInstance().startTrace();
    }

    @Override
    public boolean connectMqtt() {
        if (MqttEngine.getInstance().connectClient().succ) {
            MqttEngine.getInstance().startOperateTimer(10);
            return true;
        }
        return false;
    }

    @Override
    public void subscribe(String ... themes) {
        for (String theme : themes) {
            Collections.addAll(subThemes, new String[]{theme});
        }
    }

    @Override
    public boolean prepareSubscribe(int qos, String ... themes) {
        if (MqttEngine.getInstance().addSubTheme(themes).succ) {
            TraceManager.interval = qos;
            MqttEngine.getInstance().startOperateTimer(10);
            return true;
        }
        return false;
    }

    @Override
    public boolean publish(String theme, String message) {
        if (MqttEngine.getInstance().sendMsg(theme, message).succ) {
            pendingMessages.put(theme, message);
            MqttEngine.getInstance().startSendOperateTime(5);
            return true;
        }
        return false;
    }

    @Override
    public void setPhone(String coordinate) {
        this.user.setPhone(coordinate);
    }

    @Override
    public boolean closeMqtt() {
        if (MqttEngine.getInstance().destroyMqttClient().succ) {
            return true;
        }
        return false;
    }

    @Override
    public void unsubscribe(String ... themes) {
        for (String theme : themes) {
            subThemes.remove(theme);
        }
    }

    @Override
    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        BaiduEngine.getInstance().queryHistoryTrack(request, listener);
    }

    @Override
    public void queryEntityList(EntityListRequest request, final OnEntityListener listener) {
        BaiduEngine.getInstance().queryEntityList(request, listener);
    }

    @Override
    public boolean prepareUnsubscribe(int qos, String ... themes) {
        if (MqttEngine.getInstance().removeSubTheme(themes).succ) {
            TraceManager.interval = qos;
            MqttEngine.getInstance().startOperateTimer(10);
            return true;
        }
        return false;
    }

    @Override
    public boolean isNearby(String coordinate) {
        EventLog.logInfo(TraceManager.TAG, "elevatorCoordinate -> " + coordinate);
        boolean is200mRange = false;
        if (!TextUtils.isEmpty(coordinate)) {
            if (coordinate.contains(",")) {
                String elevatorX = coordinate.split(",")[1];
                String elevatorY = coordinate.split(",")[0];
                EventLog.logInfo(TraceManager.TAG, "this.mUser.getCoordinate() -> " + this.user.getCoordinate());
                if (!TextUtils.isEmpty(this.user.getCoordinate())) {
                    if (this.user.getCoordinate().contains(",")) {
                        String userX = this.user.getCoordinate().split(",")[0];
                        String userY = this.user.getCoordinate().split(",")[1];
                        EventLog.logInfo(TraceManager.TAG, "elevatorX -> " + elevatorX);
                        EventLog.logInfo(TraceManager.TAG, "elevatorY -> " + elevatorY);
                        EventLog.logInfo(TraceManager.TAG, "userX -> " + userX);
                        EventLog.logInfo(TraceManager.TAG, "userY -> " + userY);
                        EventLog.logInfo(TraceManager.TAG, "distance -> " + BaiduEngine.getInstance().coordinateDistance(elevatorX, elevatorY, userX, userY));
                        if (BaiduEngine.getInstance().coordinateDistance(elevatorX, elevatorY, userX, userY) < 200.0) {
                            is200mRange = true;
                        }
                    }
                }
            }
        }
        return is200mRange;
    }

    @Override
    public void onNotify(ClientRouter clientRouter) {
        if (clientRouter.type == 0) {
            // MQTT type 1: an operation timer ran out before any result arrived.
            if (clientRouter.mqttClient.type == 1) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onOperateTimeout();
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 2) {
                // The connect result has arrived, so the timer started by connectMqtt is stopped
                // before reporting. Only code 11001 counts as success.
                MqttEngine.getInstance().stopOperateTimer();
                final boolean isSuccess;
                if (clientRouter.mqttClient.connect.code == 11001) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onConnectStatus(isSuccess);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 3) {
                // Disconnect result for releaseMqtt; only code 11002 counts as success.
                MqttEngine.getInstance().stopOperateTimer();
                final boolean isSuccess;
                if (clientRouter.mqttClient.disconnect.code == 11002) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onDisconnectStatus(isSuccess);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 4) {
                // Subscribe result for prepareSubscribe, including the resubscribe path; only code
                // 11003 counts as success.
                MqttEngine.getInstance().stopOperateTimer();
                final boolean isSuccess;
                if (clientRouter.mqttClient.subscribe.code == 11003) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onSubMqtt(isSuccess);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 5) {
                // Unsubscribe result for prepareUnsubscribe; only code 11004 counts as success.
                MqttEngine.getInstance().stopOperateTimer();
                final boolean isSuccess;
                if (clientRouter.mqttClient.unsubscribe.code == 11004) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onUnSubMqtt(isSuccess);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 6) {
                // Publish result. No timer is stopped here, because the send timer is handled by
                // types 9 and 11.
                final boolean isSuccess;
                if (clientRouter.mqttClient.publish.code == 11005) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onPubMqtt(isSuccess);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 7) {
                // 登录到mqtt服务器成功时回调
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onLoginSuccess();
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 8) {
                // 登录到mqtt服务器失败时回调
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onLoginFailure();
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 9) {
                // Send confirmation: the send timer stops, then the first pending entry whose text
                // equals the confirmed text is removed.
                MqttEngine.getInstance().stopSendOperateTime();
                boolean isSuccess = clientRouter.mqttClient.send.code == 11007;

                // Every backslash is stripped before comparing, so a confirmed {\"id\":5} matches
                // the pending {"id":5}.
                String msg = clientRouter.mqttClient.send.message.replaceAll("\\\\", "");
                Iterator<Map.Entry<String, String>> iterator = pendingMessages.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    EventLog.logInfo(TraceManager.TAG, "next.getValue() --> " + next.getValue());
                    EventLog.logInfo(TraceManager.TAG, "notify.mMqttNotify.mSend.msg --> " + msg);
                    if (next.getValue().equals(msg)) {
                        EventLog.logInfo(TraceManager.TAG, "删除临时的消息");
                        iterator.remove();
                        break;
                    }
                }
                EventLog.logInfo(TraceManager.TAG, "size --> " + pendingMessages.size());
                EventLog.logInfo(TraceManager.TAG, "isSuccess --> " + isSuccess);
                // A success with nothing left pending reports true. A success with entries still
                // pending restarts the 5-unit timer and waits for further confirmations. A failure
                // reports false at once and leaves the other entries pending.
                retryCount = 0;
                if (isSuccess) {
                    if (pendingMessages.size() == 0) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                for (GatherStatusListener l : listeners) {
                                    l.onSendSuccess(true);
                                }
                            }
                        });
                    } else {
                        MqttEngine.getInstance().startSendOperateTime(5);
                    }
                } else {
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            for (GatherStatusListener l : listeners) {
                                l.onSendSuccess(false);
                            }
                        }
                    });
                }
            } else if (clientRouter.mqttClient.type == 10) {
                // Incoming broker message text, handed to the listeners unchanged.
                final String msg = clientRouter.mqttClient.received.text;
                Log.d(TraceManager.TAG, "msg -> " + msg);
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onReceiveMessage(msg);
                        }
                    }
                });
            } else if (clientRouter.mqttClient.type == 11) {
                // Send timeout: each pending entry is resent through publish, which overwrites the
                // same topic key. With one pending message, the first timeout resends and keeps it
                // (count 1), the second resends and removes it (count 2), and a third finds the
                // map empty, resets the count and reports failure.
                Log.d(TraceManager.TAG, "数据发送超时!");
                if (!pendingMessages.isEmpty()) {
                    retryCount++;
                    Iterator<Map.Entry<String, String>> iterator = pendingMessages.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        publish(next.getKey(), next.getValue());
                        Log.d(TraceManager.TAG, "重新发送 --> " + next.getValue() + ", qos -> " + clientRouter.mqttClient.resend.qos);
                        if (retryCount >= 2) {
                            iterator.remove();
                        }
                    }
                    MqttEngine.getInstance().startSendOperateTime(5);
                } else {
                    retryCount = 0;
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            for (GatherStatusListener l : listeners) {
                                l.onSendSuccess(false);
                            }
                        }
                    });
                }
            } else if (clientRouter.mqttClient.type == 12) {
                // 重新订阅
                Log.d(TraceManager.TAG, "重新订阅!");
                // Resubscribe: the recorded topics are copied in order and passed to
                // prepareSubscribe with qos 6, which also becomes the shared interval. An empty
                // list leads to a call with an empty array.
                final String[] topics = new String[subThemes.size()];

                for (int i = 0; i < subThemes.size(); i++) {
                    topics[i] = subThemes.get(i);
                    Log.d(TraceManager.TAG, "theme ==> " + topics[i]);
                }
                prepareSubscribe(6,topics);
            }
        } else if (clientRouter.type == 1) {
            if (clientRouter.netClient.type == 6) {
                // Login code 21009: the reply data replaces the in-memory user, is saved as the
                // JSON the constructor loads next time, and supplies the settings for a new MQTT
                // client.
                if (clientRouter.netClient.login.code == 21009) {
                    this.user = new Gson().fromJson(clientRouter.netClient.login.data, User.class);
                    EventLog.logInfo(TraceManager.TAG, "group -> " + this.user.getMaintenanceGroupId());
                    EventLog.logInfo(TraceManager.TAG, "RoleId -> " + this.user.getRoleId());
                    PrefsHelper.setUser(context, clientRouter.netClient.login.data);
                    createMqttClientFromUser();
                }
            }
            if (clientRouter.netClient.type == 50) {
                // Version code 21053: the parsed data becomes versionInfo for hasNewVersion.
                if (clientRouter.netClient.versionUpdating.code == 21053) {
                    EventLog.logInfo(TraceManager.TAG, "data  -->> " + clientRouter.netClient.versionUpdating.data);
                    this.versionInfo = new Gson().fromJson(clientRouter.netClient.versionUpdating.data, VersionUpdating.class);
                }
            }
        } else if (clientRouter.type == 2) {
            if (clientRouter.baiduClient.type == 1) {
                // Location code 41001 updates the shared LocationCache and sets the user
                // coordinate as "latitude,longitude", for example "31.2,121.5", which isNearby
                // reads. Listeners receive true only for that code.
                if (clientRouter.baiduClient.location.code == 41001) {
                    MyLocation myLocation = new Gson().fromJson(clientRouter.baiduClient.location.data, MyLocation.class);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(myLocation.getLatitude());
                    buffer.append(",");
                    buffer.append(myLocation.getLongitude());
                    EventLog.logInfo(TraceManager.TAG, "location -> " + buffer.toString());
                    LocationCache.time = LocationUtil.formatTime(myLocation.getTime());
                    LocationCache.latitude = myLocation.getLatitude();
                    LocationCache.longitude = myLocation.getLongitude();
                    this.user.setCoordinate(buffer.toString());
                }
                final boolean isQueried = clientRouter.baiduClient.location.code == 41001;
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onLocationState(isQueried);
                        }
                    }
                });
            }

            // Baidu type 11: the location request timed out.
            if (clientRouter.baiduClient.type == 11) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onLocationTimeout();
                        }
                    }
                });
            }

            if (clientRouter.baiduClient.type == 4) {
                // When binding succeeds, gathering starts; its outcome arrives as Baidu type 7.
                if (clientRouter.baiduClient.bind.code == 41004) {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼绑定服务成功");
                    startGather();
                } else {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼绑定服务失败");
                }
            }

            if (clientRouter.baiduClient.type == 5) {
                // When the trace service starts, gathering starts; its outcome arrives as Baidu
                // type 7.
                if (clientRouter.baiduClient.startService.code == 41005) {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼开启服务成功");
                    startGather();
                } else {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼开启服务失败");
                }
            }

            // Stop-service result; success is code 41006 and is reported through onStopTraceState.
            if (clientRouter.baiduClient.type == 6) {
                if (clientRouter.baiduClient.stopService.code == 41006) {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼停止服务成功");
                } else {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼停止服务失败");
                }
                final boolean isStopSuccess = clientRouter.baiduClient.stopService.code == 41006;
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onStopTraceState(isStopSuccess);
                        }
                    }
                });
            }

            // Start-gather result; only code 41007 counts as success.
            if (clientRouter.baiduClient.type == 7) {
                if (clientRouter.baiduClient.startGather.code == 41007) {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼开始采集成功");
                } else {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼开始采集失败");
                }
                final boolean isStartSuccess = clientRouter.baiduClient.startGather.code == 41007;
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onStartGatherState(isStartSuccess);
                        }
                    }
                });
            }

            // Stop-gather result; only code 41008 counts as success.
            if (clientRouter.baiduClient.type == 8) {
                if (clientRouter.baiduClient.stopGather.code == 41008) {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼停止采集成功");
                } else {
                    EventLog.logInfo(TraceManager.TAG, "百度鹰眼停止采集失败");
                }
                final boolean isStopSuccess = clientRouter.baiduClient.stopGather.code == 41008;
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (GatherStatusListener l : listeners) {
                            l.onStopGatherState(isStopSuccess);
                        }
                    }
                });
            }

            if (clientRouter.baiduClient.type == 9) {
                int pushCode = clientRouter.baiduClient.push.code;
            }

            if (clientRouter.baiduClient.type == 10) {
                int initBosCode = clientRouter.baiduClient.initBos.code;
            }
        }
    }
}
