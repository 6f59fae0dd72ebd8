/*
 * Started service that takes a push message from the start intent and hands it over only when
 * EVManager's current context is a MainActivity; otherwise the message is dropped. It stops itself
 * after each command.
 */
package com.beldera.lift.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.MainActivity;

/**
 * 阿里云推送消息接收服务
 * <br>收到的消息交给 MainActivity 显示通知
 */
public class MyMessageIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CPushMessage message = (CPushMessage) intent.getSerializableExtra(CloudPushService.EXTRA_MESSAGE);
        if (EVManager.getInstance().mContext instanceof MainActivity) {
            ((MainActivity) EVManager.getInstance().mContext).setMessagePush(message);
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived.
        stopSelf(startId);
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
