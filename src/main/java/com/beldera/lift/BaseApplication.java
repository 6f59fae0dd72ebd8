/*
 * Application entry point. In onCreate it publishes itself and a NotificationHelper in static
 * fields and then initializes the video-call manager. The notification builder methods delegate to
 * that helper, so they work only after onCreate has run. The static activities list grows through
 * addActivity.
 */
package com.beldera.lift;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.notification.NotificationHelper;

import com.beldera.lift.JCWrapper.JCManager;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * 通知帮助类
     */
    public static NotificationHelper notificationUtils;

    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before JCManager initialization begins.
        instance = this;
        notificationUtils = new NotificationHelper(this);
        // 菊风视频通话
        JCManager.getInstance().initialize(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * A channel-based Notification.Builder exists only from Android O onward, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder createNotificationBuilder(String title, String content) {
        return notificationUtils.buildChannel2Notification(title, content);
    }

    public NotificationCompat.Builder createCompatNotificationBuilder(String title, String content) {
        return notificationUtils.buildCompatNotification(title, content);
    }
}
