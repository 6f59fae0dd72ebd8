package com.beldera.lift.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.lift.LiftItemView;
import com.beldera.lift.fragment.lift.LiftListView;
import com.beldera.lift.fragment.lift.LiftView;
import com.beldera.lift.fragment.lift.detail.LiftDetailView;
import com.beldera.lift.fragment.scan.ScanView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** the jobs from the home tab: counts, lift map, lift list, company list, search */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // the 1080x1920 px screen the layouts are drawn for
public class HomeLiftJobsTest {

    /**
     * Kept static so closeScreens can detach the screen of whichever account logged in.
     */
    private static MainActivity main;

    private static MainActivity login(String account) {
        return main = TestApp.login(account, "123456");
    }

    /** detaches the screens, so the list rows' drawing threads stop before the next test (which may not sleep really) */
    @After
    public void closeScreens() {
        // Guards against a failed login, which leaves no screen to detach.
        if (main != null) ((ViewGroup) main.getWindow().getDecorView()).removeAllViews();
        main = null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the lift numbers of the list rows shown */
    private static List<String> rows(MainActivity main) {
        LiftListView list = main.findViewById(R.id.liftListView);
        List<String> out = new ArrayList<>();
        // Lift numbers in display order. This assumes every child of the list is a LiftItemView.
        for (int i = 0; i < list.mLinearLayout.getChildCount(); i++) out.add(((LiftItemView) list.mLinearLayout.getChildAt(i)).liftNumber);
        return out;
    }

    private static boolean showsRows(MainActivity main, String... numbers) {
        // Order matters: the rows must equal the numbers in this exact sequence. Polls for up to
        // 10 s.
        return TestApp.waitFor(() -> rows(main).equals(Arrays.asList(numbers)), 10000);
    }

    /** taps the row of a recycler list whose text contains the given text */
    private static void tapRow(RecyclerView list, String text) {
        assertTrue(TestApp.waitFor(() -> row(list, text) != null, 10000));
        row(list, text).performClick();
        // Gives the screen opened by the tap time to load before the next step.
        TestApp.idle(800);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // A row matches only when one of its TextViews shows exactly this text.
            if (texts.contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        // Depth-first, so texts come in layout order. TextView subclasses such as buttons count
        // too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void j3HomeShowsCountsAndBadges() {
        // Status 3, dated today. It is one overdue task, and it also makes the month count "0/1".
        JsonObject task = new JsonObject(); // an overdue task of this month, for the month counts
        task.addProperty("maintenanceTaskId", 901);
        task.addProperty("elevatorMessageId", 1);
        task.addProperty("maintenanceGroupId", 1);
        task.addProperty("maintenanceTaskStatus", 3);
        task.addProperty("maintainDate", LocalDate.now().toString());
        List<JsonObject> tasks = TestApp.cloud().table("maintenanceTasks");
        tasks.add(task);
        // The task is removed from the shared table even when an assertion fails.
        try {
            View main = login("13800000001").getWindow().getDecorView();
            // The counts load asynchronously. The overdue value is awaited before the rest are
            // read at once.
            assertTrue(TestApp.waitFor(() -> "1".equals(text(main, R.id.tv_overdue_task_value)), 5000));
            // In order: all, online, offline, fault, call, and month tasks as done/total.
            assertEquals(Arrays.asList("3", "2", "1", "2", "3", "0/1"), Arrays.asList(text(main, R.id.tv_all_value), text(main, R.id.tv_online_value),
                    text(main, R.id.tv_offline_value), text(main, R.id.tv_fault_value), text(main, R.id.tv_call_value), text(main, R.id.tv_month_task_value)));
            assertEquals("2", text(main, R.id.tv_fault_num));
            assertEquals("2", text(main, R.id.tv_call_num));
        } finally {
            tasks.remove(task);
        }
    }

    @Test
    public void j4MapGoesFromProvinceToACompanysLifts() {
        // Places registered in the map search, so each drill-down level finds its markers.
        DistrictSearch.addPlace("北京市", 131, new LatLng(39.90, 116.40));
        DistrictSearch.addPlace("东城区", 131, new LatLng(39.93, 116.42));
        DistrictSearch.addPlace("朝阳区", 131, new LatLng(39.92, 116.44));
        GeoCoder.addPlace("北京市", "5 dongzhimen street, dongcheng", new LatLng(39.94, 116.42));
        app.storage.TCloudDbHelper.instance = null; // the area database of this test's app, not of an earlier one in this JVM
        MainActivity main = login("13800000001");
        BaiduMap map = ((LiftView) main.findViewById(R.id.liftLayout)).mBaiduMap;
        // Each entry is {marker title, area id, lift count}. The id suffix picks the level: 110000
        // ends in "0000" (province), 110100 in "00" (city), and 110101 is a district.
        String[][] levels = {{"北京市", "110000", "4"}, {"北京市", "110100", "4"}, {"东城区", "110101", "2"}};
        for (String[] level : levels) {
            assertTrue(TestApp.waitFor(() -> marker(map, level[0]) != null, 5000));
            Marker marker = marker(map, level[0]);
            String id = ((app.config.Area) marker.getExtraInfo().getSerializable("Area")).getAreaId();
            assertEquals(level[1], id);
            long count = level[1].endsWith("0000") ? EVManager.getInstance().mCompany.getProvinceLiftCount(id)
                    : level[1].endsWith("00") ? EVManager.getInstance().mCompany.getCityLiftCount(id) : EVManager.getInstance().mCompany.getAreaLiftCount(id);
            assertEquals(level[2], String.valueOf(count));
            // Clicking a marker drills down one level, so the next entry's marker appears.
            map.clickMarker(marker);
        }
        assertTrue(TestApp.waitFor(() -> marker(map, "5 dongzhimen street, dongcheng") != null, 5000));
        assertEquals("Sunrise Residence/2", EVManager.getInstance().mCompany.getUseCompanyInfo(11));
        map.clickMarker(marker(map, "5 dongzhimen street, dongcheng"));
        // The address marker opens that address's lifts in the list.
        assertTrue(showsRows(main, "31101101001", "31101101002"));
    }

    private static Marker marker(BaiduMap map, String title) {
        for (Marker m : map.getMarkers()) if (title.equals(m.getTitle())) return m;
        return null;
    }

    @Test
    public void j5LiftListFiltersAndShowsTheStatusALiftsGatewaySends() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Connects to the broker as gateway GW1003 and subscribes to its topic to capture the
        // app's status requests.
        MqttClient device = new MqttClient("tcp://127.0.0.1:1883", "GW1003-test", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("GW1003");
        options.setPassword("gw-1003".toCharArray());
        MainActivity main = login("13800000001");
        device.connect(options);
        device.subscribe("theme/GW1003", (topic, message) -> requests.add(new String(message.getPayload(), "UTF-8")));
        main.findViewById(R.id.btn_all).performClick();
        assertTrue(showsRows(main, "31101101001", "31101101002", "31101105001", "31101105002"));
        // the list asks each online lift's gateway for its status
        assertTrue(TestApp.waitFor(() -> requests.contains("{\"i\":111,\"Command\":0,\"N\":\"31101105002\"}"), 5000));
        // a status frame from lift 31101101002's gateway moves its row's car to floor 7
        TestApp.publish("theme/2/11/GW1001", "{\"i\":111,\"N\":\"31101101002\",\"d\":{\"f\":\"7\",\"dit\":1}}");
        LiftListView list = main.findViewById(R.id.liftListView);
        // Row 1 is 31101101002, the lift the frame names. Row 0 must keep floor "0".
        assertTrue(TestApp.waitFor(() -> "7".equals(((LiftItemView) list.mLinearLayout.getChildAt(1)).mLiftIMView.mFloor), 5000));
        assertEquals("0", ((LiftItemView) list.mLinearLayout.getChildAt(0)).mLiftIMView.mFloor);
        // Disconnects before the filter taps, so no further gateway frames arrive.
        device.disconnect();

        main.findViewById(R.id.btn_lift_offline).performClick();
        assertTrue(showsRows(main, "31101105001"));
        main.findViewById(R.id.btn_lift_online).performClick();
        assertTrue(showsRows(main, "31101101001", "31101101002", "31101105002"));
        main.findViewById(R.id.btn_lift_fault).performClick();
        // 31101105001 is both offline and faulty, so it shows under both filters.
        assertTrue(showsRows(main, "31101101001", "31101105001"));
    }

    @Test
    public void j6CompanyListShowsLiftCountsAndOpensACompanysLifts() {
        MainActivity main = login("13800000001");
        main.findViewById(R.id.btn_lift_list).performClick();
        RecyclerView companies = main.mLayoutParent.findViewById(R.id.recycler_view);
        assertTrue(TestApp.waitFor(() -> row(companies, "Harbor Mall") != null, 10000));
        View harbor = row(companies, "Harbor Mall");
        // The company row shows its online and offline counts: one of each.
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(text(harbor, R.id.online_num), text(harbor, R.id.offline_num)));
        harbor.performClick();
        TestApp.idle(800);
        assertTrue(showsRows(main, "31101105001", "31101105002"));
        LiftView lift = main.findViewById(R.id.liftLayout);
        assertEquals("Harbor Mall", lift.mHeadViewLL.titleTv.getText().toString());
        // Picking a company closes the company list, leaving the layout parent empty.
        assertEquals(0, main.mLayoutParent.getChildCount());
    }

    @Test
    public void j7SearchFindsCompaniesAndLiftsAndRemembersThePicks() {
        MainActivity main = login("13800000001");
        main.findViewById(R.id.btn_scan).performClick();
        ScanView scan = (ScanView) main.mLayoutParent.getChildAt(0);
        scan.findViewById(R.id.btn_company).performClick();
        // Two companies show before anything is typed.
        assertTrue(TestApp.waitFor(() -> scan.mRecyclerView1.getChildCount() == 2, 10000)); // all the companies, before typing
        // Typing filters the list. The tap picks the matching company.
        scan.mScanView.setText("Harbor");
        tapRow(scan.mRecyclerView1, "Harbor Mall");
        assertTrue(showsRows(main, "31101105001", "31101105002"));

        // from the list's search icon: the company picked is remembered; a lift found opens its detail
        LiftView lift = main.findViewById(R.id.liftLayout);
        lift.mHeadViewLL.mRightBtn.performClick();
        ScanView again = (ScanView) main.mLayoutParent.getChildAt(0);
        again.findViewById(R.id.btn_company).performClick();
        // The company picked earlier shows as the first history entry.
        assertEquals("Harbor Mall", again.mHistory1.getText().toString());
        again.findViewById(R.id.btn_lift).performClick();
        // All four lifts show before typing.
        assertTrue(TestApp.waitFor(() -> again.mRecyclerView2.getChildCount() == 4, 10000));
        again.mScanView.setText("Sunrise");
        tapRow(again.mRecyclerView2, "Sunrise #2");
        assertTrue(main.mLayoutParent.getChildAt(0) instanceof LiftDetailView);
        // The lift opened is stored in the history preference as JSON, keyed by its number.
        assertTrue(app.storage.PrefsHelper.getHistoryElevator(main).contains("\"elevatorNumber\":\"31101101002\""));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void aUseCompanysManagerSeesOnlyItsOwnLiftsAndCompany() {
        // This account belongs to a use company. It counts 2 lifts and sees a single company.
        MainActivity main = login("13800000004");
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_all_value)).getText().toString());
        main.findViewById(R.id.btn_all).performClick();
        assertTrue(showsRows(main, "31101101001", "31101101002"));
        main.findViewById(R.id.btn_scan).performClick();
        ScanView scan = (ScanView) main.mLayoutParent.getChildAt(0);
        scan.findViewById(R.id.btn_company).performClick();
        assertTrue(TestApp.waitFor(() -> row(scan.mRecyclerView1, "Sunrise Residence") != null, 10000));
        assertEquals(1, scan.mRecyclerView1.getChildCount());
    }

    @Test
    public void aSearchWithoutMatchShowsNothingAndAnEmptyFieldListsAllAgain() {
        MainActivity main = login("13800000001");
        main.findViewById(R.id.btn_scan).performClick();
        ScanView scan = (ScanView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> scan.mRecyclerView2.getChildCount() == 4, 10000));
        scan.mScanView.setText("Nowhere");
        // "暂无数据" is the placeholder shown when no entry matches.
        assertTrue(TestApp.waitFor(() -> TestApp.texts(main).contains("暂无数据"), 10000));
        scan.mScanView.setText("");
        // Clearing the field lists all four again and hides the placeholder.
        assertTrue(TestApp.waitFor(() -> scan.mRecyclerView2.getChildCount() == 4 && !TestApp.texts(main).contains("暂无数据"), 10000));
    }
}
