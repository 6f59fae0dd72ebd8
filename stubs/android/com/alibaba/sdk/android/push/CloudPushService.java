package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, alicloud-android-push 3.8.4) CloudPushService.
 * There is no push server: binding answers success at once, and a message arrives only when a test or
 * the start command hands one in through {@link #deliver(Context, CPushMessage)}, which starts the
 * registered push intent service with the message under {@link #EXTRA_MESSAGE}.
 */
public class CloudPushService {
    /** Not in the SDK: the Intent extra (a CPushMessage) that {@link #deliver} hands to the push intent service. */
    public static final String EXTRA_MESSAGE = "push_message";

    private String account;
    private Class<?> pushIntentService;

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess("");
    }

    public void setPushIntentService(Class<?> service) {
        pushIntentService = service;
    }

    /** Not in the SDK: hands a message to the registered push intent service, if any. */
    public static void deliver(Context context, CPushMessage message) {
        Class<?> service = PushServiceFactory.getCloudPushService().pushIntentService;
        if (service != null) {
            context.startService(new Intent(context, service).putExtra(EXTRA_MESSAGE, message));
        }
    }
}
