/*
 * Wraps a Context to post notifications through two channels and a compat builder. On Android 8.0
 * and later the constructor registers channel "1" at high importance and channel "2" at default
 * importance, each with lights, public lockscreen visibility, vibration and a badge. The two
 * channel builders return unposted builders tagged with those same IDs, so the IDs here and in the
 * builders must stay in step. Callers build a Notification and pass it to showNotification. The
 * system NotificationManager is fetched lazily and cached in a field that all methods share.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.beldera.lift.R;
import com.beldera.lift.ui.activity.MainActivity;

/** 通知帮助类 */
public class NotificationHelper extends ContextWrapper {
    /**
     * Cached system service. It is null until the first getManager call, which the constructor
     * makes on Android 8.0 and later.
     */
    public NotificationManager manager;
    /**
     * Runs on every construction. Registering a channel ID that already exists does not fail, but
     * the system keeps most existing settings, such as lights and vibration, so edits below do not
     * reach devices where the channel already exists.
     */
    public NotificationHelper(Context base) { super(base);
        // android 8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道ID
            String id = "1";
            // 渠道名称
            String name = getString(R.string.notification_channel_1);
            // 渠道描述
            String description = getString(R.string.notification_channel_description_1);
            // 渠道重要性
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // 创建渠道
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableVibration(true);
            // On Android 8.0 and later the channel's vibration governs its notifications and
            // per-notification vibrate settings are ignored, so this pattern applies to everything
            // built by the two channel builders.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(true);
            // 渠道ID
            String id2 = "2";
            // 渠道名称
            String name2 = getString(R.string.notification_channel_2);
            // 渠道描述
            String description2 = getString(R.string.notification_channel_description_2);
            // 渠道重要性
            int importance2 = NotificationManager.IMPORTANCE_DEFAULT;
            // 创建渠道
            NotificationChannel mChannel2 = new NotificationChannel(id2, name2, importance2);
            // Configure the notification channel.
            mChannel2.setDescription(description2);
            mChannel2.enableLights(true);
            // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
            mChannel2.setLightColor(Color.RED);
            mChannel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel2.setShowBadge(true);
            getManager().createNotificationChannel(mChannel);
            getManager().createNotificationChannel(mChannel2);
        }
    }

    /**创建渠道1（高重要性）通知，点击打开主界面
     * @param title             标题
     * @param content           内容
     * @return Notification.Builder*/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildChannel1Notification(String title, String content){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // The tap opens MainActivity. Request code 0 with FLAG_CANCEL_CURRENT means each build
        // cancels the PendingIntent from the previous build for the same intent, so only the
        // newest notification's tap target stays active.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Channel ID "1" must match the high-importance channel created in the constructor, and
        // auto-cancel removes the notification once it is tapped.
        return new Notification.Builder(getApplicationContext(), "1").setContentTitle(title)
                .setContentText(content).setSmallIcon(getSmallIcon()).setWhen(System.currentTimeMillis()).setTicker(title)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true).setVibrate(new long[0]).setContentIntent(pendingIntent);
    }

    /**创建渠道2（默认重要性）通知
     * @param title             标题
     * @param content           内容
     * @return Notification.Builder*/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildChannel2Notification(String title, String content){
        // Tagged with channel "2". Unlike the other two builders, it sets no content intent.
        return new Notification.Builder(getApplicationContext(), "2").setContentTitle(title)
                .setContentText(content).setSmallIcon(getSmallIcon()).setWhen(System.currentTimeMillis()).setTicker(title)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true).setVibrate(new long[0]);
    }

    /**创建兼容版通知，点击打开主界面
     * @param title             标题
     * @param content           内容
     * @return NotificationCompat.Builder*/
    public NotificationCompat.Builder buildCompatNotification(String title, String content){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Built without a channel ID, unlike the two channel builders. It shares the MainActivity
        // tap target and request code 0 with buildChannel1Notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(getSmallIcon());
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(title);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        builder.setVibrate(new long[0]);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    /**显示通知/更新notification
     * @param notificationId    通知id
     * @param notification      通知*/
    public void showNotification(int notificationId, Notification notification){
        // Posting again with an ID that is already shown replaces that notification instead of
        // adding a new one.
        getManager().notify(notificationId, notification);
    }

    /**在需要的时候创建 NotificationManager，不用的时候不需要去创建*/
    public final NotificationManager getManager() {
        // Fetched on first use, and every later call returns the cached instance.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**获取小图标*/
    public final int getSmallIcon() {
            // A platform drawable rather than an app resource, used by all three builders.
            return android.R.drawable.stat_notify_chat;
    }
}
