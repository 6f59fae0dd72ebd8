package com.beldera.lift.mqtt;

/**
 * FileDescription: 远程MQTTServer回调
 */
public interface OnMqttListener {

    /**
     * mqtt连接成功回调
     */
    void connectState(boolean state);

    /**
     * 断开连接回调
     */
    void disconnectState(boolean state);

    /**
     * 订阅成功回调
     */
    void subscribeState(boolean state);

    /**
     * 取消订阅成功回调
     */
    void unsubscribeState(boolean state);

    /**
     * 发布成功回调
     */
    void publishState(boolean state);

    /**
     * 接收消息回调
     */
    void receive(String msg);

    /**
     * 发送消息回调
     */
    void send(boolean state, String msg, int qos);

    /**
     * 重新连接回调
     */
    void reconnect();

    /**
     * 连接丢失回调
     */
    void netConnectLost();

    /**
     * 连接成功回调
     */
    void netConnectSuccess();
}
