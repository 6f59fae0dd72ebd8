/*
 * Wraps a shared MQTT client helper behind a singleton, turning each client call into an EVResult
 * and each client callback into a tagged JSON notification that is passed to registered listeners.
 * initialize must run first: it stores the context, fetches the helper, registers this object as
 * the helper's listener and creates both executors. Until then, and after uninitialize, every
 * client method returns a false result because the helper field is null. Outgoing messages are
 * queued on a single worker thread so callers return at once. Two one-shot timers on a one-thread
 * scheduler post timeout notifications unless stopped first.
 */
package com.beldera.lift.manager.engine;

import android.content.Context;

import app.log.EventLog;
import app.client.notify.ClientRouter;
import app.tags.Badge;

import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.EVResult;
import com.beldera.lift.mqtt.MqttClientUtil;
import com.beldera.lift.mqtt.OnMqttListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MqttEngine implements OnMqttListener, Badge {
    public static final String TAG = "MqttEngine";

    /**
     * INSTANCE is created once, when the holder class is first initialized by the first
     * getInstance call, so no locking is needed here.
     */
    public static final class MqttEngineHolder {
        public final static MqttEngine INSTANCE = new MqttEngine();
    }

    private MqttEngine() {
    }

    public static MqttEngine getInstance() {
        return MqttEngineHolder.INSTANCE;
    }

    public Context mContext;

    public MqttClientUtil mMqttClientUtil;

    /**
     * Created on the first addMqttNotifyListener call and null before that; being a set, it holds
     * an instance that is already present only once.
     */
    public Set<MqttNotifyListener> mMqttNotifyListeners;

    public ExecutorService mOperateExecutor;

    public ScheduledExecutorService mScheduledExecutor;

    /**
     * Handles of the pending timeout tasks; each is null when no timer of that kind is pending,
     * and the task clears its own field when it fires.
     */
    public ScheduledFuture mOperateScheduled, mSendScheduled;

    /**
     * onNotify runs synchronously on the thread that calls notified; for the two timers this is
     * the scheduler thread.
     */
    public interface MqttNotifyListener {

        void onNotify(ClientRouter clientRouter);

    }

    public void addMqttNotifyListener(MqttNotifyListener mMqttNotifyListener) {
        if (this.mMqttNotifyListeners == null) {
            this.mMqttNotifyListeners = new HashSet<>();
        }
        this.mMqttNotifyListeners.add(mMqttNotifyListener);
    }

    /**
     * Does nothing when no listener was ever added or when ClientRouter.create returns null;
     * otherwise every listener receives the same router object, in HashSet iteration order, which
     * is not fixed.
     */
    private void dealNotify(String tag, String message) {
        if (mMqttNotifyListeners != null) {
            ClientRouter clientRouter = ClientRouter.create(tag, message);
            if (clientRouter != null) {
                Iterator<MqttNotifyListener> iterator = getInstance().mMqttNotifyListeners.iterator();
                while (iterator.hasNext()) {
                    MqttNotifyListener client = iterator.next();
                    client.onNotify(clientRouter);
                }
            }
        }
    }

    /**
     * Static entry point used by every callback and timer below; the return value is always 0.
     */
    public static int notified(String tag, String message) {
        getInstance().dealNotify(tag, message);
        return 0;
    }

    /**
     * Calling this again replaces both executors with new ones; the result is true when the helper
     * singleton is non-null.
     */
    public EVResult initialize(EVParam.Init param) {
        mContext = param.context;
        mMqttClientUtil = MqttClientUtil.getInstance();
        mMqttClientUtil.setOnMqttClientListener(this);
        mScheduledExecutor = new ScheduledThreadPoolExecutor(1);
        mOperateExecutor = Executors.newSingleThreadExecutor();
        return new EVResult(mMqttClientUtil != null);
    }

    /**
     * Every client method from here on follows one pattern: a false result when the helper is
     * unset, otherwise the helper's own outcome wrapped, or true when the helper call returns
     * nothing.
     */
    public EVResult registerReceiver() {
        if (mMqttClientUtil != null) {
            mMqttClientUtil.registerMqttResources();
            return new EVResult(true);
        }
        return new EVResult(false);
    }

    /**
     * The stored context and the four Mqtt fields are passed in constructor order: broker,
     * clientId, username, password.
     */
    public EVResult createMqttClient(EVParam.Mqtt param) {
        if (mMqttClientUtil != null) {
            EventLog.logInfo(TAG, "创建 MQTT 客户端");
            return new EVResult(mMqttClientUtil.createMqttClient(mContext, param.broker, param.clientId, param.username, param.password));
        }
        return new EVResult(false);
    }

    public EVResult connectClient() {
        if (mMqttClientUtil != null) {
            return new EVResult(mMqttClientUtil.connect());
        }
        return new EVResult(false);
    }

    public EVResult addSubTheme(String... themes) {
        if (mMqttClientUtil != null) {
            return new EVResult(mMqttClientUtil.addSubTheme(themes));
        }
        return new EVResult(false);
    }

    public EVResult sendMsg(String pubTheme, String msg) {
        if (mMqttClientUtil != null) {
            // The single worker thread sends queued messages one at a time in submission order;
            // the true result only means the task was queued, not that the send succeeded.
            mOperateExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mMqttClientUtil.sendMessage(pubTheme, msg);
                }
            });
            return new EVResult(true);
        }
        return new EVResult(false);
    }

    public EVResult removeSubTheme(String... themes) {
        if (mMqttClientUtil != null) {
            return new EVResult(mMqttClientUtil.removeSubTheme(themes));
        }
        return new EVResult(false);
    }

    public EVResult disconnectClient() {
        if (mMqttClientUtil != null) {
            return new EVResult(mMqttClientUtil.disconnect());
        }
        return new EVResult(false);
    }

    public EVResult destroyMqttClient() {
        if (mMqttClientUtil != null) {
            EventLog.logInfo(TAG, "销毁 MQTT 客户端");
            mMqttClientUtil.destroyMqttClient();
            return new EVResult(true);
        }
        return new EVResult(false);
    }

    public EVResult unregisterReceiver() {
        if (mMqttClientUtil != null) {
            mMqttClientUtil.unregisterMqttResources();
            return new EVResult(true);
        }
        return new EVResult(false);
    }

    public EVResult isConnected() {
        if (mMqttClientUtil != null) {
            return new EVResult(mMqttClientUtil.isConnected());
        }
        return new EVResult(false);
    }

    /**
     * Each paired callback sends a success code starting with 11 and a matching failure code
     * starting with 10. For example, true here gives tag MqttCliConnectNotification with body
     * {"MqttCliStatusCodeKey":11001}, and false gives 10001.
     */
    @Override
    public void connectState(boolean isConnectSuccess) {
        if (isConnectSuccess) {
            MqttEngine.notified("MqttCliConnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11001));
        } else {
            MqttEngine.notified("MqttCliConnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10001));
        }
    }

    @Override
    public void disconnectState(boolean isDisconnectSuccess) {
        if (isDisconnectSuccess) {
            MqttEngine.notified("MqttCliDisconnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11002));
        } else {
            MqttEngine.notified("MqttCliDisconnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10002));
        }
    }

    @Override
    public void netConnectLost() {
        MqttEngine.notified("MqttCliConnectLostNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10006));
    }

    @Override
    public void netConnectSuccess() {
        MqttEngine.notified("MqttCliNetConnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11006));
    }

    @Override
    public void subscribeState(boolean isSubscribeSuccess) {
        if (isSubscribeSuccess) {
            MqttEngine.notified("MqttCliSubscribeNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11003));
        } else {
            MqttEngine.notified("MqttCliSubscribeNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10003));
        }
    }

    @Override
    public void unsubscribeState(boolean isUnsubscribeSuccess) {
        if (isUnsubscribeSuccess) {
            MqttEngine.notified("MqttCliUnsubscribeNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11004));
        } else {
            MqttEngine.notified("MqttCliUnsubscribeNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10004));
        }
    }

    @Override
    public void publishState(boolean isPublishSuccess) {
        if (isPublishSuccess) {
            MqttEngine.notified("MqttCliPublishNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11005));
        } else {
            MqttEngine.notified("MqttCliPublishNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10005));
        }
    }

    @Override
    public void receive(String message) {
        // The message is inserted without quotes, so the body is valid JSON only when the message
        // is itself a JSON value. For example, {"a":1} yields {"Message":{"a":1}}.
        MqttEngine.notified("MqttCliReceiveNotification", String.format(Locale.getDefault(), "{\"%s\":%s}", "Message", message));
    }

    @Override
    public void reconnect() {
        MqttEngine.notified("MqttCliReconnectNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10009));
    }

    @Override
    public void send(boolean isSendSuccess, String topic, int qos) {
        if (isSendSuccess) {
            // The body holds the status code, then the topic under the key "Message" (inserted
            // unquoted, as in receive), then the qos number.
            MqttEngine.notified("MqttCliSendNotification", String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}", "MqttCliStatusCodeKey", 11007, "Message", topic, "qos", qos));
        } else {
            MqttEngine.notified("MqttCliSendNotification", String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}", "MqttCliStatusCodeKey", 10007, "Message", topic, "qos", qos));
        }
    }

    /**
     * Cancelling first keeps at most one operate timer pending. For example, startOperateTimer(5)
     * followed by stopOperateTimer within 5 seconds posts nothing; otherwise code 11000 is posted
     * once.
     */
    public void startOperateTimer(int second) {
        stopOperateTimer();
        mOperateScheduled = mScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                mOperateScheduled = null;
                notified("MqttCliOperateTimeoutNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 11000));
            }
        }, second, TimeUnit.SECONDS);
    }

    public void stopOperateTimer() {
        if (mOperateScheduled != null) {
            mOperateScheduled.cancel(true);
            mOperateScheduled = null;
        }
    }

    /**
     * Runs independently of the operate timer, on the same scheduler thread, and posts code 10008
     * when it fires.
     */
    public void startSendOperateTime(int second) {
        stopSendOperateTime();
        mSendScheduled = mScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                mSendScheduled = null;
                notified("MqttCliSendOperateTimeoutNotification", String.format(Locale.getDefault(), "{\"%s\":%d}", "MqttCliStatusCodeKey", 10008));
            }
        }, second, TimeUnit.SECONDS);
    }

    public void stopSendOperateTime() {
        if (mSendScheduled != null) {
            mSendScheduled.cancel(true);
            mSendScheduled = null;
        }
    }

    /**
     * Clearing the helper makes every client method return false from now on. Nothing is
     * disconnected, destroyed or unregistered here, so those calls must come before this one while
     * the helper is still set. Registered listeners are kept.
     */
    public void uninitialize() {
        mMqttClientUtil = null;
        mOperateExecutor.shutdown();
        mOperateExecutor.shutdownNow();
        mOperateExecutor = null;
        mContext = null;
    }

    /**
     * Does nothing when no listener was ever added or when this instance is not in the set.
     */
    public void removeMqttNotifyListener(MqttNotifyListener mMqttNotifyListener) {
        if (this.mMqttNotifyListeners != null) {
            this.mMqttNotifyListeners.remove(mMqttNotifyListener);
        }
    }

}
