package com.alibaba.sdk.android.push.notification;

import java.io.Serializable;

/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, alicloud-android-push 3.8.4) CPushMessage: a pushed message (title and content).
 */
public class CPushMessage implements Serializable {
    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
