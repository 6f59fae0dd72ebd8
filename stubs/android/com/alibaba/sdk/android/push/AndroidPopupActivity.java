package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, alicloud-android-push 3.8.4) AndroidPopupActivity: the activity a system push notice opens.
 * With no push server nothing opens it; a test calls onSysNoticeOpened itself.
 */
public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
