/*
 * Turns connectivity-change broadcasts into one of three listener callbacks, judged by the active
 * network at the moment each broadcast arrives.
 */
package com.beldera.lift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.listener.NetworkStateListener;

/**
 * 网络连接变化广播, 转给 NetworkStateListener
 */
public class DevBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must be set before the first broadcast arrives, since onReceive calls it without a null
     * check.
     */
    public NetworkStateListener mListener;

    public void setListener(NetworkStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network and a network that is not yet connected both count as unavailable;
            // a connected network of another type, such as ethernet, gets no callback.
            if (info == null || !info.isConnected()) {
                mListener.onUnavailable();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                mListener.onWifi();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                mListener.onMobile();
            }
        }
    }
}
