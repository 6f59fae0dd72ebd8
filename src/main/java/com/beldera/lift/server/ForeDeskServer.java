/*
 * Runs as a foreground service that posts an ongoing notification so the process keeps running,
 * and removes that notification when destroyed. It does no other work.
 */
package com.beldera.lift.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.beldera.lift.BaseApplication;

public class ForeDeskServer extends Service {


    public ForeDeskServer() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ForeDeskServer", "ForeDeskServer---->onCreate被调用，启动前台service");
        Notification notification;
        // Android O and later use the application's regular notification builder; older releases
        // use its compat builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = BaseApplication.instance.createNotificationBuilder("KeepAppAlive", "ForeDeskServer is running...").build();
        } else {
            notification = BaseApplication.instance.createCompatNotificationBuilder("KeepAppAlive", "ForeDeskServer is running...").build();
        }

        // Id 100 must match the id cancelled in onDestroy, or the notification would stay behind.
        startForeground(100, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent, which is ignored here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(100);
        }
        System.out.println("ForeDeskServer---->onDestroy，前台service被杀死");
    }
}
