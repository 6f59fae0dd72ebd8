package com.alibaba.sdk.android.push;

/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, alicloud-android-push 3.8.4) CommonCallback: the answer to a push service call.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
