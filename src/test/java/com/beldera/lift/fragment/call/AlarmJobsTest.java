package com.beldera.lift.fragment.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.beldera.lift.TestApp;
import com.google.gson.JsonObject;
import com.beldera.lift.component.MyMessageIntentService;
import com.beldera.lift.ui.activity.ChatActivity;
import com.beldera.lift.ui.activity.LoginActivity;
import com.beldera.lift.ui.activity.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** incoming alarm by push, location shared with the lifts of the faults in hand */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // the 1080x1920 px screen the layouts are drawn for
public class AlarmJobsTest {

    /**
     * The push extras of an alarm. In these tests CallType "8" is a call and "7" a fault, and id
     * is that call's or fault's id.
     */
    static Map<String, String> alarm(String callType, String id) {
        Map<String, String> extras = new HashMap<>();
        extras.put("CallType", callType);
        extras.put("id", id);
        return extras;
    }

    /** the activity the device shows on top (what ActivityManager's running task reports) */
    static void onTop(Class<?> activity) {
        // setTasks replaces the whole task list with this one task, so each call overrides the
        // previous onTop.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    static JsonObject fault(long id) {
        // Returns the first row whose faultId equals id, or null when no row matches.
        for (JsonObject f : TestApp.cloud().table("faults")) if (f.get("faultId").getAsLong() == id) return f;
        return null;
    }

    @Test
    public void j15PushedCallWaitsForCallLoginThenOpensChat() {
        MainActivity main = TestApp.start();
        // The login screen is on top when the push is opened, so the call has to wait rather than
        // open the chat straight away.
        onTop(LoginActivity.class);
        main.onSysNoticeOpened("电梯呼叫", "Sunrise #1", alarm("8", "1"));
        TestApp.idle(500);
        // The push stays queued until the login below is submitted; only then does the chat open.
        assertEquals(1, ((app.presenter.impl.MainPresenterImpl) main.mMainPresenter).pushQueue.size());   // waits for the call login
        TestApp.submitLogin("13800000001", "123456");
        ChatActivity chat = CallJobsTest.started(ChatActivity.class);
        assertEquals(8, chat.OPERATE_TYPE);
        assertEquals("31101101001", chat.mElevatorNumber);
        // the message itself, handed to the push service, shows as a notification
        CloudPushService.deliver(main, new CPushMessage("电梯呼叫", "Sunrise #1 有乘客呼叫"));
        Intent started;
        // Other services started meanwhile are skipped; the loop stops only at the intent service
        // the push message started.
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!MyMessageIntentService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run a started service by itself, so the service is created and its
        // start command is run by hand.
        Robolectric.buildService(MyMessageIntentService.class, started).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected, the one posted for this message.
        assertEquals(1, shown.size());
        assertEquals("电梯呼叫", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void j15HandledAlarmsToastAndFaultAlarmUpdatesTheFault() throws Exception {
        List<String> toLift = ChatJobsTest.listen(ChatJobsTest.TO_LIFT);
        MainActivity main = TestApp.login("13800000001", "123456");
        onTop(MainActivity.class);
        main.onSysNoticeOpened("电梯呼叫", "Sunrise #2", alarm("8", "2"));   // call 2 is over
        assertTrue(TestApp.waitFor(() -> ShadowToast.showedToast("该呼叫已被处理!"), 5000));
        main.onSysNoticeOpened("电梯故障", "Sunrise #1", alarm("7", "2"));   // fault 2 is over
        assertTrue(TestApp.waitFor(() -> ShadowToast.showedToast("该故障已被处理!"), 5000));
        // The app changes this fault in the shared cloud table, so a deep copy is kept for the
        // finally block to put the fault back.
        JsonObject fault = fault(1), before = fault.deepCopy();
        try {
            main.onSysNoticeOpened("电梯故障", "Sunrise #1", alarm("7", "1"));   // a passenger trapped in Sunrise #1
            ChatActivity chat = CallJobsTest.started(ChatActivity.class);
            assertEquals(7, chat.OPERATE_TYPE);
            assertTrue(ChatJobsTest.sent(toLift, "\"or\":20002"));
            ChatJobsTest.reply("{\"or\":10003}");   // the lift accepts: the call starts and the fault is taken in hand
            // The fault is updated asynchronously after the accept, so the test polls until both
            // fields change.
            assertTrue(TestApp.waitFor(() -> "2".equals(fault.get("faultStatus").getAsString()) && "101".equals(fault.get("handleUserId").getAsString()), 5000));
        } finally {
            // The key set is copied before removing, because removing while iterating the live key
            // set would throw ConcurrentModificationException.
            for (String k : new java.util.ArrayList<>(fault.keySet())) fault.remove(k);
            // The same object is refilled rather than replaced, since the test waits on and
            // restores this object in place.
            for (String k : before.keySet()) fault.add(k, before.get(k));
        }
    }

    @Test
    public void j26LocationSharedWithLiftsOfFaultsInHand() throws Exception {
        List<String> toLift = ChatJobsTest.listen("theme/GW1002");
        TestScheduler clock = new TestScheduler();
        // This must be set before login so the app's timers run on the test clock and fire only
        // when it is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            MainActivity main = TestApp.login("13800000003", "123456");   // Zhao Lei handles fault 3 of Harbor Mall #1 (gateway GW1002)
            // The gateway topic of lift 31101105001 must be known before a fix can be sent to it.
            assertTrue(TestApp.waitFor(() -> "theme/GW1002".equals(main.mPubThemes.get("31101105001")), 5000));
            System.setProperty("lift.location", "39.908,116.461");   // he walks
            // Advancing the clock by 10 s produces the next fix, which must carry the location set
            // just above.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);   // the app's next fix, 10 s on
            assertTrue(ChatJobsTest.sent(toLift, "\"cds\":\"39.908,116.461\""));
        } finally {
            // The schedulers are reset in finally, so later tests get real schedulers even when an
            // assert fails.
            RxJavaPlugins.reset();
        }
    }
}
