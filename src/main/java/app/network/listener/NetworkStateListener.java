package app.network.listener;

/**
 * 网络状态监听
 */

public interface NetworkStateListener {

    //wifi
    void onWifi();
    //移动网络
    void onMobile();
    //没有网络
    void onUnavailable();

}
