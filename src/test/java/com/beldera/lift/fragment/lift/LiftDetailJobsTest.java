package com.beldera.lift.fragment.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.lift.detail.EquipmentView;
import com.beldera.lift.fragment.lift.detail.LiftDetailFaultView;
import com.beldera.lift.fragment.lift.detail.LiftDetailMaintainView;
import com.beldera.lift.fragment.lift.detail.LiftDetailStatisticsView;
import com.beldera.lift.fragment.lift.detail.LiftDetailStatusView;
import com.beldera.lift.fragment.lift.detail.LiftDetailView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.widget.filter.FilterBarView;
import com.beldera.lift.widget.filter.FilterItemView;
import com.beldera.lift.widget.filter.FilterPopupWindow;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** lift detail (opened from a lift list row) */
@RunWith(RobolectricTestRunner.class)
public class LiftDetailJobsTest {

    /** where seed lift 31101101001 (Sunrise #1, row 0 of the list) reports, and where the app commands its gateway */
    static final String STATUS = "theme/2/11/GW1001", GATEWAY = "theme/GW1001", LIFT = "31101101001";

    /** home "all lifts", then the first list row; returns the detail view shown */
    static LiftDetailView openDetail(MainActivity main) {
        // Row 0 of the list is seed lift 31101101001. The 1.5 s idle lets the detail load before
        // it is returned.
        main.findViewById(R.id.btn_all).performClick();
        LiftListView list = main.findViewById(R.id.liftListView);
        assertTrue(TestApp.waitFor(() -> list.mLinearLayout.getChildCount() > 0, 10000));
        list.mLinearLayout.getChildAt(0).performClick();
        TestApp.idle(1500);
        return (LiftDetailView) main.mLayoutParent.getChildAt(0);
    }

    /** the frames the lift's gateway receives, read by a plain paho client on its topic */
    static List<String> gatewayInbox() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        // nanoTime makes each inbox's client id unique, so two inboxes in one JVM don't disconnect
        // each other.
        MqttClient gw = new MqttClient("tcp://127.0.0.1:1883", "GW1001-jb" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName("GW1001");
        o.setPassword("gw-1001".toCharArray());
        gw.connect(o);
        // The callback runs on paho's thread, hence the CopyOnWriteArrayList.
        gw.subscribe(GATEWAY, (topic, m) -> got.add(new String(m.getPayload(), "UTF-8")));
        return got;
    }

    static String frame(int typeid, String data) {
        // Example: frame(117, "\"vo\":6") gives
        // {"typeid":117,"equipmentNumber":"31101101001","data":{"vo":6}}.
        return "{\"typeid\":" + typeid + ",\"equipmentNumber\":\"" + LIFT + "\",\"data\":{" + data + "}}";
    }

    /** the user swipes to page i (a tab tap scrolls smoothly, which never settles without drawing) */
    static void page(LiftDetailView detail, int i) {
        detail.mViewPager.setCurrentItem(i, false);
        // Two seconds lets the newly shown page load its data.
        TestApp.idle(2000);
    }

    static void confirm() {
        // Waits for the dialog to show. The cast fits only an androidx AlertDialog.
        TestApp.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based here and 0-based for the dialog. For example, (2025, 5, 17) picks 17
        // May 2025.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(200);
    }

    @Test
    public void j8StatusFromFramesAndCommandsToTheGateway() throws Exception {
        MainActivity main = TestApp.login("13800000001", "123456");
        List<String> gw = gatewayInbox();
        LiftDetailStatusView status = openDetail(main).mLiftDetailStatusView;
        TestApp.publish(STATUS, frame(101, "\"f\":\"7\",\"dit\":1,\"l\":1,\"fM\":1,\"fO\":0"));
        assertEquals("7", status.mLiftInstantView.mFloor);
        assertEquals(1, status.mLiftInstantView.mDirection);
        assertTrue(status.mSignalSafety.mIcon.isSelected());
        assertEquals("有人", status.mSignalPerson.mContent.getText().toString());
        status.findViewById(R.id.btn_get_collector_id).performClick();
        // The reply to the collector-id request is bare JSON, not a typeid frame. Its ID and Prot
        // fill the label.
        TestApp.publish(STATUS, "{\"ID\":1001,\"Prot\":2}");
        assertEquals("采集器ID：1001,端口: 2|", status.mCollectorId.getText().toString());
        status.findViewById(R.id.btn_auto_data).performClick();
        confirm();
        status.findViewById(R.id.btn_debug).performClick();
        status.findViewById(R.id.btn_upgrade_collector).performClick();
        confirm();
        // Expected commands from the auto-data, debug and upgrade taps. containsAll does not check
        // their order.
        List<String> sent = Arrays.asList("{\"i\":111,\"Command\":1,\"N\":\"" + LIFT + "\"}", "{\"i\":202,\"Command\":2,\"N\":\"" + LIFT + "\"}",
                frame(117, "\"debug\":3"), frame(117, "\"update\":1,\"URL\":\"https://updates.example/static/shebei/CarCollectors-ADC.hex\""));
        assertTrue(gw.toString(), TestApp.waitFor(() -> gw.containsAll(sent), 20000));
    }

