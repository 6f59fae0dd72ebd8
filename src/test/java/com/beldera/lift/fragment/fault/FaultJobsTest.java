package com.beldera.lift.fragment.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.ChatActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.FaultFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** the fault tab: current faults, faults in hand with the repair order (10003), fault records */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FaultJobsTest {

    /** the replacement's faults as the seed has them, put back after each test */
    private final List<JsonObject> seedFaults = copy(TestApp.cloud().table("faults"));

    /**
     * JUnit builds a new instance for each test, so seedFaults is copied from the table as the
     * previous restore left it, which is the seed. Tests change rows in place (addProperty, add),
     * so the same list is refilled from the deep copies.
     */
    @After
    public void restoreFaults() {
        List<JsonObject> faults = TestApp.cloud().table("faults");
        faults.clear();
        faults.addAll(seedFaults);
    }

    @Test
    public void j10TakeAcceptAndNewFaultFrame() {
        MainActivity main = login("13800000001");
        FaultFragment tab = faultTab(main, 0);
        RecyclerView current = tab.mFaultCurrentView.mRecyclerView;
        // Both rows must be bound before the taps below, because row() returns null for a row that
        // is not yet a child.
        assertTrue(TestApp.waitFor(() -> row(current, "E01") != null && row(current, "E04") != null, 5000));

        // Taking a fault moves the pager to page 1. frames() then lets that scroll finish, so the
        // handle list is laid out before it is searched.
        row(current, "E04").findViewById(R.id.btn_dispose).performClick();   // ended, not in hand: take it
        assertTrue(TestApp.waitFor(() -> tab.mViewPager.getCurrentItem() == 1, 5000));
        frames(tab.mViewPager);
        assertTrue(TestApp.waitFor(() -> row(tab.mFaultHandleView.mRecyclerView, "E04") != null, 5000));
        assertEquals(2, fault(2).get("faultStatus").getAsInt());
        assertEquals(101, fault(2).get("handleUserId").getAsInt());

        row(current, "E01").findViewById(R.id.btn_dispose).performClick();   // a passenger trapped: the video call
        assertTrue(TestApp.waitFor(() -> chat(main) != null, 5000));

        // The new fault is written straight into the cloud table, then announced with a typeid 105
        // frame on fault/2/. The current list is expected to show E03 only after that frame.
        TestApp.cloud().table("faults").add(JsonParser.parseString("{\"faultId\":9,\"elevatorNumber\":\"31101101002\",\"dataName\":\"E03\","
                + "\"faultStatus\":1,\"faultManStatus\":0,\"faultSource\":1,\"startTime\":\"2025-05-21 10:00:00\"}").getAsJsonObject());
        TestApp.publish("fault/2/", "{\"typeid\":105,\"equipmentNumber\":\"31101101002\",\"data\":{\"status\":\"1\"}}");
        assertTrue(TestApp.waitFor(() -> row(current, "E03") != null, 5000));
    }

    @Test
    public void j11RepairOrderWithPhotoPartsAndFaultVideo() throws Exception {
        // the app keeps the storage root of the first test in this JVM: the camera's FileProvider must see the same one
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StorageUtil.externalRoot));
        Activity from = openRepairOrder("13800000003", "E02");
        assertTrue(TestApp.texts(from).containsAll(java.util.Arrays.asList("31101105001", "Harbor Mall #1", "Hall A, Harbor Mall")));

        // Subscribe before tapping the video. A plain MQTT subscriber only gets messages published
        // after it subscribes.
        List<String> toGateway = gateway("GW1002", "gw-1002");   // the lift's gateway hears the request for the fault video
        ViewGroup videos = from.findViewById(R.id.layout_video);
        assertTrue(TestApp.waitFor(() -> videos.getChildCount() == 1, 5000));
        videos.getChildAt(0).performClick();
        confirm();
        assertTrue(TestApp.waitFor(() -> toGateway.size() == 1, 5000));
        // This is a substring check on the raw payload, so it depends on the JSON being written
        // with no space around the colon.
        assertTrue(toGateway.get(0).contains("\"uV\":\"calls/3/video.mp4\""));

        ViewGroup pictures = from.findViewById(R.id.picture_layout);
        pictures.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        // The camera intent is taken first, then the photo is written to the path the app named.
        // The file must exist before receiveResult hands back RESULT_OK with no data.
        Intent camera = shadowOf(from).getNextStartedActivityForResult().intent;
        photo(StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getPhotoName());
        shadowOf(from).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(TestApp.waitFor(() -> pictures.getChildCount() == 2, 5000));

        ((TextView) from.findViewById(R.id.et_remember)).setText("Limit switch replaced");
        parts(from, "Limit switch", "2", "35.5");
        from.findViewById(R.id.btn_submit).performClick();
        confirm();
        assertTrue(TestApp.waitFor(() -> "提交检修工单成功!".equals(dialogText()), 10000));
        JsonObject stored = fault(3);
        assertEquals("Limit switch replaced", stored.get("faultRepairAfter").getAsString());
        assertEquals("Limit switch", stored.getAsJsonArray("overhaulFees").get(0).getAsJsonObject().get("partsName").getAsString());
        // faultImg names a file in the cloud's file store, so a non-null file means the photo was
        // uploaded, not only recorded.
        assertNotNull(TestApp.cloud().file(stored.get("faultImg").getAsString()));
    }

    @Test
    public void j12RecordsFilteredByLiftAndFaultTypeOpenReadOnlyForm() {
        MainActivity main = login("13800000001");
        FaultFragment tab = faultTab(main, 2);
        FaultRecordView records = tab.mFaultRecordView;
        RecyclerView list = records.mRecyclerView;
        // Three rows means every fault of the user's groups. The tall screen qualifier keeps all
        // of them attached, so getChildCount counts them.
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 3, 5000));   // every fault of the user's groups

        records.findViewById(R.id.btn_number).performClick();
        // pick returns false until the drop-down shows the text, so the wait polls it.
        assertTrue(TestApp.waitFor(() -> pick(records, "Harbor Mall #1"), 5000));
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 1 && row(list, "E02") != null, 5000));
        records.findViewById(R.id.btn_number).performClick();
        assertTrue(TestApp.waitFor(() -> pick(records, "全部"), 5000));
        records.findViewById(R.id.btn_fault_type).performClick();
        assertTrue(pick(records, "Moving with door open"));
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 1 && row(list, "E04") != null, 5000));

        list.getChildAt(0).performClick();
        Activity from = TestApp.nextStartedActivity();
        ViewGroup pictures = from.findViewById(R.id.picture_layout);
        assertTrue(TestApp.waitFor(() -> pictures.getChildCount() == 1, 5000));   // the repair photo, from the storage
        assertTrue(TestApp.texts(from).contains("Door closes normally"));
        // A record opens read-only: the form has no submit button.
        assertEquals(View.GONE, from.findViewById(R.id.btn_submit).getVisibility());
    }

    // ---- as a user goes ----

    static MainActivity login(String account) {
        MainActivity main = TestApp.login(account, "123456");
        // the running tasks the app asks for before it opens the video call
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        // One running task whose top activity is MainActivity.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return main;
    }

    /** tab 1 of the bottom bar, then the page of the fault tabs */
    static FaultFragment faultTab(MainActivity main, int page) {
        main.findViewById(R.id.fault).performClick();
        TestApp.idle(300);
        // The fragment is looked up by the tag "FAULT" through the framework FragmentManager.
        FaultFragment tab = (FaultFragment) main.getFragmentManager().findFragmentByTag("FAULT");
        tab.mTabLayout.getTabAt(page).select();
        // Selecting a tab starts a page scroll. Without frames() the pager would not reach the
        // page.
        frames(tab.mViewPager);
        return tab;
    }

    /** in hand (page 1), the fault's row opens its repair order */
    static Activity openRepairOrder(String account, String faultType) {
        FaultFragment tab = faultTab(login(account), 1);
        RecyclerView handle = tab.mFaultHandleView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> row(handle, faultType) != null, 5000));
        row(handle, faultType).findViewById(R.id.btn_dispose).performClick();
        TestApp.idle(300);
        Activity from = TestApp.nextStartedActivity();
        // One second lets the repair order fill its fields and lists before callers read them.
        TestApp.idle(1000);
        return from;
    }

    /** draws frames as a screen would, so a running scroll (the ViewPager's page change) comes to its end */
    static void frames(View v) {
        // 40 rounds of 20 ms give about 800 ms of simulated drawing.
        for (int i = 0; i < 40; i++) {
            v.computeScroll();
            TestApp.idle(20);
        }
    }

    /** the row of the list showing this text */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled off screen is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static View find(View v, String text) {
        // Matches the whole text exactly and searches depth first. The first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** taps the item of the filter's drop-down showing this text */
    static boolean pick(FaultRecordView records, String text) {
        View item = find(records.mFilterPopupWindow.getContentView(), text);
        if (item == null) return false;
        ((View) item.getParent()).performClick();
        TestApp.idle(300);
        return true;
    }

    static void parts(Activity from, String name, String number, String price) {
        // Only the first parts row is filled.
        View row = ((ViewGroup) from.findViewById(R.id.ll_parts_cost)).getChildAt(0);
        ((TextView) row.findViewById(R.id.et_parts_name)).setText(name);
        ((TextView) row.findViewById(R.id.et_num)).setText(number);
        ((TextView) row.findViewById(R.id.et_price)).setText(price);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestApp.idle(300);
    }

    static String dialogText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        // Returns null when the latest dialog has no dialog_content, so a wait keeps polling until
        // the result dialog appears.
        return content == null ? null : content.getText().toString();
    }

    /** what the camera writes: a small JPEG */
    static void photo(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // A 40×30 all-black RGB image written as a real JPEG by ImageIO, so the app can decode and
        // compress it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    static Intent chat(MainActivity main) {
        // peek does not consume the intent, so chat() can be polled repeatedly. A fault call
        // carries OPERATE_TYPE 7, while a monitor carries 10.
        Intent started = shadowOf(main).peekNextStartedActivity();
        if (started == null || !ChatActivity.class.getName().equals(started.getComponent().getClassName())) return null;
        assertEquals(7, started.getIntExtra("OPERATE_TYPE", 0));
        return started;
    }

    /** what a lift's gateway receives on its topic theme/{gateway} */
    static List<String> gateway(String code, String password) throws Exception {
        // The "-fault-test" suffix keeps the client id apart from others. An MQTT broker
        // disconnects an existing session that has the same client id.
        MqttClient client = new MqttClient("tcp://127.0.0.1:1883", code + "-fault-test", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(code);
        options.setPassword(password.toCharArray());
        client.connect(options);
        List<String> got = new CopyOnWriteArrayList<>();
        // The callback runs on paho's thread, hence the CopyOnWriteArrayList. Payloads are decoded
        // as UTF-8.
        client.subscribe("theme/" + code, (topic, message) -> got.add(new String(message.getPayload(), "UTF-8")));
        return got;
    }

    // ---- the replacement ----

    static JsonObject fault(long id) {
        for (JsonObject f : TestApp.cloud().table("faults")) {
            if (f.get("faultId").getAsLong() == id) return f;
        }
        // Returns null when no row has that faultId.
        return null;
    }

    static List<JsonObject> copy(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        // deepCopy keeps the saved seed apart from later in-place edits to the table's rows.
        for (JsonObject row : rows) out.add(row.deepCopy());
        return out;
    }
}
