/*
 * Wraps one Paho MqttAndroidClient in a singleton and turns its asynchronous results into calls on
 * one OnMqttListener. createMqttClient must run first: it stores the Context and connect options,
 * and builds the client only if none exists. While the client field is null, the other operations
 * skip their work, mostly returning false. Each async call keeps its token in a field, and the
 * call's listener acts only when the callback token's client id matches the stored one. This
 * instance is also the client's callback, so connection events, incoming messages and delivery
 * receipts reach the listener too. The listener is called without a null check, so
 * setOnMqttClientListener must come first.
 */
package com.beldera.lift.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.log.EventLog;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttClientUtil implements MqttCallbackExtended {

    public static final String TAG = "MqttClientUtil";

    /**
     * Null until createMqttClient runs. unregisterMqttResources sets it back to null, and so does
     * connectionLost on an "Unexpected error"; after that, createMqttClient builds a new client.
     */
    public MqttAndroidClient mMQTTClient;

    public OnMqttListener mOnMqttListener;

    public MqttConnectOptions mMqttConnectOptions;

    /**
     * Reset to zero on each successful connect; no method in this class increments it.
     */
    public int mConnectCount = 0;

    public Context mContext;

    /**
     * The tokens from the latest connect, disconnect, subscribe and unsubscribe calls; the action
     * callbacks compare their client ids against these.
     */
    public IMqttToken mConnectToken;

    public IMqttToken mDisconnectToken;

    public IMqttToken mSubscribeToken;

    public IMqttToken mUnsubscribeToken;


    /**
     * Holder idiom: the JVM initialises MqttClientHolder once, on the first call to getInstance,
     * so every caller gets the same instance, built on first use.
     */
    public static final class MqttClientHolder {
        public static final MqttClientUtil INSTANCE = new MqttClientUtil();
    }

    public static MqttClientUtil getInstance() {
        return MqttClientHolder.INSTANCE;
    }

    /**
     * Private, so other classes obtain the instance through getInstance.
     */
    private MqttClientUtil() {

    }

    /**
     * Rebuilds the connect options from the arguments on every call. The client itself, and with
     * it the host and client id, stays fixed by the first call until the field is cleared, so
     * later calls change only the credentials and Context. Always returns true; passWord must be
     * non-null because toCharArray is called on it.
     */
    public boolean createMqttClient(Context context, String host, String clientId, String userName, String passWord) {
        Log.d(TAG, "host : " + host);
        Log.d(TAG, "clientId : " + clientId);
        Log.d(TAG, "userName : " + userName);
        Log.d(TAG, "passWord : ******");

        this.mContext = context;

        mMqttConnectOptions = new MqttConnectOptions();
        // Automatic reconnect lets Paho restore a lost link itself, which connectComplete then
        // reports with reconnect set to true.
        mMqttConnectOptions.setAutomaticReconnect(true);
        mMqttConnectOptions.setCleanSession(true);
        // Timeout and keep-alive are in seconds; at most ten QoS 1 or 2 messages may be in flight
        // at once.
        mMqttConnectOptions.setConnectionTimeout(60);
        mMqttConnectOptions.setUserName(userName);
        mMqttConnectOptions.setPassword(passWord.toCharArray());
        mMqttConnectOptions.setKeepAliveInterval(60);
        mMqttConnectOptions.setMaxInflight(10);
        mMqttConnectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);

        if (null == mMQTTClient) {
            Log.d(TAG, "mMQTTClient : " + mMQTTClient);

            MemoryPersistence memoryPersistence = new MemoryPersistence();
            mMQTTClient = new MqttAndroidClient(context, "tcp://" + host + ":" + "1883", "android" + clientId, memoryPersistence, MqttAndroidClient.Ack.AUTO_ACK);
            // Registering this instance routes connection, message and delivery events to the
            // MqttCallbackExtended methods below.
            mMQTTClient.setCallback(this);
        }
        return true;
    }

    /**
     * Returns true once the connect request is queued, not when the link is up. It returns false
     * when there is no client or Paho throws. Success arrives later as connectState(true); failure
     * is only logged.
     */
    public boolean connect() {
        if (null != mMQTTClient) {
            try {
                Log.d(TAG, "连接MQTT");
                mConnectToken = mMQTTClient.connect(mMqttConnectOptions, mContext, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "onSuccess");
                        mConnectCount = 0;
                        if (null != mConnectToken && null != asyncActionToken) {
                            // A callback whose client id differs from the stored token's is
                            // ignored, so no buffer options are set and no state is reported.
                            if (TextUtils.equals(mConnectToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                                EventLog.logInfo(TAG, "MQTT 连接成功 token -> " + mConnectToken.getClient().getClientId() + ",callback token -> " + asyncActionToken.getClient().getClientId());
                                // While offline, up to 100 publishes queue in memory. With
                                // deleteOldestMessages false, the oldest are not dropped when the
                                // buffer is full.
                                DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
                                bufferOptions.setBufferEnabled(true);//可以缓存
                                bufferOptions.setBufferSize(100);//缓存大小
                                bufferOptions.setPersistBuffer(false);//向SD卡持久化
                                bufferOptions.setDeleteOldestMessages(false);//删除过期消息
                                if (mMQTTClient != null) {
                                    mMQTTClient.setBufferOpts(bufferOptions);
                                }
                                mOnMqttListener.connectState(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // Failure only logs; the listener is not told.
                        Log.d(TAG, "onFailure");
                        EventLog.logInfo(TAG, "MQTT 连接失败 exception -> " + exception.getMessage());
                        EventLog.logInfo(TAG, "MQTT 连接失败 exception -> " + exception.toString());
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
            return mConnectToken != null;
        } else {
            return false;
        }
    }

    /**
     * Returns true when no client exists, and true once a request is queued. The real outcome
     * arrives through disconnectState. The client field is not cleared here, so connect can reuse
     * the same client.
     */
    public boolean disconnect() {
        if (null != mMQTTClient) {
            try {
                mDisconnectToken = mMQTTClient.disconnect(mContext, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (null != mDisconnectToken && null != asyncActionToken) {
                            if (TextUtils.equals(mDisconnectToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                                EventLog.logInfo(TAG, "MQTT 断开连接成功 token -> " + mDisconnectToken.getClient().getClientId() + ",callback token -> " + asyncActionToken.getClient().getClientId());
                                mOnMqttListener.disconnectState(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (null != mDisconnectToken && null != asyncActionToken) {
                            if (TextUtils.equals(mDisconnectToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                                EventLog.logInfo(TAG, "MQTT 断开连接失败 token -> " + mDisconnectToken.getClient().getClientId() + ",callback token -> " + asyncActionToken.getClient().getClientId());
                                mOnMqttListener.disconnectState(false);
                            }
                        }
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean sendMessage(String sendTopic, String message) {
        if (null != mMQTTClient) {
            try {
                // Sends the string's bytes in the platform default charset at QoS 0, with the
                // retained flag set. The calling thread then blocks for up to 5000 ms.
                EventLog.logInfo(TAG, "MQTT 发布 pub -> " + sendTopic + ",msg -> " + message);
                MqttMessage mqttMessage = new MqttMessage();
                mqttMessage.setPayload(message.getBytes());
                // the wait is bounded: paho's android token can complete before it begins, and its plain wait() never ends
                mMQTTClient.publish(sendTopic, mqttMessage.getPayload(), 0, true, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        EventLog.logInfo(TAG, "PUBLISH 发布成功 pub -> " + asyncActionToken.getClient());
                        if (null != asyncActionToken.getClient()) {
                            EventLog.logInfo(TAG, "PUBLISH 发布成功 pub -> " + asyncActionToken.getClient().getClientId());
                        }
                        EventLog.logInfo(TAG, "PUBLISH 发布成功 是否成功 -> " + asyncActionToken.isComplete());
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        EventLog.logInfo(TAG, "PUBLISH 发布失败");
                    }
                }).waitForCompletion(5000);
                // Reported after the wait returns, apart from the action listener, which only
                // logs. An MqttException from publish or from the wait reports false instead.
                mOnMqttListener.publishState(true);
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
                mOnMqttListener.publishState(false);
                return false;
            }
        }
        return false;
    }

    /**
     * Subscribes to all the topics in one request. It returns true once the request is queued, and
     * subscribeState carries the result later.
     */
    public boolean addSubTheme(String... topics) {
        for (String topic : topics) {
            EventLog.logInfo(TAG, "订阅 --> " + topic);
        }
        if (null != mMQTTClient) {
            // qos runs parallel to topics, so entry i is the QoS for topics[i]; a new int array
            // leaves every entry 0, e.g. two topics give {0, 0}.
            int[] qos = new int[topics.length];
            EventLog.logError(TAG, "mMQTTClient -> " + mMQTTClient);
            EventLog.logError(TAG, "qos -> " + qos);
            EventLog.logError(TAG, "themes -> " + topics);
            try {
                mSubscribeToken = mMQTTClient.subscribe(topics, qos, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        EventLog.logInfo(TAG, "订阅成功!");
                        if (null != mSubscribeToken && null != asyncActionToken) {
                            if (TextUtils.equals(mSubscribeToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                                mOnMqttListener.subscribeState(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        EventLog.logInfo(TAG, "订阅失败!");
                        if (null != mSubscribeToken && null != asyncActionToken) {
                            if (TextUtils.equals(mSubscribeToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                                mOnMqttListener.subscribeState(false);
                            }
                        }
                    }
                });
                return true;
            } catch (MqttException e) {
                EventLog.logError(TAG, "------------ MqttException ----------");
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Unsubscribes from all the topics in one request. It returns true once queued, and the result
     * comes later through unsubscribeState when the client ids match.
     */
    public boolean removeSubTheme(String... topics) {
        if (null != mMQTTClient) {
            try {
                mUnsubscribeToken = mMQTTClient.unsubscribe(topics, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        EventLog.logInfo(TAG, "取消订阅成功!");
                        if (TextUtils.equals(mUnsubscribeToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                            mOnMqttListener.unsubscribeState(true);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        EventLog.logInfo(TAG, "取消订阅失败!");
                        if (TextUtils.equals(mUnsubscribeToken.getClient().getClientId(), asyncActionToken.getClient().getClientId())) {
                            mOnMqttListener.unsubscribeState(false);
                        }
                    }
                });
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Binds the client to the Android MQTT service again, using the Context that createMqttClient
     * stored.
     */
    public void registerMqttResources() {
        if (null != mMQTTClient) {
            mMQTTClient.registerResources(mContext);
        }
    }

    /**
     * Unbinds from the service and drops the client, so later operations skip their work until
     * createMqttClient builds a new one.
     */
    public void unregisterMqttResources() {
        if (null != mMQTTClient) {
            Log.d(TAG, "unregisterMqttResources");
            mMQTTClient.unregisterResources();
            mMQTTClient = null;
        }
    }

    /**
     * Closes the client but, unlike unregisterMqttResources, leaves the field set.
     */
    public void destroyMqttClient() {
        if (null != mMQTTClient) {
            EventLog.logInfo(TAG, "关闭客户端 MQTT ");
            mMQTTClient.close();
        }
    }

    public boolean isConnected() {
        if (null != mMQTTClient) {
            if (mMQTTClient.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void setOnMqttClientListener(OnMqttListener listener) {
        this.mOnMqttListener = listener;
    }

    //    CallBack
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // reconnect is false for the link opened by connect() and true for Paho's automatic
        // reconnect. These map to netConnectSuccess and reconnect.
        if (!reconnect) {
            EventLog.logInfo(TAG, "MQTT 连接完成 serverURI : " + serverURI);
            mOnMqttListener.netConnectSuccess();
        } else {
            EventLog.logInfo(TAG, "MQTT 重连成功");
            mOnMqttListener.reconnect();
        }
    }

    @Override
    public void connectionLost(Throwable throwable) {
        EventLog.logInfo(TAG, "MQTT 连接断开 throwable:" + throwable);
        if (null != throwable) {
            // Only a loss whose message equals "Unexpected error" or its Chinese form tears the
            // client down: it is disconnected if still connected, then closed and cleared, and
            // netConnectLost is raised. The owner must then call createMqttClient and connect
            // again. Any other loss is only logged and left to automatic reconnect.
            if (TextUtils.equals(throwable.getMessage(), "Unexpected error") || TextUtils.equals(throwable.getMessage(), "意外错误")) {
                if (null != mMQTTClient) {
                    if (mMQTTClient.isConnected()) {
                        try {
                            // A synchronous disconnect; a failure here is only printed, so close
                            // still runs.
                            mMQTTClient.disconnect();
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                    mMQTTClient.close();
                    mMQTTClient = null;
                }
                mOnMqttListener.netConnectLost();
            }
            EventLog.logInfo(TAG, "MQTT 连接断开 message:" + throwable.getMessage());
            EventLog.logInfo(TAG, "MQTT 连接断开 message:" + throwable.getLocalizedMessage());
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // MqttMessage.toString decodes the payload bytes as text. The topic is not passed on, so
        // the listener cannot tell which subscription a message came from.
        EventLog.logInfo(TAG, "MQTT 接收到的数据 -> " + message.toString());
        mOnMqttListener.receive(message.toString());
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        EventLog.logInfo(TAG, "Delivery client id -> " + token.getClient().getClientId());
        EventLog.logInfo(TAG, "MQTT 网络发送数据成功 -> " + token.isComplete());
        // These defaults go to the listener if getMessage throws: empty text and QoS 0.
        String message = "";
        int qos = 0;
        try {
            MqttMessage mqttMessage = token.getMessage();
            message = new String(mqttMessage.getPayload());
            qos = mqttMessage.getQos();
            EventLog.logInfo(TAG, "MQTT 网络发送数据内容 -> " + message);
            EventLog.logInfo(TAG, "MQTT 网络发送数据质量 -> " + qos);
        } catch (MqttException e) {
            e.printStackTrace();
        }
        mOnMqttListener.send(token.isComplete(), message, qos);
    }

}