    @Test
    public void j8StatisticsOverAPickedDateRange() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailView detail = openDetail(main);
        page(detail, 1);
        LiftDetailStatisticsView stats = detail.mLiftDetailStatisticsView;
        assertEquals("2次", stats.mFaultValue.getText().toString());
        stats.findViewById(R.id.btn_date).performClick();
        TestApp.idle(300);
        Activity from = TestApp.nextStartedActivity();
        pickDate(from.findViewById(R.id.tv_start_time), 2025, 5, 17);
        pickDate(from.findViewById(R.id.tv_end_time), 2025, 5, 20);
        from.findViewById(R.id.btn_submit).performClick();
        // Hands the date activity's result back to MainActivity, which the test runner does not do
        // by itself.
        shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestApp.idle(1500);
        assertEquals("2025-05-17 一 2025-05-20", stats.mDateTv.getText().toString());
        // The chart's entry under "1" is expected as 120 + 98 = 218 for this range.
        assertEquals(Long.valueOf(120 + 98), stats.mColumnarFromView.mDataList.get("1"));
        stats.findViewById(R.id.rl_open_close_num).performClick();
        TestApp.idle(1500);
        // 17 to 20 May inclusive is four days, so there are four counts.
        List<Long> doors = EVManager.getInstance().mLift.getOpenCloseCounts(EVManager.getInstance().mDevice.getDateList());
        // the chart's days: each day of the range once
        assertEquals(Arrays.asList(620L, 580L, 660L, 300L), doors);
    }

    /** taps a filter bar's button, then the popup's item of that name */
    static void filter(FilterBarView bar, int button, FilterPopupWindow popup, String item) {
        bar.findViewById(button).performClick();
        TestApp.idle(1000);
        // Every item with that name is clicked, not only the first.
        for (int i = 0; i < popup.mContentLayout.getChildCount(); i++) {
            FilterItemView v = (FilterItemView) popup.mContentLayout.getChildAt(i);
            if (item.equals(v.mNameTv.getText().toString())) {
                v.findViewById(R.id.item_filter).performClick();
            }
        }
        TestApp.idle(1500);
    }

    @Test
    public void j8HistoriesFilteredOpenTheirFormsAndBasicInfoShowsContacts() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailView detail = openDetail(main);
        page(detail, 2);
        LiftDetailFaultView faults = detail.mLiftDetailFaultView;
        // Adapter counts are used, so rows off screen count as well.
        assertEquals(2, faults.mRecyclerView.getAdapter().getItemCount());
        filter(faults.mFilterBarView, R.id.btn_fault_type, faults.mFilterPopupWindow, "Moving with door open");
        assertEquals(1, faults.mRecyclerView.getAdapter().getItemCount());
        faults.mRecyclerView.getChildAt(0).performClick();
        TestApp.idle(300);
        // A fault history row opens form 10003, the repair order.
        assertEquals(10003, TestApp.nextStartedActivity().getIntent().getIntExtra("OPERATE_FROM", 0));
        page(detail, 3);
        LiftDetailMaintainView tasks = detail.mLiftDetailMaintainView;
        assertEquals(2, tasks.mRecyclerView.getAdapter().getItemCount());
        filter(tasks.mFilterBarView, R.id.btn_status, tasks.mFilterPopupWindow, "待确认");
        assertEquals(1, tasks.mRecyclerView.getAdapter().getItemCount());
        tasks.mRecyclerView.getChildAt(0).performClick();
        TestApp.idle(300);
        assertEquals(10000, TestApp.nextStartedActivity().getIntent().getIntExtra("OPERATE_FROM", 0));
        page(detail, 4);
        List<String> texts = TestApp.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("GW1001", "Sunrise Residence", "Chen Jing", "Li Wei")));
    }

    @Test
    public void rulesFramesOfOtherLiftsAndAnOfflineTerminal() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailView detail = openDetail(main);
        LiftDetailStatusView status = detail.mLiftDetailStatusView;
        // The frame comes on the same topic but for 31101101002, so the shown floor stays "0".
        TestApp.publish(STATUS, frame(101, "\"f\":\"5\"").replace(LIFT, "31101101002"));
        assertEquals("0", status.mLiftInstantView.mFloor);
        // No mS frame has come yet, so the terminal counts as offline.
        detail.mHeadLayout.mRightBtn.performClick();
        assertEquals("当前多媒体处于离线状态，无法监控或视频对话!", ShadowToast.getTextOfLatestToast());
        ((EquipmentView) status.mDeviceLayout.getChildAt(2)).mBtnSetting.performClick();
        assertEquals("ARD离线，不能进行设置!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j8MonitorOfAnOnlineMultimediaTerminalOpensChat() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailView detail = openDetail(main);
        assertEquals(View.VISIBLE, detail.mHeadLayout.mRightImg.getVisibility());
        // After this frame the terminal is online, so the head button offers monitoring.
        TestApp.publish(STATUS, frame(101, "\"mS\":4,\"mV\":-70"));
        detail.mHeadLayout.mRightBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.monitor).performClick();
        TestApp.idle(1500);
        Activity chat = TestApp.nextStartedActivity();
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        // A monitor opens the chat with OPERATE_TYPE 10, while a fault call uses 7.
        assertEquals(10, chat.getIntent().getIntExtra("OPERATE_TYPE", 0));
    }
}
