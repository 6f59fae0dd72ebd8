package com.beldera.lift.fragment.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beldera.lift.JCWrapper.JCManager;
import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.cloud.LiftCloud;
import com.beldera.lift.ui.activity.ChatActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.CallFragment;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

/** video call and monitoring in ChatActivity, against the lift's gateway on the broker */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // the 1080x1920 px screen the layouts are drawn for
public class ChatJobsTest {

    /**
     * These are the lift number, the topic the app publishes to its gateway, and the topic the
     * gateway answers on.
     */
    static final String LIFT = "31101101001", TO_LIFT = "theme/GW1001", FROM_LIFT = "theme/2/11/GW1001";

    /**
     * One connection serves every listen call and is reconnected only when dropped.
     */
    private static MqttClient device;

    /** the frames (not retained ones) published to the topic from now on, as a lift's gateway receives them */
    static synchronized List<String> listen(String topic) throws Exception {
        // The broker must be up before connecting.
        TestApp.cloud();
        if (device == null || !device.isConnected()) {
            // Under MQTT a second connection with the same client id makes the broker drop the
            // earlier one, so only this one listener can use the id.
            device = new MqttClient("tcp://127.0.0.1:" + LiftCloud.MQTT_PORT, "GW1002-listen", new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName("GW1002");
            options.setPassword("gw-1002".toCharArray());
            device.connect(options);
        }
        // Frames are added on the client's callback thread while the test thread reads them, so a
        // copy-on-write list is used.
        List<String> frames = new CopyOnWriteArrayList<>();
        device.subscribe(topic, (t, m) -> {
            // Retained frames are skipped; they are the topic's stored last frame and may not come
            // from this test.
            if (!m.isRetained()) frames.add(new String(m.getPayload(), "UTF-8"));
        });
        return frames;
    }

    static boolean sent(List<String> frames, String part) {
        // The wait is up to 20 s, longer than elsewhere.
        return TestApp.waitFor(() -> frames.stream().anyMatch(f -> f.contains(part)), 20000);
    }

    /** opens the current call of Sunrise #1 */
    static ChatActivity openCall(MainActivity main) {
        CallFragment tab = CallJobsTest.callTab(main);
        TestApp.waitFor(() -> CallJobsTest.row(tab.mCallCurrentView.mRecyclerView, "Sunrise #1") != null, 5000);
        CallJobsTest.row(tab.mCallCurrentView.mRecyclerView, "Sunrise #1").performClick();
        return CallJobsTest.started(ChatActivity.class);
    }

    @Test
    public void j16VideoCallWithTheLift() throws Exception {
        List<String> toLift = listen(TO_LIFT);
        ChatActivity chat = openCall(TestApp.login("13800000001", "123456"));
        assertTrue(sent(toLift, "\"or\":20002"));
        TestApp.publish(FROM_LIFT, "{\"i\":117,\"N\":\"" + LIFT + "\",\"d\":{\"or\":10003}}");
        // The test waits for media channel state 2 after the accept.
        assertTrue(TestApp.waitFor(() -> JCManager.getInstance().mediaChannel.getState() == 2, 5000));
        assertEquals(View.GONE, chat.mChatInfoView.getVisibility());
        assertTrue(TestApp.waitFor(() -> chat.mPartLayoutSmall.getChildCount() == 1, 5000));   // the small window: the user's own
        assertTrue(chat.mItems.stream().anyMatch(i -> i.constraintLayout == chat.mPartLayoutSmall.getChildAt(0) && "JCAndroid101".equals(i.part.getUserId())));
        chat.findViewById(R.id.btn_switch_remote).performClick();
        assertTrue(sent(toLift, "\"Sp\":1"));
        chat.findViewById(R.id.btn_cut).performClick();
        assertTrue(TestApp.waitFor(chat::isFinishing, 5000));
        // After the hang-up the channel must be back at state 0.
        assertEquals(0, JCManager.getInstance().mediaChannel.getState());
    }

    static void reply(String data) {
        // This wraps data in the frame the lift's gateway sends on FROM_LIFT.
        TestApp.publish(FROM_LIFT, "{\"i\":117,\"N\":\"" + LIFT + "\",\"d\":" + data + "}");
    }

    @Test
    public void j16HeartbeatsTimeoutBusyAndRefusal() throws Exception {
        List<String> toLift = listen(TO_LIFT);
        MainActivity main = TestApp.login("13800000001", "123456");
        TestScheduler clock = new TestScheduler();
        // This must be set before the call opens so its timers run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ChatActivity chat = openCall(main);
            assertTrue(sent(toLift, "\"or\":20002"));
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            // 5 s after the call opens, a frame with or 2003 is expected.
            assertTrue(sent(toLift, "\"or\":2003"));
            // A total of 30 s without a reply brings up the timeout dialog.
            clock.advanceTimeBy(25, TimeUnit.SECONDS);
            TestApp.idle(300);
            assertEquals("设备响应超时!", chat.getShowDialog().contentTv.getText().toString());
            reply("{\"or\":10006,\"chl\":\"13800000002\"}");   // busy: in a call with someone else
            assertTrue(ShadowToast.showedToast("设备已进行视频对话!"));
            reply("{\"or\":10004,\"eN\":\"busy\"}");   // refused
            assertEquals("设备当前不可进行视频对话!Code:10004,错误原因:busy", chat.getShowDialog().contentTv.getText().toString());
            // A refusal leaves the media channel at state 0.
            assertEquals(0, JCManager.getInstance().mediaChannel.getState());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
