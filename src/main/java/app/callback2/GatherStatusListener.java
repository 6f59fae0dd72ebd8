package app.callback2;

/**
 * 轨迹服务状态同步回调
 *
 */
public interface GatherStatusListener {

    /**
     * 开启轨迹服务回调
     */

    void onStartGatherState(boolean status);

    /**
     * 停止轨迹服务回调
     */

    void onStopGatherState(boolean status);

    /**
     * 停止采集轨迹采集回调
     */

    void onStopTraceState(boolean status);

    /**
     * 推送消息的回调
     *
     * @param message 返回消息 */
    void onReceiveMessage(String message);

    /**
     * 客户端在线回调*/
    void onConnectStatus(boolean success);

    /**
     * 客户端离线回调*/
    void onDisconnectStatus(boolean success);

    /**
     * 订阅回调
     *
     * @param success 是否成功*/

    void onSubMqtt(boolean success);

    /**
     * 去订阅回调*/
    void onUnSubMqtt(boolean error);

    /**
     * 推送单向消息的回调
     *
     * @param success 推送是否成功*/
    void onPubMqtt(boolean success);

    /**
     * 自己创建订阅回调
     *
     * @param success 是否创建成功*/
    void onCreateMqtt(boolean success);

    /**
     * 发送消息的回调*/
    void onSendSuccess(boolean message);

    /**
     * 操作超时回调
     */
    void onOperateTimeout();

    /**
     * 采集周期回调
     */
    void onLocationState(boolean location);

    /**
     * 定位超时回调
     */
    void onLocationTimeout();

    /**
     * 鉴权成功返回回调
     */
    void onLoginSuccess();

    /**
     * 鉴权失败返回回调
     */
    void onLoginFailure();
}
