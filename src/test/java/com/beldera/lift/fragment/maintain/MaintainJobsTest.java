package com.beldera.lift.fragment.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.MaintainFragment;
import com.beldera.lift.utils.DateUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17-J22: my tasks, maintenance plan, doing a task, year tests, contracts, groups */
@RunWith(RobolectricTestRunner.class)
public class MaintainJobsTest {

    static final String[] TABLES = {"maintenanceTasks", "yearTests", "maintenanceGroups", "elevators"};
    final java.util.Map<String, java.util.List<JsonObject>> saved = new java.util.HashMap<>();

    /** the replacement's records these jobs change, put back after each test (the cloud serves the whole JVM) */
    @org.junit.Before
    public void save() {
        // the app keeps its storage root in a static (StorageUtil) while Robolectric gives each test new storage: keep one
        new java.io.File(app.util.StorageUtil.externalRoot).mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(app.util.StorageUtil.externalRoot));
        for (String t : TABLES) {
            java.util.List<JsonObject> copy = new java.util.ArrayList<>();
            for (JsonObject o : TestApp.cloud().table(t)) copy.add(o.deepCopy());
            saved.put(t, copy);
        }
    }

    @org.junit.After
    public void restore() {
        for (String t : TABLES) {
            TestApp.cloud().table(t).clear();
            TestApp.cloud().table(t).addAll(saved.get(t));
        }
    }

    static JsonObject record(String table, String idField, long id) {
        for (JsonObject o : TestApp.cloud().table(table)) if (o.get(idField).getAsLong() == id) return o;
        return null;
    }

    /** the seed's task planned for today, as the maintainer's list asks for today's tasks */
    static JsonObject taskToday(long id) {
        JsonObject t = record("maintenanceTasks", "maintenanceTaskId", id);
        String day = DateUtils.getToday().substring(0, 10);
        t.addProperty("maintainDate", day);
        t.addProperty("maintenanceTime", day + " 09:00:00");
        return t;
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** draws the window as the display would while the looper runs (a ViewPager's page change settles in draw) */
    static void frames(Activity activity, long millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            activity.getWindow().getDecorView().draw(canvas);
            TestApp.idle(20);
        }
    }

    static MaintainFragment maintainTab(MainActivity main) {
        main.findViewById(R.id.maintain).performClick();
        TestApp.idle(500);
        return (MaintainFragment) main.getFragmentManager().findFragmentByTag("MAINTAIN_TAG");
    }

    @Test
    public void j17MyTasksOpenTheirForms() {
        taskToday(2);
        MainActivity main = TestApp.login("13800000002", "123456");
        MaintainFragment tab = maintainTab(main);
        RecyclerView tasks = tab.mMyMaintenanceTaskView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> row(tasks, "Sunrise #2") != null, 5000));
        row(tasks, "Sunrise #2").performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10000, form.mOperateFrom);
        assertEquals(4, form.mOperateType);
        TestApp.idle(1000);
        System.out.println("FORM " + TestApp.texts(form));
        assertTrue(TestApp.texts(form).contains("31101101002"));
        form.finish();
        TestApp.idle(300);

        tab.mTabLayout.getTabAt(1).select();
        frames(main, 1000);
        RecyclerView years = tab.mMyYearTestView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> row(years, "Sunrise #2") != null, 5000));
        row(years, "Sunrise #2").performClick();
        FromActivity year = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10001, year.mOperateFrom);
        TestApp.idle(1000);
        System.out.println("YEAR " + TestApp.texts(year));
    }

    /** taps the item showing this text in the open filter popup */
    static void pick(com.beldera.lift.widget.filter.FilterPopupWindow popup, String text) {
        assertTrue(TestApp.waitFor(() -> find(popup.mContentLayout, text) != null, 5000));
        find(popup.mContentLayout, text).findViewById(R.id.item_filter).performClick();
        TestApp.idle(500);
    }

    static View find(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void j18MaintenancePlanFiltersAndOpensByState() {
        for (long id = 1; id <= 4; id++) taskToday(id);
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_plan).performClick();
        MaintenanceTaskView plan = (MaintenanceTaskView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 4, 5000));

        plan.mFilterBarView.findViewById(R.id.btn_company).performClick();
        pick(plan.mFilterPopupWindow, "Harbor Mall");
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 1 && row(plan.mRecyclerView, "Harbor Mall #1") != null, 5000));
        System.out.println("PLAN " + TestApp.texts(main));

        row(plan.mRecyclerView, "Harbor Mall #1").performClick();   // overdue: asks for the permission first
        TestApp.idle(1000);
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10000, form.mOperateFrom);
        assertEquals(2, form.mOperateType);
    }

    /** taps the view with this id in the dialog shown last */
    static void tapInDialog(int id) {
        assertTrue(TestApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null, 5000));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestApp.idle(300);
    }

    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.dialog_content);
        return t == null ? null : t.getText().toString();
    }

    /** the form of task 2 as its maintainer opens it from my tasks */
    static FromActivity openMyTask(MainActivity main) {
        MaintainFragment tab = maintainTab(main);
        RecyclerView tasks = tab.mMyMaintenanceTaskView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> row(tasks, "Sunrise #2") != null, 5000));
        row(tasks, "Sunrise #2").performClick();
        return (FromActivity) TestApp.nextStartedActivity();
    }

    @Test
    public void j19DoingATaskOnSite() {
        JsonObject task = taskToday(2);
        MainActivity main = TestApp.login("13800000002", "123456");
        FromActivity form = openMyTask(main);
        MaintenanceTaskFromView view = (MaintenanceTaskFromView) form.mMainLayoutParent.getChildAt(0);
        tapInDialog(R.id.location);                       // 定位做维保: inside 200 m of the lift
        TestApp.idle(1500);
        System.out.println("DIALOG " + dialogText());
        tapInDialog(R.id.dialog_confirm);                 // 是否开始做维保?
        assertTrue(TestApp.waitFor(() -> view.OPERATE_TYPE == 17, 5000));
        assertTrue(task.has("taskStarTime"));

        for (int i = 0; i < view.mMaintainTaskDetail.getChildCount(); i++) {   // the checklist: all 正常
            ((MaintenanceTaskDetailView) view.mMaintainTaskDetail.getChildAt(i)).mCheckLL.performClick();
        }
        TestApp.idle(300);
        assertTrue(view.mBtnSubmit.isSelected());
        view.mRememberEt.setText("Brake lining worn");
        view.mBtnRepair.performClick();                   // 配件更换
        com.beldera.lift.fragment.fault.PartsCostView parts = (com.beldera.lift.fragment.fault.PartsCostView) view.mPartsCostLL.getChildAt(0);
        parts.mPartsName.setText("Brake pad");
        parts.mNumber.setText("2");
        parts.mPrice.setText("35");
        takePhoto(form, view.mPictureLayout.getChildAt(view.mPictureLayout.getChildCount() - 1), app.util.StorageUtil.getMaintenanceImgDir());
        assertTrue(TestApp.waitFor(() -> view.mPictureLayout.getChildAt(0) instanceof android.widget.ImageView, 5000));

        view.mBtnSubmit.performClick();
        tapInDialog(R.id.dialog_confirm);                 // 提交维保任务?
        assertTrue(TestApp.waitFor(() -> "提交维保任务成功!".equals(dialogText()), 10000));
        System.out.println("TASK " + task);
    }

    /** the camera: taps the photo tile, 拍照, and answers the capture with a picture written where the app asked */
    static void takePhoto(Activity form, View tile, String dir) {
        tile.performClick();
        tapInDialog(R.id.take_photo);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        String path = dir + com.beldera.lift.manager.EVManager.getInstance().mMaintain.getPhotoPath();
        new java.io.File(path).getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TestApp.idle(500);
    }

    @Test
    public void j20YearTestSubmittedThroughItsUpload() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_year_inspect).performClick();
        YearTestView list = (YearTestView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mYearTestAdapter.getItemCount() == 4, 5000));
        list.mFilterBarView.findViewById(R.id.btn_status).performClick();
        pick(list.mFilterPopupWindow, "督办");
        assertTrue(TestApp.waitFor(() -> list.mYearTestAdapter.getItemCount() == 1 && row(list.mRecyclerView, "Sunrise #2") != null, 5000));
        row(list.mRecyclerView, "Sunrise #2").performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10001, form.mOperateFrom);
        YearTestFromView view = (YearTestFromView) form.mMainLayoutParent.getChildAt(0);
        view.mHeadLayout.mRightBtn.performClick();        // QR icon: 定位做年检
        tapInDialog(R.id.location);
        TestApp.idle(1500);
        assertEquals("是否开始做年检任务?", dialogText());
        tapInDialog(R.id.dialog_confirm);
        takePhoto(form, view.mPictureLayout.getChildAt(0), app.util.StorageUtil.getYearTestImgDir());
        assertTrue(TestApp.waitFor(() -> view.mSubmitBtn.isSelected(), 5000));
        view.mSubmitBtn.performClick();
        tapInDialog(R.id.dialog_confirm);
        assertTrue(TestApp.waitFor(() -> "提交年检任务成功!".equals(dialogText()), 10000));
        JsonObject year = record("yearTests", "yearTestId", 5);
        System.out.println("YT " + year);
        assertEquals(4, year.get("yearStatus").getAsInt());
        assertTrue(year.get("yearTestImg").getAsString().startsWith("yearTestImg/5/"));
    }

    @Test
    public void j21ContractsOpenReadOnly() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_contract).performClick();
        MaintenanceContractView list = (MaintenanceContractView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceContractAdapter.getItemCount() == 2, 5000));
        list.mFilterBarView.findViewById(R.id.btn_company).performClick();
        pick(list.mFilterPopupWindow, "Harbor Mall");
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceContractAdapter.getItemCount() == 1 && row(list.mRecyclerView, "HT-2025-002") != null, 5000));
        row(list.mRecyclerView, "HT-2025-002").performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10002, form.mOperateFrom);
        java.util.List<String> texts = TestApp.texts(form);
        System.out.println("CONTRACT " + texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("HT-2025-002", "Harbor Mall", "Beldera Lift Service Co.", "2026-02-28")));
    }

    @Test
    public void j22CreateGroupWithLeaderPickedInScanUserView() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_group).performClick();
        MaintenanceGroupView list = (MaintenanceGroupView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceGroupAdapter.getItemCount() == 2, 5000));
        list.findViewById(R.id.iv_add).performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        MaintenanceGroupFromView view = (MaintenanceGroupFromView) form.mMainLayoutParent.getChildAt(0);
        view.mAcGroupName.setText("Sunrise Team C");
        view.mGroupCompanyNameTv.performClick();
        pick(view.mFilterPopupWindow, "Sunrise Residence");
        view.mBtnUser1.performClick();                    // the leader, picked in ScanUserView
        com.beldera.lift.fragment.scan.ScanUserView users = (com.beldera.lift.fragment.scan.ScanUserView) form.mFrameLayout.getChildAt(0);
        TestApp.waitFor(() -> row(users.mRecyclerView, "Zhou Ping") != null, 5000);
        System.out.println("USERS " + TestApp.texts(form));
        assertTrue(TestApp.waitFor(() -> row(users.mRecyclerView, "Zhou Ping") != null, 5000));
        row(users.mRecyclerView, "Zhou Ping").performClick();
        TestApp.idle(300);
        assertEquals("Zhou Ping", view.mUserName1.getText().toString());
        view.mHeadLayout.mRightBtn.performClick();
        tapInDialog(R.id.dialog_confirm);
        assertTrue(TestApp.waitFor(() -> "创建维保组成功!".equals(dialogText()), 5000));
        JsonObject group = record("maintenanceGroups", "maintenanceGroupId", 4);
        System.out.println("GROUP " + group);
        assertEquals("Sunrise Team C", group.get("groupName").getAsString());
        assertEquals(106, group.get("maintenanceUserOne").getAsLong());
        assertEquals(11, group.get("maintenanceCompanyId").getAsLong());
    }

    @Test
    public void j22EditGroupAssignsLiftsWithoutGroup() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_group).performClick();
        MaintenanceGroupView list = (MaintenanceGroupView) main.mLayoutParent.getChildAt(0);
        TestApp.waitFor(() -> row(list.mRecyclerView, "Chaoyang Team B") != null, 5000);
        System.out.println("GROUPS " + TestApp.texts(main) + " " + list.mMaintenanceGroupAdapter.getItemCount() + " " + list.mRecyclerView.getChildCount() + " " + list.mRecyclerView.getHeight());
        assertTrue(TestApp.waitFor(() -> row(list.mRecyclerView, "Chaoyang Team B") != null, 5000));
        row(list.mRecyclerView, "Chaoyang Team B").performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        MaintenanceGroupFromView view = (MaintenanceGroupFromView) form.mMainLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> row(view.mRecyclerView, "Harbor Mall #1") != null, 5000));
        view.mHeadLayout.mRightBtn.performClick();        // modify
        tapInDialog(R.id.dialog_goon);
        assertTrue(TestApp.waitFor(() -> row(view.mRecyclerView1, "Harbor Mall #2") != null, 5000));
        row(view.mRecyclerView1, "Harbor Mall #2").performClick();
        view.mHeadLayout.mRightBtn.performClick();
        tapInDialog(R.id.dialog_confirm);
        assertTrue(TestApp.waitFor(() -> "分配电梯成功!".equals(dialogText()), 5000));
        assertEquals(2, record("elevators", "elevatorMessageId", 4).get("maintenanceGroupId").getAsLong());
    }
}
